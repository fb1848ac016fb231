/*
 * Exposes AppModule.provideIsOnline as a Factory<Boolean>. Each get() re-checks connectivity and
 * autoboxes the result. There is no null check, since a primitive boolean cannot be null.
 */
package dt.android.fleetman.di.module;

import dagger.internal.Factory;

public final class AppModule_ProvideIsOnlineFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_ProvideIsOnlineFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsOnline(module);
  }

  public static AppModule_ProvideIsOnlineFactory create(AppModule module) {
    return new AppModule_ProvideIsOnlineFactory(module);
  }

  public static boolean provideIsOnline(AppModule instance) {
    return instance.provideIsOnline();
  }
}
