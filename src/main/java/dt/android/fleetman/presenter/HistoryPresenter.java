/*
 * Fetches the location history of one vehicle and shows it in the history view.
 * fetchVehicleHistory sends the logged-in user's company, preferred region and department along
 * with the vehicle's VehicleUno. On a valid response it passes the body to showHistory. The
 * lifecycle overrides only forward to BasePresenter.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.view.IHistoryView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryPresenter extends BasePresenter<IHistoryView> {

    public HistoryPresenter(IHistoryView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns without a request or a dialog when isDeviceOnline is false. vehicle must be non-null
     * because its VehicleUno is read. ProductTypeUno and Condition are both sent as 0.
     */
    public void fetchVehicleHistory(final Vehicle vehicle) {
        if (!isDeviceOnline()) {
            return;
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("VehicleUno", vehicle.VehicleUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);
        mView.showProgressDialog();
        final Call<List<VehicleHistory>> call = getLoginAuthAPIService().GetVehicleLocationHistory(getRequestBody(jsonObject));
        call.enqueue(new Callback<List<VehicleHistory>>() {
            @Override
            public void onResponse(@NonNull Call<List<VehicleHistory>> call, @NonNull Response<List<VehicleHistory>> response) {
                // Checked first, so a callback that arrives after the screen is gone does not
                // touch mView.
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    mView.showHistory(response.body());
                } else {
                    onError();
                }
            }

            // Any thrown failure, such as a network error, is reported through onError once the
            // context check passes.
            @Override
            public void onFailure(@NonNull Call<List<VehicleHistory>> call, @NonNull Throwable throwable) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }
}
