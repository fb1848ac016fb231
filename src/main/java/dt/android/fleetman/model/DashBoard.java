/*
 * A plain holder whose public fields are set by the constructor and then read or changed directly.
 */
package dt.android.fleetman.model;

/**
 * One tile of the static dashboard: an id, its title and an icon reference.
 */
public class DashBoard {

    public int id;
    public String title;
    public int icon;

    public DashBoard(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
