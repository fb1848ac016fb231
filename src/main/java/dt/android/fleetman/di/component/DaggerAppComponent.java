/*
 * Implements AppComponent by wrapping each AppModule provider method in a factory. Scoped bindings
 * are also wrapped in a DoubleCheck, so the first result is cached and returned on every later
 * call. The builder must receive an AppModule before build(), and the constructor then creates all
 * providers once in initialize. Each getter delegates to its provider, except isOnline, which
 * calls the module afresh each time. No module method runs until its getter is first called.
 */
package dt.android.fleetman.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dt.android.fleetman.App;
import dt.android.fleetman.di.module.AppModule;
import dt.android.fleetman.di.module.AppModule_GetGoogleAPIServiceFactory;
import dt.android.fleetman.di.module.AppModule_GetLocationPollerFactory;
import dt.android.fleetman.di.module.AppModule_GetLoginAuthAPIServiceFactory;
import dt.android.fleetman.di.module.AppModule_GetOpenAuthAPIServiceFactory;
import dt.android.fleetman.di.module.AppModule_ProvideAppContextFactory;
import dt.android.fleetman.di.module.AppModule_ProvideAppFactory;
import dt.android.fleetman.di.module.AppModule_ProvideIsOnlineFactory;
import dt.android.fleetman.di.module.AppModule_ProvideSharedPrefsFactory;
import dt.android.fleetman.di.module.AppModule_ProvideUserSessionFactory;
import dt.android.fleetman.io.AppApiService;
import dt.android.fleetman.utils.UserSession;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideAppContextProvider;

  private Provider<App> provideAppProvider;

  private Provider<LocationPoller> getLocationPollerProvider;

  private Provider<SharedPreferences> provideSharedPrefsProvider;

  private Provider<UserSession> provideUserSessionProvider;

  private Provider<AppApiService> getLoginAuthAPIServiceProvider;

  private Provider<AppApiService> getOpenAuthAPIServiceProvider;

  private Provider<AppApiService> getGoogleAPIServiceProvider;

  /**
   * Kept only for the unscoped isOnline binding, which has no cached provider.
   */
  private final AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every binding here is scoped, so each factory is wrapped in DoubleCheck and its module method
   * runs at most once per component.
   */
  private void initialize(final Builder builder) {
    this.provideAppContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppContextFactory.create(builder.appModule));

    this.provideAppProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppFactory.create(builder.appModule));

    this.getLocationPollerProvider =
        DoubleCheck.provider(
            AppModule_GetLocationPollerFactory.create(builder.appModule));

    this.provideSharedPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPrefsFactory.create(builder.appModule));

    // Order matters: this factory captures provideAppContextProvider, so that field must already
    // be assigned above or a null would be captured.
    this.provideUserSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserSessionFactory.create(
                builder.appModule, provideAppContextProvider));

    this.getLoginAuthAPIServiceProvider =
        DoubleCheck.provider(
            AppModule_GetLoginAuthAPIServiceFactory.create(builder.appModule));

    this.getOpenAuthAPIServiceProvider =
        DoubleCheck.provider(
            AppModule_GetOpenAuthAPIServiceFactory.create(builder.appModule));

    this.getGoogleAPIServiceProvider =
        DoubleCheck.provider(
            AppModule_GetGoogleAPIServiceFactory.create(builder.appModule));
  }

  public Context getContext() {
    return provideAppContextProvider.get();
  }

  public App getApp() {
    return provideAppProvider.get();
  }

  public LocationPoller getLocationPoller() {
    return getLocationPollerProvider.get();
  }

  public SharedPreferences getSharedPreferences() {
    return provideSharedPrefsProvider.get();
  }

  /**
   * Not cached: each call re-runs the module's provideIsOnline, so repeated calls can return
   * different values if that method's result changes.
   */
  public boolean isOnline() {
    return AppModule_ProvideIsOnlineFactory.provideIsOnline(appModule);
  }

  public UserSession getUserSession() {
    return provideUserSessionProvider.get();
  }

  public AppApiService getLoginAuthAPIService() {
    return getLoginAuthAPIServiceProvider.get();
  }

  public AppApiService getOpenAuthAPIService() {
    return getOpenAuthAPIServiceProvider.get();
  }

  public AppApiService getGoogleAPIService() {
    return getGoogleAPIServiceProvider.get();
  }

  /**
   * The empty body means this call has no effect on the App instance.
   */
  public void inject(App app) {
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule() was never called, since every provider needs
      // the module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null with a NullPointerException right away rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
