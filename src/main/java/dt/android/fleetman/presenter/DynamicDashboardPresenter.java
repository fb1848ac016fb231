/*
 * Drives the dashboard screen: it fetches the fleet dashboard summary, fetches weather for the
 * device's last location, and uploads the user's profile picture. While the screen is resumed it
 * polls for location through the injected LocationPoller. Each fix stops polling, is stored in the
 * user session, and triggers a weather request when no weather is cached or the cached weather is
 * more than one hour old. Dashboard and weather results are written to the user session before the
 * view is filled. The in-flight dashboard call is kept in a field so onPause can cancel it along
 * with polling.
 */
package dt.android.fleetman.presenter;

import android.app.Activity;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.WeatherAPI;
import dt.android.fleetman.model.WebResponse;
import dt.android.fleetman.view.IDynamicDashBoardView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.LocationPoller;
import dt.commons.utils.Validate;

import org.joda.time.DateTime;
import org.joda.time.Hours;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicDashboardPresenter extends BasePresenter<IDynamicDashBoardView> implements LocationInterface {

    /**
     * Kept so onPause can cancel it and onFailure can tell a cancellation from a real failure;
     * each getDashBoardItems call overwrites it.
     */
    Call<FleetManDashBoard> dashBoardCall;
    private LocationPoller locationPoller;

    public DynamicDashboardPresenter(IDynamicDashBoardView _view, AppComponent appComponent, LocationPoller locationPoller) {
        super(_view, appComponent);
        this.locationPoller = locationPoller;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        // Polling starts with this presenter as listener, so onLocationChanged is called back on a
        // fix.
        locationPoller.startPolling(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        locationPoller.stopPolling();
        // Cancelling makes Retrofit invoke onFailure, which checks isCanceled so no error is shown
        // for this.
        if (dashBoardCall != null)
            dashBoardCall.cancel();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getDashBoardItems() {
        if (!isDeviceOnline()) {
            return;
        }

        final JsonObject jsonObject = getDefaultParameter();
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();

        dashBoardCall = getLoginAuthAPIService().GetFleetManDashboard(getRequestBody(jsonObject));
        dashBoardCall.enqueue(new Callback<FleetManDashBoard>() {
            @Override
            public void onResponse(@NonNull Call<FleetManDashBoard> call, @NonNull Response<FleetManDashBoard> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    FleetManDashBoard dashBoard = response.body();
                    // A valid response with a null body neither updates the session nor shows an
                    // error.
                    if (dashBoard != null) {
                        // Stamps the local receive time before caching, so the session copy
                        // records when it was fetched.
                        dashBoard.updatedDateTime = new DateTime();
                        getUserSession().setLastReceivedDashBoardData(dashBoard);
                        mView.fillDashboard(dashBoard);
                    }
                } else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<FleetManDashBoard> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }
                // Skips the error when the failure comes from the cancel in onPause.
                if (!dashBoardCall.isCanceled())
                    onError();
            }
        });
    }

    /**
     * Does nothing unless the device is online and onLocationChanged has already stored a location
     * in the session.
     */
    public void getWeatherInfo() {

        if (isDeviceOnline() && getUserSession().getLastLocation() != null) {
            JsonObject jsonObject = getDefaultParameter();

            jsonObject.addProperty("Condition", 0);

            mView.showProgressDialog();

            // Latitude and longitude are sent as strings taken from the session's last location.
            Call<WeatherAPI> call = getGoogleAPIService().GetWeatherInfo(
                    String.valueOf(getUserSession().getLastLocation().latitude),
                    String.valueOf(getUserSession().getLastLocation().longitude)
            );

            call.enqueue(new Callback<WeatherAPI>() {
                @Override
                public void onResponse(@NonNull Call<WeatherAPI> call, @NonNull Response<WeatherAPI> response) {
                    if (!isValidContext()) {
                        return;
                    }
                    mView.hideProgressDialog();
                    if (isValidResponse(response)) {
                        // The result is cached in the session, where onLocationChanged reads its
                        // dateTime to decide on the next refresh.
                        getUserSession().setLastWeatherInfo(response.body());
                        mView.fillWeatherInfo(response.body());
                    } else
                        onError();
                }

                @Override
                public void onFailure(@NonNull Call<WeatherAPI> call, @NonNull Throwable t) {
                    if (!isValidContext()) {
                        return;
                    }
                    onError();
                }
            });
        }
    }

    public void promptToEnableGPS(Activity activity) {
        if (locationPoller != null)
            locationPoller.promptToEnableGPS(activity);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Polling stops after the first fix, so the location is refreshed only when onResume
        // starts polling again.
        locationPoller.stopPolling();
        getUserSession().setLastLocation(location);
        // Weather is fetched again when none is cached, or when the cached dateTime is more than
        // one whole hour old. Hours.hoursBetween truncates, so 1 h 59 min gives 1 and no refetch,
        // while 2 h gives 2 and a refetch. Cached weather with a null dateTime is never refreshed
        // here.
        if (getUserSession().getLastWeatherInfo() == null ||
                (getUserSession().getLastWeatherInfo().dateTime != null &&
                        Hours.hoursBetween(getUserSession().getLastWeatherInfo().dateTime, new DateTime()).getHours() > 1)) {
            getWeatherInfo();
        }
    }


    /**
     * Sends the image as a base64 string with a fixed .jpg extension under the logged-in user's
     * number; the body is built from scratch, not from getDefaultParameter.
     */
    public void uploadUserImage(String base64) {
        if (!isDeviceOnline()) {
            return;
        }

        final JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("UserUno", getUserSession().getLoggedInUser().UserUno);
        jsonObject.addProperty("UserImageFileExtension", ".jpg");
        jsonObject.addProperty("UserImageFile", base64);
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();

        Call<WebResponse> call = getLoginAuthAPIService().UpdUserImage(getRequestBody(jsonObject));
        call.enqueue(new Callback<WebResponse>() {
            @Override
            public void onResponse(@NonNull Call<WebResponse> call, @NonNull Response<WebResponse> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                final WebResponse responseBody = response.body();
                if (isValidResponse(response) && responseBody != null) {
                    // On server success, updateLoggingInfo runs before the view is told. The view
                    // learns of success only if that step succeeds; otherwise onUnsuccessful is
                    // called.
                    if (responseBody.Status) {
                        updateLoggingInfo(new LoggingResponse() {
                            @Override
                            public void onLoggingSuccess() {
                                mView.onProfileImageUploadSuccess();
                            }

                            @Override
                            public void onLoggingFailed() {
                                onUnsuccessful();
                            }
                        });
                    } else {
                        // A server-side failure shows the server's ErrorMessage when there is one,
                        // and otherwise falls back to onUnsuccessful.
                        if (!Validate.isEmpty(responseBody.ErrorMessage))
                            mView.showMessage(responseBody.ErrorMessage);
                        else
                            onUnsuccessful();
                    }
                } else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<WebResponse> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }
}
