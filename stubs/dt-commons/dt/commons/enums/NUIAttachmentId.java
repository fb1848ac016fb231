// Replacement for the maker's dt.commons library (not published): attachment kinds of the server's attachment URL.
package dt.commons.enums;

public enum NUIAttachmentId {
    UserAttachment(1), CompanyLogo(2), DriverAttachment(3);

    private final int value;

    NUIAttachmentId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
