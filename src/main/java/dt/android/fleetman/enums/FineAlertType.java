/*
 * Gives each fine alert source a fixed integer code from 1 to 3, read through getValue.
 */
package dt.android.fleetman.enums;

public enum FineAlertType {
    MEDepartmentFine    (1),
    DubaiPoliceFine     (2),
    RTADepFines         (3);

    private final int value;
    FineAlertType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
