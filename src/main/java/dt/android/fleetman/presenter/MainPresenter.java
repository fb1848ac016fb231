/*
 * Builds the navigation drawer's item list for the main screen from the logged-in user's view
 * rights and the current product flavor, then hands the finished list to the view. The lifecycle
 * overrides only forward to the base presenter. populateDrawerMenu reads each right once into a
 * local flag and appends items in a fixed order. Home is always first and Logout always last, and
 * the method ends with a single call to mView.populateDrawerMenu.
 */
package dt.android.fleetman.presenter;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.NavigationMenuItem;
import dt.android.fleetman.view.IMainView;
import dt.commons.utils.UserRight;
import dt.commons.utils.UserRightType;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<IMainView> {

    public MainPresenter(IMainView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    //region Life Cycle Methods

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //endregion

    public void populateDrawerMenu(){
        // Each flag asks the logged-in user for the HasView right on one named right. A missing
        // right hides only its own item and never affects Home or Logout.
        boolean isVehicleMonitorEnable  = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleMonitor.toString(), UserRightType.HasView);
        boolean isDynamicVehicleMonitorEnable  = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleEnquiry.toString(), UserRightType.HasView);
        boolean isLandfillMenuEnable    = getLoggedInUser().isUserHavingRights(UserRight.FleetmanLandfill.toString(), UserRightType.HasView);
        boolean isMapMonitorEnable      = getLoggedInUser().isUserHavingRights(UserRight.FleetmanMapMonitor.toString(), UserRightType.HasView);
        boolean isVehicleUtilnEnable      = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleUtilization.toString(), UserRightType.HasView);
        boolean isAlertMenuEnable       = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleAlerts.toString(), UserRightType.HasView);
        boolean isCompRatingEnable       = getLoggedInUser().isUserHavingRights(UserRight.FleetmanCompanyRating.toString(), UserRightType.HasView);
        boolean isDriverRatingEnable       = getLoggedInUser().isUserHavingRights(UserRight.FleetmanDriverRating.toString(), UserRightType.HasView);
        boolean isDashboardEnable       = getLoggedInUser().isUserHavingRights(UserRight.FleetmanRestArea.toString(), UserRightType.HasView);
        boolean isPumpMonitorEnable       = getLoggedInUser().isUserHavingRights(UserRight.FleetmanPumpMonitor.toString(), UserRightType.HasView);

        // Items are appended in display order, and the first argument is an item id that does not
        // follow list position; Map Monitor, for example, carries id 7 yet can come directly after
        // Home.
        List<NavigationMenuItem> menusList = new ArrayList<>();
        menusList.add(new NavigationMenuItem(1, getContext().getString(R.string.menu_home), R.drawable.drawer_menu_home));
        if (isVehicleMonitorEnable)
            menusList.add(new NavigationMenuItem(8, getContext().getString(R.string.label_vehicle_monitor), R.drawable.drawer_menu_vehicle_monitor));
        if (isDynamicVehicleMonitorEnable)
            menusList.add(new NavigationMenuItem(12, getContext().getString(R.string.label_dynamic_vehicle_monitor), R.drawable.drawer_menu_vehicle_monitor));
        if (isMapMonitorEnable)
            menusList.add(new NavigationMenuItem(7, getContext().getString(R.string.menu_map_monitor), R.drawable.drawer_menu_map_monitor));

        // Vehicle utilization and pump monitor need both a DT product and the matching right, so
        // for any other product they are left out even when the right is held.
        if (getUserSession().isDTProduct()) {
            if (isVehicleUtilnEnable)
                menusList.add(new NavigationMenuItem(3, getContext().getString(R.string.menu_vehicle_utilization), R.drawable.drawer_menu_vehicle_utiliazation));
            if (isPumpMonitorEnable)
                menusList.add(new NavigationMenuItem(4, getContext().getString(R.string.menu_pump_monitor), R.drawable.drawer_menu_pump));
        }



        // Alerts appears for a DT product user holding the alerts right, or for the VSS flavor
        // whatever that right says.
        if ((isAlertMenuEnable && getUserSession().isDTProduct())|| getUserSession().getCurrentFlavor() == ProductFlavor.VSS)
            menusList.add(new NavigationMenuItem(2, getContext().getString(R.string.menu_alerts), R.drawable.dashboard_alerts));
        // Besides the landfill right, this compares the literal "dtp" with ProductFlavor.RASID's
        // value rather than with the session's flavor, so that part gives the same answer for
        // every session.
        if (isLandfillMenuEnable && Validate.isEqual("dtp", ProductFlavor.RASID.getValue()))
            menusList.add(new NavigationMenuItem(5, getContext().getString(R.string.menu_land_fill), R.drawable.drawer_menu_landfill));

        // Ratings and the rest-area dashboard appear only for VSS or DT products, and each one
        // then still needs its own right.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS || getUserSession().isDTProduct()) {

            if (isCompRatingEnable)
                menusList.add(new NavigationMenuItem(9, getContext().getString(R.string.label_company_rating), R.drawable.drawer_menu_company_rating));
            if (isDriverRatingEnable)
                menusList.add(new NavigationMenuItem(10, getContext().getString(R.string.label_driver_rating), R.drawable.drawer_menu_driver_rating));
            if (isDashboardEnable)
                menusList.add(new NavigationMenuItem(11, getContext().getString(R.string.menu_rta_rest_area_dashboard), R.drawable.ic_rest_area));
        }
        // Logout is added unconditionally, so a user with none of the rights still gets a two-item
        // list: Home and Logout.
        menusList.add(new NavigationMenuItem(6, getContext().getString(R.string.menu_logout), R.drawable.drawer_menu_logout));

        // Nothing is kept in the presenter, so calling populateDrawerMenu again rebuilds the list
        // from the current rights.
        mView.populateDrawerMenu(menusList);
    }
}
