// Replacement for the maker's dt.commons library (not published): the application number sent to the server.
package dt.commons.enums;

public enum MobileApplication {
    FleetMan(1), RTAVSSFleetMan(2), DTCParentPortal(3), AOGTPublicBooking(4);

    private final int value;

    MobileApplication(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
