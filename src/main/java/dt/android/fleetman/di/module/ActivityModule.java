/*
 * Supplies every presenter used by the activity graph. Each is built from the single view held by
 * BaseModule and the object returned by App.from(context).getComponent(). Each provider casts that
 * one view to the interface its presenter needs, so a module instance can satisfy only requests
 * whose interface the view implements. Requesting any other presenter throws ClassCastException
 * when it is first created. The @PerActivity annotations let ActivityComponent cache one presenter
 * of each type per component instance, and the Context argument comes from AppComponent's
 * getContext binding.
 */
package dt.android.fleetman.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import dt.android.fleetman.App;
import dt.android.fleetman.di.common.BaseModule;
import dt.android.fleetman.di.common.PerActivity;
import dt.android.fleetman.presenter.AlertMonitorPresenter;
import dt.android.fleetman.presenter.AlertsPresenter;
import dt.android.fleetman.presenter.CompanyRiskRatingInputPresenter;
import dt.android.fleetman.presenter.CompanyRiskRatingPresenter;
import dt.android.fleetman.presenter.DriverInfoFragmentPresenter;
import dt.android.fleetman.presenter.DriverRiskRatingInputPresenter;
import dt.android.fleetman.presenter.DriverRiskRatingPresenter;
import dt.android.fleetman.presenter.DynamicDashboardPresenter;
import dt.android.fleetman.presenter.DynamicVehicleMonitorPresenter;
import dt.android.fleetman.presenter.DynamicVehicleSearchPresenter;
import dt.android.fleetman.presenter.EmptyPresenter;
import dt.android.fleetman.presenter.HistoryPresenter;
import dt.android.fleetman.presenter.HomeFragmentPresenter;
import dt.android.fleetman.presenter.ImpoundVehiclePresenter;
import dt.android.fleetman.presenter.LandFillPresenter;
import dt.android.fleetman.presenter.LoginPresenter;
import dt.android.fleetman.presenter.MainPresenter;
import dt.android.fleetman.presenter.MapMonitorPresenter;
import dt.android.fleetman.presenter.MapPresenter;
import dt.android.fleetman.presenter.PressureGaugeMonitorPresenter;
import dt.android.fleetman.presenter.PressureHistoryMonitorPresenter;
import dt.android.fleetman.presenter.ProjectServerPresenter;
import dt.android.fleetman.presenter.RasidDashBoardPresenter;
import dt.android.fleetman.presenter.RestAreaPresenter;
import dt.android.fleetman.presenter.SiteListPresenter;
import dt.android.fleetman.presenter.SplashPresenter;
import dt.android.fleetman.presenter.StaticDashboardPresenter;
import dt.android.fleetman.presenter.VehicleMonitorPresenter;
import dt.android.fleetman.presenter.VehicleSearchPresenter;
import dt.android.fleetman.presenter.VehicleUtilizationPresenter;
import dt.android.fleetman.view.IAlertMonitorFragmentView;
import dt.android.fleetman.view.IAlertView;
import dt.android.fleetman.view.IBaseView;
import dt.android.fleetman.view.ICompanyRiskRatingInputView;
import dt.android.fleetman.view.ICompanyRiskRatingView;
import dt.android.fleetman.view.IDriverInfoFragmentView;
import dt.android.fleetman.view.IDriverRiskRatingInputView;
import dt.android.fleetman.view.IDriverRiskRatingView;
import dt.android.fleetman.view.IDynamicDashBoardView;
import dt.android.fleetman.view.IDynamicVehicleMonitorView;
import dt.android.fleetman.view.IEmptyView;
import dt.android.fleetman.view.IHistoryView;
import dt.android.fleetman.view.IImpoundVehicleView;
import dt.android.fleetman.view.ILandFillView;
import dt.android.fleetman.view.ILoginView;
import dt.android.fleetman.view.IMainView;
import dt.android.fleetman.view.IMapMonitorView;
import dt.android.fleetman.view.IMapView;
import dt.android.fleetman.view.IPressureGaugeMonitorView;
import dt.android.fleetman.view.IPressureHistoryMonitorView;
import dt.android.fleetman.view.IProjectServerView;
import dt.android.fleetman.view.IRasidDashBoardView;
import dt.android.fleetman.view.IRestAreaView;
import dt.android.fleetman.view.ISiteListView;
import dt.android.fleetman.view.ISplashView;
import dt.android.fleetman.view.IStaticDashBoardView;
import dt.android.fleetman.view.IVehicleMonitorView;
import dt.android.fleetman.view.IVehicleUtilizationView;
import dt.commons.utils.LocationPoller;

/**
 * Extends BaseModule only to inherit mIView; the module holds no other state, so every provider
 * depends solely on that view and its injected arguments.
 */
@Module
public class ActivityModule extends BaseModule {
    /**
     * Any view is accepted here. The cast to a specific interface happens only when a presenter is
     * provided, so a mismatch surfaces then, not at construction.
     */
    public ActivityModule(IBaseView iView) {
        super(iView);
    }

    /**
     * Dagger binds by return type, not method name, so a method's name only sets the name of its
     * factory class, e.g. ActivityModule_GetAlertsPresenterFactory.
     */
    @PerActivity
    @Provides
    LoginPresenter getLoginPresenter(Context context) {
        // The cast is checked only at runtime: if the view is not an ILoginView, this throws
        // ClassCastException during injection, before the presenter exists.
        return new LoginPresenter((ILoginView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    MainPresenter getMainPresenter(Context context) {
        return new MainPresenter((IMainView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    SplashPresenter getSplashPresenter(Context context) {
        // App.from(context).getComponent() is evaluated again in every provider call rather than
        // stored in the module.
        return new SplashPresenter((ISplashView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    HistoryPresenter getVehicleImagePresenter(Context context) {
        return new HistoryPresenter((IHistoryView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    MapPresenter getMapPresenter(Context context) {
        return new MapPresenter((IMapView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    RestAreaPresenter getRestAreaPresenter(Context context) {
        return new RestAreaPresenter((IRestAreaView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    MapMonitorPresenter getAllVehicleOnMapPresenter(Context context) {
        // MapMonitorPresenter takes IMapMonitorView, separate from the IMapView used just above,
        // so each needs a view implementing its own interface.
        return new MapMonitorPresenter((IMapMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    ProjectServerPresenter getProjectServerPresenter(Context context) {
        return new ProjectServerPresenter((IProjectServerView) mIView, App.from(context).getComponent());
    }

    /**
     * This provider and the next two all cast to IVehicleMonitorView, so one view implementing
     * that interface can back all three presenters.
     */
    @PerActivity
    @Provides
    HomeFragmentPresenter getHomeFragmentPresenter(Context context) {
        return new HomeFragmentPresenter((IVehicleMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    VehicleMonitorPresenter getVehicleMonitorPresenter(Context context) {
        return new VehicleMonitorPresenter((IVehicleMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    VehicleSearchPresenter getVehicleSearchPresenter(Context context) {
        return new VehicleSearchPresenter((IVehicleMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    AlertMonitorPresenter getAlertMonitorFragmentPresenter(Context context) {
        return new AlertMonitorPresenter((IAlertMonitorFragmentView) mIView, App.from(context).getComponent());
    }

    /**
     * Unlike AlertMonitorPresenter above, this expects IAlertView, so the two alert presenters
     * share a view only if it implements both interfaces.
     */
    @PerActivity
    @Provides
    AlertsPresenter getAlertsPresenter(Context context) {
        return new AlertsPresenter((IAlertView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    DriverInfoFragmentPresenter getDriverInfoPresenter(Context context) {
        return new DriverInfoFragmentPresenter((IDriverInfoFragmentView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    StaticDashboardPresenter getDashboardPresenter(Context context) {
        // The dashboard presenters differ by view interface: this one uses IStaticDashBoardView,
        // while the dynamic one below uses IDynamicDashBoardView and also needs the poller.
        return new StaticDashboardPresenter((IStaticDashBoardView) mIView, App.from(context).getComponent());
    }

    /**
     * Only this provider takes a second dependency. The LocationPoller is AppComponent's
     * singleton, so every DynamicDashboardPresenter shares that one poller instance.
     */
    @PerActivity
    @Provides
    DynamicDashboardPresenter getVSSDashboardPresenter(Context context, LocationPoller locationPoller) {
        return new DynamicDashboardPresenter((IDynamicDashBoardView) mIView, App.from(context).getComponent(), locationPoller);
    }

    @PerActivity
    @Provides
    VehicleUtilizationPresenter getUtilizationListPresenter(Context context) {
        return new VehicleUtilizationPresenter((IVehicleUtilizationView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    LandFillPresenter getLandFillListPresenter(Context context) {
        return new LandFillPresenter((ILandFillView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    PressureHistoryMonitorPresenter getPumpMonitorPresenter(Context context) {
        // PressureHistoryMonitorPresenter and PressureGaugeMonitorPresenter below take different
        // view interfaces, so each needs a view implementing its own.
        return new PressureHistoryMonitorPresenter((IPressureHistoryMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    PressureGaugeMonitorPresenter getPressureGaugeMonitorPresenter(Context context) {
        return new PressureGaugeMonitorPresenter((IPressureGaugeMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    SiteListPresenter getSiteListPresenter(Context context) {
        return new SiteListPresenter((ISiteListView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    RasidDashBoardPresenter getRasidDashBoardPresenter(Context context) {
        return new RasidDashBoardPresenter((IRasidDashBoardView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    DriverRiskRatingPresenter getDriverRiskRatingPresenter(Context context) {
        return new DriverRiskRatingPresenter((IDriverRiskRatingView) mIView, App.from(context).getComponent());
    }

    /**
     * IEmptyView must still be implemented by mIView, otherwise the cast throws when this
     * presenter is requested.
     */
    @PerActivity
    @Provides
    EmptyPresenter getEmptyPresenter(Context context) {
        return new EmptyPresenter((IEmptyView) mIView, App.from(context).getComponent());
    }


    @PerActivity
    @Provides
    DriverRiskRatingInputPresenter getDriverRiskRatingInputPresenter(Context context) {
        // The driver and company risk rating input presenters each take their own input view
        // interface, distinct from the rating view interfaces.
        return new DriverRiskRatingInputPresenter((IDriverRiskRatingInputView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    CompanyRiskRatingInputPresenter getCompanyRiskRatingInputPresenter(Context context) {
        return new CompanyRiskRatingInputPresenter((ICompanyRiskRatingInputView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    CompanyRiskRatingPresenter getCompanyRiskRatingPresenter(Context context) {
        return new CompanyRiskRatingPresenter((ICompanyRiskRatingView) mIView, App.from(context).getComponent());
    }


    @PerActivity
    @Provides
    ImpoundVehiclePresenter getImpoundVehiclePresenter(Context context) {
        return new ImpoundVehiclePresenter((IImpoundVehicleView) mIView, App.from(context).getComponent());
    }

    /**
     * This provider and the next both cast to IDynamicVehicleMonitorView, so one view type can
     * back both presenters.
     */
    @PerActivity
    @Provides
    DynamicVehicleMonitorPresenter getDynamicVehicleMonitorPresenter(Context context) {
        return new DynamicVehicleMonitorPresenter((IDynamicVehicleMonitorView) mIView, App.from(context).getComponent());
    }

    @PerActivity
    @Provides
    DynamicVehicleSearchPresenter getDynamicVehicleSearchPresenter(Context context) {
        // Like the others, this builds a new presenter on every call; reuse comes only from the
        // component's @PerActivity caching.
        return new DynamicVehicleSearchPresenter((IDynamicVehicleMonitorView) mIView, App.from(context).getComponent());
    }


}
