package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.utils.SizeUtil;
import dt.android.fleetman.view.IVehicleMonitorView;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the vehicle monitor list. It pages vehicles from the server and keeps what has
 * been fetched in the user session, as a full list and as a separate filtered list.
 */
public class VehicleMonitorPresenter extends BasePresenter<IVehicleMonitorView> {
    /**
     * Holds the latest request so that onPause can cancel it and onFailure can tell a cancel apart
     * from a real failure. Each call to getVehicles replaces it.
     */
    Call<List<Vehicle>> httpCall;

    public VehicleMonitorPresenter(IVehicleMonitorView mView, AppComponent appComponent) {
        super(mView, appComponent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        if (httpCall != null) {
            httpCall.cancel();
        }
    }

    /**
     * Page size for normal loads and the lowest row count for a refresh.
     */
    private int PER_SECTION_ROW_COUNT = 40;


    /**
     * When isRefreshing is true, the request reloads from row 0 and the result replaces the cached
     * list. When it is false, the next page is requested and appended to the cached list. Nothing
     * is sent while offline. isRefreshing is unboxed, so a null value throws.
     */
    public void getVehicles(final Boolean isRefreshing) {
        if (!isDeviceOnline()) return;

        final JsonObject requestObj = new JsonObject();
        requestObj.addProperty("UserUno", getLoggedInUser().UserUno);
        requestObj.addProperty("LanguageUno", getLanguageUno());
        requestObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        requestObj.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        requestObj.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);


        // A non-empty status filter pages through the filtered cache. With no filter, the
        // all-vehicles cache is used, so the two paging positions stay independent.
        if (!Validate.isEmpty(getUserSession().getSelectedFilterVehicleStatus())) {
            // FOR FILTERED REQUEST
            if (isRefreshing) {
                // Refreshing asks for everything shown so far in one page. For example, 95 cached
                // rows gives RowCount 95, and 12 cached rows gives RowCount 40.
                int fetchRowCount = SizeUtil.getSize(getUserSession().getLastFetchFilterVehicleList());
                // For refresh request row count will be last fetched
                // if row count is less then 40 then set row count to 40
                requestObj.addProperty("RowIndex", 0);
                requestObj.addProperty("RowCount", fetchRowCount < PER_SECTION_ROW_COUNT ? PER_SECTION_ROW_COUNT : fetchRowCount);
            } else {
                // For normal requst row count will be 40 and row index will be last fetched row count + 1
                if (!Validate.isEmpty(getUserSession().getLastFetchFilterVehicleList())) {
                    // RowIndex is the cached size plus one, so 80 cached rows gives RowIndex 81.
                    // With an empty cache no RowIndex is sent.
                    requestObj.addProperty("RowIndex", getUserSession().getLastFetchFilterVehicleList().size() + 1);
                }
                requestObj.addProperty("RowCount", PER_SECTION_ROW_COUNT);
            }
            // Selected statuses are sent as one comma-joined string of their values.
            requestObj.addProperty("DynamicVehicleStatusUno", getDynamicVehicleStatusUnos(getUserSession().getSelectedFilterVehicleStatus()));
            requestObj.addProperty("Condition", Operation.FetchVehicle.OnDemandDynamicStatusLoading.getValue());
        } else {
            if (isRefreshing) {
                int fetchRowCount = SizeUtil.getSize(getUserSession().getAllVehicleList());
                // For refresh request row count will be last fetched
                // if row count is less then 40 then set row count to 40
                requestObj.addProperty("RowIndex", 0);
                requestObj.addProperty("RowCount", fetchRowCount < PER_SECTION_ROW_COUNT ? PER_SECTION_ROW_COUNT : fetchRowCount);
            } else {
                // For normal requst row count will be 40 and row index will be last fetched row count + 1
                if (!Validate.isEmpty(getUserSession().getAllVehicleList())) {
                    requestObj.addProperty("RowIndex", getUserSession().getAllVehicleList().size() + 1);
                }
                requestObj.addProperty("RowCount", PER_SECTION_ROW_COUNT);
            }
            if (getUserSession().isDTProduct()) {
                requestObj.addProperty("Condition", Operation.FetchVehicle.OnDemandLoading.getValue());
            } else {
                requestObj.addProperty("Condition", Operation.FetchVehicle.All.getValue());
            }
        }

        requestObj.addProperty("ProductTypeUno", 0);
        mView.showProgressDialog();
        httpCall = getLoginAuthAPIService().GetVehicleMonitor(getRequestBody(requestObj));
        httpCall.enqueue(new Callback<List<Vehicle>>() {
            // Response from api
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                if (!isValidContext())
                    return;
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                // The update time is recorded on every response, including one rejected by
                // isValidResponse below.
                getUserSession().setLastUpdatedVehicleMonitorTime(new DateTime());
                List<Vehicle> localVehicleList = new ArrayList<>();
                List<Vehicle> remoteVehicleList = response.body();

                // The cache is chosen from the filter as it stands now, which may not be the
                // filter that was in place when the request was sent.
                if (Validate.isEmpty(getUserSession().getSelectedFilterVehicleStatus())) {
                    if (!isRefreshing) {
                        List<Vehicle> lastFatchedVehicleList = getUserSession().getAllVehicleList();
                        if (!Validate.isEmpty(lastFatchedVehicleList))
                            localVehicleList.addAll(lastFatchedVehicleList);
                    }
                    // localVehicleList is stored in the session before the remote rows are added.
                    // The session keeps this same list object, so the remote rows added below also
                    // end up in the cache.
                    getUserSession().setAllVehicleList(localVehicleList);
                } else {
                    if (!isRefreshing) {
                        List<Vehicle> lastFatchedVehicleList = getUserSession().getLastFetchFilterVehicleList();
                        if (!Validate.isEmpty(lastFatchedVehicleList))
                            localVehicleList.addAll(lastFatchedVehicleList);
                    }
                    getUserSession().setLastFetchFilterVehicleList(localVehicleList);
                }
                // A null or empty body adds nothing. On a refresh this leaves the cache empty.
                if (!Validate.isEmpty(remoteVehicleList))
                    localVehicleList.addAll(remoteVehicleList);
                if (isValidResponse(response))
                    mView.setAllVehicleList(localVehicleList);
                else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                if (!isValidContext())
                    return;
                // A request cancelled by onPause lands here and must not be reported as an error.
                if (httpCall.isCanceled())
                    return;
                onError();
            }
        });
    }

    /**
     * Joins the status values with commas and no trailing comma. For example, values 2 and 5 give
     * "2,5", and an empty list gives "".
     */
    private String getDynamicVehicleStatusUnos(List<VehicleStatus> vehicleStatuses) {
        StringBuilder statusBuilder = new StringBuilder();
        String delimiter = "";
        for (VehicleStatus status : vehicleStatuses) {
            statusBuilder.append(delimiter);
            statusBuilder.append(status.getValue());
            delimiter = ",";
        }
        return statusBuilder.toString();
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
            // Values are compared with ==, which assumes both sides are primitive numbers. If
            // either side is boxed, this compares references instead.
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
        // A vehicle is added once for every selected status it matches. A duplicated status in the
        // list therefore adds the vehicle twice.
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
