/*
 * Receives the list of companies offered on a company risk-rating input screen.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Companies;

import java.util.List;

public interface ICompanyRiskRatingInputView extends IBaseView {

    void fillCompanyList(List<Companies> companies);
}
