/*
 * Sets the presenter field of a HistoryActivity from a Provider: create wraps the provider,
 * injectMembers takes one presenter from it per call and passes it to the static injectMPresenter,
 * which writes the field directly.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.HistoryPresenter;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      HistoryActivity instance, HistoryPresenter mPresenter) {
    // This direct write works only because mPresenter is not private and both classes share a
    // package.
    instance.mPresenter = mPresenter;
  }
}
