/*
 * Receives one Vehicle at a time so the map can update that vehicle alone.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Vehicle;

public interface IMapView extends IBaseView {

    void updateVehicle(Vehicle vehicle);
}
