/*
 * Sets the presenter field of ArcGISMapMonitorActivity from a Provider. create wraps a provider in
 * an injector; injectMembers asks the provider for an instance on every call and hands it to
 * injectMPresenter, which writes the package-visible mPresenter field directly.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.MapMonitorPresenter;

import javax.inject.Provider;

public final class ArcGISMapMonitorActivity_MembersInjector
    implements MembersInjector<ArcGISMapMonitorActivity> {
  private final Provider<MapMonitorPresenter> mPresenterProvider;

  public ArcGISMapMonitorActivity_MembersInjector(
      Provider<MapMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArcGISMapMonitorActivity> create(
      Provider<MapMonitorPresenter> mPresenterProvider) {
    return new ArcGISMapMonitorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArcGISMapMonitorActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArcGISMapMonitorActivity instance,
      MapMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
