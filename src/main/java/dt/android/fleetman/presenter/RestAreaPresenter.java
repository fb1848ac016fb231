/*
 * Loads the data behind a rest-area screen: the company list, the vehicles of a chosen company,
 * and geofences of one fixed type that the view shows as rest areas. Each loader returns early
 * when the device is offline. Otherwise it builds a JSON body from the logged-in user's session
 * values, shows a progress dialog and enqueues an asynchronous request. Each success callback
 * first checks the context, hides the dialog and passes the body to the view, while an invalid
 * response goes to the base presenter's onError. The lifecycle overrides only call through to the
 * base.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IRestAreaView;
import dt.commons.utils.Validate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestAreaPresenter extends BasePresenter<IRestAreaView> {
    public RestAreaPresenter(IRestAreaView view, AppComponent appComponent) {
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

    public void getAllCompanyList() {

        if (!isDeviceOnline()) {
            return;
        }
        // This body is built from scratch rather than from getDefaultParameter, so it carries only
        // the fields listed here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);


        mView.showProgressDialog();
        getLoginAuthAPIService().GetCompanies(getRequestBody(jsonObject)).enqueue(new Callback<List<Companies>>() {
            @Override
            public void onResponse(@NonNull Call<List<Companies>> call, @NonNull Response<List<Companies>> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    // An empty company list is not passed on, so the view keeps whatever companies
                    // it already showed.
                    if (!Validate.isEmpty(response.body()))
                        mView.fillCompanyList(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Companies>> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }

    /**
     * Delegates unchanged to getVehicles.
     */
    public void getAllVehicleList(Companies company, Vehicle vehicle) {
        getVehicles(company, vehicle);
    }

    /**
     * company must be non-null because its CompanyUno is read directly. vehicle is optional, and
     * only when present is its VehicleUno added to the body.
     */
    public void getVehicles(Companies company,  Vehicle vehicle) {

        if (!isDeviceOnline()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", company.CompanyUno);
        if (vehicle != null)
            jsonObject.addProperty("VehicleUno", vehicle.VehicleUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        // Condition here is the company-based fetch mode from the Operation enum, where the other
        // requests in this class send zero.
        jsonObject.addProperty("Condition", Operation.FetchVehicle.OnCompanyBased.getValue());
        jsonObject.addProperty("ProductTypeUno", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetVehicleMonitor(getRequestBody(jsonObject)).enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    // The full list always reaches the view, even when empty, and only a non-empty
                    // list also selects its first entry. For example, three vehicles are all set
                    // and then the first becomes the current vehicle.
                    mView.setAllVehicleList(response.body());
                    if (!Validate.isEmpty(response.body()))
                        mView.updateVehicle(response.body().get(0));
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                // A cancelled call returns quietly, so cancelling a pending vehicle request never
                // shows an error message.
                if (!isValidContext() || call.isCanceled()) {
                    return;
                }
                onError();
            }
        });
    }

    public void getAllGeofenceList() {

        if (!isDeviceOnline()) {
            return;
        }

        // This is the only loader here that starts from getDefaultParameter. It adds the region,
        // department and geofence filter fields on top.
        JsonObject jsonObject = getDefaultParameter();
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("FillGeofenceCondition", 0);
        jsonObject.addProperty("FillGeofenceType", 26);
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().FillMstGeofence(getRequestBody(jsonObject)).enqueue(new Callback<List<Geofence>>() {
            @Override
            public void onResponse(@NonNull Call<List<Geofence>> call, @NonNull Response<List<Geofence>> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    // Unlike the company loader, an empty result clears the rest areas so that
                    // earlier entries do not stay on screen.
                    if (!Validate.isEmpty(response.body()))
                        mView.updateRestAreas(response.body());
                    else
                        mView.clearRestAreas();
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Geofence>> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }
}
