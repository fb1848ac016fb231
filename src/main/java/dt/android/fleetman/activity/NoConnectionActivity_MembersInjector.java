/*
 * Sets NoConnectionActivity.mPresenter from a Provider of SplashPresenter, either through
 * injectMembers or by handing an instance to the static injectMPresenter.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.SplashPresenter;

import javax.inject.Provider;

public final class NoConnectionActivity_MembersInjector implements MembersInjector<NoConnectionActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public NoConnectionActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoConnectionActivity> create(
      Provider<SplashPresenter> mPresenterProvider) {
    return new NoConnectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoConnectionActivity instance) {
    // Calls the provider on every injection, so the provider alone decides whether each activity
    // gets a new or a shared presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NoConnectionActivity instance,
      SplashPresenter mPresenter) {
    // A direct field write from another class, which works because mPresenter is package-private
    // in the same package.
    instance.mPresenter = mPresenter;
  }
}
