/*
 * Resolves an app activation code to a project server record and, on success, stores it in the
 * user session and moves to login. Each onResume first clears any stored server and the
 * URL-fetched flag and resets the app component, so returning to this screen starts with no
 * server. GetMstDTProjectServer calls the open-auth service. When the reply has a service URL, it
 * sets the flag, stores the server, resets the app component again and opens the login screen.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.ProjectServer;
import dt.android.fleetman.view.IProjectServerView;
import dt.commons.utils.Validate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectServerPresenter extends BasePresenter<IProjectServerView> {


    public ProjectServerPresenter(IProjectServerView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    //region Life Cycle Methods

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
        // These resets run before super.onResume, so the base presenter resumes only after the
        // session no longer holds a server.
        appComponent.getUserSession().setProjectServer(null);
        appComponent.getUserSession().setIsURLFetched(false);
        appComponent.getApp().resetAppComponent();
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

    //endregion


    //region Public methods

    public void GetMstDTProjectServer(String AppActivationCode){
        if(!isDeviceOnline())
            return;

        JsonObject jRequest = new JsonObject();
        jRequest.addProperty("AppActivationCode", AppActivationCode);
        jRequest.addProperty("Condition", 0);


        mView.showProgressDialog();
        getOpenAuthAPIService()
                .GetMstDTProjectServer(getRequestBody(jRequest))
                .enqueue(new Callback<ProjectServer>() {
                    @Override
                    public void onResponse(@NonNull Call<ProjectServer> call, @NonNull Response<ProjectServer> response) {
                        if(!isValidContext())
                            return;

                        mView.hideProgressDialog();
                        if (isValidResponse(response)) {
                            ProjectServer projectServer = response.body();
                            // A non-empty service URL counts as success. Otherwise the server's
                            // ErrorMessage is shown, or the fixed text "Invalid License" when that
                            // is empty too.
                            if (projectServer != null){
                                if(!Validate.isEmpty(projectServer.DTProjectMobServiceURL)) {
                                    appComponent.getUserSession().setIsURLFetched(true);
                                    appComponent.getUserSession().setProjectServer(projectServer);
                                    // The reset follows both session writes, so it happens with
                                    // the new server already stored.
                                    appComponent.getApp().resetAppComponent();
                                    mView.moveToLoginActivity();
                                } else if(!Validate.isEmpty(projectServer.ErrorMessage)) {
                                    mView.showMessage(projectServer.ErrorMessage);
                                } else {
                                    mView.showMessage("Invalid License");
                                }
                            }else{
                                // A valid response with a null body goes to onError. An invalid
                                // response has no branch here, so it ends with the dialog hidden
                                // and no message.
                                onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProjectServer> call, @NonNull Throwable t) {
                        if(!isValidContext())
                            return;

                        onError();
                    }
                });
    }
    //endregion

}
