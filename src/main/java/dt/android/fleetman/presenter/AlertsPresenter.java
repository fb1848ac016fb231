/*
 * Fetches the alert dashboard for the logged-in user's company and hands the alert list, with the
 * user's attachment path, to the view. Its onError shows only the error message, so each callback
 * that reaches it hides the progress dialog itself first.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Alerts;
import dt.android.fleetman.view.IAlertView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsPresenter extends BasePresenter<IAlertView> {

    public AlertsPresenter(IAlertView dashBoardView, AppComponent component) {
        super(dashBoardView, component);
    }

    //region public void onPause() | public void onResume()
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError() {

        // Unlike the base version this leaves the progress dialog as it is, and isValidResponse
        // calls this override too.
        mView.showMessage(appComponent.getContext().getString(R.string.message_error_occurred));
    }
    //endregion

    //region public void getDashBoardItems()
    public void getDashBoardItems() {

        if (!isDeviceOnline()) return;

        JsonObject parameters = new JsonObject();
        parameters.addProperty("UserUno", getLoggedInUser().UserUno);
        parameters.addProperty("LanguageUno", getLanguageUno());
        parameters.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        parameters.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetVehicleAlertsDashboard(getRequestBody(parameters)).enqueue(new Callback<List<Alerts>>() {

            @Override
            public void onResponse(@NonNull Call<List<Alerts>> call, @NonNull Response<List<Alerts>> response) {

                // Skips all view work once onDestroy has cleared the view.
                if (!isValidContext()) return;

                mView.hideProgressDialog();
                if (isValidResponse(response))
                    mView.fillDashBoard(response.body(), getLoggedInUser().AttachmentPath);
                else onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<Alerts>> call, @NonNull Throwable t) {

                if (!isValidContext()) return;

                // This onError does not hide the dialog, so it is hidden here first.
                mView.hideProgressDialog();
                onError();
            }
        });

    }
    //endregion
}
