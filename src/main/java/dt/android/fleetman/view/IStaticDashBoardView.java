/*
 * Receives the list of DashBoard tiles used to populate a fixed dashboard.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.DashBoard;

import java.util.List;

public interface IStaticDashBoardView extends IBaseView {

    void populateDashBoard(List<DashBoard> dashBoards);
}
