/*
 * Shared base for the screen presenters: it holds the view and the dependency component, exposes
 * the logged-in session, language and API services, and turns server and network outcomes into
 * messages on the view. Subclasses build a JSON body, open a progress dialog, enqueue a Retrofit
 * call and in each callback first check isValidContext, then isValidResponse, before updating the
 * view. onDestroy clears the view, and that is what the isValidContext guards detect when a late
 * callback arrives. It also wraps Google Directions requests in Flowables and re-validates stored
 * credentials against the open-auth service.
 */
package dt.android.fleetman.presenter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.io.AppApiService;
import dt.android.fleetman.model.User;
import dt.android.fleetman.model.google.DirectionAPIResponse;
import dt.android.fleetman.utils.UserSession;
import dt.android.fleetman.utils.Utils;
import dt.android.fleetman.view.IBaseView;
import dt.commons.enums.MobileApplication;
import dt.commons.enums.MobileOSType;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Hashing;
import dt.commons.utils.LocationPoller;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasePresenter<GV extends IBaseView> {

    /**
     * Package-visible so subclasses call the view directly; it is null after onDestroy, so any use
     * from an asynchronous callback must be guarded by isValidContext.
     */
    GV mView;
    AppComponent appComponent;
    /**
     * Taken from the component at construction; it may be null, which getDeviceLastLocation
     * handles.
     */
    private LocationPoller locationPoller;

    //region public void onCreate() | public void onStart() | public void onViewCreated()
    // Constructor
    public BasePresenter(GV View, AppComponent component) {

        mView = View;
        this.appComponent = component;
        locationPoller = appComponent.getLocationPoller();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public interface LoggingResponse {

        void onLoggingSuccess();

        void onLoggingFailed();
    }

    public void onStop() {
    }

    public void onDestroy() {

        // Dropping the view lets late network callbacks see an invalid context and return without
        // touching a destroyed screen.
        mView = null;
    }

    public void onViewCreated() {
    }

    void setFabricInfo() {
    }
    //endregion

    /* Properties Block */
    //region Properties
    public User getLoggedInUser() {
        // Read from the session on each call, so a user stored by updateLoggingInfo is seen at
        // once; subclass requests read fields from the result directly and so rely on a user being
        // logged in.
        return appComponent.getUserSession().getLoggedInUser();
    }

    public void setLoggedInUser(User user) {
        appComponent.getUserSession().setLoggedInUser(user);

    }

    boolean getIsLoggedIn() {

        return appComponent.getUserSession().isLoggedIn();

    }

    void setIsLoggedIn(boolean value) {

        appComponent.getUserSession().setIsLoggedIn(value);
    }

    public UserSession getUserSession() {
        return appComponent.getUserSession();
    }

    int getMobileApplicationUno() {

        // The VSS flavor maps to the RTAVSSFleetMan application value; every other flavor maps to
        // FleetMan.
        return getUserSession().getCurrentFlavor() == ProductFlavor.VSS ? MobileApplication.RTAVSSFleetMan.getValue() : MobileApplication.FleetMan.getValue();
    }

    //endregion

    /* Network Services Block */
    //region Network Services
    public boolean isDeviceOnline() {

        if (appComponent.isOnline()) return true;

        // The offline message is shown only when a view and a context exist, so a call after
        // onDestroy just returns false.
        if (this.mView != null && this.appComponent.getContext() != null) {

            mView.showMessage(this.appComponent.getContext().getString(R.string.message_check_internet));
        }

        return false;
    }

    public int getLanguageUno() {

        return appComponent.getContext().getResources().getInteger(R.integer.language_uno);
    }

    String getHashKey() {

        return appComponent.getContext().getResources().getString(R.string.hash_key);
    }

    public Context getContext() {

        return appComponent.getContext();
    }

    public AppApiService getLoginAuthAPIService() {

        return appComponent.getLoginAuthAPIService();
    }

    AppApiService getOpenAuthAPIService() {

        return appComponent.getOpenAuthAPIService();
    }

    AppApiService getGoogleAPIService() {

        return appComponent.getGoogleAPIService();
    }

    public RequestBody getRequestBody(JsonObject data) {

        return Utils.getRequestBody(data);
    }
    //endregion

    /* Validating Response Block */
    //region Validate Responses
    public void onError() {

        // Hides the dialog before the message so a failed request leaves no spinner up; subclasses
        // that override this must hide it themselves.
        mView.hideProgressDialog();

        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }

    void onUnsuccessful() {

        mView.showMessage(getContext().getString(R.string.message_failed_operation));
    }

    void onDeviceOffLine() {

        mView.showMessage(getContext().getString(R.string.message_check_internet));
    }

    public boolean isValidContext() {

        return mView != null && getContext() != null;
    }

    public boolean isValidResponse(Response<?> response) {

        // A 401 returns false without any message, while a non-2xx code or a null body runs
        // onError, which may be a subclass override, and returns false.
        if (response != null) if (response.code() == 401) {

            return false;
        } else if (!response.isSuccessful() || response.body() == null) {

            this.onError();

            return false;
        }

        return true;
    }
    //endregion

    //region Google Services
    public Flowable<DirectionAPIResponse> GetDirection(final LatLng marker_Origin, final LatLng marker_Destination) {

        return Flowable.create(emitter -> {

            // Offline, nothing is emitted and the Flowable does not complete; LATEST backpressure
            // keeps only the newest item if the consumer lags.
            if (!isDeviceOnline()) return;
            // Points are sent as "lat,lng" strings built from the doubles, so 12.5 and 77.25
            // become "12.5,77.25".
            getGoogleAPIService().GeDirection(getGooglePremiumAPIKey(), marker_Origin.latitude + "," + marker_Origin.longitude, marker_Destination.latitude + "," + marker_Destination.longitude).enqueue(new Callback<DirectionAPIResponse>() {
                @Override
                public void onResponse(@NonNull Call<DirectionAPIResponse> call, @NonNull Response<DirectionAPIResponse> response) {

                    if (!isValidContext()) return;

                    if (isValidResponse(response)) {
                        // Emits one response and completes, unless the subscriber has already
                        // cancelled.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        }
                    } else onUnsuccessful();
                }

                @Override
                public void onFailure(@NonNull Call<DirectionAPIResponse> call, @NonNull Throwable t) {

                    if (!isValidContext()) return;

                    onError();
                }
            });
        }, BackpressureStrategy.LATEST);
    }

    public Flowable<DirectionAPIResponse> GetDirectionWithWayPoints(List<LatLng> markers) {

        return Flowable.create(emitter -> {

            // An empty or null marker list ends the emission here, with no request.
            if (!isDeviceOnline() || Validate.isEmpty(markers)) return;
            String waypoints, origin, destination;
            // The first marker is the origin and the last the destination; with one marker both
            // are the same point and no waypoints are sent.
            origin = markers.get(0).latitude + "," + markers.get(0).longitude;
            destination = markers.get(markers.size() - 1).latitude + "," + markers.get(markers.size() - 1).longitude;
            List<String> points = new ArrayList<>();
            // Only inner markers become waypoints, limited to indexes 1 to 22. Example: 30 markers
            // give origin 0, destination 29 and waypoints 1 to 22, while markers 23 to 28 are
            // dropped.
            for (int i = 1; i < markers.size() - 1; i++) {
                if (i > 22) break;
                points.add(markers.get(i).latitude + "," + markers.get(i).longitude);
            }
            // Waypoints are joined with a pipe, such as "1.0,2.0|3.0,4.0".
            waypoints = TextUtils.join("|", points);
            getGoogleAPIService().GeDirectionWithWayPoints(getGooglePremiumAPIKey(), origin, destination, waypoints).enqueue(new Callback<DirectionAPIResponse>() {
                @Override
                public void onResponse(@NonNull Call<DirectionAPIResponse> call, @NonNull Response<DirectionAPIResponse> response) {

                    if (!isValidContext()) return;

                    if (isValidResponse(response)) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        }
                    } else onUnsuccessful();
                }

                @Override
                public void onFailure(@NonNull Call<DirectionAPIResponse> call, @NonNull Throwable t) {

                    if (!isValidContext()) return;

                    onError();
                }
            });
        }, BackpressureStrategy.LATEST);
    }
    //endregion

    /* Backend Service API Calls Block */
    //region Backend Services API Calls
    void updateLoggingInfo(final LoggingResponse onLoggingResponse) {

        // Each precondition failure, being offline or having no stored user name or password,
        // reports onLoggingFailed once and returns before any request.
        if (!isDeviceOnline()) {
            onLoggingResponse.onLoggingFailed();
            return;
        }

        if (Validate.isEmpty(getUserSession().getUserName())) {
            onLoggingResponse.onLoggingFailed();
            return;
        }

        if (Validate.isEmpty(getUserSession().getPassword())) {
            onLoggingResponse.onLoggingFailed();
            return;
        }

        JsonObject parameters = new JsonObject();

        DateTimeZone timeZone = DateTimeZone.forID(TimeZone.getDefault().getID());

        // Offset of the device zone at the current instant in milliseconds, so daylight saving is
        // reflected; for example +05:30 gives 19800000 ms, which becomes 19800 seconds.
        long l = timeZone.getOffset((new DateTime()).getMillis());

        long timeZoneOffsetSeconds = TimeUnit.MILLISECONDS.toSeconds(l);

        // The stored user name is decrypted with a key derived from the hash_key resource before
        // sending, while the stored password is sent as stored.
        parameters.addProperty("UserName", Hashing.Decrypt(Hashing.GetHashKey(getHashKey()), getUserSession().getUserName()));

        parameters.addProperty("UserPassword", getUserSession().getPassword());

        parameters.addProperty("LanguageUno", getLanguageUno());

        parameters.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUtils.getTimeZoneOffset());

        parameters.addProperty("MobileApplicationUno", MobileApplication.DTCParentPortal.getValue());

        parameters.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());

        parameters.addProperty("MobilePushRegistrationId", FirebaseInstanceId.getInstance().getToken());

        parameters.addProperty("DriverLoggedInTimeZoneOffSetValue", timeZoneOffsetSeconds);

        parameters.addProperty("MobileUniqueDeviceID", GenUtils.getDeviceIMEINumber(this.getContext()));

        parameters.addProperty("PickUpTime", TimeUtils.ToEpochTime(new DateTime()));

        parameters.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionNumber(appComponent.getContext()));

        Call<User> userCall;

        userCall = getOpenAuthAPIService().ValidateUser(getRequestBody(parameters));

        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS)
            userCall = getOpenAuthAPIService().ValidateUser(getRequestBody(parameters));
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {

                // After onDestroy the logging callback is not called at all.
                if (!isValidContext()) return;

                // A 401 or a failed response reports failure through the callback.
                if (isValidResponse(response)) {

                    User user = response.body();
                    if (user != null) {

                        // Only a user with Status true is saved to the session and reported as
                        // success; otherwise failure is reported and the failed-operation message
                        // shown.
                        if (user.Status) {

                            getUserSession().setLoggedInUser(user);

                            onLoggingResponse.onLoggingSuccess();
                        } else {
                            onLoggingResponse.onLoggingFailed();
                            onUnsuccessful();
                        }
                    } else {
                        onLoggingResponse.onLoggingFailed();

                        onUnsuccessful();
                    }
                } else onLoggingResponse.onLoggingFailed();
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {

                if (!isValidContext()) return;

                // A network failure reports failure and shows the failed-operation message rather
                // than the generic error.
                onLoggingResponse.onLoggingFailed();
                onUnsuccessful();
            }
        });
    }

    JsonObject getDefaultParameter() {

        JsonObject parameters = new JsonObject();

        // User and company ids are added only for a logged-in session with a user; the device and
        // application fields are always present.
        if (getLoggedInUser() != null && getUserSession().isLoggedIn()) {

            parameters.addProperty("UserUno", getUserSession().getLoggedInUser().UserUno);

            parameters.addProperty("CompanyUno", getUserSession().getLoggedInUser().CompanyUno);
        }

        parameters.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());

        parameters.addProperty("LanguageUno", getLanguageUno());

        parameters.addProperty("MobileApplicationUno", MobileApplication.AOGTPublicBooking.getValue());

        parameters.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionCode(appComponent.getContext()));

        return parameters;
    }

    //endregion

    // START - Google API Key
    private String getGooglePremiumAPIKey() {

        return appComponent.getContext().getString(R.string.google_premium_apis_key);
    }
    // END - Google API Key

    public Location getDeviceLastLocation() {
        // Returns the poller's last known location, or null when no poller was supplied.
        if (locationPoller == null) return null;
        return locationPoller.getLastLocation();
    }
}
