/*
 * Looks up status records for one vehicle id and hands them to the monitoring view, and narrows a
 * vehicle list by status. getVehicles builds a JSON request from the logged-in user's session and
 * posts it asynchronously. Its callback updates the view only while isValidContext holds. The two
 * filterVehicleList overloads are pure helpers that read no presenter state and return a new list.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IDynamicVehicleMonitorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicVehicleSearchPresenter extends BasePresenter<IDynamicVehicleMonitorView> {

    public DynamicVehicleSearchPresenter(IDynamicVehicleMonitorView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    /**
     * When isDeviceOnline is false the method returns without showing a progress dialog or sending
     * a request. Region and department come from the user's preferred values, ProductTypeUno is
     * fixed at 0, and Condition selects the search-vehicle variant of the fetch.
     */
    public void getVehicles(final String vehicleId) {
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
        jsonObject.addProperty("VehicleID", vehicleId);
        jsonObject.addProperty("Condition", Operation.FetchDynamicVehicle.SearchVehicle.getValue());
        mView.showProgressDialog();
        Call<List<DynamicVehicle>> call = getLoginAuthAPIService().GetDynamicVehicleMonitor(getRequestBody(jsonObject));
        call.enqueue(new Callback<List<DynamicVehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<DynamicVehicle>> call, @NonNull Response<List<DynamicVehicle>> response) {
                if (!isValidContext()) {
                    return;
                }
                // The progress dialog and the swipe-refresh indicator are both cleared before the
                // result is checked, so they end up hidden whether the response is valid or not.
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                List<DynamicVehicle> DynamicvehicleList = response.body();
                if (isValidResponse(response)) {
                    mView.setAllDynamicVehicleList(DynamicvehicleList);
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<DynamicVehicle>> call, @NonNull Throwable throwable) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Keeps each vehicle whose DynamicVehicleStatusUno equals the status value, in the input's
     * order; an empty input gives an empty list.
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
     * Vehicles are walked in the outer loop and statuses in the inner one, so the output follows
     * allVehicles order. A vehicle is added once for each matching entry, so with statuses [X, X]
     * every X vehicle appears twice.
     */
    public List<Vehicle> filterVehicleList(List<VehicleStatus> VehicleStatus, List<Vehicle> allVehicles) {
        List<Vehicle> filteredList = new ArrayList<>();
        for (Vehicle vehicle : allVehicles) {
            for (VehicleStatus liveVehicle : VehicleStatus) {
                if (liveVehicle.getValue() == vehicle.DynamicVehicleStatusUno) {
                    filteredList.add(vehicle);
                }
            }
        }
        return filteredList;
    }
}
