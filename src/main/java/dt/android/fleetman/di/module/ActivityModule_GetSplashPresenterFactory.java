/*
 * Supplies a SplashPresenter by delegating to ActivityModule.getSplashPresenter. The constructor
 * or create ties one module to one Context provider. Each get() asks that provider for a Context
 * and calls the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.SplashPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetSplashPresenterFactory implements
        Factory<SplashPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetSplashPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public SplashPresenter get() {
    // Nothing is memoised, so every request reaches the module again.
    return getSplashPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetSplashPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetSplashPresenterFactory(module, ctxProvider);
  }

  public static SplashPresenter getSplashPresenter(
      ActivityModule instance, Context ctx) {
    // This turns a null return from the module into a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.getSplashPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
