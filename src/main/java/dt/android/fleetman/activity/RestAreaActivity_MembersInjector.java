/*
 * Sets the activity's mPresenter field from a Dagger Provider: injectMembers takes a presenter
 * from the provider on each call and writes it through the static injectMPresenter, which can also
 * be called directly with a ready presenter.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.RestAreaPresenter;

import javax.inject.Provider;

public final class RestAreaActivity_MembersInjector
    implements MembersInjector<RestAreaActivity> {
  private final Provider<RestAreaPresenter> mPresenterProvider;

  public RestAreaActivity_MembersInjector(Provider<RestAreaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RestAreaActivity> create(
      Provider<RestAreaPresenter> mPresenterProvider) {
    return new RestAreaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RestAreaActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RestAreaActivity instance, RestAreaPresenter mPresenter) {
    // A plain field write; mPresenter has package access, so this class in the same package can
    // assign it.
    instance.mPresenter = mPresenter;
  }
}
