/*
 * Fetches the site list for the logged-in user's company, region and department, and filters
 * vehicles by status in memory. getSiteList returns early when offline. Otherwise it shows a
 * progress dialog and enqueues the request, and both callback paths stop the dialog and the
 * swipe-refresh spinner before either setting the sites or showing a generic error through
 * onError.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.ISiteListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteListPresenter extends BasePresenter<ISiteListView> {
    public SiteListPresenter(ISiteListView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    public void getSiteList() {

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
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetMstSite(getRequestBody(jsonObject)).enqueue(new Callback<List<Site>>() {
            @Override
            public void onResponse(@NonNull Call<List<Site>> call, @NonNull Response<List<Site>> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                // The swipe-refresh spinner is turned off on success and on failure alike, so a
                // pull-to-refresh never keeps spinning after a reply.
                mView.showSwipeRefreshProgress(false);
                if (isValidResponse(response)) {
                    mView.setSiteList(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Site>> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                onError();
            }
        });
    }


    /**
     * Returns a new list holding the vehicles whose DynamicVehicleStatusUno equals the status
     * value, in their original order. originalList is left unchanged and must not be null. For
     * example, vehicles with statuses 1, 2 and 1 filtered by a status of value 1 give the first
     * and third.
     */
    public List<Vehicle> filterVehicleList(VehicleStatus status, List<Vehicle> originalList) {
        List<Vehicle> tempList = new ArrayList<>();
        for (Vehicle vehicle : originalList) {
            if (status.getValue() == vehicle.DynamicVehicleStatusUno)
                tempList.add(vehicle);
        }
        return tempList;
    }

    @Override
    public void onError() {
        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }
}
