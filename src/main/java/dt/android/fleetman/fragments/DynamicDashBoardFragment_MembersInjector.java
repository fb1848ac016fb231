/*
 * Assigns a DynamicDashboardPresenter taken from a provider to the presenter field of a
 * DynamicDashBoardFragment.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DynamicDashboardPresenter;

import javax.inject.Provider;

public final class DynamicDashBoardFragment_MembersInjector implements MembersInjector<DynamicDashBoardFragment> {
  private final Provider<DynamicDashboardPresenter> mPresenterProvider;

  public DynamicDashBoardFragment_MembersInjector(
      Provider<DynamicDashboardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicDashBoardFragment> create(
      Provider<DynamicDashboardPresenter> mPresenterProvider) {
    return new DynamicDashBoardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicDashBoardFragment instance) {
    // Asks the provider for a presenter on every injection, so injecting the same fragment twice
    // replaces the field.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Usable without an instance of this class when a presenter is already at hand.
   */
  public static void injectMPresenter(DynamicDashBoardFragment instance,
      DynamicDashboardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
