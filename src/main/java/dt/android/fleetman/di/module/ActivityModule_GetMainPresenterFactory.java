/*
 * Produces a MainPresenter from ActivityModule.getMainPresenter, feeding it the Context that
 * ctxProvider returns at the moment get() runs. create only wraps the constructor, and the static
 * getMainPresenter is where the module is called and a null result is refused with a
 * NullPointerException, so callers without a factory instance get the same check.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.MainPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetMainPresenterFactory implements Factory<MainPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetMainPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public MainPresenter get() {
    return getMainPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetMainPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetMainPresenterFactory(module, ctxProvider);
  }

  public static MainPresenter getMainPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getMainPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
