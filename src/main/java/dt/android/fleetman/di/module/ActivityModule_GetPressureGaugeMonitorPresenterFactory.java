/*
 * Gives the injection graph a PressureGaugeMonitorPresenter: the constructor stores the
 * ActivityModule and a Context provider, get() resolves the Context, and the static
 * getPressureGaugeMonitorPresenter forwards both to the module's method. checkNotNull makes a null
 * presenter fail at injection time with a NullPointerException rather than later, when the
 * presenter is first used.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.PressureGaugeMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetPressureGaugeMonitorPresenterFactory implements Factory<PressureGaugeMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetPressureGaugeMonitorPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public PressureGaugeMonitorPresenter get() {
    // The Context is read again on every call.
    return getPressureGaugeMonitorPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetPressureGaugeMonitorPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetPressureGaugeMonitorPresenterFactory(module, ctxProvider);
  }

  public static PressureGaugeMonitorPresenter getPressureGaugeMonitorPresenter(ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getPressureGaugeMonitorPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
