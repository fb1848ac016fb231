/*
 * Creates a ProjectServerPresenter through ActivityModule.getProjectServerPresenter, using the
 * Context that ctxProvider hands back on each get(). The static create and
 * getProjectServerPresenter let a component either build the factory or call the module directly;
 * both paths go through the same null check, which throws a NullPointerException when the module
 * returns null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.ProjectServerPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetProjectServerPresenterFactory implements Factory<ProjectServerPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetProjectServerPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ProjectServerPresenter get() {
    return getProjectServerPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetProjectServerPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetProjectServerPresenterFactory(module, ctxProvider);
  }

  public static ProjectServerPresenter getProjectServerPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getProjectServerPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
