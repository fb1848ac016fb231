/*
 * Fills VSSDynamicDashBoardFragment's mPresenter field with a DynamicDashboardPresenter.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectMPresenter. That method writes the field directly and can also be used on its own with a
 * given presenter, so the field must stay reachable from this package.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DynamicDashboardPresenter;

import javax.inject.Provider;

public final class VSSDynamicDashBoardFragment_MembersInjector
    implements MembersInjector<VSSDynamicDashBoardFragment> {
  private final Provider<DynamicDashboardPresenter> mPresenterProvider;

  public VSSDynamicDashBoardFragment_MembersInjector(
      Provider<DynamicDashboardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VSSDynamicDashBoardFragment> create(
      Provider<DynamicDashboardPresenter> mPresenterProvider) {
    return new VSSDynamicDashBoardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VSSDynamicDashBoardFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      VSSDynamicDashBoardFragment instance, DynamicDashboardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
