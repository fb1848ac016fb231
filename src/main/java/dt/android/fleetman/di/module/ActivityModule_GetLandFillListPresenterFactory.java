/*
 * Supplies a LandFillPresenter by calling ActivityModule.getLandFillListPresenter with a Context
 * drawn from ctxProvider. The static create builds the factory and the static
 * getLandFillListPresenter does the module call, so the graph can use either an instance or a
 * direct call; both reject a null presenter with a NullPointerException.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.LandFillPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetLandFillListPresenterFactory implements Factory<LandFillPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetLandFillListPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public LandFillPresenter get() {
    // A fresh Context lookup and module call happen on each get().
    return getLandFillListPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetLandFillListPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetLandFillListPresenterFactory(module, ctxProvider);
  }

  public static LandFillPresenter getLandFillListPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getLandFillListPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
