/*
 * A value object. The three values are fixed by the constructor and can only be read through the
 * getters, because the class has no setters.
 */
package dt.android.fleetman.model;

/**
 * One entry of a list row's menu: an id, its title and an icon reference.
 */
public class ListMenuItem {

    private int id;
    private String title;
    private int icon;

    public ListMenuItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
