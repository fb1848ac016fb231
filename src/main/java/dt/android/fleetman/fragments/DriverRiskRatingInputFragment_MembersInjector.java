/*
 * Sets the presenter field of a DriverRiskRatingInputFragment from a provider that a
 * dependency-injection component supplies.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DriverRiskRatingInputPresenter;

import javax.inject.Provider;

public final class DriverRiskRatingInputFragment_MembersInjector implements MembersInjector<DriverRiskRatingInputFragment> {
  private final Provider<DriverRiskRatingInputPresenter> mPresenterProvider;

  public DriverRiskRatingInputFragment_MembersInjector(Provider<DriverRiskRatingInputPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriverRiskRatingInputFragment> create(Provider<DriverRiskRatingInputPresenter> mPresenterProvider) {
    return new DriverRiskRatingInputFragment_MembersInjector(mPresenterProvider);
    }

  @Override
  public void injectMembers(DriverRiskRatingInputFragment instance) {
    // Fetches a presenter from the provider on each call. Whether it is new or shared depends on
    // how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a component can assign the package-private field directly with a presenter it
   * already holds.
   */
  public static void injectMPresenter(DriverRiskRatingInputFragment instance,
      DriverRiskRatingInputPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
