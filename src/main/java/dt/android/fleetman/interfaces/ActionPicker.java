/*
 * Single-method callback that receives whatever object the user picked.
 */
package dt.android.fleetman.interfaces;

public interface  ActionPicker {
    void onPicked(Object selectedObject);
}
