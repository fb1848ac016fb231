/*
 * Fills the list fragment's mPresenter field from a provider of EmptyPresenter. injectMembers gets
 * a new instance from the provider on each call and assigns it through injectMPresenter. That
 * static method can also be called directly with an existing presenter, and needs the field to be
 * package-visible.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.EmptyPresenter;

import javax.inject.Provider;

public final class HistoryListFragment_MembersInjector implements MembersInjector<HistoryListFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public HistoryListFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryListFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new HistoryListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HistoryListFragment instance, EmptyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
