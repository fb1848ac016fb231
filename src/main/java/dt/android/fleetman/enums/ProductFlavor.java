/*
 * Ties each build flavor constant to a string key returned by getValue; keys are lowercase except
 * VSS, so DubaiPolice yields "dubaipolice".
 */
package dt.android.fleetman.enums;

public enum ProductFlavor {
    DMFTS("dmfts"),
    RASID("rasid"),
    TARF("tarf"),
    VSS("VSS"),
    DubaiPolice("dubaipolice"),
    AboodhabiPolice("aboodabipolice"),
    DTP("dtp"),
    BEAH("beah"),
    Etisalat("etisalat"),
    AboodabiDOT("aboodabidot")
    ;

    private final String value;

    ProductFlavor(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
