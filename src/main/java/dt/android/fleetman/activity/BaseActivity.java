/*
 * Forwards every lifecycle step to the presenter when getPresenter is non-null. On the way up it
 * does so after the platform step, and on the way down before it. It also gives out the session,
 * the logged-in user and the preferences from the component. It owns one reusable wait dialog and
 * chooses which map monitor screen opens.
 */
package dt.android.fleetman.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.User;
import dt.android.fleetman.presenter.BasePresenter;
import dt.android.fleetman.utils.UserSession;

/**
 * Base of every screen: sets the layout, binds the views, injects the screen through the app
 * component, then runs initViewsAndListeners; the lifecycle is handed on to the presenter.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Copied from the app during onCreate, so a later resetAppComponent does not change it for a
     * screen that is already open.
     */
    protected AppComponent component;
    /**
     * Created on the first showWaitDialog and reused after that.
     */
    private ProgressDialog waitDialog;

    protected abstract int getLayout();

    protected abstract BasePresenter getPresenter();

    protected abstract void initViewsAndListeners();

    protected abstract void injectActivity(AppComponent component);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding needs the layout set just above; injection comes next, so initViewsAndListeners
        // can use both views and injected fields.
        ButterKnife.bind(this);
        component = App.from(this).getComponent();
        // Presenters come from injection, so getPresenter is only consulted after this call.
        injectActivity(component);
        initViewsAndListeners();
        if (getPresenter() != null) getPresenter().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getPresenter() != null) getPresenter().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        // The presenter hears about pause and stop while the screen is still in its earlier state.
        if (getPresenter() != null) getPresenter().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (getPresenter() != null) getPresenter().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen is torn down so it does not outlive its
        // window.
        hideWaitDialog();
        if (getPresenter() != null) getPresenter().onDestroy();
        super.onDestroy();
    }

    public UserSession getUserSession() {
        // Works only after onCreate, because component is null before that.
        return component.getUserSession();
    }

    public User getLoggedInUser() {
        return getUserSession().getLoggedInUser();
    }

    public AppComponent getAppComponent() {
        return component;
    }

    public String getClassTag() {
        return getClass().getSimpleName();
    }

    /**
     * The app's own preferences file (named by app_name), not the default preferences.
     */
    public SharedPreferences getSharedPreferences() {
        return component.getSharedPreferences();
    }

    /**
     * Shows one non-cancellable wait dialog; a second call while it shows does nothing.
     */
    public void showWaitDialog() {
        // A finishing screen never gets a dialog.
        if (isFinishing()) return;
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setMessage(getString(R.string.message_please_wait));
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing()) waitDialog.show();
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

    /**
     * Opens the Google or the ArcGIS map monitor, as the isGoogleMap resource chooses.
     */
    public void navigateToMapMonitor() {
        if (getResources().getBoolean(R.bool.isGoogleMap)) {
            startActivity(new Intent(this, MapMonitorActivity.class));
        } else {
            startActivity(new Intent(this, ArcGISMapMonitorActivity.class));
        }
    }
}
