/*
 * Adapts the ActivityModule provider for AlertsPresenter to Dagger's Factory interface. get()
 * resolves a Context and passes it with the module to getAlertsPresenter, which calls the module's
 * provider and rejects a null result. It holds no cache, so every get() creates a new presenter.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.AlertsPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetAlertsPresenterFactory implements Factory<AlertsPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetAlertsPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AlertsPresenter get() {
    return getAlertsPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetAlertsPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetAlertsPresenterFactory(module, ctxProvider);
  }

  /**
   * This static form lets a caller that already holds a Context build the presenter without
   * creating a factory instance.
   */
  public static AlertsPresenter getAlertsPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getAlertsPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
