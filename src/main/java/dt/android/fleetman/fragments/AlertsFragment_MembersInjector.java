/*
 * Supplies an AlertsFragment with its AlertsPresenter. create wraps a Provider, and injectMembers
 * takes one presenter from it and passes it to the static setter, which assigns the fragment's
 * package-visible field.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.AlertsPresenter;

import javax.inject.Provider;

public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  private final Provider<AlertsPresenter> mPresenterProvider;

  public AlertsFragment_MembersInjector(Provider<AlertsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlertsFragment> create(Provider<AlertsPresenter> mPresenterProvider) {
    return new AlertsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlertsFragment instance) {
    // Calls get() on each injection, so the provider's scope decides whether fragments share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AlertsFragment instance, AlertsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
