/*
 * Fills PressureGaugeFragment's mPresenter field. On every call, injectMembers pulls a
 * PressureGaugeMonitorPresenter from the provider and hands it to injectMPresenter, which assigns
 * the package-visible field directly.
 */
package dt.android.fleetman.fragments;

import dagger.MembersInjector;

import dt.android.fleetman.presenter.PressureGaugeMonitorPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PressureGaugeFragment_MembersInjector implements MembersInjector<PressureGaugeFragment> {
  private final Provider<PressureGaugeMonitorPresenter> mPresenterProvider;

  public PressureGaugeFragment_MembersInjector(
      Provider<PressureGaugeMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PressureGaugeFragment> create(
      Provider<PressureGaugeMonitorPresenter> mPresenterProvider) {
    return new PressureGaugeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PressureGaugeFragment instance) {
    // Whether each call gets a fresh presenter or a shared one is up to the provider passed in,
    // not this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PressureGaugeFragment instance,
      PressureGaugeMonitorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
