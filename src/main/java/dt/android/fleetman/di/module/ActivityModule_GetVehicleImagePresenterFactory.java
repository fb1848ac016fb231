/*
 * Supplies a HistoryPresenter through ActivityModule.getVehicleImagePresenter. The presenter type
 * and method name differ, and this class only forwards between them. The module and Context
 * provider are set once. Each get() fetches a Context and calls the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.HistoryPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetVehicleImagePresenterFactory implements
        Factory<HistoryPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetVehicleImagePresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public HistoryPresenter get() {
    // No instance is held, so each call repeats the provider lookup and the module call.
    return getVehicleImagePresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetVehicleImagePresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetVehicleImagePresenterFactory(module, ctxProvider);
  }

  public static HistoryPresenter getVehicleImagePresenter(
      ActivityModule instance, Context ctx) {
    // A null from the module fails fast here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getVehicleImagePresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
