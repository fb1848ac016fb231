/*
 * Supplies an AlertMonitorFragment with its presenter. create wraps a Provider, and injectMembers
 * takes one presenter from it and passes it to the static setter, which writes the fragment's
 * package-visible field directly.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.AlertMonitorPresenter;

import javax.inject.Provider;

public final class AlertMonitorFragment_MembersInjector implements MembersInjector<AlertMonitorFragment> {
  private final Provider<AlertMonitorPresenter> mPresenterProvider;

  public AlertMonitorFragment_MembersInjector(Provider<AlertMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlertMonitorFragment> create(Provider<AlertMonitorPresenter> mPresenterProvider) {
    return new AlertMonitorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlertMonitorFragment instance) {
    // A new get() runs on every injection, so the fragment receives whatever instance the
    // provider's scope hands out at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AlertMonitorFragment instance, AlertMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
