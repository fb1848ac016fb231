/*
 * Supplies the "OpenAPI" AppApiService by calling AppModule.getOpenAuthAPIService. That service is
 * the one the module built with Authorization.Open headers. A null result is rejected by the
 * static method with a NullPointerException, and get() caches nothing.
 */
package dt.android.fleetman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.io.AppApiService;

public final class AppModule_GetOpenAuthAPIServiceFactory implements Factory<AppApiService> {
  private final AppModule module;

  public AppModule_GetOpenAuthAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppApiService get() {
    return getOpenAuthAPIService(module);
  }

  public static AppModule_GetOpenAuthAPIServiceFactory create(AppModule module) {
    return new AppModule_GetOpenAuthAPIServiceFactory(module);
  }

  public static AppApiService getOpenAuthAPIService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getOpenAuthAPIService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
