/*
 * Supplies the "LoginAuth" AppApiService by calling AppModule.getLoginAuthAPIService. That service
 * is the one the module built with LoginType headers. The static method throws a
 * NullPointerException on a null result, and get() itself stores nothing.
 */
package dt.android.fleetman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.io.AppApiService;

public final class AppModule_GetLoginAuthAPIServiceFactory implements Factory<AppApiService> {
  private final AppModule module;

  public AppModule_GetLoginAuthAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppApiService get() {
    return getLoginAuthAPIService(module);
  }

  public static AppModule_GetLoginAuthAPIServiceFactory create(AppModule module) {
    return new AppModule_GetLoginAuthAPIServiceFactory(module);
  }

  public static AppApiService getLoginAuthAPIService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getLoginAuthAPIService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
