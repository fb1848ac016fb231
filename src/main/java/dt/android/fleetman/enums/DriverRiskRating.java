/*
 * Integer codes for driver risk ratings; RedDriver is 0 though declared second, so ordinals
 * differ.
 */
package dt.android.fleetman.enums;

public enum DriverRiskRating {
    GreenDriver     (1),
    RedDriver       (0),
    BlackDriver     (2);

    private final int value;
    DriverRiskRating(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
