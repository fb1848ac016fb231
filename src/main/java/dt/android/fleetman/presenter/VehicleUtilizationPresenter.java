/*
 * Requests a vehicle utilization summary for the logged-in user's company over a date range and
 * passes the result to the view. getVehicleUtilizationSummery builds a JSON body from the session
 * user and the two dates, shows a progress dialog and enqueues an asynchronous Retrofit call. Its
 * callback then either fills the report or falls back to onError. The lifecycle overrides only
 * delegate to the base presenter.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.VehicleUtilization;
import dt.android.fleetman.view.IVehicleUtilizationView;
import dt.commons.utils.TimeUtils;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleUtilizationPresenter extends BasePresenter<IVehicleUtilizationView> {

    public VehicleUtilizationPresenter(IVehicleUtilizationView mView, AppComponent appComponent) {
        super(mView, appComponent);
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

    public void getVehicleUtilizationSummery(DateTime fromDate, DateTime toDate) {
        // When the device is offline it returns before building a request or showing the dialog,
        // so the view gets no callback at all.
        if (!isDeviceOnline()) return;
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("UserUno", getLoggedInUser().UserUno);
        // Both bounds are sent as epoch times converted by TimeUtils, in the order the caller gave
        // them.
        requestObj.addProperty("FromTime", TimeUtils.ToEpochTime(fromDate));
        requestObj.addProperty("ToTime", TimeUtils.ToEpochTime(toDate));
        requestObj.addProperty("LanguageUno", getLanguageUno());
        requestObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        requestObj.addProperty("ProductTypeUno", 0);
        requestObj.addProperty("Condition", 0);
        // onResponse hides this dialog, but onFailure does not hide it itself and leaves that to
        // onError.
        mView.showProgressDialog();
        getLoginAuthAPIService().GetVehicleUtilizationSummary(getRequestBody(requestObj)).enqueue(new Callback<List<VehicleUtilization>>() {
            @Override
            public void onResponse(@NonNull Call<List<VehicleUtilization>> call, @NonNull Response<List<VehicleUtilization>> response) {
                // Both callbacks stop here before touching mView if the context is no longer
                // valid.
                if (!isValidContext()) return;
                mView.hideProgressDialog();
                // The body reaches the report only when isValidResponse accepts the response;
                // otherwise onError handles it.
                if (isValidResponse(response))
                    mView.fillVehicleUtilizationSummeryReport(response.body());
                else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<VehicleUtilization>> call, @NonNull Throwable t) {
                if (!isValidContext()) return;
                onError();
            }
        });
    }
}
