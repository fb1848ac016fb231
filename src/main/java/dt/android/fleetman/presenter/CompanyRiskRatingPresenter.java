/*
 * Requests the company risk rating dashboard for a date range and passes the result to the view.
 * The body starts from getDefaultParameter, so it carries the session ids and device fields, then
 * adds the driver company and the range as epoch times. Its onError override only shows a message,
 * so the callbacks manage the progress dialog themselves.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.CompanyRiskRating;
import dt.android.fleetman.view.ICompanyRiskRatingView;
import dt.commons.utils.TimeUtils;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyRiskRatingPresenter extends BasePresenter<ICompanyRiskRatingView> {

    public CompanyRiskRatingPresenter(ICompanyRiskRatingView dashBoardView, AppComponent component) {
        super(dashBoardView, component);
    }

    //*This method is used to get the company risk rating dashboard data for the given period */
    //region public void getVssDashboardCompanyRiskRatingData(final DateTime fromDateTime, final DateTime toDateTime, Companies company)
    public void getVssDashboardCompanyRiskRatingData(final DateTime fromDateTime, final DateTime toDateTime, Companies company) {

        if (!isDeviceOnline()) return;

        JsonObject jsonObject = getDefaultParameter();

        // A null company sends 0 as DriverCompanyUno.
        jsonObject.addProperty("DriverCompanyUno", company != null ? company.CompanyUno : 0);
        // Both bounds are converted with TimeUtils.ToEpochTime; no check is made here that
        // fromDateTime precedes toDateTime.
        jsonObject.addProperty("FromDate", TimeUtils.ToEpochTime(fromDateTime));
        jsonObject.addProperty("ToDate",  TimeUtils.ToEpochTime(toDateTime));
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();

        getLoginAuthAPIService().GetVssDashboardCompanyRiskRatingData(getRequestBody(jsonObject)).enqueue(new Callback<CompanyRiskRating>() {
            @Override
            public void onResponse(@NonNull Call<CompanyRiskRating> call, @NonNull Response<CompanyRiskRating> response) {

                if (!isValidContext()) return;
                // Hidden before validation because a bad response goes through isValidResponse to
                // this class's onError, which would leave the dialog up.
                mView.hideProgressDialog();
                if (isValidResponse(response)) mView.fillDashboard(response.body());
                else onError();
            }

            @Override
            public void onFailure(@NonNull Call<CompanyRiskRating> call, @NonNull Throwable t) {

                // On a network failure the progress dialog is hidden here, because this onError
                // only shows a message.
                if (!isValidContext()) return;
                mView.hideProgressDialog();
                onError();
            }
        });
    }
    //endregion

    @Override
    public void onError() {

        // Unlike the base method this never touches the progress dialog.
        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }
}
