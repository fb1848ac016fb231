/*
 * Dashboard payload made of four independent lists, each holding a different Gson-exposed row
 * type: alert counts per type, per-geofence trip and timing figures, per-geofence dump yard
 * positions, and per-company trip counts.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RASIDDashBoard {

    /**
     * Alert-count row, in which DisplayColorCode is kept as the raw string received.
     */
    public static class Items0 {

        @Expose
        public int AlertTypeUno;
        @Expose
        public String AlertTypeName;
        @Expose
        public int AlertsCount;
        @Expose
        public String DisplayColorCode;
    }
    /**
     * Geofence row with coordinates and integer averages, with no units set here.
     */
    public static class Items1
    {
        @Expose
        public int GeofenceUno;

        @Expose
        public String GeofenceName;

        @Expose
        public int TotalTrips;

        @Expose
        public double Latitude;

        @Expose
        public double Longitude;

        @Expose
        public int AverageWaitingTime;

        @Expose
        public int AverageDumpingTime;

        @Expose
        public int GeofenceEntryGateUno;
    }

    /**
     * NearDumpYard, InsideDumpYard and OutsideDumpYard are separate int fields, not a single state
     * value.
     */
    public static class Items2
    {
        @Expose
        public int GeofenceUno;

        @Expose
        public String GeofenceName;

        @Expose
        public String NearerDumpYardGeofence;

        @Expose
        public int GeofenceEntryGateUno;

        @Expose
        public int NearDumpYard;

        @Expose
        public int InsideDumpYard;

        @Expose
        public int OutsideDumpYard;
    }

    /**
     * Company row, in which the four upper-case fields are fixed per-column ints alongside
     * FleetSize and TotalTrips.
     */
    public static class Items3
    {
        @Expose
        public String CompanyName;

        @Expose
        public int FleetSize;

        @Expose
        public int TotalTrips;

        @Expose
        public int LAHBAB;

        @Expose
        public int BAYADA;

        @Expose
        public int WARSAN;

        @Expose
        public int QUSAIS;

    }

    @Expose
    public List<Items0> Items_0;

    @Expose
    public List<Items1> Items_1;

    @Expose
    public List<Items2> Items_2;

    @Expose
    public List<Items3> Items_3;

}
