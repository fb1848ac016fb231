/*
 * Builds MapPresenter instances on demand by passing the stored ActivityModule and the Context
 * from ctxProvider to the static getMapPresenter. That method calls the module's getMapPresenter
 * and throws a NullPointerException instead of returning null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.MapPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetMapPresenterFactory implements Factory<MapPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetMapPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public MapPresenter get() {
    // No presenter is kept between calls, so each get() yields whatever the module returns for
    // that Context.
    return getMapPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetMapPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetMapPresenterFactory(module, ctxProvider);
  }

  public static MapPresenter getMapPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getMapPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
