/*
 * Provides DriverRiskRatingPresenter. get pulls a Context from the stored provider and calls the
 * static getDriverRiskRatingPresenter, which asks the module and checks the result for null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.DriverRiskRatingPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetDriverRiskRatingPresenterFactory implements Factory<DriverRiskRatingPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetDriverRiskRatingPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DriverRiskRatingPresenter get() {
    // Calls the module on every get instead of holding a result.
    return getDriverRiskRatingPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetDriverRiskRatingPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetDriverRiskRatingPresenterFactory(module, ctxProvider);
  }

  public static DriverRiskRatingPresenter getDriverRiskRatingPresenter(ActivityModule instance, Context ctx) {
    // A null from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getDriverRiskRatingPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
