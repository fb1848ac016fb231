/*
 * Pages through the dynamic vehicle monitor list and keeps the accumulated rows in the user
 * session. getVehicles either reloads from row 0 enough rows to cover what is already held, or
 * asks for the next page of PER_SECTION_ROW_COUNT rows after the stored list. The callback merges
 * the new rows into the session list and passes the whole list to the view. The in-flight call is
 * held in httpCall so onPause can cancel it. The filterVehicleList overloads select vehicles by
 * one status or by any of several statuses.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.utils.SizeUtil;
import dt.android.fleetman.view.IDynamicVehicleMonitorView;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicVehicleMonitorPresenter extends BasePresenter<IDynamicVehicleMonitorView> {
    /**
     * Overwritten by every getVehicles call; onFailure reads it to ignore the failure caused by
     * cancelling in onPause.
     */
    Call<List<DynamicVehicle>> httpCall;

    /**
     * Page size for incremental loads, and the minimum row count for a refresh.
     */
    private int PER_SECTION_ROW_COUNT = 40;


    public DynamicVehicleMonitorPresenter(IDynamicVehicleMonitorView _view, AppComponent appComponent) {
        super(_view, appComponent);
    }

    @Override
    public void onPause() {
        if (httpCall != null)
            httpCall.cancel();
    }

    @Override
    public void onResume() {

    }

    /**
     * @param isRefreshing if true the vehicle monitor starts from the first row
     *                     and refreshes all the vehicle records.
     */
    public void getVehicles(final Boolean isRefreshing) {

        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);

        // In the paging branch, RowIndex is the stored size plus one: with 80 rows held the
        // request starts at 81. With none held no RowIndex is sent, and RowCount is always 40.
        if (isRefreshing) {
            jsonObject.addProperty("RowIndex", 0);
            final int allDynamicVehicleCount = SizeUtil.getSize(getUserSession().getAllDynamicVehicleList());
            // A refresh asks for the larger of the held count and 40 from index 0, so rows already
            // paged in are reloaded together: with 95 held it requests 95, and with 12 held it
            // requests 40.
            jsonObject.addProperty("RowCount", allDynamicVehicleCount >= PER_SECTION_ROW_COUNT ? allDynamicVehicleCount : PER_SECTION_ROW_COUNT);
        } else {
            //get the next available index's data
            if (!Validate.isEmpty(getUserSession().getAllDynamicVehicleList()))
                jsonObject.addProperty("RowIndex", getUserSession().getAllDynamicVehicleList().size() + 1);
            //always add predefined per section of request row count
            jsonObject.addProperty("RowCount", PER_SECTION_ROW_COUNT);
        }

        jsonObject.addProperty("Condition", Operation.FetchDynamicVehicle.General.getValue());
        jsonObject.addProperty("ProductTypeUno", 0);
        mView.showProgressDialog();
        httpCall = getLoginAuthAPIService().GetDynamicVehicleMonitor(getRequestBody(jsonObject));
        httpCall.enqueue(new Callback<List<DynamicVehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<DynamicVehicle>> call, @NonNull Response<List<DynamicVehicle>> response) {

                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                getUserSession().setLastUpdatedVehicleMonitorTime(new DateTime());

                // tempAllVehicleList is this same fresh list object, so later reassignments of
                // responseBody don't change it. When paging, the stored rows are copied in first
                // and the new rows appended after them, so 40 stored plus 40 received gives 80 in
                // order.
                List<DynamicVehicle> responseBody = new ArrayList<>();

                List<DynamicVehicle> tempAllVehicleList = responseBody;

                if (!isRefreshing) {
                    responseBody = getUserSession().getAllDynamicVehicleList();
                    if (!Validate.isEmpty(responseBody))
                        tempAllVehicleList.addAll(responseBody);
                }

                // The session list is replaced here before the response is examined; on a refresh
                // it becomes empty and stays empty if the response carries no rows.
                getUserSession().setAllDynamicVehicleList(tempAllVehicleList);

                // Rows are appended whenever the body is non-empty, before isValidResponse is
                // checked.
                if (!Validate.isEmpty(response.body())) {
                    responseBody = response.body();
                    tempAllVehicleList.addAll(responseBody);
                    getUserSession().setAllDynamicVehicleList(tempAllVehicleList);
                }

                // The view gets the merged list only on a valid response; otherwise onError runs,
                // though the session list has already been updated.
                if (isValidResponse(response))
                    mView.setAllDynamicVehicleList(tempAllVehicleList);
                else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<DynamicVehicle>> call, @NonNull Throwable t) {
                if (!isValidContext()) {
                    return;
                }
                // A failure caused by the cancel in onPause is not reported as an error.
                if (!httpCall.isCanceled())
                    onError();
            }
        });
    }

    /**
     * Joins the status values with commas and no trailing separator; for example, values 1, 3 and
     * 5 give "1,3,5".
     */
    private String getDynamicVehicleStatusUnos(List<VehicleStatus> vehicleStatuses) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (VehicleStatus status : vehicleStatuses) {
            sb.append(sep);
            sb.append(status.getValue());
            sep = ",";
        }
        return sb.toString();
    }

    /**
     * Same single-status filter as in DriverRiskRatingPresenter: keeps vehicles whose
     * DynamicVehicleStatusUno equals status.getValue(), in input order.
     */
    public List<Vehicle> filterVehicleList(VehicleStatus status, List<Vehicle> vehicleList) {
        List<Vehicle> filteredList = new ArrayList<>();
        for (Vehicle vehicle : vehicleList) {
            if (status.getValue() == vehicle.DynamicVehicleStatusUno) {
                filteredList.add(vehicle);
            }
        }
        return filteredList;
    }

    /**
     * Checks every status against every vehicle, so a status list holding the same value twice
     * adds a matching vehicle twice. Distinct statuses give each matching vehicle once, in vehicle
     * order.
     */
    public List<Vehicle> filterVehicleList(List<VehicleStatus> vehicleStatusList, List<Vehicle> vehicleList) {
        List<Vehicle> filteredList = new ArrayList<>();
        for (Vehicle vehicle : vehicleList) {
            for (VehicleStatus status : vehicleStatusList) {
                if (status.getValue() == vehicle.DynamicVehicleStatusUno) {
                    filteredList.add(vehicle);
                }
            }
        }
        return filteredList;
    }
}
