/*
 * Supplies a RestAreaPresenter by delegating to ActivityModule.getRestAreaPresenter. It holds one
 * module and one Context provider, set by the constructor or create. Each get() reads a Context
 * and calls through the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.RestAreaPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetRestAreaPresenterFactory implements
        Factory<RestAreaPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetRestAreaPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public RestAreaPresenter get() {
    // There is no caching, so every call goes back to the provider and the module.
    return getRestAreaPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetRestAreaPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetRestAreaPresenterFactory(module, ctxProvider);
  }

  public static RestAreaPresenter getRestAreaPresenter(
      ActivityModule instance, Context ctx) {
    // A null from the module becomes a NullPointerException with this message here.
    return Preconditions.checkNotNull(
        instance.getRestAreaPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
