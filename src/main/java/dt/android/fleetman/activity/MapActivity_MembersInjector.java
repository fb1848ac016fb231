/*
 * Fills the presenter field of a MapActivity from a provider: create wraps the provider, and each
 * injectMembers call takes one presenter from it and passes it to injectMPresenter.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.MapPresenter;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<MapPresenter> mPresenterProvider;

  public MapActivity_MembersInjector(Provider<MapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<MapPresenter> mPresenterProvider) {
    return new MapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class has to stay in the activity's
   * package.
   */
  public static void injectMPresenter(MapActivity instance, MapPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
