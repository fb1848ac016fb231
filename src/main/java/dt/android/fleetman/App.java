/*
 * Keeps the one app-wide dependency component and decides which server base URL the app talks to.
 * onCreate builds the component, so App.from(context).getComponent() returns null before that
 * point. resetAppComponent replaces the component and injects the application into the new one.
 * getBaseURL reads the saved session from the preferences it is given and prefers the fetched
 * project server URL over the string resource.
 */
package dt.android.fleetman;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerAppComponent;
import dt.android.fleetman.di.module.AppModule;
import dt.android.fleetman.model.ProjectServer;
import dt.android.fleetman.utils.UserSession;
import dt.commons.utils.Validate;

/**
 * The application: holds the app-wide Dagger component, rebuilt when the server URL changes.
 */
public class App extends Application {

    private AppComponent component;

    public static App from(Context context) {
        // The cast holds only when the application object is an App; any other type throws
        // ClassCastException.
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resetAppComponent();
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Builds a new component, so a new AppModule reads the base URL again.
     */
    public void resetAppComponent() {
        // Screens that already copied the old component keep it; only later getComponent callers
        // see the new one.
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
    }

    /**
     * The project server's URL once an activation code has fetched one, else the built-in base URL.
     */
    public String getBaseURL(SharedPreferences prefs) {
        UserSession session = new UserSession(prefs, new Gson(), this);
        ProjectServer projectServer = session.getProjectServer();
        // All three checks must pass; a saved server with an empty URL still falls back to
        // base_url.
        if (session.getIsURLFetched() && projectServer != null && !Validate.isEmpty(projectServer.DTProjectMobServiceURL)) {
            return projectServer.DTProjectMobServiceURL;
        }
        return getString(R.string.base_url);
    }
}
