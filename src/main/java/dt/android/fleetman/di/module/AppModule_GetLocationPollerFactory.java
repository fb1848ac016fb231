/*
 * Supplies the LocationPoller by calling AppModule.getLocationPoller, which hands back the single
 * poller built in the module's constructor. Each get() goes through the static method, which
 * throws a NullPointerException if that field is null.
 */
package dt.android.fleetman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.commons.utils.LocationPoller;

public final class AppModule_GetLocationPollerFactory implements Factory<LocationPoller> {
  private final AppModule module;

  public AppModule_GetLocationPollerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationPoller get() {
    return getLocationPoller(module);
  }

  public static AppModule_GetLocationPollerFactory create(AppModule module) {
    return new AppModule_GetLocationPollerFactory(module);
  }

  public static LocationPoller getLocationPoller(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getLocationPoller(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
