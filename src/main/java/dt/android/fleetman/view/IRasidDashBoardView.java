/*
 * Receives one RASIDDashBoard object to fill the dashboard screen with.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.RASIDDashBoard;

public interface IRasidDashBoardView extends IBaseView {

    void fillDashboard(RASIDDashBoard rasidDashBoard);
}
