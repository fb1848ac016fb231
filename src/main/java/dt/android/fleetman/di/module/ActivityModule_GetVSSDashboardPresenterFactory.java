/*
 * Supplies a DynamicDashboardPresenter through ActivityModule.getVSSDashboardPresenter. Unlike the
 * other presenter factories here, it needs both a Context and a LocationPoller. The constructor or
 * create binds the module and both providers. Each get() pulls one value from each provider and
 * hands them to the static method in that order.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.DynamicDashboardPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetVSSDashboardPresenterFactory implements
        Factory<DynamicDashboardPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetVSSDashboardPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public DynamicDashboardPresenter get() {
    // Both providers are read on every call, Context first, and no presenter is kept between
    // calls.
    return getVSSDashboardPresenter(module, ctxProvider.get(), locationPollerProvider.get());
  }

  public static ActivityModule_GetVSSDashboardPresenterFactory create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetVSSDashboardPresenterFactory(
        module, ctxProvider, locationPollerProvider);
  }

  public static DynamicDashboardPresenter getVSSDashboardPresenter(
      ActivityModule instance, Context ctx, LocationPoller locationPoller) {
    // The module receives the Context and poller in the same order as the parameters, and a null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getVSSDashboardPresenter(ctx, locationPoller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
