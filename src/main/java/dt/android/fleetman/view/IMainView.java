/*
 * Receives the navigation drawer's menu items and is told when to log the user out.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.NavigationMenuItem;

import java.util.List;

public interface IMainView extends IBaseView {

    void populateDrawerMenu(List<NavigationMenuItem> menuItems);

    void logout();
}
