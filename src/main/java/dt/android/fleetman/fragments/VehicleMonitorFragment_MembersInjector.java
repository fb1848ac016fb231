/*
 * Assigns the presenter into the fragment's package-private field. injectMembers pulls a presenter
 * from the provider on each call and hands it to injectMPresenter, which also works with a
 * presenter already in hand.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.VehicleMonitorPresenter;

import javax.inject.Provider;

public final class VehicleMonitorFragment_MembersInjector
    implements MembersInjector<VehicleMonitorFragment> {
  private final Provider<VehicleMonitorPresenter> mPresenterProvider;

  public VehicleMonitorFragment_MembersInjector(Provider<VehicleMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VehicleMonitorFragment> create(Provider<VehicleMonitorPresenter> mPresenterProvider) {
    return new VehicleMonitorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleMonitorFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VehicleMonitorFragment instance,
      VehicleMonitorPresenter mPresenter) {
    // Overwrites any presenter already set.
    instance.mPresenter = mPresenter;
  }
}
