/*
 * Hands an ImpoundVehiclePresenter to the injection graph: get() pulls a Context from ctxProvider
 * and passes it, with the stored ActivityModule, to the static getImpoundVehiclePresenter, which
 * calls the module's method of the same name. A null from the module stops injection with a
 * NullPointerException.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.ImpoundVehiclePresenter;

import javax.inject.Provider;

public final class ActivityModule_GetImpoundVehiclePresenterFactory implements Factory<ImpoundVehiclePresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetImpoundVehiclePresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ImpoundVehiclePresenter get() {
    // Nothing is cached, so every get() asks the provider and the module again.
    return getImpoundVehiclePresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetImpoundVehiclePresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetImpoundVehiclePresenterFactory(module, ctxProvider);
  }

  public static ImpoundVehiclePresenter getImpoundVehiclePresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getImpoundVehiclePresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
