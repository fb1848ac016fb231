/*
 * Collects a username and password and hands them to LoginPresenter once both fields are filled
 * and the permissions in Constants.APP_PERMISSIONS are granted. Sign-in runs onLogin, which checks
 * the fields and then the permissions; a missing permission triggers a request, and
 * onRequestPermissionsResult reruns onLogin once all of them are granted. The presenter reports
 * back through the ILoginView methods, which either move on with gotoHomeActivity or shake the
 * field at fault. A second button, shown only when a resource flag asks for it, asks for
 * confirmation and then leaves for ProjectServerActivity.
 */
package dt.android.fleetman.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.dialog.CommonAppAlertDialogFragment;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.presenter.LoginPresenter;
import dt.android.fleetman.utils.AppSecret;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.utils.Utils;
import dt.android.fleetman.view.ILoginView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;

import java.util.Objects;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements ILoginView {

    @Inject
    LoginPresenter loginPresenter;

    @BindView(R.id.edtUser)
    TypeFacedEditText edtUser;

    @BindView(R.id.btnChangeActivationCode)
    TypeFacedButton btnChangeActivationCode;

    @BindView(R.id.edtPass)
    TypeFacedEditText edtPass;

    @Override
    protected LoginPresenter getPresenter() {
        return loginPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        setInitalValues();
    }

    private void setInitalValues() {

        AppSecret.setUpWith((ImageView) findViewById(R.id.logo), getAppComponent());



        // Builds that are not in release mode prefill the fields for the RASID, TARF and VSS
        // flavors; any other flavor starts with empty fields.
        if (!getResources().getBoolean(R.bool.isInReleaseMode)) {
            if (getUserSession().getCurrentFlavor() == ProductFlavor.RASID) {
                edtUser.setText("demo_user_one");
                edtPass.setText("PASSWORD_PLACEHOLDER_ONE");
            } else  if (getUserSession().getCurrentFlavor() == ProductFlavor.TARF) {
                edtUser.setText("demo_user_two");
                edtPass.setText("PASSWORD_PLACEHOLDER_TWO");
            } else  if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
                edtUser.setText("demo_user_three");
                edtPass.setText("PASSWORD_PLACEHOLDER_THREE");
            }
        }

        // INVISIBLE, rather than GONE, keeps the button's space in the layout.
        if (getResources().getBoolean(R.bool.shouldAskForActivationKey))
            btnChangeActivationCode.setVisibility(View.VISIBLE);
        else
            btnChangeActivationCode.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {

        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    @Override
    public void showProgressDialog() {
        showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    @TargetApi(23)
    private boolean isPermissionsGraded() {

        // Returns false both when permissions are missing and while the request is pending; the
        // answer arrives later in onRequestPermissionsResult.
        if (!RuntimePermissionUtils.checkPermissionsGranted(this, Constants.APP_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(this,
                    Constants.APP_PERMISSIONS, Constants.PERMISSIONS_REQUEST_FOR_LOGIN);
            return false;
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Must match the request code used in isPermissionsGraded.
        if (requestCode == Constants.PERMISSIONS_REQUEST_FOR_LOGIN) {

            // Check if permissions are granted, insure all required permissions are allowed

            if (RuntimePermissionUtils.verifyPermissions(grantResults)) {
                onLogin();
            } else {
                ToastUtils.showShortMessage("Please allow all the permissions to proceed", this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void gotoHomeActivity() {

        // Finishing here means back from the home screen does not return to login.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onUsernameError() {

        Utils.shakeEditText(edtUser, this);
    }

    @Override
    public void onPasswordError() {
        Utils.shakeEditText(edtPass, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btnChangeActivationCode, R.id.btnSignIn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChangeActivationCode:
                confirmChangeActivation();
                break;
            case R.id.btnSignIn:
                onLogin();
                break;
        }
    }

    private void moveToActivationCodePage() {

        startActivity(new Intent(this, ProjectServerActivity.class));
        finish();
    }

    private void onLogin() {

        GenUtils.hideSoftKeyboard(this);

        // The order matters: the fields are checked first, so a permission prompt never appears
        // for an empty form.
        if (!validateFields()) return;

        if (!isPermissionsGraded()) return;

        // The raw text is sent, not the trimmed text; for example, a username of " bob " passes
        // validation and reaches the presenter as " bob ".
        loginPresenter.onLogin(
                Objects.requireNonNull(edtUser.getText()).toString(),
                Objects.requireNonNull(edtPass.getText()).toString()
        );

    }

    public boolean validateFields() {
        // Only the first empty field is shaken, and input made only of whitespace counts as empty.
        if (edtUser.getText().toString().trim().isEmpty()) {
            Utils.shakeEditText(edtUser, this);
            return false;
        } else if (edtPass.getText().toString().trim().isEmpty()) {
            Utils.shakeEditText(edtPass, this);
            return false;
        } else {
            return true;
        }
    }

    private void confirmChangeActivation() {

        final CommonAppAlertDialogFragment alertDialogFragment = CommonAppAlertDialogFragment
                .getInstance(getString(R.string.message_confirm_change_activation_code));

        alertDialogFragment.setTitle(getString(R.string.title_confirmation));
        alertDialogFragment.setIcon(R.drawable.ic_warning);
        // The dialog cannot be cancelled, so the user must pick yes or no.
        alertDialogFragment.setCancelable(false);
        alertDialogFragment.setPositiveButtonTitle(getString(R.string.btn_yes));
        // Yes starts ProjectServerActivity and closes the login screen; no only dismisses the
        // dialog.
        alertDialogFragment.setPositiveButtonListener(v -> moveToActivationCodePage());
        alertDialogFragment.setNegativeButtonTitle(getString(R.string.btn_no));
        alertDialogFragment.setNegativeListener(v -> alertDialogFragment.dismiss());
        alertDialogFragment.show(getSupportFragmentManager(), getClassTag());
    }
}
