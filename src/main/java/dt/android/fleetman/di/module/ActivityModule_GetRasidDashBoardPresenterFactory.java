/*
 * Supplies a RasidDashBoardPresenter by delegating to ActivityModule.getRasidDashBoardPresenter. A
 * module and a Context provider are bound once through the constructor or create. Each get() then
 * fetches a Context and goes through the static method.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.RasidDashBoardPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetRasidDashBoardPresenterFactory
    implements Factory<RasidDashBoardPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetRasidDashBoardPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public RasidDashBoardPresenter get() {
    // No instance is kept here, so repeated get() calls reach the module each time.
    return getRasidDashBoardPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetRasidDashBoardPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetRasidDashBoardPresenterFactory(module, ctxProvider);
  }

  public static RasidDashBoardPresenter getRasidDashBoardPresenter(
      ActivityModule instance, Context ctx) {
    // A null result is rejected at this point with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.getRasidDashBoardPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
