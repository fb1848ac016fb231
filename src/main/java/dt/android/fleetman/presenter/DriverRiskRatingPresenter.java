/*
 * Requests driver risk rating dashboard data for a date range, company and driver, and shows a
 * generic error message when that fails. getVssDashboardDriverRiskRatingData starts from
 * getDefaultParameter, adds the driver, the driver's company and both dates as epoch times, and
 * enqueues the call. The callback fills the view or routes to onError, which this class overrides
 * to show a localized message. filterVehicleList is a standalone helper that touches neither the
 * network nor the session.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.DriverRiskRating;
import dt.android.fleetman.model.Drivers;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IDriverRiskRatingView;
import dt.commons.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverRiskRatingPresenter extends BasePresenter<IDriverRiskRatingView> {
    public DriverRiskRatingPresenter(IDriverRiskRatingView _view, AppComponent appComponent) {
        super(_view, appComponent);
    }

    /**
     * Offline calls return with no request; selectedCompany and selectedDriver are dereferenced,
     * so neither may be null.
     */
    public void getVssDashboardDriverRiskRatingData(DateTime dateFrom, DateTime dateTo, Companies selectedCompany, Drivers selectedDriver) {
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = getDefaultParameter();

        jsonObject.addProperty("DriverUno", selectedDriver.DriverUno);
        jsonObject.addProperty("DriverCompanyUno", selectedCompany.CompanyUno);
        // Both dates are converted with TimeUtils.ToEpochTime; a dateFrom later than dateTo is not
        // checked here.
        jsonObject.addProperty("FromDate", TimeUtils.ToEpochTime(dateFrom));
        jsonObject.addProperty("ToDate", TimeUtils.ToEpochTime(dateTo));
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetVssDashboardDriverRiskRatingData(getRequestBody(jsonObject)).enqueue(new Callback<DriverRiskRating>() {
            @Override
            public void onResponse(@NonNull Call<DriverRiskRating> call, @NonNull Response<DriverRiskRating> response) {
                if (!isValidContext()) {
                    return;
                }

                mView.hideProgressDialog();

                if (isValidResponse(response))
                    mView.fillDashboard(response.body());
                else
                    onError();
            }

            @Override
            public void onFailure(@NonNull Call<DriverRiskRating> call, @NonNull Throwable t) {

                if (!isValidContext()) {
                    return;
                }
                // The progress dialog is hidden on transport failure too, so the spinner stops
                // before the error message appears.
                mView.hideProgressDialog();
                onError();
            }
        });
    }

    /**
     * Keeps, in input order, each vehicle whose DynamicVehicleStatusUno equals the status value;
     * for example, a status value of 2 over vehicles with statuses 1, 2, 2 returns the last two.
     * An empty input gives an empty list.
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

    @Override
    public void onError() {
        // Overrides onError so every error path in this presenter shows the message_error_occurred
        // string through the view.
        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }
}
