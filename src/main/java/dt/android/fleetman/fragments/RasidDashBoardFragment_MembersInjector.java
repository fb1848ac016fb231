/*
 * Dagger members injector for RasidDashBoardFragment: it holds a provider of the presenter, and on
 * injectMembers it takes one instance from that provider and writes it into the fragment's
 * mPresenter field. The static injectMPresenter lets a component assign a presenter it already
 * holds.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.RasidDashBoardPresenter;

import javax.inject.Provider;

public final class RasidDashBoardFragment_MembersInjector implements MembersInjector<RasidDashBoardFragment> {
  private final Provider<RasidDashBoardPresenter> mPresenterProvider;

  public RasidDashBoardFragment_MembersInjector(Provider<RasidDashBoardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RasidDashBoardFragment> create(
      Provider<RasidDashBoardPresenter> mPresenterProvider) {
    return new RasidDashBoardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RasidDashBoardFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RasidDashBoardFragment instance,
      RasidDashBoardPresenter mPresenter) {
    // A direct field write from the same package, which is why mPresenter in the fragment cannot
    // be private.
    instance.mPresenter = mPresenter;
  }
}
