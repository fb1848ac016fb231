/*
 * Checks the text ChartMarkerView puts in its content label for a bar entry, which depends on the
 * type of object attached as the entry's data. textFor refreshes the same marker each time and
 * reads the label back.
 */
package dt.android.fleetman.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;

import dt.android.fleetman.R;
import dt.android.fleetman.model.LandFill;
import dt.android.fleetman.model.RASIDDashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartMarkerViewTest {

    private final ChartMarkerView marker = new ChartMarkerView(RuntimeEnvironment.getApplication(), R.layout.layout_chart_marker_view);

    private String textFor(float value, Object data) {
        // The test passes a null highlight, and only the entry drives the text here.
        marker.refreshContent(new BarEntry(0, value, data), null);
        return ((TextView) marker.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void markerTellsEachChartsEntryByItsData() {
        LandFill landfill = new LandFill();
        landfill.GeofenceName = "Jebel Ali Landfill";
        landfill.VehicleEntryCount = 3;
        landfill.VehicleExitCount = 2;
        landfill.TotalVehicleCount = 3;
        // A landfill shows its name, then its entry and exit counts, then its total count; the
        // bar's value of 5 does not appear.
        assertEquals("Jebel Ali Landfill\n(entry :3 ,Exit :2)3", textFor(5, landfill));

        RASIDDashBoard.Items2 yard = new RASIDDashBoard.Items2();
        yard.GeofenceName = "Warsan Dump Yard";
        // Items2 shows its name and then the bar value printed as a float.
        assertEquals("Warsan Dump Yard\nTotal Count : 4.0", textFor(4, yard));
        // An Items1 with no name leaves the first line empty.
        assertEquals("\nTotal Count : 1.0", textFor(1, new RASIDDashBoard.Items1()));

        // With no data, the value is rounded to a whole number and grouped by thousands, so 1234.5
        // becomes 1,235.
        assertEquals("1,235", textFor(1234.5f, null));
    }
}
