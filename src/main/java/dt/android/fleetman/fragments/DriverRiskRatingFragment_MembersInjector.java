/*
 * Supplies DriverRiskRatingFragment's presenter for Dagger. create wraps a presenter provider.
 * injectMembers takes a presenter from that provider on each call and passes it to
 * injectMPresenter, which assigns the fragment's package-visible field directly.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DriverRiskRatingPresenter;

import javax.inject.Provider;

public final class DriverRiskRatingFragment_MembersInjector implements MembersInjector<DriverRiskRatingFragment> {
  private final Provider<DriverRiskRatingPresenter> mPresenterProvider;

  public DriverRiskRatingFragment_MembersInjector(
      Provider<DriverRiskRatingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriverRiskRatingFragment> create(
      Provider<DriverRiskRatingPresenter> mPresenterProvider) {
    return new DriverRiskRatingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DriverRiskRatingFragment instance) {
    // Whether each call returns a new presenter depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DriverRiskRatingFragment instance,
      DriverRiskRatingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
