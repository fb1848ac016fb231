/*
 * Fetches vehicle-monitor records for one vehicle and hands them to the driver info view as its ID
 * card data. getVehicles builds a JSON body from the logged-in user's company, region and
 * department plus the given vehicle number, shows a progress dialog and enqueues an asynchronous
 * call. The callback checks the context, clears the progress indicators, and then either fills the
 * view or falls back to onError. The lifecycle hooks do nothing here.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IDriverInfoFragmentView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverInfoFragmentPresenter extends BasePresenter<IDriverInfoFragmentView> {
    public DriverInfoFragmentPresenter(IDriverInfoFragmentView _view, AppComponent _appComponent) {
        super(_view, _appComponent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


    /**
     * Returns silently when offline, so the view gets no progress dialog and no error callback in
     * that case.
     */
    public void getVehicles(final int vehicleUno) {
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        // Condition is 1 here, while the company, driver, risk-rating and dashboard requests send
        // 0; VehicleUno narrows the query to the given vehicle.
        jsonObject.addProperty("Condition", 1);
        jsonObject.addProperty("VehicleUno", vehicleUno);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetVehicleMonitor(getRequestBody(jsonObject)).enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {

                // Returns before any view call when isValidContext is false, so a late response
                // does not touch the view.
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                // Both progress indicators are cleared before the result branch, so they stop on
                // success and on an invalid response alike.
                mView.showSwipeRefreshProgress(false);

                if (isValidResponse(response))
                    mView.setDriverInfoIDCard(response.body());
                else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }

                onError();
            }
        });

    }
}
