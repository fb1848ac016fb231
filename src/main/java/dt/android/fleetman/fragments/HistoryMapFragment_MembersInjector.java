/*
 * Puts an EmptyPresenter into HistoryMapFragment.mPresenter, taking it from the given Provider
 * each time injectMembers runs.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.EmptyPresenter;

import javax.inject.Provider;

public final class HistoryMapFragment_MembersInjector
    implements MembersInjector<HistoryMapFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public HistoryMapFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryMapFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new HistoryMapFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryMapFragment instance) {
    // Makes one get call per injection; injectMPresenter also lets a caller set the field with a
    // presenter it already holds.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HistoryMapFragment instance, EmptyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
