/*
 * Fetches current monitor data for a single vehicle and passes it to the map view. getVehicles
 * builds the same request as the map monitor but adds VehicleUno and the single-vehicle Condition.
 * On a non-empty reply it updates the view with the first element. The lifecycle overrides only
 * forward to the base presenter.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IMapView;
import dt.commons.utils.Validate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapPresenter extends BasePresenter<IMapView> {

    public MapPresenter(IMapView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    //region Life Cycle Methods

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

    //endregion

    public void getVehicles(int vehicleUno) {
        // When offline the method returns before the progress dialog is shown, so no dialog is
        // left open.
        if (!isDeviceOnline())
            return;

        JsonObject jRequest = new JsonObject();
        jRequest.addProperty("UserUno", getLoggedInUser().UserUno);
        jRequest.addProperty("LanguageUno", getLanguageUno());
        jRequest.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jRequest.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jRequest.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jRequest.addProperty("VehicleUno", vehicleUno);
        jRequest.addProperty("ProductTypeUno", 0);
        jRequest.addProperty("Condition", Operation.FetchVehicle.InfoOfSingleVehicle.getValue());

        // The dialog is hidden in onResponse once the context check passes; onFailure leaves any
        // further handling to onError.
        mView.showProgressDialog();
        getLoginAuthAPIService()
                .GetVehicleMonitor(getRequestBody(jRequest))
                .enqueue(new Callback<List<Vehicle>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                        if (!isValidContext())
                            return;

                        mView.hideProgressDialog();
                        if (isValidResponse(response)) {
                            if (!Validate.isEmpty(response.body())) {
                                // Only element 0 is used, so any further vehicles in the reply are
                                // ignored, and an empty list leaves the view unchanged.
                                mView.updateVehicle(response.body().get(0));
                            }
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                        if (!isValidContext())
                            return;

                        onError();
                    }
                });
    }
}
