/*
 * Gives each dashboard kind a fixed integer code, starting at 1, read through getValue.
 */
package dt.android.fleetman.enums;

public enum DashboardTypes {
    VehicleMonitor(1),
    VehicleAlert (2),
    VehicleUtilization (3);
    private final int value;
    DashboardTypes(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
