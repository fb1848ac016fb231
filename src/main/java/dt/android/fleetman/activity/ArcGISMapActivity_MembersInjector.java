/*
 * Fills ArcGISMapActivity's injected presenter field. The provider is kept from creation, and each
 * injectMembers call takes one MapPresenter from it. The static injectMPresenter writes the field
 * directly, so that field must stay visible within the package.
 */
package dt.android.fleetman.activity;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.MapPresenter;

import javax.inject.Provider;

public final class ArcGISMapActivity_MembersInjector implements MembersInjector<ArcGISMapActivity> {
  private final Provider<MapPresenter> mPresenterProvider;

  public ArcGISMapActivity_MembersInjector(Provider<MapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArcGISMapActivity> create(Provider<MapPresenter> mPresenterProvider) {
    return new ArcGISMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArcGISMapActivity instance) {
    // Calls get() on every injection; whether that gives a new presenter depends on the provider's
    // binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArcGISMapActivity instance, MapPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
