/*
 * Produces CompanyRiskRatingPresenter on demand. get pulls a Context from the stored provider and
 * hands it, with the stored module, to the static getCompanyRiskRatingPresenter, which calls the
 * module and checks that the result is not null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.CompanyRiskRatingPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetCompanyRiskRatingPresenterFactory implements Factory<CompanyRiskRatingPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetCompanyRiskRatingPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public CompanyRiskRatingPresenter get() {
    // Every get calls the module again; this class holds no instance of its own.
    return getCompanyRiskRatingPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetCompanyRiskRatingPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetCompanyRiskRatingPresenterFactory(module, ctxProvider);
  }

  public static CompanyRiskRatingPresenter getCompanyRiskRatingPresenter(ActivityModule instance, Context ctx) {
    // Throws NullPointerException with this text when the module gives null.
    return Preconditions.checkNotNull(
        instance.getCompanyRiskRatingPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
