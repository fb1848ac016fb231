/*
 * Sets the presenter field of an ImpoundVehicleFragment from a Dagger provider. injectMembers
 * takes a presenter from the provider and passes it to the static injectMPresenter, which writes
 * the package-visible field directly.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.ImpoundVehiclePresenter;

import javax.inject.Provider;

public final class ImpoundVehicleFragment_MembersInjector implements MembersInjector<ImpoundVehicleFragment> {
  private final Provider<ImpoundVehiclePresenter> mPresenterProvider;

  public ImpoundVehicleFragment_MembersInjector(Provider<ImpoundVehiclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImpoundVehicleFragment> create(
      Provider<ImpoundVehiclePresenter> mPresenterProvider) {
    return new ImpoundVehicleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImpoundVehicleFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ImpoundVehicleFragment instance, ImpoundVehiclePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
