/*
 * Fills UtilizationFragment's mPresenter field. injectMembers takes a value from the provider on
 * each call and writes it through the static injectMPresenter, which can also be called directly
 * with a given presenter. The field is assigned directly, so it must stay non-private and
 * reachable from this package.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.VehicleUtilizationPresenter;

import javax.inject.Provider;

public final class UtilizationFragment_MembersInjector implements MembersInjector<UtilizationFragment> {
  private final Provider<VehicleUtilizationPresenter> mPresenterProvider;

  public UtilizationFragment_MembersInjector(
      Provider<VehicleUtilizationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UtilizationFragment> create(
      Provider<VehicleUtilizationPresenter> mPresenterProvider) {
    return new UtilizationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UtilizationFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      UtilizationFragment instance, VehicleUtilizationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
