/*
 * Builds the dashboard tiles for the home screen from session and resource flags, with no network
 * call. getDashBoardItems adds tiles in a fixed order, each with an id, a localized label and an
 * icon, and passes the finished list to the view in one call. The lifecycle overrides only defer
 * to the base presenter.
 */
package dt.android.fleetman.presenter;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.DashBoard;
import dt.android.fleetman.view.IStaticDashBoardView;
import dt.commons.enums.UserTypes;

import java.util.ArrayList;
import java.util.List;

public class StaticDashboardPresenter extends BasePresenter<IStaticDashBoardView> {

    public StaticDashboardPresenter(IStaticDashBoardView view, AppComponent appComponent) {
        super(view, appComponent);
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
    public void onDestroy() {
        super.onDestroy();
    }

    public void getDashBoardItems() {
        List<DashBoard> items = new ArrayList<>();
        items.add(new DashBoard(1, getContext().getString(R.string.label_vehicle_monitor), R.drawable.dashboard_vehicle_monitor));
        // Utilization and alerts appear when no activation key is required, and also when one is
        // required but the session reports a DT product.
        if (!getContext().getResources().getBoolean(R.bool.shouldAskForActivationKey) || getUserSession().isDTProduct()) {
            items.add(new DashBoard(2, getContext().getString(R.string.label_utilization), R.drawable.dashboard_utilization));
            items.add(new DashBoard(3, getContext().getString(R.string.label_vehicle_alerts), R.drawable.dashboard_alerts));

        }
        // These checks ask the session for the running flavor, as the other flavor checks do.
        if(getUserSession().getCurrentFlavor() == ProductFlavor.RASID){
            items.add(new DashBoard(5, getContext().getString(R.string.label_landfill), R.drawable.dashboard_landfill));
        }
        // Tiles keep insertion order, not id order. For example, an Authority user of company 117
        // under RASID, with the first condition met, gets ids 1, 2, 3, 5, 6, 4, 7.
        items.add(new DashBoard(6, getContext().getString(R.string.menu_map_monitor), R.drawable.dashboard_map));
        // The pump monitor tile is added only for the company whose CompanyUno is 117.
        if (getLoggedInUser().CompanyUno == 117)
        {
            items.add(new DashBoard(4, getContext().getString(R.string.label_pump_monitor), R.drawable.dashboard_pump_monitor));
        }
        // The RASID dashboard tile needs both the RASID flavor and an Authority or SuperAdmin user
        // type.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.RASID && ( (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue()) || (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue())) )
        {
            items.add(new DashBoard(7, getContext().getString(R.string.menu_rasid_dashboard), R.drawable.dashboard_rasid));
        }

        // The VSS flavor with the same two user types adds both risk-rating tiles, which reuse the
        // RASID dashboard icon.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS && (( (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue()) || (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue()) ) ))
        {
            items.add(new DashBoard(8, getContext().getString(R.string.menu_rta_driver_risk_rating_dashboard), R.drawable.dashboard_rasid));
            items.add(new DashBoard(9, getContext().getString(R.string.menu_rta_company_risk_rating_dashboard), R.drawable.dashboard_rasid));

        }



        mView.populateDashBoard(items);
    }
}
