/*
 * Hosts the app's main screen: a navigation drawer whose items the presenter supplies, a custom
 * toolbar, and a content container whose page replaceFragment swaps. The first page depends on the
 * session's product flavor, and drawer item ids map to fragments, to another activity or to
 * logout. The activity registers on the default EventBus in initViewsAndListeners and unregisters
 * in onDestroy. Between those calls it reacts to update-install and push-notification messages
 * with dialogs. The last push is kept in the user session until the alerts page is opened. Back
 * presses close the drawer first, then pop the fragment back stack, and only on an empty stack ask
 * to confirm exit.
 */
package dt.android.fleetman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.dialog.CommonAppAlertDialogFragment;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.fragments.AboodhabiDynamicDashBoardFragment;
import dt.android.fleetman.fragments.AlertsFragment;
import dt.android.fleetman.fragments.CompanyRiskRatingInputFragment;
import dt.android.fleetman.fragments.DriverRiskRatingInputFragment;
import dt.android.fleetman.fragments.DynamicDashBoardFragment;
import dt.android.fleetman.fragments.DynamicVehicleMonitorFragment;
import dt.android.fleetman.fragments.LandfillInputFragment;
import dt.android.fleetman.fragments.RASIDDynamicDashBoardFragment;
import dt.android.fleetman.fragments.SiteListFragment;
import dt.android.fleetman.fragments.StaticStaticDashBoardFragment;
import dt.android.fleetman.fragments.UtilizationSummeryInputFragment;
import dt.android.fleetman.fragments.VSSDynamicDashBoardFragment;
import dt.android.fleetman.fragments.VehicleMonitorFragment;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.NavigationMenuItem;
import dt.android.fleetman.model.PushMessage;
import dt.android.fleetman.presenter.MainPresenter;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.updatehelper.AppUpdateHelper;
import dt.android.fleetman.utils.Utils;
import dt.android.fleetman.view.IMainView;
import dt.commons.enums.MessageType;
import dt.commons.utils.GenUtils;
import dt.commons.utils.LogUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the drawer's item listener and as the IMainView that MainPresenter calls back
 * through populateDrawerMenu, logout, showMessage and the progress methods.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, IMainView {


    /**
     * Set by injectActivity through DaggerActivityComponent, so getPresenter returns null until
     * injection has run.
     */
    @Inject
    MainPresenter mPresenter;

    /**
     * Filled by MainActivity_ViewBinding from the layout; the navigation view sits at the drawer's
     * START edge, which every open/close call here uses.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;



    @BindView(R.id.toolBar)
    Toolbar mToolBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Chooses the root dashboard by flavor; the first matching branch wins. Because it passes
     * addToBackStack false, replaceFragment pops the whole back stack first. Example: flavor TARF
     * with isDTProduct() true skips the TARF branch and ends in the final else, giving
     * DynamicDashBoardFragment, while DTP always gets StaticStaticDashBoardFragment. Etisalat and
     * any unlisted flavor both get DynamicDashBoardFragment.
     */
    private void setInitialPage() {
        if (getUserSession().getCurrentFlavor() == ProductFlavor.Etisalat) {
            replaceFragment(new DynamicDashBoardFragment(), false);
        }
        else if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
            replaceFragment(new VSSDynamicDashBoardFragment(), false);
        }
       else if (getUserSession().getCurrentFlavor() == ProductFlavor.AboodhabiPolice) {
            replaceFragment(new AboodhabiDynamicDashBoardFragment(), false);
        }
        else if (getUserSession().getCurrentFlavor() == ProductFlavor.RASID) {
            replaceFragment(new RASIDDynamicDashBoardFragment(), false);
        }
        else if (!getUserSession().isDTProduct() && getUserSession().getCurrentFlavor() == ProductFlavor.TARF) {
            replaceFragment(new StaticStaticDashBoardFragment(), false);
        }
        else if (getUserSession().getCurrentFlavor() == ProductFlavor.DTP) {
            replaceFragment(new StaticStaticDashBoardFragment(), false);
        }
        else {
            replaceFragment(new DynamicDashBoardFragment(), false);
        }
    }

    public void setToolBarTitle(String title) {
        mToolBar.setTitle(title);
    }

    public void setToolBarTitleColor(int color) {
        mToolBar.setTitleColor(color);
    }

    public void hideToolBar() {
        mToolBar.setVisibility(View.GONE);
    }

    public void showHomeToolBar() {
        mToolBar.setVisibility(View.VISIBLE);
        mToolBar.showHomeButton();
    }

    public void showBackToolBar() {
        mToolBar.setVisibility(View.VISIBLE);
        mToolBar.showBackButton();
    }

    /**
     * Bound to the toolbar's home button; the soft keyboard is hidden before the drawer changes
     * state, as onBackPressed also does.
     */
    public void toggleNavigationDrawer() {
        GenUtils.hideSoftKeyboard(this);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START, true);
        } else {
            drawer.openDrawer(GravityCompat.START, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The update check runs on every start with the logged-in user's version code, store flag,
        // update URL and force flag. initDrawer then refreshes the header's name and email from
        // the session.
        AppUpdateHelper.checkForUpdate(this, getUserSession().getLoggedInUser().VersionCode, getUserSession().getLoggedInUser().IsAppStoreURL, getUserSession().getLoggedInUser().UpdateURL, getUserSession().getLoggedInUser().IsForceUpdate);
        initDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
       super.onStop();

    }

    @Override
    protected MainPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        // Registration comes before the presenter and dialogs are used, so EventBus messages
        // posted from here on reach onEvent.
        EventBus.getDefault().register(this);
        // The presenter answers by calling populateDrawerMenu(List), which adds the items whose
        // ids onNavigationItemSelected switches on.
        getPresenter().populateDrawerMenu();

        setInitialPage();
        initDrawer();
        navigationView.setNavigationItemSelectedListener(this);

        // Toolbar back acts like the system back key; the home button opens or closes the drawer.
        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {
            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }

            @Override
            public void onHomeButtonClick() {
                toggleNavigationDrawer();
            }
        });


        // A push stored in the session before this screen was set up is shown once at start-up; it
        // stays stored until the alerts page is opened.
        if (getUserSession().getLastReceivedPushNotification() != null)
            showPushReceivedMessage(getUserSession().getLastReceivedPushNotification());
    }


    /**
     * Called from both initViewsAndListeners and onStart, so the header always reflects the
     * current session user.
     */
    private void initDrawer() {
        navigationView.setNavigationItemSelectedListener(this);
        setUserInfoInDrawer();
    }


    /**
     * Runs on the main thread because each branch may show a dialog. For a push, the message comes
     * from the session rather than from the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        if (event.messageType == MessageType.InstallUpdate) {
            installUpdateDialogue(event);
        } else if (event.messageType == MessageType.RefreshProfileImage) {
            // Profile image refresh is not handled here.
        } else if (event.messageType == MessageType.PushNotificationReceived) {
            if (getUserSession().getLastReceivedPushNotification() != null)
                showPushReceivedMessage(getUserSession().getLastReceivedPushNotification());
        }
    }

    /**
     * Builds a non-cancelable alert from the push's body and title. Only the positive button leads
     * to the alerts page, and that step also clears the stored push.
     */
    private void showPushReceivedMessage(PushMessage notificationData) {
        CommonAppAlertDialogFragment commonAppAlertDialogFragment = CommonAppAlertDialogFragment.getInstance(notificationData.NotificationBody);
        commonAppAlertDialogFragment.setTitle(notificationData.title);
        commonAppAlertDialogFragment.setIcon(R.drawable.ic_warning);
        commonAppAlertDialogFragment.setCancelable(false);
        commonAppAlertDialogFragment.setPositiveButtonListener(view -> {
            commonAppAlertDialogFragment.dismiss();
            navigateToActivityBasedOnPushNotification(this, false);
        });
        commonAppAlertDialogFragment.setNegativeButtonTitle(getString(R.string.btn_cancel));
        commonAppAlertDialogFragment.show(getSupportFragmentManager(), getClassTag());
    }

    /**
     * Opens AlertsFragment on the back stack only when a push is still stored. It then clears the
     * push, so initViewsAndListeners and onEvent won't show the same one again.
     */
    public void navigateToActivityBasedOnPushNotification(Activity activity, boolean isBackstackClear) {

        PushMessage pushNotificationData = getUserSession().getLastReceivedPushNotification();
        if (pushNotificationData != null) {
            replaceFragment(new AlertsFragment(), true);
            getUserSession().setLastReceivedPushNotification(null);
        }

    }


    private void installUpdateDialogue(MessageEvent event) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Please download the latest version of " + getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", (dialog, id) -> {
            try {
                if (!event.boolValue) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        installForNougat(event.file);
                    } else {
                        installForPreNougat(event.file);
                    }
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getPresenter().onError();
            }

        });
        alertDialogBuilder.setNegativeButton("No", (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void installForNougat(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException unless a provider with that authority is declared and covers
        // the file's path.
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The installer only receives a content URI, so it needs this temporary read grant to open
        // the APK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void installForPreNougat(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Before Nougat the installer can read a plain file URI directly, so no permission grant
        // is added.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fills the first header view's name and email from the logged-in user; with no user, the
     * header keeps its layout text.
     */
    private void setUserInfoInDrawer() {
        View header = navigationView.getHeaderView(0);
        if (component.getUserSession().getLoggedInUser() != null) {
            TypeFacedTextView txtUserName = header.findViewById(R.id.customer_name);
            txtUserName.setText(component.getUserSession().getLoggedInUser().FullName);
            TypeFacedTextView txtEmail = header.findViewById(R.id.customer_email);
            txtEmail.setText(component.getUserSession().getLoggedInUser().UserEmailID);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectActivity(AppComponent component) {
        // Builds an activity-scoped component on top of the app component and injects this
        // activity's @Inject fields, including mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }


    /**
     * Priority order: an open drawer only closes, an empty back stack (the root dashboard) asks
     * before exiting, and otherwise the top fragment is popped.
     */
    @Override
    public void onBackPressed() {
        GenUtils.hideSoftKeyboard(this);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ids are the NavigationMenuItem.Id values added in populateDrawerMenu, not resource ids.
     * Id 1 rebuilds the flavor's root page and clears the back stack, and id 11 starts
     * RestAreaActivity over this one. An unmatched id does nothing, but the drawer still closes
     * and true still marks the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case 1:
                setInitialPage();
                break;
            case 2:
                replaceFragment(new AlertsFragment(), true);
                break;
            case 3:
                replaceFragment(new UtilizationSummeryInputFragment(), true);
                break;
            case 4:
                replaceFragment(new SiteListFragment(), true);
                break;
            case 5:
                replaceFragment(new LandfillInputFragment(), true);
                break;
            case 7:
                navigateToMapMonitor();
                break;
            case 6:
                logout();
                break;
            case 8:
                replaceFragment(new VehicleMonitorFragment(), true);
                break;
            case 9:
                replaceFragment(new CompanyRiskRatingInputFragment(), true);
                break;
            case 10:
                replaceFragment(new DriverRiskRatingInputFragment(), true);
                break;
            case 11:
                startActivity(new Intent(this, RestAreaActivity.class));
                break;
            case 12:
                replaceFragment(new DynamicVehicleMonitorFragment(), true);
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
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

    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndListeners, so a finished activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The session is destroyed before LoginActivity starts, and finish() removes this screen so
     * back can't return to it.
     */
    @Override
    public void logout() {
        getUserSession().DestroySession();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    /**
     * Every item goes in group 0 with order 0, so items keep the list's order. The custom font is
     * applied once, after all items exist.
     */
    @Override
    public void populateDrawerMenu(List<NavigationMenuItem> menuItems) {
        for (NavigationMenuItem item : menuItems) {
            navigationView.getMenu().add(0, item.Id, 0, item.menuText).setIcon(item.icon);
        }

        Utils.setCustomFontForMenuItem(navigationView, this);

    }


    /**
     * The fragment's fully qualified class name is both its tag and its back-stack entry name. An
     * instance that is already added is skipped. A root page (addToBackStack false) first pops
     * every entry. Example: after Alerts and then Sites the stack count is 2; choosing item 1 pops
     * both, so the next back press asks to exit. Exceptions from popping or committing are printed
     * and dropped, which leaves the current page shown.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        String fqn = fragment.getClass().getName();
        LogUtils.LOGD("Fragment", "Displayed fragment " + fqn);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            return;
        }
        try {
            if (addToBackStack) {
                trans.addToBackStack(fqn);
            } else {
                // A root page clears the whole back stack.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            trans.replace(R.id.container, fragment, fqn).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable, so only the buttons close it: yes finishes the activity, no dismisses the
     * dialog.
     */
    private void confirmExit() {
        CommonAppAlertDialogFragment commonAppAlertDialogFragment = CommonAppAlertDialogFragment.getInstance(getString(R.string.message_app_exit_confirmation));
        commonAppAlertDialogFragment.setTitle(getString(R.string.title_confirmation));
        commonAppAlertDialogFragment.setIcon(R.drawable.ic_warning);
        commonAppAlertDialogFragment.setCancelable(false);
        commonAppAlertDialogFragment.setPositiveButtonTitle(getString(R.string.btn_yes));
        commonAppAlertDialogFragment.setPositiveButtonListener(view -> MainActivity.this.finish());
        commonAppAlertDialogFragment.setNegativeButtonTitle(getString(R.string.btn_no));
        commonAppAlertDialogFragment.setNegativeListener(view -> commonAppAlertDialogFragment.dismiss());
        commonAppAlertDialogFragment.show(getSupportFragmentManager(), getClassTag());
    }


    /**
     * Permission results go straight to AppUpdateHelper, which handles the update-related request
     * codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AppUpdateHelper.setRunTimePermissionResult(requestCode, permissions, grantResults);
    }
}
