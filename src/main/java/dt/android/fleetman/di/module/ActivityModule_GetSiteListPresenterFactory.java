/*
 * Supplies a SiteListPresenter by delegating to ActivityModule.getSiteListPresenter. The module
 * and Context provider are fixed at construction, either directly or through create. Each get()
 * takes a Context from the provider and uses the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.SiteListPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetSiteListPresenterFactory implements
        Factory<SiteListPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetSiteListPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public SiteListPresenter get() {
    // Each call fetches a new Context and re-invokes the module, because nothing is stored.
    return getSiteListPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetSiteListPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetSiteListPresenterFactory(module, ctxProvider);
  }

  public static SiteListPresenter getSiteListPresenter(
      ActivityModule instance, Context ctx) {
    // The module may not return null, and a null one is thrown here as a NullPointerException.
    return Preconditions.checkNotNull(
        instance.getSiteListPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
