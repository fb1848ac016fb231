/*
 * Lets a presenter toggle the swipe-refresh spinner and hand over the vehicle list to display.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Vehicle;

import java.util.List;

public interface IAlertMonitorFragmentView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setAllVehicleList(List<Vehicle> vehicleList);
}
