/*
 * Simple holder for a navigation menu entry: an id, its text and an int icon value.
 */
package dt.android.fleetman.model;

public class NavigationMenuItem {

    public int Id;
    public String menuText;
    public int icon;

    public NavigationMenuItem(int id, String menuText, int icon) {
        Id = id;
        this.menuText = menuText;
        this.icon = icon;
    }
}
