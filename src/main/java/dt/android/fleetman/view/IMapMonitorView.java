/*
 * Receives the list of vehicles for a map monitoring screen to show.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Vehicle;

import java.util.List;

public interface IMapMonitorView extends IBaseView {

    void showVehicleList(List<Vehicle> vehicleList);
}
