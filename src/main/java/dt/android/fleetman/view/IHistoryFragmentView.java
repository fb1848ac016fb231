/*
 * Receives vehicle history records together with an attachment path for a list screen to render.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.VehicleHistory;

import java.util.List;

public interface IHistoryFragmentView extends IBaseView {

    void showHistoryList(List<VehicleHistory> vehicleHistories, String attachmentPath);
}
