package dt.android.fleetman.enums;

/**
 * RedDriver and BlackDriver both map to 0, so getValue() cannot tell them apart.
 */
public enum DriverRiskRating {
    GreenDriver     (1),
    RedDriver       (0),
    BlackDriver     (0);

    private final int value;
    DriverRiskRating(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
