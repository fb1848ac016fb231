/*
 * Sets DriverInfoDialogFragment.mPresenter from a Provider. injectMembers asks the provider for a
 * presenter on each call and assigns it through the static injectMPresenter.
 */
package dt.android.fleetman.dialog;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.DriverInfoFragmentPresenter;

import javax.inject.Provider;

public final class DriverInfoDialogFragment_MembersInjector implements MembersInjector<DriverInfoDialogFragment> {
  private final Provider<DriverInfoFragmentPresenter> mPresenterProvider;

  public DriverInfoDialogFragment_MembersInjector(
      Provider<DriverInfoFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriverInfoDialogFragment> create(
      Provider<DriverInfoFragmentPresenter> mPresenterProvider) {
    return new DriverInfoDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DriverInfoDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DriverInfoDialogFragment instance,
      DriverInfoFragmentPresenter mPresenter) {
    // This is a direct field assignment, so mPresenter must stay non-private and visible from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
