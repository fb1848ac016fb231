/*
 * Receives one DriverRiskRating result for the screen to fill its dashboard with.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.DriverRiskRating;

public interface IDriverRiskRatingView extends IBaseView {

    void fillDashboard(DriverRiskRating driverRiskRating);
}
