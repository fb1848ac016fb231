/*
 * Loads the two lists a driver risk rating input screen needs: the companies visible to the
 * logged-in user, then the drivers of a chosen company. Each method builds a JSON body from the
 * user session, shows a progress dialog and enqueues an asynchronous call. The callback checks the
 * context, hides the dialog, and passes the list to the view or calls onError. getDriver expects a
 * Companies object whose CompanyUno becomes DriverCompanyUno, such as one from the list
 * getCompanies filled, so the two are used in that order.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Drivers;
import dt.android.fleetman.view.IDriverRiskRatingInputView;
import dt.commons.utils.Validate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverRiskRatingInputPresenter extends BasePresenter<IDriverRiskRatingInputView> {
    public DriverRiskRatingInputPresenter(IDriverRiskRatingInputView _view, AppComponent _appComponent) {
        super(_view, _appComponent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Does nothing offline; otherwise requests the companies for the user's company, preferred
     * region and department.
     */
    public void getCompanies() {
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
        getLoginAuthAPIService().GetCompanies(getRequestBody(jsonObject)).enqueue(new Callback<List<Companies>>() {
            @Override
            public void onResponse(@NonNull Call<List<Companies>> call, @NonNull Response<List<Companies>> response) {
                if (!isValidContext()) {
                    return;
                }

                mView.hideProgressDialog();

                if (isValidResponse(response)) {
                    // An empty company list leaves the view's current list as it is and shows no
                    // error.
                    if (!Validate.isEmpty(response.body())) {
                        mView.fillCompanyList(response.body());
                    }
                } else {
                    onError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<Companies>> call, @NonNull Throwable t) {

                if (!isValidContext()) {
                    return;
                }

                onError();
            }
        });
    }

    /**
     * driverCompany must not be null, because its CompanyUno is read before any request is made.
     */
    public void getDriver(Companies driverCompany) {
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        // The user's own CompanyUno is not sent; the chosen company's number goes under
        // DriverCompanyUno instead.
        jsonObject.addProperty("DriverCompanyUno", driverCompany.CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();
        getLoginAuthAPIService().GetDriver(getRequestBody(jsonObject)).enqueue(new Callback<List<Drivers>>() {
            @Override
            public void onResponse(@NonNull Call<List<Drivers>> call, @NonNull Response<List<Drivers>> response) {
                if (!isValidContext()) {
                    return;
                }

                mView.hideProgressDialog();

                if (isValidResponse(response)) {
                    // An empty driver list replaces the drivers listed for an earlier company.
                    mView.fillDriverList(response.body());
                } else {
                    onError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<Drivers>> call, @NonNull Throwable t) {

                if (!isValidContext()) {
                    return;
                }

                onError();
            }
        });
    }
}
