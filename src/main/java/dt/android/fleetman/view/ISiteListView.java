/*
 * Toggles the swipe-refresh spinner and receives the list of sites to display.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Site;

import java.util.List;

public interface ISiteListView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setSiteList(List<Site> sites);
}
