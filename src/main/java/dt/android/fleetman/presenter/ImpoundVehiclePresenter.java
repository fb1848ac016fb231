/*
 * Loads the vehicle impound dashboard for the logged-in user and shows it in the impound view, and
 * provides a status filter helper for vehicle lists. getImpoundDashboardData enqueues one request
 * built from session data. Both the success and failure paths clear the progress dialog and the
 * swipe-refresh indicator. onError is overridden so errors here show one generic message.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.VehicleImpound;
import dt.android.fleetman.view.IImpoundVehicleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImpoundVehiclePresenter extends BasePresenter<IImpoundVehicleView> {

    public ImpoundVehiclePresenter(IImpoundVehicleView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    /**
     * No request is made while isDeviceOnline is false. The response is a single VehicleImpound
     * object rather than a list, and it is handed whole to setImpoundList.
     */
    public void getImpoundDashboardData() {
        if (!isDeviceOnline()) {
            return;
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);
        mView.showProgressDialog();
        Call<VehicleImpound> call = getLoginAuthAPIService().GetMstVehicleImpoundDashboard(getRequestBody(jsonObject));
        call.enqueue(new Callback<VehicleImpound>() {
            @Override
            public void onResponse(@NonNull Call<VehicleImpound> call, @NonNull Response<VehicleImpound> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                if (isValidResponse(response)) {
                    mView.setImpoundList(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<VehicleImpound> call, @NonNull Throwable throwable) {
                if (!isValidContext()) {
                    return;
                }
                // The indicators are cleared here as well as in onResponse, so a failed load does
                // not leave them showing.
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                onError();
            }
        });
    }

    /**
     * Uses the same status match as the other presenters: vehicles whose DynamicVehicleStatusUno
     * equals liveVehicle's value are copied into a new list in input order.
     */
    public List<Vehicle> filterVehicleList(VehicleStatus liveVehicle, List<Vehicle> allVehicles) {
        List<Vehicle> filteredList = new ArrayList<>();
        for (Vehicle vehicle : allVehicles) {
            if (liveVehicle.getValue() == vehicle.DynamicVehicleStatusUno) {
                filteredList.add(vehicle);
            }
        }
        return filteredList;
    }

    /**
     * Replaces the base error handling with the message_error_occurred string resource, shown
     * through the view.
     */
    @Override
    public void onError() {
        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }
}
