/*
 * Supplies MapMonitorActivity with its presenter: each injectMembers call takes one presenter from
 * the provider and stores it through injectMPresenter.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.MapMonitorPresenter;

import javax.inject.Provider;

public final class MapMonitorActivity_MembersInjector implements MembersInjector<MapMonitorActivity> {
  private final Provider<MapMonitorPresenter> mPresenterProvider;

  public MapMonitorActivity_MembersInjector(Provider<MapMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapMonitorActivity> create(
      Provider<MapMonitorPresenter> mPresenterProvider) {
    return new MapMonitorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapMonitorActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MapMonitorActivity instance,
      MapMonitorPresenter mPresenter) {
    // Writes the package-private mPresenter field directly, which is why this class sits in the
    // activity's package.
    instance.mPresenter = mPresenter;
  }
}
