/*
 * Supplies a RASIDDynamicDashBoardFragment with its presenter. create wraps a Provider, and
 * injectMembers takes one presenter from it and passes it to the static setter, which assigns the
 * fragment's package-visible field.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DynamicDashboardPresenter;

import javax.inject.Provider;

public final class RASIDDynamicDashBoardFragment_MembersInjector implements MembersInjector<RASIDDynamicDashBoardFragment> {
  private final Provider<DynamicDashboardPresenter> mPresenterProvider;

  public RASIDDynamicDashBoardFragment_MembersInjector(Provider<DynamicDashboardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RASIDDynamicDashBoardFragment> create(Provider<DynamicDashboardPresenter> mPresenterProvider) {
    return new RASIDDynamicDashBoardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RASIDDynamicDashBoardFragment instance) {
    // Calls get() on each injection, so the provider's scope decides whether instances share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The field is typed DynamicDashboardPresenter, the same presenter type this dashboard's
   * DynamicDashBoardFragment counterpart is built around.
   */
  public static void injectMPresenter(RASIDDynamicDashBoardFragment instance, DynamicDashboardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
