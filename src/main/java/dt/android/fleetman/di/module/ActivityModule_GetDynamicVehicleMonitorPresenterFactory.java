/*
 * Supplies DynamicVehicleMonitorPresenter to screen components. Each get reads a Context from the
 * stored provider and calls the module through the static helper. The helper fails with a
 * NullPointerException if the module returns null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.DynamicVehicleMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetDynamicVehicleMonitorPresenterFactory implements Factory<DynamicVehicleMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetDynamicVehicleMonitorPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DynamicVehicleMonitorPresenter get() {
    // Each get goes back to the module and the provider, so no presenter is kept between calls.
    return getDynamicVehicleMonitorPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetDynamicVehicleMonitorPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetDynamicVehicleMonitorPresenterFactory(module, ctxProvider);
  }

  public static DynamicVehicleMonitorPresenter getDynamicVehicleMonitorPresenter(ActivityModule instance, Context ctx) {
    // Rejects a null result with NullPointerException and this text.
    return Preconditions.checkNotNull(
        instance.getDynamicVehicleMonitorPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
