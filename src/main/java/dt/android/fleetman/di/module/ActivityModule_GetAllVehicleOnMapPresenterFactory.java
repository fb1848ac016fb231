/*
 * Supplies MapMonitorPresenter to screen components. Each get call asks the context provider for a
 * Context and passes it to the module's getAllVehicleOnMapPresenter. The static method can also be
 * called on its own, and it wraps the module call in a null check.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.MapMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetAllVehicleOnMapPresenterFactory implements Factory<MapMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetAllVehicleOnMapPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public MapMonitorPresenter get() {
    // Nothing is cached here, so every get builds its result through the module again.
    return getAllVehicleOnMapPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetAllVehicleOnMapPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetAllVehicleOnMapPresenterFactory(module, ctxProvider);
  }

  public static MapMonitorPresenter getAllVehicleOnMapPresenter(ActivityModule instance, Context ctx) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of giving null to the screen.
    return Preconditions.checkNotNull(
        instance.getAllVehicleOnMapPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
