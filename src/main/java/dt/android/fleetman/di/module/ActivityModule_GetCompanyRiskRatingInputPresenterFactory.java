/*
 * Hands out CompanyRiskRatingInputPresenter for screen components. The module and the Context
 * provider are fixed at creation. Each get takes a fresh Context and calls the module through the
 * static helper, which rejects a null result.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.CompanyRiskRatingInputPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetCompanyRiskRatingInputPresenterFactory implements Factory<CompanyRiskRatingInputPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetCompanyRiskRatingInputPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public CompanyRiskRatingInputPresenter get() {
    // The Context is read at call time, not at creation, so each get uses whatever the provider
    // gives then.
    return getCompanyRiskRatingInputPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetCompanyRiskRatingInputPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetCompanyRiskRatingInputPresenterFactory(module, ctxProvider);
  }

  public static CompanyRiskRatingInputPresenter getCompanyRiskRatingInputPresenter(ActivityModule instance, Context ctx) {
    // A null from the module ends in NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.getCompanyRiskRatingInputPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
