/*
 * Shows the splash screen, records whether the app was opened from a push notification, and shows
 * the app version. After six seconds it asks the presenter to validate the login. The presenter
 * answers through one of four navigation methods; each cancels the animation, starts the next
 * screen and finishes this one. onDestroy clears the handler, so the delayed check does not run
 * after the activity is gone.
 */
package dt.android.fleetman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.fcm.AppFirebaseMessagingService;
import dt.android.fleetman.presenter.SplashPresenter;
import dt.android.fleetman.view.ISplashView;
import dt.commons.utils.FCM_KEY;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements ISplashView {

    /**
     * 6000 ms, so the login check starts six seconds after setup.
     */
    private final int SPLASH_DISPLAY_LENGTH = 6000;
    @BindView(R.id.txtAppName)
    TypeFacedTextView txtAppName;
    @BindView(R.id.txtAppVersion)
    TypeFacedTextView txtAppVersion;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @Inject
    SplashPresenter mPresenter;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void stopHandler() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed login check.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        stopHandler();
        super.onDestroy();
    }

    @Override
    protected SplashPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        // A notification in the launch extras is parsed and stored in the session; otherwise null
        // is stored, so a notification from an earlier launch is not carried over.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FCM_KEY.MESSAGE_KEY)) {
            getUserSession().setLastReceivedPushNotification(AppFirebaseMessagingService.Parse(getIntent().getExtras()));
        } else {
            getUserSession().setLastReceivedPushNotification(null);
        }

        // The version label is set only when a non-empty value is returned; the value is read
        // twice.
        if(!Validate.isEmpty(GenUtils.getDeviceVersionNumber(this))){
            txtAppVersion.setText(GenUtils.getDeviceVersionNumber(this));
        }

        // Posted to the handler rather than run at once, so the splash is shown for the full delay
        // and stopHandler can cancel the check.
        handler.postDelayed(() -> getPresenter().validateLogin(), SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * The message and progress callbacks do nothing on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void moveToMainActivity() {
        // Each navigation method finishes the splash, so pressing Back on the next screen does not
        // return here.
        animationView.cancelAnimation();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void moveToLoginActivity() {
        animationView.cancelAnimation();
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void moveToProjectServerActivity() {
        animationView.cancelAnimation();
        startActivity(new Intent(SplashActivity.this, ProjectServerActivity.class));
        finish();
    }

    @Override
    public void onDeviceOffline() {
        animationView.cancelAnimation();
        startActivity(new Intent(SplashActivity.this, NoConnectionActivity.class));
        finish();
    }

}
