/*
 * Builds StaticDashboardPresenter for screen components. get reads a Context from the provider and
 * goes through the static getDashboardPresenter, which calls the module's getDashboardPresenter
 * and rejects null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.StaticDashboardPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetDashboardPresenterFactory implements Factory<StaticDashboardPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetDashboardPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public StaticDashboardPresenter get() {
    // The module is called again on each get, so this class keeps no presenter.
    return getDashboardPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetDashboardPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetDashboardPresenterFactory(module, ctxProvider);
  }

  public static StaticDashboardPresenter getDashboardPresenter(ActivityModule instance, Context ctx) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.getDashboardPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
