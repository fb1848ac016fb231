/*
 * Fills UtilizationSummeryInputFragment's mPresenter with an EmptyPresenter. injectMembers fetches
 * a value from the provider on every call and assigns it through the static injectMPresenter,
 * which other code may also call with a ready presenter. The assignment bypasses any setter, so
 * the field has to remain visible to this package.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.EmptyPresenter;

import javax.inject.Provider;

public final class UtilizationSummeryInputFragment_MembersInjector
    implements MembersInjector<UtilizationSummeryInputFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public UtilizationSummeryInputFragment_MembersInjector(
      Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UtilizationSummeryInputFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new UtilizationSummeryInputFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UtilizationSummeryInputFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      UtilizationSummeryInputFragment instance, EmptyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
