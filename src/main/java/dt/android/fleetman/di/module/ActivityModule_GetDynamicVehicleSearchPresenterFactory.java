/*
 * Produces DynamicVehicleSearchPresenter on demand. get reads a fresh Context and passes it, with
 * the stored module, to the static getDynamicVehicleSearchPresenter. That method calls the module
 * and throws if it returns null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.DynamicVehicleSearchPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetDynamicVehicleSearchPresenterFactory implements Factory<DynamicVehicleSearchPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetDynamicVehicleSearchPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DynamicVehicleSearchPresenter get() {
    // Two calls to get mean two calls to the module, since nothing is cached here.
    return getDynamicVehicleSearchPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetDynamicVehicleSearchPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetDynamicVehicleSearchPresenterFactory(module, ctxProvider);
  }

  public static DynamicVehicleSearchPresenter getDynamicVehicleSearchPresenter(ActivityModule instance, Context ctx) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getDynamicVehicleSearchPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
