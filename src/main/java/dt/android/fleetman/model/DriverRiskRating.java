/*
 * Gson-mapped driver risk-rating reply in four lists: Items0 per-alert-type counts and fines,
 * Items1 the driver's rating number, Items2 the driver's identity-document details, and Items3
 * driving distance, average points and ranking.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DriverRiskRating {

    @Expose
    public List<Items0> Items_0;
    @Expose
    public List<Items1> Items_1;
    @Expose
    public List<Items2> Items_2;
    @Expose
    public List<Items3> Items_3;

    public static class Items0 {
        @Expose
        public int AlertTypeUno;
        @Expose
        public int IsFineAlert;
        @Expose
        public String IndividualFineAmount;
        /**
         * Unlike the company reply, FineAmount is a double here, so fractional fines parse.
         */
        @Expose
        public double FineAmount;
        @Expose
        public int AlertCounts;
        @Expose
        public String AlertTypeName;
        @Expose
        public String DisplayColorCode;
    }

    public static class Items1 {
        @Expose
        public int DriverRatingNumber;
    }

    public static class Items2 {
        @Expose
        public String CountryName;
        /**
         * IssuedOn is an int while ExpiresOn and DateOfBirth are Strings, so the dates in this row
         * are not read the same way.
         */
        @Expose
        public int IssuedOn;
        @Expose
        public String DriverShortName;
        @Expose
        public String DriverImageFileContentType;
        @Expose
        public String IssuedBy;
        @Expose
        public String ExpiresOn;
        @Expose
        public String DriverImageFileExtension;
        @Expose
        public String DriverFullName;
        @Expose
        public String DocumentNumber;
        @Expose
        public int DocumentDetailsUno;
        @Expose
        public String DateOfBirth;
    }

    public static class Items3 {
        @Expose
        public double TotalDrivingKms;
        @Expose
        public double AveragePoints;
        @Expose
        public int DriverDatesCnt;
        @Expose
        public int DriverCnt;
        @Expose
        public int DriverRanking;
    }
}
