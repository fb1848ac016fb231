/*
 * Adapts the ActivityModule provider for AlertMonitorPresenter to Dagger's Factory interface.
 * get() pulls a Context from the supplied provider and calls the module method through the static
 * helper. The factory caches nothing, so each get() builds a new presenter, and any scoping comes
 * from whatever wraps it.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.AlertMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetAlertMonitorFragmentPresenterFactory implements Factory<AlertMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetAlertMonitorFragmentPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AlertMonitorPresenter get() {
    return getAlertMonitorFragmentPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetAlertMonitorFragmentPresenterFactory create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetAlertMonitorFragmentPresenterFactory(module, ctxProvider);
  }

  /**
   * Throws NullPointerException with this message if the module method returns null.
   */
  public static AlertMonitorPresenter getAlertMonitorFragmentPresenter(
      ActivityModule instance, Context ctx) {
    return Preconditions.checkNotNull(
        instance.getAlertMonitorFragmentPresenter(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
