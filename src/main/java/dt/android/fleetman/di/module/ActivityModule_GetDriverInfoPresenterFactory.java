/*
 * Supplies DriverInfoFragmentPresenter. The module and the Context provider are stored when the
 * factory is built. Each get fetches a Context and calls the module's getDriverInfoPresenter
 * through the static helper, which rejects null.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.presenter.DriverInfoFragmentPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetDriverInfoPresenterFactory implements Factory<DriverInfoFragmentPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetDriverInfoPresenterFactory(ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DriverInfoFragmentPresenter get() {
    // The Context is taken anew on every call.
    return getDriverInfoPresenter(module, ctxProvider.get());
  }

  public static ActivityModule_GetDriverInfoPresenterFactory create(ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetDriverInfoPresenterFactory(module, ctxProvider);
  }

  public static DriverInfoFragmentPresenter getDriverInfoPresenter(ActivityModule instance, Context ctx) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.getDriverInfoPresenter(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
