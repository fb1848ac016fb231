/*
 * Gives a PressureHistoryFragment its presenter: injectMembers takes one instance from the
 * provider and writes it straight into the fragment's package-visible mPresenter field through
 * injectMPresenter. Because the provider is asked on each call, its binding scope decides whether
 * fragments share a presenter.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.PressureHistoryMonitorPresenter;

import javax.inject.Provider;

public final class PressureHistoryFragment_MembersInjector
    implements MembersInjector<PressureHistoryFragment> {
  private final Provider<PressureHistoryMonitorPresenter> mPresenterProvider;

  public PressureHistoryFragment_MembersInjector(
      Provider<PressureHistoryMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PressureHistoryFragment> create(
      Provider<PressureHistoryMonitorPresenter> mPresenterProvider) {
    return new PressureHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PressureHistoryFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, without calling any setter, so it also works on its own when a
   * presenter is already at hand.
   */
  public static void injectMPresenter(
      PressureHistoryFragment instance, PressureHistoryMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
