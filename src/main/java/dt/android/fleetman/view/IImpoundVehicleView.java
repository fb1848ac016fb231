/*
 * Toggles the swipe-refresh spinner and receives a single VehicleImpound object rather than a
 * list.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.VehicleImpound;

public interface IImpoundVehicleView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setImpoundList(VehicleImpound vehicleImpound);
}
