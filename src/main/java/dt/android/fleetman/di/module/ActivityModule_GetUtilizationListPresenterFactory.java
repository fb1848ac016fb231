/*
 * Supplies a VehicleUtilizationPresenter through ActivityModule.getUtilizationListPresenter. The
 * two method names differ, but this factory simply forwards. A module and a Context provider are
 * bound at construction. Each get() draws a Context and passes it through the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.VehicleUtilizationPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetUtilizationListPresenterFactory implements
        Factory<VehicleUtilizationPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetUtilizationListPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public VehicleUtilizationPresenter get() {
    // This factory keeps no result, so every call re-queries the Context provider and re-invokes
    // the module.
    return getUtilizationListPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetUtilizationListPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetUtilizationListPresenterFactory(module, ctxProvider);
  }

  public static VehicleUtilizationPresenter getUtilizationListPresenter(
      ActivityModule instance, Context ctx) {
    // A null presenter from the module is refused here with a NullPointerException and this
    // message.
    return Preconditions.checkNotNull(
        instance.getUtilizationListPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
