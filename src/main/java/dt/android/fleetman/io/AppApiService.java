/*
 * Retrofit declarations for the app's web calls: each method builds a Call that does nothing until
 * the caller executes or enqueues it, and the reply is converted into the named model type. Most
 * endpoints are POSTs whose path is resolved against the Retrofit base URL and whose payload is a
 * RequestBody the caller has already encoded. A few methods carry absolute URLs, which Retrofit
 * uses as given instead of the base URL, so they reach other hosts through the same service.
 */
package dt.android.fleetman.io;

import com.google.gson.JsonObject;

import dt.android.fleetman.model.Alerts;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.CompanyRiskRating;
import dt.android.fleetman.model.DriverRiskRating;
import dt.android.fleetman.model.Drivers;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.LandFill;
import dt.android.fleetman.model.Pressure;
import dt.android.fleetman.model.PressureHistory;
import dt.android.fleetman.model.ProjectServer;
import dt.android.fleetman.model.RASIDDashBoard;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.model.User;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.model.VehicleImpound;
import dt.android.fleetman.model.VehicleUtilization;
import dt.android.fleetman.model.WeatherAPI;
import dt.android.fleetman.model.WebResponse;
import dt.android.fleetman.model.google.DirectionAPIResponse;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApiService {

    @POST("ValidateUser")
    Call<User> ValidateUser(@Body RequestBody body);
    @POST("FillMstCompany")
    Call<List<Companies>> GetCompanies(@Body RequestBody body);
    @POST("GetMstSite")
    Call<List<Site>> GetMstSite(@Body RequestBody body);
    @POST("FillMstDriver")
    Call<List<Drivers>> GetDriver(@Body RequestBody body);
    @POST("GetVehicleMonitor")
    Call<List<Vehicle>> GetVehicleMonitor(@Body RequestBody body);
    @POST("GetVehicleAlertsDashboard")
    Call<List<Alerts>> GetVehicleAlertsDashboard(@Body RequestBody body);
    @POST("GetFleetManDynamicDisplayVehicleMonitor")
    Call<List<DynamicVehicle>> GetDynamicVehicleMonitor(@Body RequestBody body);
    /**
     * Relative path with mode and alternatives fixed in the query; Retrofit appends key, origin
     * and destination after them and URL-encodes each value.
     */
    @GET("directions/json?mode=driving&alternatives=true")
    Call<DirectionAPIResponse> GeDirection(@Query("key") String key, @Query("origin") String origin, @Query("destination") String destination);
    /**
     * Same request as GeDirection plus a waypoints parameter; the caller formats the waypoint list
     * into one string before passing it.
     */
    @GET("directions/json?mode=driving&alternatives=true")
    Call<DirectionAPIResponse> GeDirectionWithWayPoints(@Query("key") String key, @Query("origin") String origin, @Query("destination") String destination, @Query("waypoints")String waypoints);
    /**
     * Takes no arguments: every query value, including origin and destination, is fixed in the
     * absolute URL, so each call fetches the same route.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json?mode=driving&alternatives=true&key=YOUR_GOOGLE_MAPS_API_KEY&origin=25.250054,%2055.280504&destination=25.259412,%2055.291603")
    Call<DirectionAPIResponse> GeDirectionWithWayPoints();
    @POST("GetFleetManDashboard")
    Call<FleetManDashBoard> GetFleetManDashboard(@Body RequestBody body);
    @POST("GetVehicleLocationHistory")
    Call<List<VehicleHistory>> GetVehicleLocationHistory(@Body RequestBody body);
    @POST("GetVehicleUtilizationSummary")
    Call<List<VehicleUtilization>> GetVehicleUtilizationSummary(@Body RequestBody body);
    @POST("UpdUserImage")
    Call<WebResponse> UpdUserImage(@Body RequestBody body);
    /**
     * Absolute URL with the app id already in the query, so only lat and lon are appended; the
     * coordinates are passed as strings, not numbers.
     */
    @GET("https://api.openweathermap.org/data/2.5/weather?appid=YOUR_OPENWEATHERMAP_APP_ID")
    Call<WeatherAPI> GetWeatherInfo(@Query("lat")String latitude, @Query("lon") String longitude);
    @POST("GetIntGeofenceVehicleCount")
    Call<List<LandFill>> GetLandFillSummary(@Body RequestBody body);
    @POST("FillMstGeofence")
    Call<List<Geofence>> FillMstGeofence(@Body RequestBody body);
    @POST("GetPumpLastData")
    Call<Pressure> GetPumpLastData(@Body RequestBody body);
    @POST("GetPumpPressureHistory")
    Call<List<PressureHistory>> GetPumpPressureHistory(@Body RequestBody body);
    /**
     * Absolute URL, so this POST goes to a separate host whatever the base URL is.
     */
    @POST("https://api.example/DTPProjectsDTProductsMobApi/Licensing/GetMstNUIApplicationServer")
    Call<ProjectServer> GetMstDTProjectServer(@Body RequestBody body);
    @Streaming
    @GET
    Call<ResponseBody> downloadUpdate(@Url String url);
    /**
     * The argument is substituted for the braced placeholder in the relative path, and the JSON
     * reply comes back untyped as a JsonObject.
     */
    @GET("key={YOUR_API_KEY}")
    public Call<JsonObject> GetReverseGeoCode(@Path("YOUR_API_KEY") String YOUR_API_KEY);
    @POST("OldValidateUser")
    Call<User> OldValidateUser(@Body RequestBody body);

    @POST("GetRasidDMAuthorityDashBoardData")
    Call<RASIDDashBoard> GetRasidDMAuthorityDashBoardData(@Body RequestBody body);
    @POST("GetMstVehicleImpoundDashboard")
    Call<VehicleImpound> GetMstVehicleImpoundDashboard(@Body RequestBody body);
    @POST("GetVssDashboardCompanyRiskRatingData")
    Call<CompanyRiskRating> GetVssDashboardCompanyRiskRatingData(@Body RequestBody body);
    @POST("GetVssDashboardDriverRiskRatingData")
    Call<DriverRiskRating> GetVssDashboardDriverRiskRatingData(@Body RequestBody body);
}
