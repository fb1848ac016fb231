/*
 * Loads the vehicles linked to one alert type for an alert monitor screen, and offers helpers that
 * filter or test data already loaded. getVehicles checks connectivity, builds a JSON body from the
 * logged-in user's company, preferred region and department plus the alert type, and posts it
 * through the authenticated API, handing the returned list to the view.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Alerts;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IAlertMonitorFragmentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertMonitorPresenter extends BasePresenter<IAlertMonitorFragmentView> {

    public AlertMonitorPresenter(IAlertMonitorFragmentView alertMonitorFragmentView, AppComponent component) {
        super(alertMonitorFragmentView, component);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    //* This method is used to get the vehicles for the given alert type */
    //region public void getVehicles(final Alerts alerts)
    public void getVehicles(final Alerts alerts) {

        if (!isDeviceOnline()) return;

        JsonObject parameters = new JsonObject();
        parameters.addProperty("UserUno", getLoggedInUser().UserUno);
        parameters.addProperty("LanguageUno", getLanguageUno());
        parameters.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        parameters.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        parameters.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        parameters.addProperty("ProductTypeUno", 0);
        parameters.addProperty("AlertTypeUno", alerts.AlertTypeUno);
        parameters.addProperty("Condition", 5);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetVehicleMonitor(getRequestBody(parameters)).enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {

                // Once onDestroy has cleared the view, a late reply is ignored here.
                if (!isValidContext()) return;

                // Both indicators are cleared before validation so they stop whatever the outcome;
                // a bad response gets its message from the base onError through isValidResponse.
                mView.hideProgressDialog(); mView.showSwipeRefreshProgress(false);
                if (isValidResponse(response)) mView.setAllVehicleList(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {

                if (!isValidContext()) return;

                onError();
            }
        });
    }
    //endregion

    // region private boolean containItem(@NonNull Map.Entry<String, JsonElement> property, @NonNull Alerts alerts, @NonNull JsonObject jsonObject)
    private boolean containItem(@NonNull Map.Entry<String, JsonElement> property, @NonNull Alerts alerts, @NonNull JsonObject jsonObject) {
        try {
            // Matches when the trimmed key and one of the alert's two names contain each other in
            // either direction and the value is JSON true. Example: key "Overspeed" with
            // AlertTypeName "Overspeed Alert" and value true matches; value false or a string
            // value does not.
            return (property.getKey().trim().contains(alerts.AlertTypeName.trim())
                    || alerts.AlertTypeName.contains(property.getKey().trim())
                    || alerts.AlertDBPropertyName.contains(property.getKey().trim())
                    || property.getKey().trim().contains(alerts.AlertDBPropertyName.trim())) && property.getValue().getAsJsonPrimitive().isBoolean()
                    && property.getValue().getAsBoolean();
        } catch (Exception e) {
            // Any exception, such as a non-primitive value or a null name, is shown as a message
            // and counted as no match.
            mView.showMessage(e.getMessage());

            return false;
        }
    }
    // endregion

    // region public List<Vehicle> filterVehicleList(List<VehicleStatus> vehicleStatusList, List<Vehicle> vehicleList)
    public List<Vehicle> filterVehicleList(@NonNull List<VehicleStatus> vehicleStatusList, @NonNull List<Vehicle> vehicleList) {

        @NonNull List<Vehicle> filteredVehicleList = new ArrayList<>();

        // Keeps vehicleList order and adds a vehicle once per status whose value equals its
        // DynamicVehicleStatusUno, so a status listed twice adds the vehicle twice.
        for (Vehicle vehicle : vehicleList)
            for (VehicleStatus status : vehicleStatusList)
                if (status.getValue() == vehicle.DynamicVehicleStatusUno)
                    filteredVehicleList.add(vehicle);

        return filteredVehicleList;
    }
    // endregion

    // region public static boolean isEmpty(JsonArray data)
    public static boolean isEmpty(JsonArray data) {

        // Null, a JSON null and a zero-length array all count as empty.
        return data == null || data.isJsonNull() || data.size() == 0;
    }
    // endregion
}
