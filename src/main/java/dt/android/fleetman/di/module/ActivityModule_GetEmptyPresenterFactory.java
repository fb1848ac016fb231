/*
 * Gives out EmptyPresenter for screen components. get reads a Context from the provider on each
 * call and passes it to the module's getEmptyPresenter through the static helper, which rejects
 * null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.EmptyPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetEmptyPresenterFactory implements Factory<EmptyPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetEmptyPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public EmptyPresenter get() {
    // No result is kept, so each get reaches the module again.
    return getEmptyPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetEmptyPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetEmptyPresenterFactory(module, ctxProvider);
  }

  public static EmptyPresenter getEmptyPresenter(ActivityModule instance, Context ctx) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.getEmptyPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
