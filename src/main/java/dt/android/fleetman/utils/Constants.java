/*
 * Shared constants: permission request codes, tags for the from and to date pickers, preference
 * and bundle keys, gauge identifiers, and the runtime permissions the app asks for. Some
 * preference keys are opaque strings instead of words, and a value saved under any key can only be
 * read back with exactly the same string.
 */
package dt.android.fleetman.utils;

public class Constants {

    public static final int PERMISSIONS_REQUEST_LOCATION = 324;
    public static final String REQUEST_FROM_DATE_PICKER = "FROM_DATE_PICKER";
    public static final String REQUEST_TO_DATE_PICKER = "TO_DATE_PICKER";
    public static final String PREFERENCE_KEY_LAST_FILTER_VEHICLE_STATUS_IS_CHANGED = "isVehicleStatusFilterChannged";
    public static final String PREFERENCE_KEY_LAST_FILTER_VEHCILE_STATUS = "vmFilterStatus";
    public static final String PREFERENCE_KEY_LOGGED_IN_USER = "LoggedInUser";
    /**
     * These opaque keys are the stored names themselves; changing either string leaves values
     * saved under the old one unreachable.
     */
    public static final String PREFERENCE_KEY_USERNAME = "tZ4SP22jIxxHHJIVhPRP4Q==";
    public static final String PREFERENCE_KEY_PASSWORD = "0zJukvQflN3neyv9Y0OCfT==";
    public static final String PREFERENCE_KEY_PROJECT_SERVER = "projectServer";
    public static final String PREFERENCE_KEY_IS_LOGGED_IN = "isLoggedIn";
    public static final String PREFERENCE_KEY_DASHBOARD_DATA = "dashboardData";
    public static final String PREFERENCE_KEY_VEHICLE_LIST = "vehicle_list";
    public static final String PREFERENCE_KEY_LAST_WEATHER_INFO = "lastWeatherInfo";
    public static final String PREFERENCE_KEY_IS_URL_FETCH = "isURLFetched";
    public static final String PREFERENCE_KEY_LAST_RECEIVED_PUSH = "5oCG4B55BBigxdO7XcUEtxomW2C06t4ZDrzCZqDYHro=";
    public static final String BUNDLE_KEY_FILTER_DISTANCE = "bundle_filter_distance";
    public static final String SELECTED_VEHICLE = "SELECTED VEHICLE";
    /**
     * Shares the value 324 with PERMISSIONS_REQUEST_LOCATION, so both arrive with the same request
     * code in a permission result.
     */
    public static final int PERMISSIONS_REQUEST_FOR_LOGIN = 324;
    public static final int PERMISSIONS_REQUEST_CALL_DRIVER = 420;
    public static final int KEY_PRESSURE_GAUGE = 520;
    public static final int KEY_FLOW_GAUGE = 521;
    /**
     * Phone state plus fine and coarse location, all dangerous permissions that must be requested
     * at runtime, not only declared.
     */
    public static final String[] APP_PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};


}
