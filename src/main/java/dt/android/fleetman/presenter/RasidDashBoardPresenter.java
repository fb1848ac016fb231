/*
 * Fetches the current day's authority dashboard figures for the logged-in user and hands them to
 * the view. getRasidDashBoardData starts from the base presenter's default parameters, adds the
 * user's preferred authority, region and department, shows a progress dialog and enqueues an
 * asynchronous call. The callback hides the dialog and then either fills the dashboard or goes to
 * onError, which shows a generic error message.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.RASIDDashBoard;
import dt.android.fleetman.view.IRasidDashBoardView;
import dt.commons.utils.TimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RasidDashBoardPresenter extends BasePresenter<IRasidDashBoardView> {


    public RasidDashBoardPresenter(IRasidDashBoardView view, AppComponent appComponent) {
        super(view, appComponent);
    }


    public void getRasidDashBoardData() {

        // When offline the method returns before any dialog is shown, and the view is not told.
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = getDefaultParameter();
        jsonObject.addProperty("AuthorityUno", getLoggedInUser().PreferredVehicleAuthorityUno);
        // FromDate is the start of the current day in the device zone, since withZone changes only
        // the zone and not the instant. ToDate is the moment of the request, so the range covers
        // the day so far.
        jsonObject.addProperty("FromDate", TimeUtils.ToEpochTime(new DateTime().withTimeAtStartOfDay().withZone(DateTimeZone.UTC)));
        jsonObject.addProperty("ToDate", TimeUtils.ToEpochTime(new DateTime()));
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);


        mView.showProgressDialog();
        getLoginAuthAPIService().GetRasidDMAuthorityDashBoardData(getRequestBody(jsonObject)).enqueue(new Callback<RASIDDashBoard>() {
            @Override
            public void onResponse(@NonNull Call<RASIDDashBoard> call, @NonNull Response<RASIDDashBoard> response) {
                // The reply can arrive after the screen has closed, so the context is checked
                // before anything touches the view.
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    mView.fillDashboard(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RASIDDashBoard> call, @NonNull Throwable t) {
                // On failure the progress dialog is hidden before onError runs.
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                onError();
            }
        });
    }




    @Override
    public void onError() {
        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }
}
