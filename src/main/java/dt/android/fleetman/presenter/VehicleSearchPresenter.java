package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IVehicleMonitorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up vehicles by ID for the monitor view. It keeps no session cache and has no paging.
 */
public class VehicleSearchPresenter extends BasePresenter<IVehicleMonitorView> {

    public VehicleSearchPresenter(IVehicleMonitorView mView, AppComponent appComponent) {
        super(mView, appComponent);
    }

    @Override
    public void onResume() {

    }

    /**
     * The request is not stored, so it cannot be cancelled here. The response is still checked
     * with isValidContext before the view is touched.
     */
    @Override
    public void onPause() {

    }

    /**
     * Sends a single search request using the SearchVehicle condition. The result replaces the
     * whole list in the view.
     */
    public void getVehicles(String vehicleId) {
        if (!isDeviceOnline()) return;

        final JsonObject requestObj = new JsonObject();
        requestObj.addProperty("UserUno", getLoggedInUser().UserUno);
        requestObj.addProperty("LanguageUno", getLanguageUno());
        requestObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        requestObj.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        requestObj.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        requestObj.addProperty("ProductTypeUno", 0);
        requestObj.addProperty("VehicleID", vehicleId);
        requestObj.addProperty("Condition", Operation.FetchVehicle.SearchVehicle.getValue());

        mView.showProgressDialog();
        getLoginAuthAPIService().GetVehicleMonitor(getRequestBody(requestObj)).enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                if (!isValidContext()) return;
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                // The body may be null. It is passed to the view unchanged whenever
                // isValidResponse accepts the response.
                List<Vehicle> list = response.body();
                if (isValidResponse(response))
                    mView.setAllVehicleList(list);
                else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                // Unlike the monitor presenter, this cannot tell a cancellation apart from a
                // failure, so any failure is reported through onError.
                if (!isValidContext()) return;
                onError();
            }
        });
    }

    /**
     * This method will recive vehicle list as argument and filter
     * the list base on the vehicle satuse and return the filter list.
     * <p>
     * If filtered vehicle list is empty will return empty list.
     * Not returning null
     *
     * @return List<Vehicle> filtered list of vehicle base on the selected vehicle status.
     */
    public List<Vehicle> filterVehicleList(VehicleStatus selectedVStatus, List<Vehicle> allVehicleList) {
        List<Vehicle> filteredVehicleList = new ArrayList<>();
        for (Vehicle vehicle : allVehicleList) {
            // Values are compared with ==, which assumes both sides are primitive numbers.
            if (selectedVStatus.getValue() == vehicle.DynamicVehicleStatusUno) {
                filteredVehicleList.add(vehicle);
            }
        }
        return filteredVehicleList;
    }

    /**
     * This Algorithm will recive multiple vehicle status list and full vehicle list as argument and filter
     * the list base on the multiple vehicle satuse and return the filter list.
     * <p>
     * If filtered vehicle list is empty will return empty list.
     * Not returning null
     *
     * @return List<Vehicle> filtered list of vehicle base on the selected vehicle status.
     */
    public List<Vehicle> filterVehicleList(List<VehicleStatus> selectedVStatuses, List<Vehicle> allVehicleList) {
        List<Vehicle> filteredVehicleList = new ArrayList<>();
        // A vehicle is added once for every selected status it matches, so a duplicated status
        // produces duplicate entries.
        for (Vehicle vehicle : allVehicleList) {
            for (VehicleStatus vStatus : selectedVStatuses) {
                if (vStatus.getValue() == vehicle.DynamicVehicleStatusUno) {
                    filteredVehicleList.add(vehicle);
                }
            }
        }
        return filteredVehicleList;
    }
}
