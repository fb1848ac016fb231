/*
 * Screen where the user enters a customer code: it prefills the code from the session's stored
 * project server, and Proceed either shakes an empty field or passes the text to the presenter.
 * The presenter reports back through showMessage, the progress dialog methods and
 * moveToLoginActivity, which opens the login screen and finishes this one.
 */
package dt.android.fleetman.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.presenter.ProjectServerPresenter;
import dt.android.fleetman.utils.Utils;
import dt.android.fleetman.view.IProjectServerView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedEditText;

import javax.inject.Inject;

public class ProjectServerActivity extends BaseActivity implements IProjectServerView {

    // region Variables
    /**
     * The Presenter.
     */
    @Inject
    ProjectServerPresenter mPresenter;

    // endregion

    @BindView(R.id.edtCustomerCode)
    TypeFacedEditText edtCustomerCode;

    // region Lifecycle

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // endregion

    // region Initializations

    /*
     * (non-Javadoc)
     *
     * @see dt.android.fleetman.activity.BaseActivity#getPresenter()
     */
    @Override
    protected ProjectServerPresenter getPresenter() {
        // Returns the injected field, which stays null until injectActivity has run.
        return mPresenter;
    }

    /*
     * (non-Javadoc)
     *
     * @see dt.android.fleetman.activity.BaseActivity#initViewsAndListeners()
     */
    @Override
    protected void initViewsAndListeners() {
        // Prefill the code from the stored project server, if any
        if (getUserSession().getProjectServer() != null && !Validate.isEmpty(getUserSession().getProjectServer().AppActivationCode)) {
            // Both checks are needed: a missing project server or an empty AppActivationCode
            // leaves the field untouched.
            edtCustomerCode.setText(getUserSession().getProjectServer().AppActivationCode);
        }

    }

    @Override
    public void reInitializeModules() {
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        // ActivityModule wraps this activity, and inject(this) fills mPresenter with a
        // ProjectServerPresenter.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    // endregion

    // region Interface Methods

    @Override
    public void showMessage(String message) {
        // Shows the presenter's message as a short toast.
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

    @Override
    public void moveToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so Back from login does not return
        // here.
        finish();
    }

    @OnClick(R.id.btnProceed)
    public void onClick() {
        // Hides the keyboard first so the shake or the following dialog is visible.
        GenUtils.hideSoftKeyboard(this);
        // The emptiness check uses trimmed text: "   " counts as empty and shakes the field, while
        // " AB1 " passes and is sent untrimmed, spaces included.
        if (edtCustomerCode.getText().toString().trim().isEmpty()) {
            Utils.shakeEditText(edtCustomerCode, ProjectServerActivity.this);
        } else {
            getPresenter().GetMstDTProjectServer(edtCustomerCode.getText().toString());
        }

    }

    @Override
    protected int getLayout() {
        // Layout that must contain the edtCustomerCode and btnProceed ids.
        return R.layout.activity_project_server;
    }

// endregion
}
