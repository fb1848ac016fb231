/*
 * Lets a presenter toggle the swipe-refresh spinner and pass the vehicles whose driver ID cards
 * are shown.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Vehicle;

import java.util.List;

public interface IDriverInfoFragmentView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setDriverInfoIDCard(List<Vehicle> vehicleList);
}
