/*
 * Supplies the "GoogleAPI" AppApiService by calling AppModule.getGoogleAPIService. That method
 * returns the instance the module built once in its constructor. The static method turns a null
 * into a NullPointerException, and get() does no caching of its own.
 */
package dt.android.fleetman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.io.AppApiService;

public final class AppModule_GetGoogleAPIServiceFactory implements Factory<AppApiService> {
  private final AppModule module;

  public AppModule_GetGoogleAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppApiService get() {
    return getGoogleAPIService(module);
  }

  public static AppModule_GetGoogleAPIServiceFactory create(AppModule module) {
    return new AppModule_GetGoogleAPIServiceFactory(module);
  }

  public static AppApiService getGoogleAPIService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getGoogleAPIService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
