/*
 * Supplies a VehicleSearchPresenter by delegating to ActivityModule.getVehicleSearchPresenter. One
 * module and one Context provider are bound at construction through the constructor or create.
 * Each get() asks the provider for a Context and calls the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.VehicleSearchPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetVehicleSearchPresenterFactory implements
        Factory<VehicleSearchPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetVehicleSearchPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public VehicleSearchPresenter get() {
    // Nothing is cached, so each call produces whatever the module returns at that moment.
    return getVehicleSearchPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetVehicleSearchPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetVehicleSearchPresenterFactory(module, ctxProvider);
  }

  public static VehicleSearchPresenter getVehicleSearchPresenter(
      ActivityModule instance, Context ctx) {
    // A null return from the module is not allowed and raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.getVehicleSearchPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
