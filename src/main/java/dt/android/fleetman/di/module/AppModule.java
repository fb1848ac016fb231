/*
 * Builds the app-wide objects once, in the constructor, and hands the same instances out through
 * @Provides methods. Order matters there: the preferences must exist before the two app API
 * services read their base URL from them, and the Gson must exist before any converter uses it.
 * Three AppApiService instances are built and told apart by @Named. Two point at the base URL from
 * getBaseURL and differ only in their HeaderInterceptor authorization type. The third points at
 * the google_apis_url resource. UserSession is built fresh by its provider, and the online check
 * is unscoped and re-evaluated on each injection.
 */
package dt.android.fleetman.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.io.AppApiService;
import dt.android.fleetman.io.HeaderInterceptor;
import dt.android.fleetman.utils.UserSession;
import dt.commons.enums.Authorization;
import dt.commons.utils.LocationPoller;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    private final App mApp;
    private SharedPreferences sharedPreferences;
    private Gson gson;
    private AppApiService appLoginAuthAPIService, appOpenAuthAPIService, appGoogleAPIService;
    private LocationPoller LocationPoller;
    private ConnectivityManager cm;
    private UserSession userSession;

    public AppModule(App app) {
        mApp = app;
        // The preferences file is named after the app_name string and opened in private mode. It
        // is created first because getBaseURL below reads from it.
        sharedPreferences = mApp.getSharedPreferences(mApp.getString(R.string.app_name), Context.MODE_PRIVATE);
        // Only @Expose fields are read or written, and null fields are written as JSON null
        // instead of being omitted. This one instance backs all three converters and the user
        // session.
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .create();

        // This client adds LoginType headers and is reused below for the Google service.
        OkHttpClient httpLoginAuthClient = getUnsafeOkHttpClient(mApp, new HeaderInterceptor(mApp, Authorization.LoginType));
        appLoginAuthAPIService = new Retrofit.Builder()
                .baseUrl(mApp.getBaseURL(sharedPreferences))
                .client(httpLoginAuthClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(AppApiService.class);

        // This client is the same as the login one apart from the Authorization.Open header mode.
        OkHttpClient httpOpenAuthClient = getUnsafeOkHttpClient(mApp, new HeaderInterceptor(mApp, Authorization.Open));
        appOpenAuthAPIService = new Retrofit.Builder()
                .baseUrl(mApp.getBaseURL(sharedPreferences))
                .client(httpOpenAuthClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(AppApiService.class);

        // This reuses httpLoginAuthClient, so Google requests carry the same LoginType headers,
        // timeouts and logging as the login service.
        appGoogleAPIService = new Retrofit.Builder()
                .baseUrl(mApp.getString(R.string.google_apis_url))
                .client(httpLoginAuthClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(AppApiService.class);
        LocationPoller = new LocationPoller(mApp);
        // The cast is needed because getSystemService returns Object. provideIsOnline queries this
        // manager later.
        cm = (ConnectivityManager)mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        userSession = new UserSession(sharedPreferences, gson, mApp);
    }

    @Provides @Singleton
    SharedPreferences provideSharedPrefs() {
        return sharedPreferences;
    }

    @Provides @Named("LoginAuth") @Singleton
    AppApiService getLoginAuthAPIService() {
        return appLoginAuthAPIService;
    }

    @Provides @Named("OpenAPI") @Singleton
    AppApiService getOpenAuthAPIService() {
        return appOpenAuthAPIService;
    }

    @Provides @Named("GoogleAPI") @Singleton
    AppApiService getGoogleAPIService() {
        return appGoogleAPIService;
    }

    @Provides @Singleton
    LocationPoller getLocationPoller() {
        return LocationPoller;
    }

    @Provides @Singleton
    Context provideAppContext(){
        return mApp;
    }

    @Provides @Singleton
    App provideApp(){
        return mApp;
    }

    @Provides @Singleton
    UserSession provideUserSession(Context context){
        // Each call builds a new UserSession from the shared preferences and Gson with the
        // injected Context. @Singleton lets Dagger call it once per component.
        return new UserSession(sharedPreferences, gson, context);
    }

    /**
     * This is unscoped, so every injection re-checks the network instead of reusing an earlier
     * answer.
     */
    @Provides
    boolean provideIsOnline(){
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, getActiveNetworkInfo returns null
        // and the result is false. A network that is still connecting counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Provides @Singleton
    Gson provideGson(){
        return gson;
    }

    /**
     * Builds a client with a connect timeout of 80 s and read and write timeouts of 60 s, and logs
     * full request and response bodies only in debuggable builds.
     */
    private static OkHttpClient getUnsafeOkHttpClient(App app, HeaderInterceptor headerInterceptor) {
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Bitmask test: the Body level applies only when FLAG_DEBUGGABLE is set in the app's
            // flags. Otherwise the level is None and nothing is logged.
            logging.setLevel((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order they are added, so logging sees the
            // request after headerInterceptor has added its headers. Stetho is a network
            // interceptor and sees traffic at the connection level.
            builder.addInterceptor(headerInterceptor).addInterceptor(logging)
                    .connectTimeout(80, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new StethoInterceptor());

            return builder.build();
        } catch (Exception e) {
            // Any failure while building is rethrown unchecked, so it aborts the AppModule
            // constructor.
            throw new RuntimeException(e);
        }
    }
}
