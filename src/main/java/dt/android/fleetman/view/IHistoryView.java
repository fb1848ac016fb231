/*
 * Receives the vehicle history records for a screen to show.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.VehicleHistory;

import java.util.List;

public interface IHistoryView extends IBaseView {

    void showHistory(List<VehicleHistory> vehicleHistories);
}
