/*
 * Gives the activity its presenter: injectMembers takes a fresh value from the Provider on each
 * call and passes it to the static injectMPresenter, which assigns the package-visible mPresenter
 * field directly.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DynamicVehicleSearchPresenter;

import javax.inject.Provider;

public final class SearchDynamicVehicleActivity_MembersInjector implements MembersInjector<SearchDynamicVehicleActivity> {
  private final Provider<DynamicVehicleSearchPresenter> mPresenterProvider;

  public SearchDynamicVehicleActivity_MembersInjector(
      Provider<DynamicVehicleSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<SearchDynamicVehicleActivity> create(
      Provider<DynamicVehicleSearchPresenter> mPresenterProvider) {
    return new SearchDynamicVehicleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDynamicVehicleActivity instance) {
    // Whether each call yields a new presenter or a shared one depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SearchDynamicVehicleActivity instance, DynamicVehicleSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
