/*
 * Sets the fragment's presenter from a Provider: each injectMembers call takes one presenter from
 * the provider and writes it straight into mPresenter, which the fragment reads through
 * getPresenter.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DynamicVehicleMonitorPresenter;

import javax.inject.Provider;

public final class DynamicVehicleMonitorFragment_MembersInjector
    implements MembersInjector<DynamicVehicleMonitorFragment> {
  private final Provider<DynamicVehicleMonitorPresenter> mPresenterProvider;

  public DynamicVehicleMonitorFragment_MembersInjector(
      Provider<DynamicVehicleMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicVehicleMonitorFragment> create(
      Provider<DynamicVehicleMonitorPresenter> mPresenterProvider) {
    return new DynamicVehicleMonitorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicVehicleMonitorFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      DynamicVehicleMonitorFragment instance, DynamicVehicleMonitorPresenter mPresenter) {
    // A direct field write, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
