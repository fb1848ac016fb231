/*
 * Loads the companies visible to the logged-in user for the risk-rating input screen and passes a
 * non-empty result to the view. The request body carries the user's company and preferred region
 * and department, and the base onError handles failures, hiding the progress dialog as it shows
 * the message.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.view.ICompanyRiskRatingInputView;
import dt.commons.utils.Validate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyRiskRatingInputPresenter extends BasePresenter<ICompanyRiskRatingInputView> {

    public CompanyRiskRatingInputPresenter(ICompanyRiskRatingInputView fuelAdherenceInputView, AppComponent component) {
        super(fuelAdherenceInputView, component);
    }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    //*This method is used to get the companies for the logged in user */
    public void getCompanies() {

        // Offline, no dialog opens and no request is made; the base check has already shown the
        // message.
        if (!isDeviceOnline()) return;

        JsonObject parameters = new JsonObject();
        parameters.addProperty("UserUno", getLoggedInUser().UserUno);
        parameters.addProperty("LanguageUno", getLanguageUno());
        parameters.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        parameters.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        parameters.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        parameters.addProperty("ProductTypeUno", 0);
        parameters.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetCompanies(getRequestBody(parameters)).enqueue(new Callback<List<Companies>>() {
            @Override
            public void onResponse(@NonNull Call<List<Companies>> call, @NonNull Response<List<Companies>> response) {

                if (!isValidContext()) return;

                // The dialog is hidden before validation so it closes whatever the outcome.
                mView.hideProgressDialog();
                if (isValidResponse(response)) {

                    // An empty or null list leaves the view untouched and shows no message.
                    if (!Validate.isEmpty(response.body())) mView.fillCompanyList(response.body());
                } else onError();
            }

            @Override
            public void onFailure(@NonNull Call<List<Companies>> call, @NonNull Throwable t) {

                if (!isValidContext()) return;

                onError();
            }
        });
    }
}
