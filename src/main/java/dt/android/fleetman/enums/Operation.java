/*
 * Groups integer-coded enums for record operations and vehicle-fetch modes; each constant returns
 * its code through getValue, and each nested enum keeps its own code range independent of the
 * others.
 */
package dt.android.fleetman.enums;

public enum Operation {
    Ignore          (0),
    Insert          (1),
    Update          (2),
    UpdateAll       (3);
    private final int value;
    Operation(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public enum LandFill {
        Today           (1),
        DateWise        (2);
        private final int value;
        LandFill(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
    /**
     * Codes are not in declaration order and skip 5: All is declared last but is 0, and
     * SearchVehicle is 3, so ordinal() does not match getValue() here.
     */
    public enum FetchVehicle{
        InfoOfSingleVehicle(1),
        OnDemandLoading(2),
        OnDemandDynamicStatusLoading(4),
        OnCompanyBased(6),
        SearchVehicle(3),
        All(0);
        private final int value;

        FetchVehicle(int value) {
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }
    }
    public enum FetchDynamicVehicle{
        General(0),
        SearchVehicle(1);
        private final int value;

        FetchDynamicVehicle(int value) {
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }

    }
}
