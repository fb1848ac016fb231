/*
 * Holds the signed-in session. Login flags, credentials, the status filter, dashboard, push,
 * project-server and weather data are kept in SharedPreferences, mostly as Gson JSON. Fetched
 * vehicle lists, monitor timestamps and the current location live only in memory on this instance.
 * Object setters store "" for null, and Gson reads that back as null, so getters return null for
 * both cleared and never-written values. The logged-in user is encrypted on a background thread
 * before it is stored. DestroySession resets the login-related part of this state.
 */
package dt.android.fleetman.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dt.android.fleetman.R;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.ProjectServer;
import dt.android.fleetman.model.PushMessage;
import dt.android.fleetman.model.User;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.WeatherAPI;
import dt.commons.utils.Hashing;
import dt.commons.utils.SharedPrefUtils;
import dt.commons.utils.Validate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class UserSession {

    SharedPreferences mPrefs;
    Gson gson;
    Context context;
    /**
     * In memory only. Null until first set, and DestroySession leaves both timestamps as they are.
     */
    private DateTime vehicleMonitorUpdatedOn = null;
    private DateTime vehicleAlertMonitorUpdatedOn = null;
    private Location currentLocation;
    /**
     * The vehicle lists start empty, but the setters accept null, and DestroySession sets all
     * three to null. Callers can therefore get null as well as an empty list.
     */
    private List<Vehicle> lastFetchVehicleList = new ArrayList<>();
    private List<DynamicVehicle> lastFetchDynamicVehicleList = new ArrayList<>();
    /**
     * Reset to null by every setSelectedFilterVehicleStatus call, so a cached filtered list does
     * not survive a filter change.
     */
    private List<Vehicle> lastFetchFilterVehicleList = new ArrayList<>();

    public UserSession(SharedPreferences mSharedPref, Gson gson, Context context) {
        this.gson = gson;
        mPrefs = mSharedPref;
        this.context = context;
    }

    public List<Vehicle> getLastFetchFilterVehicleList() {
        return lastFetchFilterVehicleList;
    }

    public void setLastFetchFilterVehicleList(List<Vehicle> lastFetchFilterVehicleList) {
        this.lastFetchFilterVehicleList = lastFetchFilterVehicleList;
    }

    public boolean isLoggedIn() {
        return mPrefs.getBoolean("isLoggedIn", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public void setIsLoggedIn(boolean isLoggedIn) {
        mPrefs.edit().putBoolean("isLoggedIn", isLoggedIn).apply();
    }

    /**
     * Kept under an opaque key, and returns "" when absent. setUserName(null) removes the key,
     * because SharedPreferences treats a null string as a removal, so after DestroySession this
     * reads "".
     */
    public String getUserName() {
        return mPrefs.getString("tZ4SP22jIxxHHJIVhPRP4Q==", "");
    }

    public void setUserName(String username) {
        mPrefs.edit().putString("tZ4SP22jIxxHHJIVhPRP4Q==", username).apply();
    }

    /**
     * Same storage and null-removal rule as the user name, under its own opaque key.
     */
    public String getPassword() {
        return mPrefs.getString("0zJukvQflN3neyv9Y0OCfT==", "");
    }

    public void setPassword(String password) {
        mPrefs.edit().putString("0zJukvQflN3neyv9Y0OCfT==", password).apply();
    }

    public List<VehicleStatus> getSelectedFilterVehicleStatus() {
        // Both a missing key (null) and the "" written for an empty filter make Gson return null,
        // so callers get null rather than an empty list.
        String vehicleStatus = mPrefs.getString("vmFilterStatus", null);
        return gson.fromJson(vehicleStatus, new TypeToken<List<VehicleStatus>>() {
        }.getType());
    }

    public void setSelectedFilterVehicleStatus(List<VehicleStatus> vehicleStatus) {
        // Runs before the new filter is stored, so the cached filtered list is dropped even when
        // the filter is cleared.
        setLastFetchFilterVehicleList(null);

        if (Validate.isEmpty(vehicleStatus)) {
            SharedPrefUtils.putString(mPrefs, "vmFilterStatus", "");
        } else {
            String status = gson.toJson(vehicleStatus, new TypeToken<List<VehicleStatus>>() {
            }.getType());
            SharedPrefUtils.putString(mPrefs, "vmFilterStatus", status);
        }
    }

    /*
     *  Stored encrypted in the cache, returned decrypted
     */
    public User getLoggedInUser() {

        // The key comes from R.string.hash_key, and the decrypted text is parsed as a User. Right
        // after setLoggedInUser, this may still read the previous value, because that write is
        // asynchronous.
        String user = Hashing.Decrypt(Hashing.GetHashKey(context.getResources().getString(R.string.hash_key)),
                mPrefs.getString("LoggedInUser", null));
        return gson.fromJson(user, User.class);
    }

    /*
     *  Encrypted in the background and persisted in the cache
     */
    @SuppressLint("CheckResult")
    public void setLoggedInUser(final User loggedInUser) {
        // The null path writes synchronously; DestroySession takes this path.
        if (loggedInUser == null) {
            SharedPrefUtils.putString(mPrefs, "LoggedInUser", "");
            return;
        }

        // Encryption runs on the io scheduler, and the write happens on the main thread. The new
        // value is therefore visible only after that callback runs. Errors are printed and nothing
        // is stored. The returned Disposable is not kept, so this work cannot be cancelled.
        Observable.fromCallable(() -> Hashing.Encrypt(Hashing.GetHashKey(context.getResources().getString(R.string.hash_key)),
                gson.toJson(loggedInUser, User.class)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((encryptedUser) ->
                        SharedPrefUtils.putString(mPrefs, "LoggedInUser", encryptedUser), Throwable::printStackTrace);
    }

    public DateTime getLastUpdatedVehicleMonitorTime() {
        return vehicleMonitorUpdatedOn;
    }

    public void setLastUpdatedVehicleMonitorTime(DateTime vehicleMonitorUpdatedOn) {
        this.vehicleMonitorUpdatedOn = vehicleMonitorUpdatedOn;
    }

    public DateTime getLastUpdatedVehicleAlertMonitorTime() {
        return vehicleAlertMonitorUpdatedOn;
    }

    public void setLastUpdatedVehicleAlertMonitorTime(DateTime vehicleAlertMonitorUpdatedOn) {
        this.vehicleAlertMonitorUpdatedOn = vehicleAlertMonitorUpdatedOn;
    }

    public List<Vehicle> getAllVehicleList() {
        // Returns the field itself, not a copy, so every caller shares one list.
        return lastFetchVehicleList;
    }

    public void setAllVehicleList(List<Vehicle> lastFetchVehicleList) {
        this.lastFetchVehicleList = lastFetchVehicleList;
    }

    public List<DynamicVehicle> getAllDynamicVehicleList() {
        return lastFetchDynamicVehicleList;
    }

    public void setAllDynamicVehicleList(List<DynamicVehicle> lastFetchDynamicVehicleList) {
        this.lastFetchDynamicVehicleList = lastFetchDynamicVehicleList;
    }

    public PushMessage getLastReceivedPushNotification() {
        // Opaque key; a cleared value ("") and a missing one both parse to null.
        String message = mPrefs.getString("5oCG4B55BBigxdO7XcUEtxomW2C06t4ZDrzCZqDYHro=", null);
        return gson.fromJson(message, PushMessage.class);
    }

    public void setLastReceivedPushNotification(PushMessage pushMessage) {
        if (pushMessage == null) {
            SharedPrefUtils.putString(mPrefs, "5oCG4B55BBigxdO7XcUEtxomW2C06t4ZDrzCZqDYHro=", "");
        } else {
            String message = gson.toJson(pushMessage, PushMessage.class);
            SharedPrefUtils.putString(mPrefs, "5oCG4B55BBigxdO7XcUEtxomW2C06t4ZDrzCZqDYHro=", message);
        }
    }

    public FleetManDashBoard getLastReceivedDashBoardData() {
        String dashBoardData = mPrefs.getString("dashboardData", null);
        return gson.fromJson(dashBoardData, FleetManDashBoard.class);
    }

    public void setLastReceivedDashBoardData(FleetManDashBoard dashBoardData) {
        if (dashBoardData == null) {
            SharedPrefUtils.putString(mPrefs, "dashboardData", "");
        } else {
            String data = gson.toJson(dashBoardData, FleetManDashBoard.class);
            SharedPrefUtils.putString(mPrefs, "dashboardData", data);
        }
    }

    /**
     * Plain boolean preference, false until set. DestroySession does not reset it.
     */
    public boolean getIsURLFetched() {
        return mPrefs.getBoolean("isURLFetched", false);
    }

    public void setIsURLFetched(boolean isURLFetched) {
        mPrefs.edit().putBoolean("isURLFetched", isURLFetched).apply();
    }

    public void setProjectServer(ProjectServer projectServer) {
        if (projectServer == null) {
            SharedPrefUtils.putString(mPrefs, "projectServer", "");
        } else {
            // Written with a new default Gson instance, while getProjectServer reads with the
            // injected gson field.
            SharedPrefUtils.putString(mPrefs, "projectServer", new Gson().toJson(projectServer, ProjectServer.class));
        }
    }

    public ProjectServer getProjectServer() {
        String json = mPrefs.getString("projectServer", null);
        return gson.fromJson(json, ProjectServer.class);
    }

    /**
     * Decided by the build resources and, when an activation key is used, by the stored project server
     */
    public boolean isDTProduct() {
        // Example: with shouldAskForActivationKey true and a stored server whose IsDTProducts is
        // false, the first two tests fail and the flag decides, giving false. Each
        // getProjectServer call reads and parses the preference again.
        boolean shouldAskForActivationKey = context.getResources().getBoolean(R.bool.shouldAskForActivationKey);
        return !shouldAskForActivationKey
                || UserSession.this.getProjectServer() == null
                || UserSession.this.getProjectServer().IsDTProducts;
    }

    public void setLastWeatherInfo(WeatherAPI weatherInfo) {
        if (weatherInfo == null) {
            SharedPrefUtils.putString(mPrefs, "lastWeatherInfo", "");
        } else {
            // Overwrites the caller's dateTime with the current time before saving. The stored
            // copy therefore records when it was saved, and the passed object is changed as well.
            weatherInfo.dateTime = new DateTime();
            SharedPrefUtils.putString(mPrefs, "lastWeatherInfo", new Gson().toJson(weatherInfo, WeatherAPI.class));
        }
    }

    public WeatherAPI getLastWeatherInfo() {
        String json = mPrefs.getString("lastWeatherInfo", null);
        return gson.fromJson(json, WeatherAPI.class);
    }

    public LatLng getLastLocation() {
        // Uses only the in-memory Location from setLastLocation. It is null until one is set and
        // is not persisted.
        if (currentLocation != null) {
            return new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        return null;
    }

    public ProductFlavor getCurrentFlavor() {
        // The product string is fixed here, so the result depends only on which flavor's
        // getValue() equals it. Flavors are checked in order and the first match wins, with DTP
        // returned when none match.
        String currentProduct = "dtp";
        if (Validate.isEqual(currentProduct, ProductFlavor.DMFTS.getValue())) {
            return ProductFlavor.DMFTS;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.RASID.getValue())) {
            return ProductFlavor.RASID;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.TARF.getValue())) {
            return ProductFlavor.TARF;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.VSS.getValue())) {
            return ProductFlavor.VSS;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.DubaiPolice.getValue())) {
            return ProductFlavor.DubaiPolice;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.AboodhabiPolice.getValue())) {
            return ProductFlavor.AboodhabiPolice;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.Etisalat.getValue())) {
            return ProductFlavor.Etisalat;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.AboodabiDOT.getValue())) {
            return ProductFlavor.AboodabiDOT;
        }
        if (Validate.isEqual(currentProduct, ProductFlavor.BEAH.getValue())) {
            return ProductFlavor.BEAH;
        }
        return ProductFlavor.DTP;
    }

    public void setLastLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getBaseImageURL() {
        URL gxt = null;
        try {
            // A malformed base_url is printed and leaves gxt null, so the method returns null.
            gxt = new URL(context.getString(R.string.base_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String baseImageURL = null;
        if(gxt != null && !Validate.isEmpty(gxt.getPath())) {
            String[] path = gxt.getPath().split("/");
            baseImageURL = gxt.getProtocol() + "://" + gxt.getAuthority() + "/" + path[1] + "/Common/Attachment?";
        }
        return baseImageURL;
    }

    /**
     * Clears the filter, all three in-memory lists, the login flag, the user, the credentials and
     * the dashboard. It leaves the project server, the URL-fetched flag, the weather info, the
     * last push notification, the timestamps and the location in place.
     */
    public void DestroySession() {
        setSelectedFilterVehicleStatus(null);
        setAllVehicleList(null);
        setAllDynamicVehicleList(null);
        setLastFetchFilterVehicleList(null);
        setIsLoggedIn(false);
        setLoggedInUser(null);
        setUserName(null);
        setPassword(null);
        setLastReceivedDashBoardData(null);
    }

    public boolean isLazyLoadingEnabled(){
        // When no project server is stored, isDTProduct already returns true, so this result
        // matches isDTProduct in every case.
        return getProjectServer() == null || isDTProduct();
    }
}
