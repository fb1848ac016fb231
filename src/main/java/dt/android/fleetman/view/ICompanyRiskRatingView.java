/*
 * Receives one CompanyRiskRating result for the screen to fill its dashboard with.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.CompanyRiskRating;

public interface ICompanyRiskRatingView extends IBaseView {

    void fillDashboard(CompanyRiskRating companyRiskRating);
}
