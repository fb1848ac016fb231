/*
 * Dagger member injector that sets the fragment's package-visible mPresenter field with a
 * presenter taken from the provider, each time injectMembers is called.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DynamicDashboardPresenter;

import javax.inject.Provider;

public final class AboodhabiDynamicDashBoardFragment_MembersInjector
    implements MembersInjector<AboodhabiDynamicDashBoardFragment> {
  private final Provider<DynamicDashboardPresenter> mPresenterProvider;

  public AboodhabiDynamicDashBoardFragment_MembersInjector(
      Provider<DynamicDashboardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboodhabiDynamicDashBoardFragment> create(
      Provider<DynamicDashboardPresenter> mPresenterProvider) {
    return new AboodhabiDynamicDashBoardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboodhabiDynamicDashBoardFragment instance) {
    // Asks the provider for a presenter on each call; whether that is a new or shared instance
    // depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AboodhabiDynamicDashBoardFragment instance,
      DynamicDashboardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
