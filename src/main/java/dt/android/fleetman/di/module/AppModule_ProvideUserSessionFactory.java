/*
 * Supplies a UserSession to Dagger. Each get() pulls a Context from its provider and passes it to
 * AppModule.provideUserSession, and a null result is rejected.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.android.fleetman.utils.UserSession;

import javax.inject.Provider;

public final class AppModule_ProvideUserSessionFactory implements Factory<UserSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserSessionFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSession get() {
    // A new Context is fetched from contextProvider on every call, and the module method runs each
    // time as well.
    return provideUserSession(module, contextProvider.get());
  }

  public static AppModule_ProvideUserSessionFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideUserSessionFactory(module, contextProvider);
  }

  public static UserSession provideUserSession(AppModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideUserSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
