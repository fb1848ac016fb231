/*
 * Decides where the splash screen goes and, when saved credentials exist, logs the user in again.
 * validateLogin sends the user to the project-server screen when an activation key is required but
 * no URL has been fetched. It sends them to the login screen when there is no login or no saved
 * name or password, and otherwise decrypts the stored credentials for onLogin. onLogin posts them
 * with device and time-zone details to the validation service, and validateResponse stores the
 * user and re-encrypted credentials before moving to the main screen.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.User;
import dt.android.fleetman.view.ISplashView;
import dt.commons.enums.MobileApplication;
import dt.commons.enums.MobileOSType;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Hashing;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter extends BasePresenter<ISplashView> {

    public SplashPresenter(ISplashView view, AppComponent appComponent) {
        super(view, appComponent);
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


    public void validateLogin() {

        // Every branch below calls into the view, so a detached view ends the check at once.
        if (mView == null) return;

        // The session's last location is seeded from the device only when none is stored yet.
        if (getUserSession().getLastLocation() == null)
            getUserSession().setLastLocation(getDeviceLastLocation());

        if (getContext().getResources().getBoolean(R.bool.shouldAskForActivationKey) &&
                appComponent.getUserSession().getIsURLFetched() == false) {
            mView.moveToProjectServerActivity();
        } else if (!getIsLoggedIn() || Validate.isEmpty(getUserSession().getUserName())
                || Validate.isEmpty(getUserSession().getPassword())) {
            mView.moveToLoginActivity();
        } else {
            // The stored name and password are kept encrypted with a key derived from getHashKey.
            // They are decrypted here, and onLogin encrypts the password again before sending it.
            onLogin(Hashing.Decrypt(Hashing.GetHashKey(getHashKey()), getUserSession().getUserName()),
                    Hashing.Decrypt(Hashing.GetHashKey(getHashKey()), getUserSession().getPassword()));
        }
    }


    private void onLogin(String userName, final String password) {

        if (!isDeviceOnline()) {
            mView.onDeviceOffline();
            return;
        }

        // An empty user name or password sends the user to log in by hand instead of calling the
        // server.
        if (Validate.isEmpty(userName)) {
            mView.moveToLoginActivity();
            return;
        }
        if (Validate.isEmpty(password)) {
            mView.moveToLoginActivity();
            return;
        }

        JsonObject jsonObject = new JsonObject();
        try {
            // The device zone's offset at the current instant is sent in seconds. For a zone at
            // UTC+4 that is 14400000 ms, which becomes 14400.
            DateTimeZone timezone = DateTimeZone.forID(TimeZone.getDefault().getID());
            long offset = timezone.getOffset(new DateTime().getMillis());
            jsonObject.addProperty("DriverLoggedInTimeZoneOffSetValue", TimeUnit.MILLISECONDS.toSeconds(offset));
            jsonObject.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUtils.getTimeZoneOffset());
        } catch (Exception e) {
            LogUtils.LOGD("LGIN FAILED", "ERROR", e);
            // If the zone lookup throws, both fields fall back to the current epoch time in
            // seconds instead of an offset.
            jsonObject.addProperty("DriverLoggedInTimeZoneOffSetValue", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            jsonObject.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        }

        jsonObject.addProperty("UserName", userName);
        jsonObject.addProperty("UserPassword", Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), password));
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("MobileApplicationUno", MobileApplication.FleetMan.getValue());
        jsonObject.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        jsonObject.addProperty("MobilePushRegistrationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("MobileUniqueDeviceID", GenUtils.getDeviceIMEINumber(getContext()));
        jsonObject.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionCode(appComponent.getContext()));
        mView.showProgressDialog();
        // The session is destroyed before sending. On success, validateResponse writes the user,
        // the credentials and the logged-in flag back into it.
        getUserSession().DestroySession();


        Call<User> call = getOpenAuthAPIService().ValidateUser(getRequestBody(jsonObject));
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
            call = getOpenAuthAPIService().ValidateUser(getRequestBody(jsonObject));
        }


        call.enqueue(new Callback<User>() {
               @Override
               public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                   if (!isValidContext()) {
                       return;
                   }
                   mView.hideProgressDialog();
                   if (isValidResponse(response)) {
                       User user = response.body();
                       // A null body or a false Status goes straight to login, so
                       // validateResponse's own null and Status branches are not reached from this
                       // callback.
                       if (user != null && user.Status) {
                           validateResponse(response.body(), userName, password);
                       } else {
                           mView.moveToLoginActivity();
                       }
                   } else {
                       mView.moveToLoginActivity();
                   }
               }

               @Override
               public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                   if (!isValidContext()) {
                       return;
                   }

                   onError();
               }
           }

        );
    }


    private void validateResponse(User user, String userName, String password) {
        try {

            if (user == null) {
                mView.moveToLoginActivity();
                return;
            } else if (!user.Status) {
                mView.showMessage(user.Message);
                return;
            } else {
                getUserSession().setLoggedInUser(user);
                getUserSession().setUserName(Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), userName));
                getUserSession().setPassword(Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), password));
            }

            appComponent.getContext().getResources().getBoolean(R.bool.isInReleaseMode);
            // The logged-in flag is set only after the user and credentials are stored, and that
            // flag lets validateLogin take the automatic login branch on the next start.
            getUserSession().setIsLoggedIn(true);
            mView.moveToMainActivity();

        } catch (Exception e) {
            // Any exception while storing clears the session again and falls back to the login
            // screen.
            getUserSession().DestroySession();
            e.printStackTrace();
            mView.moveToLoginActivity();
        }
    }
}
