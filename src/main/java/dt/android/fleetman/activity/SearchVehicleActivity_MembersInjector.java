/*
 * Gives a SearchVehicleActivity its presenter: injectMembers takes one from the provider on every
 * call and assigns it to the mPresenter field through injectMPresenter.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.VehicleSearchPresenter;

import javax.inject.Provider;

public final class SearchVehicleActivity_MembersInjector implements MembersInjector<SearchVehicleActivity> {
  private final Provider<VehicleSearchPresenter> mPresenterProvider;

  public SearchVehicleActivity_MembersInjector(Provider<VehicleSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchVehicleActivity> create(
      Provider<VehicleSearchPresenter> mPresenterProvider) {
    return new SearchVehicleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchVehicleActivity instance) {
    // Calls get() each time; whether the presenter is new or shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SearchVehicleActivity instance,
      VehicleSearchPresenter mPresenter) {
    // Assigns the field directly, which is why mPresenter in the activity must not be private.
    instance.mPresenter = mPresenter;
  }
}
