/*
 * Makes the SharedPreferences returned by AppModule.provideSharedPrefs injectable. get() calls the
 * static provideSharedPrefs, which invokes the module each time and throws a NullPointerException
 * when it returns null; whether the same preferences object comes back each time is up to the
 * module.
 */
package dt.android.fleetman.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPrefsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }

  public static AppModule_ProvideSharedPrefsFactory create(AppModule module) {
    return new AppModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences provideSharedPrefs(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
