/*
 * Declares the activity-scoped injector that fills the @Inject members of activities and fragments
 * with presenters from ActivityModule. It depends on AppComponent, so any app-wide object the
 * module's providers need, such as the Context and the LocationPoller, must be exposed by a getter
 * there. AppComponent bindings without a getter are not visible here. Because the component
 * carries @PerActivity, each scoped presenter is created once per component instance and reused by
 * every inject call on that instance. The module passed in fixes which view every presenter
 * receives, so one instance suits only targets whose presenters accept that view.
 */
package dt.android.fleetman.di.component;

import dagger.Component;

import dt.android.fleetman.activity.ArcGISMapActivity;
import dt.android.fleetman.activity.ArcGISMapMonitorActivity;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.activity.LoginActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.activity.MapActivity;
import dt.android.fleetman.activity.MapMonitorActivity;
import dt.android.fleetman.activity.NoConnectionActivity;
import dt.android.fleetman.activity.ProjectServerActivity;
import dt.android.fleetman.activity.RestAreaActivity;
import dt.android.fleetman.activity.SearchDynamicVehicleActivity;
import dt.android.fleetman.activity.SearchVehicleActivity;
import dt.android.fleetman.activity.SplashActivity;
import dt.android.fleetman.di.common.PerActivity;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.dialog.DriverInfoDialogFragment;
import dt.android.fleetman.fragments.AboodhabiDynamicDashBoardFragment;
import dt.android.fleetman.fragments.AlertMonitorFragment;
import dt.android.fleetman.fragments.AlertsFragment;
import dt.android.fleetman.fragments.CompanyRiskRatingFragment;
import dt.android.fleetman.fragments.CompanyRiskRatingInputFragment;
import dt.android.fleetman.fragments.DriverRiskRatingFragment;
import dt.android.fleetman.fragments.DriverRiskRatingInputFragment;
import dt.android.fleetman.fragments.DynamicDashBoardFragment;
import dt.android.fleetman.fragments.DynamicVehicleMonitorFragment;
import dt.android.fleetman.fragments.HistoryArcGISMapFragment;
import dt.android.fleetman.fragments.HistoryListFragment;
import dt.android.fleetman.fragments.HistoryMapFragment;
import dt.android.fleetman.fragments.ImpoundVehicleFragment;
import dt.android.fleetman.fragments.LandFillFragment;
import dt.android.fleetman.fragments.LandfillInputFragment;
import dt.android.fleetman.fragments.PressureGaugeFragment;
import dt.android.fleetman.fragments.PressureHistoryFragment;
import dt.android.fleetman.fragments.RASIDDynamicDashBoardFragment;
import dt.android.fleetman.fragments.RasidDashBoardFragment;
import dt.android.fleetman.fragments.RasidDashBoardFrequentUsersFragment;
import dt.android.fleetman.fragments.SiteListFragment;
import dt.android.fleetman.fragments.StaticStaticDashBoardFragment;
import dt.android.fleetman.fragments.UtilizationFragment;
import dt.android.fleetman.fragments.UtilizationSummeryInputFragment;
import dt.android.fleetman.fragments.VSSDynamicDashBoardFragment;
import dt.android.fleetman.fragments.VehicleMonitorFragment;

/**
 * Dagger picks an inject overload by the argument's static type. Passing a subclass through a
 * superclass overload fills only the members the superclass declares, so each injectable type
 * below needs its own method.
 */
@PerActivity
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

    /// Inject activity
    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(HistoryActivity activity);

    void inject(SplashActivity activity);

    void inject(MapActivity activity);

    void inject(MapMonitorActivity activity);

    void inject(RestAreaActivity activity);

    void inject(ProjectServerActivity activity);

    void inject(SearchVehicleActivity activity);

    void inject(ArcGISMapActivity activity);

    void inject(ArcGISMapMonitorActivity activity);

    void inject(SearchDynamicVehicleActivity activity);

    void inject(NoConnectionActivity activity);

    /// Inject Fragment
    void inject(VehicleMonitorFragment fragment);

    /**
     * If the dialog fragment is injected by the same component instance as its activity, it
     * receives the same cached scoped presenters.
     */
    void inject(DriverInfoDialogFragment fragment);

    void inject(AlertsFragment fragment);

    void inject(AlertMonitorFragment fragment);

    void inject(DynamicDashBoardFragment fragment);

    void inject(UtilizationFragment fragment);

    void inject(LandFillFragment fragment);

    void inject(DynamicVehicleMonitorFragment fragment);

    void inject(SiteListFragment fragment);

    void inject(PressureHistoryFragment fragment);

    void inject(PressureGaugeFragment fragment);

    void inject(RasidDashBoardFrequentUsersFragment fragment);

    void inject(DriverRiskRatingFragment fragment);

    void inject(CompanyRiskRatingFragment fragment);

    void inject(AboodhabiDynamicDashBoardFragment fragment);

    void inject(VSSDynamicDashBoardFragment fragment);

    void inject(RASIDDynamicDashBoardFragment fragment);

    /**
     * Parameter names play no part in resolution; only the declared parameter type selects this
     * overload.
     */
    void inject(DriverRiskRatingInputFragment companyRiskRatingFragment);

    void inject(StaticStaticDashBoardFragment companyRiskRatingFragment);

    void inject(RasidDashBoardFragment fragment);

    void inject(CompanyRiskRatingInputFragment companyRiskRatingInputFragment);

    void inject(ImpoundVehicleFragment impoundVehicleFragment);

    void inject(LandfillInputFragment fragment);

    void inject(UtilizationSummeryInputFragment utilizationSummeryInputFragment);

    void inject(HistoryListFragment historyListFragment);

    void inject(HistoryMapFragment historyMapFragment);

    /**
     * A new injectable screen needs an overload here and, if it uses a new presenter, a matching
     * provider in ActivityModule.
     */
    void inject(HistoryArcGISMapFragment historyArcGISMapFragment);
}
