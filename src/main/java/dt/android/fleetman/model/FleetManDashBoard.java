/*
 * Holds a dashboard payload read into Gson-exposed fields: an update timestamp plus a list of
 * rows, each row carrying up to four label, attribute and integer value triples and a total.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

import org.joda.time.DateTime;

public class FleetManDashBoard {


    /**
     * One dashboard row, in which the four ItemN groups repeat the same label, attr and value
     * shape, and the total is kept as text rather than as an int.
     */
    public static class Items0
    {
        @Expose
        public int DashboardItemUno;

        @Expose
        public int DashItemTypeUno;

        @Expose
        public String Item1Label;

        @Expose
        public String Item1Attr;

        @Expose
        public int Item1Value;

        @Expose
        public String Item2Label;

        @Expose
        public String Item2Attr;

        @Expose
        public int Item2Value;

        @Expose
        public String Item3Label;

        @Expose
        public String Item3Attr;

        @Expose
        public int Item3Value;

        @Expose
        public String Item4Label;

        @Expose
        public String Item4Attr;

        @Expose
        public int Item4Value;

        @Expose
        public String TotalLabel;

        @Expose
        public String TotalLabelValue;

    }

    @Expose
    public DateTime updatedDateTime;

    @Expose
    public List<Items0> Items_0;

}
