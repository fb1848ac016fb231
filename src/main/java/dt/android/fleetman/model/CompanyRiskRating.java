/*
 * Gson-mapped company risk-rating reply split into four lists. Items0 holds per-alert-type counts
 * and fine amounts, Items1 driver ranking rows, Items2 company ranking rows, and Items3 the rating
 * number with active driver and vehicle counts.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CompanyRiskRating {
    @Expose
    public List<Items0> Items_0;
    @Expose
    public List<Items1> Items_1;
    @Expose
    public List<Items2> Items_2;
    @Expose
    public List<Items3> Items_3;

    /**
     * FineAmount is an int while IndividualFineAmount is a String, so the two need different
     * handling when shown together.
     */
    public static class Items0 {
        @Expose
        public int AlertTypeUno;
        @Expose
        public int IsFineAlert;
        @Expose
        public String IndividualFineAmount;
        @Expose
        public int FineAmount;
        @Expose
        public int AlertCounts;
        @Expose
        public String AlertTypeName;
        @Expose
        public String DisplayColorCode;
    }

    public static class Items1 {
        @Expose
        public int CompanyTierRange;
        @Expose
        public String CompanyName;
        @Expose
        public int DriverUno;
        /**
         * Flags such as IsTop5Drivers arrive as ints, not booleans, so they are tested by numeric
         * value.
         */
        @Expose
        public int IsTop5Drivers;
        @Expose
        public double TotalDrivingKms;
        @Expose
        public double AveragePoints;
        @Expose
        public String DriverShortName;
        @Expose
        public String DriverFullName;
        @Expose
        public int DriverRanking;
        @Expose
        public int DriverCnt;
    }

    public static class Items2 {
        @Expose
        public int CompanyTierRange;
        @Expose
        public String CompanyName;
        @Expose
        public int CompanyUno;
        @Expose
        public int TotalVehicleCount;
        /**
         * Same int-flag convention as IsTop5Drivers, here marking top-five companies.
         */
        @Expose
        public int IsTop5Companies;
        @Expose
        public int CompanyRanking;
        @Expose
        public int TotalDriverCount;
        @Expose
        public double AveragePoints;
        @Expose
        public int CompanyCnt;
    }

    public static class Items3 {
        @Expose
        public int CompanyRatingNumber;
        @Expose
        public int ActiveDriverCount;
        @Expose
        public int ActiveVehicleCount;
    }
}
