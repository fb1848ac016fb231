/*
 * Defines the application-wide singleton graph built from AppModule. Only the getters listed here
 * cross into dependent components such as ActivityComponent.
 */
package dt.android.fleetman.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Component;

import dt.android.fleetman.App;
import dt.android.fleetman.di.module.AppModule;
import dt.android.fleetman.io.AppApiService;
import dt.android.fleetman.utils.UserSession;
import dt.commons.utils.LocationPoller;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /// Exposed to sub-graphs
    Context getContext();

    App getApp();

    LocationPoller getLocationPoller();

    SharedPreferences getSharedPreferences();

    boolean isOnline();

    UserSession getUserSession();

    @Named("LoginAuth")
    AppApiService getLoginAuthAPIService();

    @Named("OpenAPI")
    AppApiService getOpenAuthAPIService();

    @Named("GoogleAPI")
    AppApiService getGoogleAPIService();

    /// Inject
    void inject(App app);
}
