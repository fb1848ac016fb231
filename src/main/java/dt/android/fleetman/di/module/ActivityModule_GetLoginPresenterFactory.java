/*
 * Provides a LoginPresenter for injection: the factory keeps the ActivityModule and a Context
 * provider, and each get() resolves the Context and lets the static getLoginPresenter call the
 * module. Preconditions.checkNotNull turns a null from the module into a NullPointerException, so
 * a LoginPresenter is never injected as null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.LoginPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetLoginPresenterFactory implements Factory<LoginPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetLoginPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each call resolves the Context again.
    return getLoginPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetLoginPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetLoginPresenterFactory(module, ctxProvider);
  }

  public static LoginPresenter getLoginPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getLoginPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
