/*
 * Fills the map fragment's mPresenter field from a provider of EmptyPresenter. injectMembers takes
 * a fresh instance from the provider on each call and assigns it through injectMPresenter. That
 * static method can also be called directly with an existing presenter, and relies on the field
 * being package-visible.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.EmptyPresenter;

import javax.inject.Provider;

public final class HistoryArcGISMapFragment_MembersInjector implements MembersInjector<HistoryArcGISMapFragment> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public HistoryArcGISMapFragment_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryArcGISMapFragment> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new HistoryArcGISMapFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryArcGISMapFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HistoryArcGISMapFragment instance,
      EmptyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
