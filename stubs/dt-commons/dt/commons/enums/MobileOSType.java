// Replacement for the maker's dt.commons library (not published): the mobile OS number sent to the server.
package dt.commons.enums;

public enum MobileOSType {
    Android(1);

    private final int value;

    MobileOSType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
