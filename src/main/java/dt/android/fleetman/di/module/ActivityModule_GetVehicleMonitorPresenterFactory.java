/*
 * Supplies a VehicleMonitorPresenter by delegating to ActivityModule.getVehicleMonitorPresenter.
 * The constructor or create binds a module and a Context provider. Each get() obtains a Context
 * and routes it through the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.VehicleMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetVehicleMonitorPresenterFactory implements
        Factory<VehicleMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetVehicleMonitorPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public VehicleMonitorPresenter get() {
    // The result is not stored, so repeated calls reach the provider and the module every time.
    return getVehicleMonitorPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetVehicleMonitorPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetVehicleMonitorPresenterFactory(module, ctxProvider);
  }

  public static VehicleMonitorPresenter getVehicleMonitorPresenter(
      ActivityModule instance, Context ctx) {
    // If the module yields null, this throws a NullPointerException carrying the message rather
    // than returning it.
    return Preconditions.checkNotNull(
        instance.getVehicleMonitorPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
