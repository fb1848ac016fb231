/*
 * Builds the activity-level dependency graph for the app's screens and puts a presenter into each
 * activity, fragment or dialog passed to an inject overload. A Builder collects an ActivityModule
 * and an AppComponent, both required, and build() hands itself to the private constructor, which
 * runs initialize() once to wire every provider. Context and LocationPoller are pulled from the
 * AppComponent through two small adapter providers. Each presenter provider is an ActivityModule
 * factory wrapped in DoubleCheck, so one component instance creates each presenter at most once.
 * Each public inject overload calls a private helper that reads one provider and writes the result
 * into the target through its MembersInjector.
 */
package dt.android.fleetman.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dt.android.fleetman.activity.ArcGISMapActivity;
import dt.android.fleetman.activity.ArcGISMapActivity_MembersInjector;
import dt.android.fleetman.activity.ArcGISMapMonitorActivity;
import dt.android.fleetman.activity.ArcGISMapMonitorActivity_MembersInjector;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.activity.HistoryActivity_MembersInjector;
import dt.android.fleetman.activity.LoginActivity;
import dt.android.fleetman.activity.LoginActivity_MembersInjector;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.activity.MainActivity_MembersInjector;
import dt.android.fleetman.activity.MapActivity;
import dt.android.fleetman.activity.MapActivity_MembersInjector;
import dt.android.fleetman.activity.MapMonitorActivity;
import dt.android.fleetman.activity.MapMonitorActivity_MembersInjector;
import dt.android.fleetman.activity.NoConnectionActivity;
import dt.android.fleetman.activity.NoConnectionActivity_MembersInjector;
import dt.android.fleetman.activity.ProjectServerActivity;
import dt.android.fleetman.activity.ProjectServerActivity_MembersInjector;
import dt.android.fleetman.activity.RestAreaActivity;
import dt.android.fleetman.activity.RestAreaActivity_MembersInjector;
import dt.android.fleetman.activity.SearchDynamicVehicleActivity;
import dt.android.fleetman.activity.SearchDynamicVehicleActivity_MembersInjector;
import dt.android.fleetman.activity.SearchVehicleActivity;
import dt.android.fleetman.activity.SearchVehicleActivity_MembersInjector;
import dt.android.fleetman.activity.SplashActivity;
import dt.android.fleetman.activity.SplashActivity_MembersInjector;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.di.module.ActivityModule_GetAlertMonitorFragmentPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetAlertsPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetAllVehicleOnMapPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetCompanyRiskRatingInputPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetCompanyRiskRatingPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetDashboardPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetDriverInfoPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetDriverRiskRatingInputPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetDriverRiskRatingPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetDynamicVehicleMonitorPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetDynamicVehicleSearchPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetEmptyPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetImpoundVehiclePresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetLandFillListPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetLoginPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetMainPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetMapPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetPressureGaugeMonitorPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetProjectServerPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetPumpMonitorPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetRasidDashBoardPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetRestAreaPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetSiteListPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetSplashPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetUtilizationListPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetVSSDashboardPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetVehicleImagePresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetVehicleMonitorPresenterFactory;
import dt.android.fleetman.di.module.ActivityModule_GetVehicleSearchPresenterFactory;
import dt.android.fleetman.dialog.DriverInfoDialogFragment;
import dt.android.fleetman.dialog.DriverInfoDialogFragment_MembersInjector;
import dt.android.fleetman.fragments.AboodhabiDynamicDashBoardFragment;
import dt.android.fleetman.fragments.AboodhabiDynamicDashBoardFragment_MembersInjector;
import dt.android.fleetman.fragments.AlertMonitorFragment;
import dt.android.fleetman.fragments.AlertMonitorFragment_MembersInjector;
import dt.android.fleetman.fragments.AlertsFragment;
import dt.android.fleetman.fragments.AlertsFragment_MembersInjector;
import dt.android.fleetman.fragments.CompanyRiskRatingFragment;
import dt.android.fleetman.fragments.CompanyRiskRatingFragment_MembersInjector;
import dt.android.fleetman.fragments.CompanyRiskRatingInputFragment;
import dt.android.fleetman.fragments.CompanyRiskRatingInputFragment_MembersInjector;
import dt.android.fleetman.fragments.DriverRiskRatingFragment;
import dt.android.fleetman.fragments.DriverRiskRatingFragment_MembersInjector;
import dt.android.fleetman.fragments.DriverRiskRatingInputFragment;
import dt.android.fleetman.fragments.DriverRiskRatingInputFragment_MembersInjector;
import dt.android.fleetman.fragments.DynamicDashBoardFragment;
import dt.android.fleetman.fragments.DynamicDashBoardFragment_MembersInjector;
import dt.android.fleetman.fragments.DynamicVehicleMonitorFragment;
import dt.android.fleetman.fragments.DynamicVehicleMonitorFragment_MembersInjector;
import dt.android.fleetman.fragments.HistoryArcGISMapFragment;
import dt.android.fleetman.fragments.HistoryArcGISMapFragment_MembersInjector;
import dt.android.fleetman.fragments.HistoryListFragment;
import dt.android.fleetman.fragments.HistoryListFragment_MembersInjector;
import dt.android.fleetman.fragments.HistoryMapFragment;
import dt.android.fleetman.fragments.HistoryMapFragment_MembersInjector;
import dt.android.fleetman.fragments.ImpoundVehicleFragment;
import dt.android.fleetman.fragments.ImpoundVehicleFragment_MembersInjector;
import dt.android.fleetman.fragments.LandFillFragment;
import dt.android.fleetman.fragments.LandFillFragment_MembersInjector;
import dt.android.fleetman.fragments.LandfillInputFragment;
import dt.android.fleetman.fragments.LandfillInputFragment_MembersInjector;
import dt.android.fleetman.fragments.PressureGaugeFragment;
import dt.android.fleetman.fragments.PressureGaugeFragment_MembersInjector;
import dt.android.fleetman.fragments.PressureHistoryFragment;
import dt.android.fleetman.fragments.PressureHistoryFragment_MembersInjector;
import dt.android.fleetman.fragments.RASIDDynamicDashBoardFragment;
import dt.android.fleetman.fragments.RASIDDynamicDashBoardFragment_MembersInjector;
import dt.android.fleetman.fragments.RasidDashBoardFragment;
import dt.android.fleetman.fragments.RasidDashBoardFragment_MembersInjector;
import dt.android.fleetman.fragments.RasidDashBoardFrequentUsersFragment;
import dt.android.fleetman.fragments.RasidDashBoardFrequentUsersFragment_MembersInjector;
import dt.android.fleetman.fragments.SiteListFragment;
import dt.android.fleetman.fragments.SiteListFragment_MembersInjector;
import dt.android.fleetman.fragments.StaticStaticDashBoardFragment;
import dt.android.fleetman.fragments.StaticStaticDashBoardFragment_MembersInjector;
import dt.android.fleetman.fragments.UtilizationFragment;
import dt.android.fleetman.fragments.UtilizationFragment_MembersInjector;
import dt.android.fleetman.fragments.UtilizationSummeryInputFragment;
import dt.android.fleetman.fragments.UtilizationSummeryInputFragment_MembersInjector;
import dt.android.fleetman.fragments.VSSDynamicDashBoardFragment;
import dt.android.fleetman.fragments.VSSDynamicDashBoardFragment_MembersInjector;
import dt.android.fleetman.fragments.VehicleMonitorFragment;
import dt.android.fleetman.fragments.VehicleMonitorFragment_MembersInjector;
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
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

/**
 * Every field is assigned only inside initialize(), which runs from the constructor, so all
 * providers are set before any inject call can happen. Presenters are cached per component
 * instance: repeated inject calls on one instance share presenters, while a separately built
 * component has its own.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Adapter over appComponent.getContext(). It has no caching of its own, so every get() asks the
   * AppComponent again. Every presenter factory in initialize() receives this provider.
   */
  private Provider<Context> getContextProvider;

  /**
   * Cached LoginPresenter. Only LoginActivity reads it.
   */
  private Provider<LoginPresenter> getLoginPresenterProvider;

  /**
   * Cached SplashPresenter read by both SplashActivity and NoConnectionActivity. Because
   * DoubleCheck caches the first result, both screens injected from one component get the same
   * object.
   */
  private Provider<SplashPresenter> getSplashPresenterProvider;

  /**
   * Cached MainPresenter. Only MainActivity reads it.
   */
  private Provider<MainPresenter> getMainPresenterProvider;

  /**
   * Despite its name it yields a MapMonitorPresenter. MapMonitorActivity and
   * ArcGISMapMonitorActivity both read it, so they share one instance per component.
   */
  private Provider<MapMonitorPresenter> getAllVehicleOnMapPresenterProvider;

  /**
   * Holds a HistoryPresenter, which is injected into HistoryActivity, even though the field and
   * its factory are named for vehicle images.
   */
  private Provider<HistoryPresenter> getVehicleImagePresenterProvider;

  /**
   * One MapPresenter shared by MapActivity and ArcGISMapActivity.
   */
  private Provider<MapPresenter> getMapPresenterProvider;

  /**
   * Cached ProjectServerPresenter. Only ProjectServerActivity reads it.
   */
  private Provider<ProjectServerPresenter> getProjectServerPresenterProvider;

  /**
   * Cached VehicleSearchPresenter. Only SearchVehicleActivity reads it.
   */
  private Provider<VehicleSearchPresenter> getVehicleSearchPresenterProvider;

  /**
   * Kept apart from the plain search provider, so SearchDynamicVehicleActivity never shares a
   * presenter with SearchVehicleActivity.
   */
  private Provider<DynamicVehicleSearchPresenter> getDynamicVehicleSearchPresenterProvider;

  /**
   * Cached VehicleMonitorPresenter. Only VehicleMonitorFragment reads it.
   */
  private Provider<VehicleMonitorPresenter> getVehicleMonitorPresenterProvider;

  /**
   * Cached AlertMonitorPresenter. Only AlertMonitorFragment reads it.
   */
  private Provider<AlertMonitorPresenter> getAlertMonitorFragmentPresenterProvider;

  /**
   * Cached AlertsPresenter. Only AlertsFragment reads it.
   */
  private Provider<AlertsPresenter> getAlertsPresenterProvider;

  /**
   * One EmptyPresenter shared by five fragments: HistoryMapFragment, HistoryListFragment,
   * UtilizationSummeryInputFragment, LandfillInputFragment and HistoryArcGISMapFragment. All five
   * hold the same object when injected from one component.
   */
  private Provider<EmptyPresenter> getEmptyPresenterProvider;

  /**
   * Shared by RasidDashBoardFragment and RasidDashBoardFrequentUsersFragment.
   */
  private Provider<RasidDashBoardPresenter> getRasidDashBoardPresenterProvider;

  /**
   * Yields a VehicleUtilizationPresenter. Only UtilizationFragment reads it.
   */
  private Provider<VehicleUtilizationPresenter> getUtilizationListPresenterProvider;

  /**
   * Yields a StaticDashboardPresenter. Only StaticStaticDashBoardFragment reads it.
   */
  private Provider<StaticDashboardPresenter> getDashboardPresenterProvider;

  /**
   * Cached PressureGaugeMonitorPresenter. Only PressureGaugeFragment reads it.
   */
  private Provider<PressureGaugeMonitorPresenter> getPressureGaugeMonitorPresenterProvider;

  /**
   * Despite the pump name it yields a PressureHistoryMonitorPresenter, which goes to
   * PressureHistoryFragment.
   */
  private Provider<PressureHistoryMonitorPresenter> getPumpMonitorPresenterProvider;

  /**
   * Cached SiteListPresenter. Only SiteListFragment reads it.
   */
  private Provider<SiteListPresenter> getSiteListPresenterProvider;

  /**
   * Cached LandFillPresenter. Only LandFillFragment reads it; LandfillInputFragment gets the
   * EmptyPresenter instead.
   */
  private Provider<LandFillPresenter> getLandFillListPresenterProvider;

  /**
   * Cached DriverInfoFragmentPresenter. It is injected into DriverInfoDialogFragment, the only
   * dialog this component serves.
   */
  private Provider<DriverInfoFragmentPresenter> getDriverInfoPresenterProvider;

  /**
   * Cached DriverRiskRatingInputPresenter. Only DriverRiskRatingInputFragment reads it.
   */
  private Provider<DriverRiskRatingInputPresenter> getDriverRiskRatingInputPresenterProvider;

  /**
   * Cached DriverRiskRatingPresenter. Only DriverRiskRatingFragment reads it.
   */
  private Provider<DriverRiskRatingPresenter> getDriverRiskRatingPresenterProvider;

  /**
   * Cached CompanyRiskRatingPresenter. Only CompanyRiskRatingFragment reads it.
   */
  private Provider<CompanyRiskRatingPresenter> getCompanyRiskRatingPresenterProvider;

  /**
   * Cached CompanyRiskRatingInputPresenter. Only CompanyRiskRatingInputFragment reads it.
   */
  private Provider<CompanyRiskRatingInputPresenter> getCompanyRiskRatingInputPresenterProvider;

  /**
   * Adapter over appComponent.getLocationPoller(), with no caching. The dynamic dashboard
   * presenter factory is its only consumer.
   */
  private Provider<LocationPoller> getLocationPollerProvider;

  /**
   * Yields a DynamicDashboardPresenter shared by four fragments: VSSDynamicDashBoardFragment,
   * DynamicDashBoardFragment, RASIDDynamicDashBoardFragment and AboodhabiDynamicDashBoardFragment.
   */
  private Provider<DynamicDashboardPresenter> getVSSDashboardPresenterProvider;

  /**
   * Cached ImpoundVehiclePresenter. Only ImpoundVehicleFragment reads it.
   */
  private Provider<ImpoundVehiclePresenter> getImpoundVehiclePresenterProvider;

  /**
   * Cached RestAreaPresenter. Only RestAreaActivity reads it.
   */
  private Provider<RestAreaPresenter> getRestAreaPresenterProvider;

  /**
   * Cached DynamicVehicleMonitorPresenter, kept separate from the plain vehicle monitor provider.
   */
  private Provider<DynamicVehicleMonitorPresenter> getDynamicVehicleMonitorPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already confirmed both
   * dependencies are set. That lets initialize() read the builder's fields without checks.
   */
  private DaggerActivityComponent(Builder builder) {
    // The builder is only read during this call; no field keeps a reference to it afterwards.
    initialize(builder);
  }

  /**
   * Starts with nothing set. A typical chain is
   * builder().activityModule(module).appComponent(app).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order. DoubleCheck.provider is lazy, so no presenter is
   * constructed here; each one is built on its provider's first get(), which happens inside an
   * inject call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must come before every factory below. Each factory receives the current value of this field,
    // so moving this line later would hand them null.
    this.getContextProvider = new ContextProvider(builder.appComponent);

    // DoubleCheck makes the first get() build the presenter under a lock and return that cached
    // object on later calls. For example, two LoginActivity instances injected by one component
    // receive the same LoginPresenter.
    this.getLoginPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetLoginPresenterFactory.create(builder.activityModule, getContextProvider));

    // Wrapped like the others, so SplashActivity and NoConnectionActivity end up with one
    // SplashPresenter between them.
    this.getSplashPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetSplashPresenterFactory.create(builder.activityModule, getContextProvider));

    this.getMainPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetMainPresenterFactory.create(builder.activityModule, getContextProvider));

    // The factory method name and the field name both say "all vehicle on map", but the declared
    // result type is MapMonitorPresenter.
    this.getAllVehicleOnMapPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetAllVehicleOnMapPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // The VehicleImage factory produces the HistoryPresenter that HistoryActivity receives.
    this.getVehicleImagePresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetVehicleImagePresenterFactory.create(builder.activityModule, getContextProvider));

    // The single MapPresenter served to both map activities is created here on first use.
    this.getMapPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetMapPresenterFactory.create(builder.activityModule, getContextProvider));

    this.getProjectServerPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetProjectServerPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // Serves the plain search screen; the dynamic search screen has its own provider in the next
    // statement.
    this.getVehicleSearchPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetVehicleSearchPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // A separate DoubleCheck wrapper, so its cache is independent of the plain search presenter's.
    this.getDynamicVehicleSearchPresenterProvider =
            DoubleCheck.provider(
                    ActivityModule_GetDynamicVehicleSearchPresenterFactory.create(
                            builder.activityModule, getContextProvider));

    // Feeds only VehicleMonitorFragment; DynamicVehicleMonitorFragment uses the provider built
    // last in this method.
    this.getVehicleMonitorPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetVehicleMonitorPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getAlertMonitorFragmentPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetAlertMonitorFragmentPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getAlertsPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetAlertsPresenterFactory.create(builder.activityModule, getContextProvider));

    // Built once and handed to five fragments, so any state the EmptyPresenter keeps is visible to
    // all of them within this component.
    this.getEmptyPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetEmptyPresenterFactory.create(builder.activityModule, getContextProvider));

    // Two RASID dashboard fragments read this one cached presenter.
    this.getRasidDashBoardPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetRasidDashBoardPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // The utilization list factory produces a VehicleUtilizationPresenter.
    this.getUtilizationListPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetUtilizationListPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // The Dashboard factory returns StaticDashboardPresenter, used by the static dashboard
    // fragment.
    this.getDashboardPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetDashboardPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getPressureGaugeMonitorPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetPressureGaugeMonitorPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // The PumpMonitor factory returns PressureHistoryMonitorPresenter.
    this.getPumpMonitorPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetPumpMonitorPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getSiteListPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetSiteListPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getLandFillListPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetLandFillListPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // The driver info presenter is created lazily the first time the dialog is injected.
    this.getDriverInfoPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetDriverInfoPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getDriverRiskRatingInputPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetDriverRiskRatingInputPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getDriverRiskRatingPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetDriverRiskRatingPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getCompanyRiskRatingPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetCompanyRiskRatingPresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getCompanyRiskRatingInputPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetCompanyRiskRatingInputPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // Must be assigned before the next statement, which captures its current value. It is the only
    // dependency other than Context that any factory here takes.
    this.getLocationPollerProvider =new LocationPollerProvider(builder.appComponent);

    // The only factory here with three arguments: the module, the Context provider and the
    // LocationPoller provider. The presenter it makes is cached and shared by four dynamic
    // dashboard fragments.
    this.getVSSDashboardPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetVSSDashboardPresenterFactory.create(
                builder.activityModule, getContextProvider, getLocationPollerProvider));

    this.getImpoundVehiclePresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetImpoundVehiclePresenterFactory.create(
                builder.activityModule, getContextProvider));

    this.getRestAreaPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_GetRestAreaPresenterFactory.create(
                builder.activityModule, getContextProvider));

    // Wired last because nothing else in this method depends on it. DynamicVehicleMonitorFragment
    // is its only reader.
    this.getDynamicVehicleMonitorPresenterProvider =
            DoubleCheck.provider(
                    ActivityModule_GetDynamicVehicleMonitorPresenterFactory.create(
                            builder.activityModule, getContextProvider));

  }

  /**
   * Each public inject overload forwards to its private helper. Java picks the overload by the
   * argument's static type at the call site.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * The parameter is a NoConnectionActivity despite its name. It receives the same SplashPresenter
   * used by SplashActivity.
   */
  @Override
  public void inject(NoConnectionActivity loginActivity) {
    injectNoConnectionActivity(loginActivity);
  }


  /**
   * MainActivity receives the MainPresenter.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * MapMonitorActivity gets the MapMonitorPresenter that ArcGISMapMonitorActivity also receives.
   */
  @Override
  public void inject(MapMonitorActivity mapMonitorActivity) {
    injectMapMonitorActivity(mapMonitorActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * HistoryActivity gets the HistoryPresenter.
   */
  @Override
  public void inject(HistoryActivity historyActivity) {
    injectHistoryActivity(historyActivity);
  }

  /**
   * MapActivity and ArcGISMapActivity resolve to one shared MapPresenter.
   */
  @Override
  public void inject(MapActivity mapActivity) {
    injectMapActivity(mapActivity);
  }

  @Override
  public void inject(ProjectServerActivity projectServerActivity) {
    injectProjectServerActivity(projectServerActivity);
  }

  /**
   * Plain vehicle search gets the VehicleSearchPresenter.
   */
  @Override
  public void inject(SearchVehicleActivity activity) {
    injectSearchVehicleActivity(activity);
  }

  @Override
  public void inject(ArcGISMapActivity activity) {
    injectArcGISMapActivity(activity);
  }

  @Override
  public void inject(ArcGISMapMonitorActivity activity) {
    injectArcGISMapMonitorActivity(activity);
  }

  /**
   * Dynamic vehicle search gets its own DynamicVehicleSearchPresenter.
   */
  @Override
  public void inject(SearchDynamicVehicleActivity activity) {
    injectSearchDynamicVehicleActivity(activity);
  }

  @Override
  public void inject(VehicleMonitorFragment fragment) {
    injectVehicleMonitorFragment(fragment);
  }

  @Override
  public void inject(AlertMonitorFragment fragment) {
    injectAlertMonitorFragment(fragment);
  }

  @Override
  public void inject(AlertsFragment fragment) {
    injectAlertsFragment(fragment);
  }

  /**
   * History map and list fragments both get the EmptyPresenter rather than a history presenter.
   */
  @Override
  public void inject(HistoryMapFragment fragment) {
    injectHistoryMapFragment(fragment);
  }

  @Override
  public void inject(RasidDashBoardFragment fragment) {
    injectRasidDashBoardFragment(fragment);
  }

  @Override
  public void inject(HistoryListFragment fragment) {
    injectHistoryListFragment(fragment);
  }

  @Override
  public void inject(UtilizationFragment fragment) {
    injectUtilizationFragment(fragment);
  }

  /**
   * The utilization summary input fragment also gets the EmptyPresenter.
   */
  @Override
  public void inject(UtilizationSummeryInputFragment fragment) {
    injectUtilizationSummeryInputFragment(fragment);
  }

  @Override
  public void inject(StaticStaticDashBoardFragment fragment) {
    injectStaticStaticDashBoardFragment(fragment);
  }

  @Override
  public void inject(PressureGaugeFragment fragment) {
    injectPressureGaugeFragment(fragment);
  }

  @Override
  public void inject(PressureHistoryFragment fragment) {
    injectPressureHistoryFragment(fragment);
  }

  @Override
  public void inject(SiteListFragment fragment) {
    injectSiteListFragment(fragment);
  }

  @Override
  public void inject(LandFillFragment fragment) {
    injectLandFillFragment(fragment);
  }

  /**
   * The dialog fragment is injected the same way as the fragments, through a single presenter
   * field.
   */
  @Override
  public void inject(DriverInfoDialogFragment fragment) {
    injectDriverInfoDialogFragment(fragment);
  }

  @Override
  public void inject(LandfillInputFragment fragment) {
    injectLandfillInputFragment(fragment);
  }

  @Override
  public void inject(RasidDashBoardFrequentUsersFragment fragment) {
    injectRasidDashBoardFrequentUsersFragment(fragment);
  }

  @Override
  public void inject(DriverRiskRatingInputFragment fragment) {
    injectDriverRiskRatingInputFragment(fragment);
  }

  @Override
  public void inject(DriverRiskRatingFragment fragment) {
    injectDriverRiskRatingFragment(fragment);
  }

  @Override
  public void inject(CompanyRiskRatingFragment fragment) {
    injectCompanyRiskRatingFragment(fragment);
  }

  @Override
  public void inject(CompanyRiskRatingInputFragment fragment) {
    injectCompanyRiskRatingInputFragment(fragment);
  }

  /**
   * This and the next three overloads all deliver the same cached DynamicDashboardPresenter.
   */
  @Override
  public void inject(VSSDynamicDashBoardFragment fragment) {
    injectVSSDynamicDashBoardFragment(fragment);
  }

  @Override
  public void inject(DynamicDashBoardFragment fragment) {
    injectDynamicDashBoardFragment(fragment);
  }

  @Override
  public void inject(RASIDDynamicDashBoardFragment fragment) {
    injectRASIDDynamicDashBoardFragment(fragment);
  }

  @Override
  public void inject(AboodhabiDynamicDashBoardFragment fragment) {
    injectAboodhabiDynamicDashBoardFragment(fragment);
  }

  @Override
  public void inject(ImpoundVehicleFragment fragment) {
    injectImpoundVehicleFragment(fragment);
  }

  @Override
  public void inject(HistoryArcGISMapFragment fragment) {
    injectHistoryArcGISMapFragment(fragment);
  }

  /**
   * RestAreaActivity is injected here, after the fragments; overload order does not affect
   * behavior.
   */
  @Override
  public void inject(RestAreaActivity activity) {
    injectRestAreaActivity(activity);
  }

  @Override
  public void inject(DynamicVehicleMonitorFragment fragment) {
    injectDynamicVehicleMonitorFragment(fragment);
  }

  /**
   * Each private helper calls get() on one provider, which builds the presenter on first use and
   * returns the cached one afterwards. It then passes the result to the target's MembersInjector,
   * which assigns the presenter field, and returns the target unchanged.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(instance, getLoginPresenterProvider.get());
    return instance;
  }

  private NoConnectionActivity injectNoConnectionActivity(NoConnectionActivity instance) {
    // The same presenter object that SplashActivity receives from this component.
    NoConnectionActivity_MembersInjector.injectMPresenter(instance, getSplashPresenterProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenterProvider.get());
    return instance;
  }

  private MapMonitorActivity injectMapMonitorActivity(MapMonitorActivity instance) {
    // Shares its presenter with the ArcGIS monitor activity helper below.
    MapMonitorActivity_MembersInjector.injectMPresenter(instance, getAllVehicleOnMapPresenterProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMPresenter(instance, getSplashPresenterProvider.get());
    return instance;
  }

  private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
    // Reads the provider named for vehicle images, whose value is a HistoryPresenter.
    HistoryActivity_MembersInjector.injectMPresenter(instance, getVehicleImagePresenterProvider.get());
    return instance;
  }

  private MapActivity injectMapActivity(MapActivity instance) {
    MapActivity_MembersInjector.injectMPresenter(instance, getMapPresenterProvider.get());
    return instance;
  }

  private ProjectServerActivity injectProjectServerActivity(ProjectServerActivity instance) {
    ProjectServerActivity_MembersInjector.injectMPresenter(instance, getProjectServerPresenterProvider.get());
    return instance;
  }

  private SearchVehicleActivity injectSearchVehicleActivity(SearchVehicleActivity instance) {
    SearchVehicleActivity_MembersInjector.injectMPresenter(instance, getVehicleSearchPresenterProvider.get());
    return instance;
  }

  private ArcGISMapActivity injectArcGISMapActivity(ArcGISMapActivity instance) {
    // Same provider as the MapActivity helper, so both activities see one MapPresenter.
    ArcGISMapActivity_MembersInjector.injectMPresenter(instance, getMapPresenterProvider.get());
    return instance;
  }

  private ArcGISMapMonitorActivity injectArcGISMapMonitorActivity(ArcGISMapMonitorActivity instance) {
    // Same provider as the MapMonitorActivity helper.
    ArcGISMapMonitorActivity_MembersInjector.injectMPresenter(instance, getAllVehicleOnMapPresenterProvider.get());
    return instance;
  }

  private SearchDynamicVehicleActivity injectSearchDynamicVehicleActivity(SearchDynamicVehicleActivity instance) {
    // Reads the dynamic search provider, not the plain one.
    SearchDynamicVehicleActivity_MembersInjector.injectMPresenter(instance, getDynamicVehicleSearchPresenterProvider.get());
    return instance;
  }

  private VehicleMonitorFragment injectVehicleMonitorFragment(VehicleMonitorFragment instance) {
    VehicleMonitorFragment_MembersInjector.injectMPresenter(instance, getVehicleMonitorPresenterProvider.get());
    return instance;
  }

  private AlertMonitorFragment injectAlertMonitorFragment(AlertMonitorFragment instance) {
    AlertMonitorFragment_MembersInjector.injectMPresenter(instance, getAlertMonitorFragmentPresenterProvider.get());
    return instance;
  }

  private AlertsFragment injectAlertsFragment(AlertsFragment instance) {
    AlertsFragment_MembersInjector.injectMPresenter(instance, getAlertsPresenterProvider.get());
    return instance;
  }

  private HistoryMapFragment injectHistoryMapFragment(HistoryMapFragment instance) {
    // First of five helpers that inject the one EmptyPresenter.
    HistoryMapFragment_MembersInjector.injectMPresenter(instance, getEmptyPresenterProvider.get());
    return instance;
  }

  private RasidDashBoardFragment injectRasidDashBoardFragment(RasidDashBoardFragment instance) {
    RasidDashBoardFragment_MembersInjector.injectMPresenter(instance, getRasidDashBoardPresenterProvider.get());
    return instance;
  }

  private HistoryListFragment injectHistoryListFragment(HistoryListFragment instance) {
    // HistoryListFragment gets the same EmptyPresenter as HistoryMapFragment.
    HistoryListFragment_MembersInjector.injectMPresenter(instance, getEmptyPresenterProvider.get());
    return instance;
  }

  private UtilizationFragment injectUtilizationFragment(UtilizationFragment instance) {
    UtilizationFragment_MembersInjector.injectMPresenter(instance, getUtilizationListPresenterProvider.get());
    return instance;
  }

  private UtilizationSummeryInputFragment injectUtilizationSummeryInputFragment(UtilizationSummeryInputFragment instance) {
    // Another reader of the shared EmptyPresenter.
    UtilizationSummeryInputFragment_MembersInjector.injectMPresenter(instance, getEmptyPresenterProvider.get());
    return instance;
  }

  private StaticStaticDashBoardFragment injectStaticStaticDashBoardFragment(StaticStaticDashBoardFragment instance) {
    // Reads the provider whose value is a StaticDashboardPresenter.
    StaticStaticDashBoardFragment_MembersInjector.injectMPresenter(instance, getDashboardPresenterProvider.get());
    return instance;
  }

  private PressureGaugeFragment injectPressureGaugeFragment(PressureGaugeFragment instance) {
    PressureGaugeFragment_MembersInjector.injectMPresenter(instance, getPressureGaugeMonitorPresenterProvider.get());
    return instance;
  }

  private PressureHistoryFragment injectPressureHistoryFragment(PressureHistoryFragment instance) {
    // Reads the pump-named provider, which yields a PressureHistoryMonitorPresenter.
    PressureHistoryFragment_MembersInjector.injectMPresenter(instance, getPumpMonitorPresenterProvider.get());
    return instance;
  }

  private SiteListFragment injectSiteListFragment(SiteListFragment instance) {
    SiteListFragment_MembersInjector.injectMPresenter(instance, getSiteListPresenterProvider.get());
    return instance;
  }

  private LandFillFragment injectLandFillFragment(LandFillFragment instance) {
    LandFillFragment_MembersInjector.injectMPresenter(instance, getLandFillListPresenterProvider.get());
    return instance;
  }

  private DriverInfoDialogFragment injectDriverInfoDialogFragment(DriverInfoDialogFragment instance) {
    DriverInfoDialogFragment_MembersInjector.injectMPresenter(instance, getDriverInfoPresenterProvider.get());
    return instance;
  }

  private LandfillInputFragment injectLandfillInputFragment(LandfillInputFragment instance) {
    // LandfillInputFragment gets the EmptyPresenter, while LandFillFragment gets the
    // LandFillPresenter.
    LandfillInputFragment_MembersInjector.injectMPresenter(instance, getEmptyPresenterProvider.get());
    return instance;
  }

  private RasidDashBoardFrequentUsersFragment injectRasidDashBoardFrequentUsersFragment(RasidDashBoardFrequentUsersFragment instance) {
    // Same presenter as RasidDashBoardFragment.
    RasidDashBoardFrequentUsersFragment_MembersInjector.injectMPresenter(instance, getRasidDashBoardPresenterProvider.get());
    return instance;
  }

  private DriverRiskRatingInputFragment injectDriverRiskRatingInputFragment(DriverRiskRatingInputFragment instance) {
    DriverRiskRatingInputFragment_MembersInjector.injectMPresenter(instance, getDriverRiskRatingInputPresenterProvider.get());
    return instance;
  }

  private DriverRiskRatingFragment injectDriverRiskRatingFragment(DriverRiskRatingFragment instance) {
    DriverRiskRatingFragment_MembersInjector.injectMPresenter(instance, getDriverRiskRatingPresenterProvider.get());
    return instance;
  }

  private CompanyRiskRatingFragment injectCompanyRiskRatingFragment(CompanyRiskRatingFragment instance) {
    CompanyRiskRatingFragment_MembersInjector.injectMPresenter(instance, getCompanyRiskRatingPresenterProvider.get());
    return instance;
  }

  private CompanyRiskRatingInputFragment injectCompanyRiskRatingInputFragment(CompanyRiskRatingInputFragment instance) {
    CompanyRiskRatingInputFragment_MembersInjector.injectMPresenter(instance, getCompanyRiskRatingInputPresenterProvider.get());
    return instance;
  }

  private VSSDynamicDashBoardFragment injectVSSDynamicDashBoardFragment(VSSDynamicDashBoardFragment instance) {
    // The first of four dashboard helpers reading one DynamicDashboardPresenter; the first get()
    // also fixes which LocationPoller provider it was built with.
    VSSDynamicDashBoardFragment_MembersInjector.injectMPresenter(instance, getVSSDashboardPresenterProvider.get());
    return instance;
  }

  private DynamicDashBoardFragment injectDynamicDashBoardFragment(DynamicDashBoardFragment instance) {
    // Same presenter object as the VSS dashboard fragment.
    DynamicDashBoardFragment_MembersInjector.injectMPresenter(instance, getVSSDashboardPresenterProvider.get());
    return instance;
  }
  private RASIDDynamicDashBoardFragment injectRASIDDynamicDashBoardFragment(RASIDDynamicDashBoardFragment instance) {
    // Same presenter object as the VSS dashboard fragment.
    RASIDDynamicDashBoardFragment_MembersInjector.injectMPresenter(instance, getVSSDashboardPresenterProvider.get());
    return instance;
  }

  private AboodhabiDynamicDashBoardFragment injectAboodhabiDynamicDashBoardFragment(AboodhabiDynamicDashBoardFragment instance) {
    // Same presenter object as the VSS dashboard fragment.
    AboodhabiDynamicDashBoardFragment_MembersInjector.injectMPresenter(instance, getVSSDashboardPresenterProvider.get());
    return instance;
  }

  private ImpoundVehicleFragment injectImpoundVehicleFragment(ImpoundVehicleFragment instance) {
    ImpoundVehicleFragment_MembersInjector.injectMPresenter(instance, getImpoundVehiclePresenterProvider.get());
    return instance;
  }

  private HistoryArcGISMapFragment injectHistoryArcGISMapFragment(HistoryArcGISMapFragment instance) {
    // The last reader of the shared EmptyPresenter.
    HistoryArcGISMapFragment_MembersInjector.injectMPresenter(instance, getEmptyPresenterProvider.get());
    return instance;
  }

  private RestAreaActivity injectRestAreaActivity(RestAreaActivity instance) {
    RestAreaActivity_MembersInjector.injectMPresenter(instance, getRestAreaPresenterProvider.get());
    return instance;
  }

  private DynamicVehicleMonitorFragment injectDynamicVehicleMonitorFragment(DynamicVehicleMonitorFragment instance) {
    // Reads the dynamic monitor provider, not the one VehicleMonitorFragment uses.
    DynamicVehicleMonitorFragment_MembersInjector.injectMPresenter(instance, getDynamicVehicleMonitorPresenterProvider.get());
    return instance;
  }


  /**
   * Collects the two required inputs. The setters can be called in any order, and calling one
   * twice keeps the last value.
   */
  public static final class Builder {
    /**
     * Passed into every presenter factory as the object that actually builds the presenters.
     */
    private ActivityModule activityModule;

    /**
     * Source of Context and LocationPoller through the adapter providers.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through builder().
     */
    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws a NullPointerException at once on null, so a null module fails here at
      // the call site rather than later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check for the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException naming the missing class if either setter was never called.
     * Each call creates a new component with its own presenter caches, so two build() calls on one
     * Builder give independent presenters over the same module and AppComponent.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(this);
    }
  }


  /**
   * Adapts the AppComponent's Context accessor to the Provider interface that the factories
   * expect. It is not wrapped in DoubleCheck, so each get() calls appComponent.getContext() again.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // A null Context from the AppComponent becomes a NullPointerException with this message
      // instead of reaching a presenter factory.
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern as ContextProvider, for the LocationPoller that the dynamic dashboard
   * presenter needs.
   */
  private static class LocationPollerProvider implements Provider<LocationPoller> {
    private final AppComponent appComponent;

    LocationPollerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationPoller get() {
      // A null LocationPoller from the AppComponent is rejected here in the same way as a null
      // Context.
      return Preconditions.checkNotNull(
              appComponent.getLocationPoller(),
              "Cannot return null from a non-@Nullable component method");
    }
  }


}
