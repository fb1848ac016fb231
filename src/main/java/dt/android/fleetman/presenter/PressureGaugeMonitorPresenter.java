/*
 * Requests the latest pump reading for one site and hands it to the gauge view, managing both the
 * progress dialog and the swipe-refresh indicator. onError is overridden so that a failed or
 * invalid reply clears both indicators and shows a generic error message.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Pressure;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.view.IPressureGaugeMonitorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PressureGaugeMonitorPresenter extends BasePresenter<IPressureGaugeMonitorView> {

    public PressureGaugeMonitorPresenter(IPressureGaugeMonitorView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    public void getPressureGauge(Site site) {
        if (!isDeviceOnline())
            return;

        JsonObject jRequest = new JsonObject();
        jRequest.addProperty("UserUno", getLoggedInUser().UserUno);
        jRequest.addProperty("LanguageUno", getLanguageUno());
        jRequest.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        // site must be non-null, because its SiteUno is read directly.
        jRequest.addProperty("SiteUno", site.SiteUno);
        jRequest.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService()
                .GetPumpLastData(getRequestBody(jRequest))
                .enqueue(new Callback<Pressure>() {
                    @Override
                    public void onResponse(@NonNull Call<Pressure> call, @NonNull Response<Pressure> response) {
                        if (!isValidContext())
                            return;

                        // Both indicators are stopped before the reply is checked, so they end
                        // whether the data is shown or onError runs.
                        mView.hideProgressDialog();
                        mView.showSwipeRefreshProgress(false);
                        if (isValidResponse(response)) {
                            mView.setPressureGaugeData(response.body());
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Pressure> call, @NonNull Throwable t) {
                        if (!isValidContext())
                            return;

                        onError();
                    }
                });
    }

    @Override
    public void onError() {
        mView.hideProgressDialog();
        mView.showSwipeRefreshProgress(false);
        mView.showMessage(getContext().getString(R.string.message_error_occurred));
    }
}
