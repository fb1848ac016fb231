/*
 * Holds a result with two lists of vehicle counts, one grouped by impound type and one by
 * nationality, where each entry pairs an id and a name with its count.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VehicleImpound {
    @Expose public List<Items0> Items_0;
    @Expose public List<Items1> Items_1;
    public static class Items0 {
        @Expose public int ImpoundTypeID;
        @Expose public String ImpoundTypeName;
        @Expose public int VehicleCount;
    }

    public static class Items1 {
        @Expose public String NationalityName;
        @Expose public int NationalityUno;
        @Expose public int VehicleCount;
    }
}
