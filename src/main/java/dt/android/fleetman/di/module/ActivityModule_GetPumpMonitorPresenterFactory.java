/*
 * Supplies a PressureHistoryMonitorPresenter by delegating to
 * ActivityModule.getPumpMonitorPresenter. The constructor or create binds one module and one
 * Context provider. Each get() pulls a Context and passes it to the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.PressureHistoryMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetPumpMonitorPresenterFactory implements
        Factory<PressureHistoryMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetPumpMonitorPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public PressureHistoryMonitorPresenter get() {
    // Nothing is cached, so each call asks the Context provider and then the module again.
    return getPumpMonitorPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetPumpMonitorPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetPumpMonitorPresenterFactory(module, ctxProvider);
  }

  public static PressureHistoryMonitorPresenter getPumpMonitorPresenter(
      ActivityModule instance, Context ctx) {
    // If the module returns null, the caller gets a NullPointerException with this message instead
    // of an empty presenter.
    return Preconditions.checkNotNull(
        instance.getPumpMonitorPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
