/*
 * Loads the full vehicle monitor list for the logged-in user and gives it to the monitor view, and
 * filters a vehicle list by one status. getVehicles builds the request from session data, shows a
 * progress dialog and enqueues the call. The callback clears the dialog and the swipe-refresh
 * indicator, then either delivers the list or calls onError. filterVehicleList is a pure helper.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IVehicleMonitorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentPresenter extends BasePresenter<IVehicleMonitorView> {

    public HomeFragmentPresenter(IVehicleMonitorView view, AppComponent appComponent) {
        super(view, appComponent);
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Skipped entirely when isDeviceOnline is false. Condition and ProductTypeUno are sent as 0
     * and no vehicle id is included, so the request is scoped only by user, company, region and
     * department.
     */
    public void getVehicles() {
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
        Call<List<Vehicle>> call = getLoginAuthAPIService().GetVehicleMonitor(getRequestBody(jsonObject));
        call.enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                // A response that fails isValidResponse goes to onError and does not replace the
                // view's list.
                if (isValidResponse(response)) {
                    mView.setAllVehicleList(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable throwable) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }

    /**
     * Returns a new list of the vehicles whose DynamicVehicleStatusUno equals liveVehicle's value,
     * in input order. For example, with vehicle statuses [1, 2, 1] and a filter value of 1, the
     * first and third vehicles are kept.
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
}
