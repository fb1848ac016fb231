/*
 * Sends one reverse-geocoding request through AppApiService as soon as the object is built, using
 * a URL read from string resources. It hands the Retrofit result to a ReverseGeocodeResponse
 * listener. enqueue runs the call asynchronously. The listener gets either the HTTP response,
 * whatever its status code, or the failure's Throwable.
 */
package dt.android.fleetman.utils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.io.AppApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReverseGeocode {

    public interface ReverseGeocodeResponse {
        void onGeocodeResponseSuccess(Response<JsonObject> response);

        void onGeocodeResponseFailed(Throwable t);
    }

    ReverseGeocodeResponse iResponse;

    public ReverseGeocode(AppApiService appApiService, AppComponent appComponent) {
        Call<JsonObject> reverseCode = appApiService.GetReverseGeoCode(appComponent.getContext().getString(R.string.google_apis_url));
        reverseCode.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                iResponse.onGeocodeResponseSuccess(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                iResponse.onGeocodeResponseFailed(t);
            }
        });
    }

    /**
     * Call this right after construction, before the request completes: both callbacks use
     * iResponse with no null check.
     */
    public void eventOn(ReverseGeocodeResponse loginResponse) {
        iResponse = loginResponse;
    }

}
