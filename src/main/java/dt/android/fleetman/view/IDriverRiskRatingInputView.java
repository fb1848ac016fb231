/*
 * Receives the company list and the driver list that a driver risk-rating input screen offers for
 * selection.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Drivers;

import java.util.List;

public interface IDriverRiskRatingInputView extends IBaseView {

    void fillCompanyList(List<Companies> companies);

    void fillDriverList(List<Drivers> drivers);
}
