/*
 * Drives the login screen. It checks the entered credentials, sends them with device and time-zone
 * details to the ValidateUser endpoint, and on success stores the user and the encrypted
 * credentials in the session before moving to the home screen. onLogin runs the checks and the
 * request, and validateResponse interprets the returned User. Resuming the presenter clears the
 * session, so the screen starts logged out.
 */
package dt.android.fleetman.presenter;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.User;
import dt.android.fleetman.view.ILoginView;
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

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    /**
     * Clears the stored user and the logged-in flag each time the screen resumes, so coming back
     * here ends any earlier session.
     */
    @Override
    public void onResume() {
        appComponent.getUserSession().setLoggedInUser(null);
        appComponent.getUserSession().setIsLoggedIn(false);
    }

    @Override
    public void onPause() {
    }

    /**
     * Checks run in the order online, user name, password, and the first failure stops the method.
     * So an empty name together with an empty password reports only the user name error.
     */
    public void onLogin(final String userName, final String password) {
        if (!isDeviceOnline()) {
            return;
        }
        if (Validate.isEmpty(userName)) {
            mView.onUsernameError();
            return;
        }
        if (Validate.isEmpty(password)) {
            mView.onPasswordError();
            return;
        }

        final JsonObject jsonObject = new JsonObject();
        try {
            // The device zone's offset at the current instant is converted to seconds, so daylight
            // saving is included. For example, UTC+05:30 gives 19800000 ms, which is sent as
            // 19800.
            DateTimeZone tz = DateTimeZone.forID(TimeZone.getDefault().getID());
            long offsetMilliSeconds = tz.getOffset(new DateTime().getMillis());
            jsonObject.addProperty("DriverLoggedInTimeZoneOffSetValue", TimeUnit.MILLISECONDS.toSeconds(offsetMilliSeconds));
            jsonObject.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUtils.getTimeZoneOffset());
        } catch (Exception e) {
            LogUtils.LOGD("LGIN FAILED", "ERROR", e);
            //Fallback values when the time zone offset can't be determined
            jsonObject.addProperty("DriverLoggedInTimeZoneOffSetValue", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            jsonObject.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        }
        jsonObject.addProperty("UserName", userName);
        // The password goes out through Hashing.Encrypt with a key derived from getHashKey, not as
        // typed.
        jsonObject.addProperty("UserPassword", Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), password));
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("MobileApplicationUno", getMobileApplicationUno());
        jsonObject.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        jsonObject.addProperty("MobilePushRegistrationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionCode(appComponent.getContext()));
        mView.showProgressDialog();
        final Call<User> modelCall = getOpenAuthAPIService().ValidateUser(getRequestBody(jsonObject));
        final Call<User> loginCall = getUserSession().getCurrentFlavor() == ProductFlavor.VSS ? getOpenAuthAPIService().ValidateUser(getRequestBody(jsonObject)) : modelCall;
        loginCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (!isValidContext()) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    setFabricInfo();
                    validateResponse(response.body(), userName, password);
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                if (!isValidContext()) {
                    return;
                }
                onError();
            }
        });
    }

    /**
     * A null user goes to onError. A Status of false shows the server Message, or calls
     * onUnsuccessful when the message is empty, and leaves the session untouched. Only on success
     * are the logged-in flag, the user and the encrypted user name and password stored, after
     * which gotoHomeActivity is called.
     */
    private void validateResponse(final User user, String userName, String password) {
        try {
            if (user == null) {
                onError();
                return;
            }
            if (!user.Status) {
                if (!Validate.isEmpty(user.Message)) {
                    mView.showMessage(user.Message);
                } else {
                    onUnsuccessful();
                }
                return;
            }
            getUserSession().setIsLoggedIn(true);
            getUserSession().setLoggedInUser(user);
            getUserSession().setUserName(Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), userName));
            getUserSession().setPassword(Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), password));
            mView.gotoHomeActivity();
        } catch (Exception e) {
            setIsLoggedIn(false);
            e.printStackTrace();
            onDeviceOffLine();
        }
    }

}
