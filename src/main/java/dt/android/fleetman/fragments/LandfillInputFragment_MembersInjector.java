/*
 * Supplies LandfillInputFragment with its presenter. On each call, injectMembers asks the provider
 * for an EmptyPresenter and writes it straight into the package-visible mPresenter field through
 * injectMPresenter.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.EmptyPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandfillInputFragment_MembersInjector implements MembersInjector<LandfillInputFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public LandfillInputFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LandfillInputFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new LandfillInputFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LandfillInputFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // This is static so a caller can set the field with a presenter it already holds. It assigns
  // whatever it is given, null included.
  public static void injectMPresenter(LandfillInputFragment instance, EmptyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
