/*
 * Lets a presenter toggle the swipe-refresh spinner and hand over two separate lists, plain
 * Vehicle records and DynamicVehicle records, each through its own call.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.Vehicle;

import java.util.List;

public interface IDynamicVehicleMonitorView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setAllVehicleList(List<Vehicle> vehicleList);

    void setAllDynamicVehicleList(List<DynamicVehicle> dynamicVehicleList);
}
