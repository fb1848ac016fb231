/*
 * Sets the presenter field of a LandFillFragment from a Dagger provider. injectMembers fetches a
 * presenter and passes it to the static injectMPresenter, which assigns the package-visible field.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.LandFillPresenter;

import javax.inject.Provider;

public final class LandFillFragment_MembersInjector implements MembersInjector<LandFillFragment> {
  private final Provider<LandFillPresenter> mPresenterProvider;

  public LandFillFragment_MembersInjector(Provider<LandFillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LandFillFragment> create(
      Provider<LandFillPresenter> mPresenterProvider) {
    return new LandFillFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LandFillFragment instance) {
    // A fresh get() runs on every injection, and the provider's scope decides whether the instance
    // is shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LandFillFragment instance, LandFillPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
