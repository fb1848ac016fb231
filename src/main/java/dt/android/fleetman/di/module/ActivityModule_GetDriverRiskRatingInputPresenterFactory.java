/*
 * Creates DriverRiskRatingInputPresenter for screen components. get reads a Context from the
 * provider each time and passes it, with the stored module, to the static helper. The helper calls
 * getDriverRiskRatingInputPresenter and refuses a null result.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.DriverRiskRatingInputPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetDriverRiskRatingInputPresenterFactory implements Factory<DriverRiskRatingInputPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetDriverRiskRatingInputPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DriverRiskRatingInputPresenter get() {
    // Nothing is cached, so two get calls make two trips to the module.
    return getDriverRiskRatingInputPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetDriverRiskRatingInputPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetDriverRiskRatingInputPresenterFactory(module, ctxProvider);
  }

  public static DriverRiskRatingInputPresenter getDriverRiskRatingInputPresenter(ActivityModule instance, Context ctx) {
    // A null result stops here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.getDriverRiskRatingInputPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
