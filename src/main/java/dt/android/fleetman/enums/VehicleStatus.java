/*
 * Lists five vehicle states, each fixed to an int from 0 to 4 that getValue returns for matching
 * numeric status codes.
 */
package dt.android.fleetman.enums;

/**
 * Vehicle status with the numeric code the back end sends as DynamicVehicleStatusUno.
 */
public enum VehicleStatus {
    Stopped     (0),
    Idle        (1),
    Move        (2),
    Inactive    (3),
    NC          (4);

    private final int value;
    VehicleStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
