/*
 * OkHttp interceptor that picks an Authorization value per request from the mode fixed at
 * construction and adds it only when non-empty. The session is read on every request, so login or
 * logout changes the header without rebuilding the client.
 */
package dt.android.fleetman.io;

import androidx.annotation.NonNull;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.commons.enums.Authorization;
import dt.commons.utils.Validate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private App mApp;
    private Authorization mode;
    public HeaderInterceptor(App app, Authorization type) {
        mApp = app;
        mode = type;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String authKey = null;
        // Auto uses the session key only when a user exists and is logged in, otherwise the app's
        // resource key; LoginType uses the session key whenever a user object exists, even when
        // not logged in; any other mode leaves the key null and sends no header.
        if(mode == Authorization.Auto){
            if (mApp.getComponent().getUserSession().getLoggedInUser() != null && mApp.getComponent().getUserSession().isLoggedIn()) {
                authKey = mApp.getComponent().getUserSession().getLoggedInUser().AuthKey; // Fetch Auth Key from Current Session
            }else{
                authKey = mApp.getBaseContext().getString(R.string.authorization_key);
            }
        }else if(mode == Authorization.Open){
            authKey = mApp.getBaseContext().getString(R.string.authorization_key);
        }else if(mode == Authorization.LoginType){
            if (mApp.getComponent().getUserSession().getLoggedInUser() != null){
                authKey = mApp.getComponent().getUserSession().getLoggedInUser().AuthKey; // Fetch Auth Key from Current Session
            }
        }
        // addHeader appends, so an Authorization header already on the request is kept alongside
        // this one.
        if (!Validate.isEmpty(authKey)) {
            request = request.newBuilder().addHeader("Authorization", authKey).build();
        }
        Response response = chain.proceed(request);
        return response;
    }

}
