/*
 * Tests the utilization report. One test opens the input through a drawer menu item, submits it,
 * and checks one bar per vehicle with its model object attached. It also checks the marker text,
 * that an empty list clears the chart, and that a pull refreshes it. The other test opens the
 * input from its home tile and checks that a to date in the future is refused with a toast while
 * the input screen stays.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.VehicleUtilization;
import dt.android.fleetman.utils.ChartMarkerView;
import dt.commons.utils.TimeUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilizationFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.start();
        main = TestHost.signIn("fleet.admin", "Admin@123");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void drawerItemChartsOneBarPerVehicleWithItsMarkerAndRefreshesWhenPulled() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(3, 0);
        TestHost.shown(main).getView().findViewById(R.id.btnSubmit).performClick();
        UtilizationFragment report = (UtilizationFragment) TestHost.shown(main);
        BarChart chart = report.getView().findViewById(R.id.barChart);
        TestHost.await("the utilization chart", () -> chart.getData() != null);

        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        // There are eight bars, one per vehicle.
        assertEquals(8, bars.getEntryCount());
        BarEntry first = bars.getEntryForIndex(0);
        VehicleUtilization vehicle = (VehicleUtilization) first.getData();
        assertEquals("GWT-101", vehicle.VehicleID);
        // A bar's height is its vehicle's Utilization, and bar 7 sits at x = 7, so x is the bar's
        // index.
        assertEquals(vehicle.Utilization, first.getY(), 0f);
        assertEquals(7f, bars.getEntryForIndex(7).getX(), 0f);
        // The marker is built here and given the first entry with no highlight; its text must
        // start with the vehicle ID and the Utilization heading.
        ChartMarkerView marker = new ChartMarkerView(main, R.layout.layout_chart_marker_view);
        marker.refreshContent(first, null);
        assertTrue(((TextView) marker.findViewById(R.id.tvContent)).getText().toString().startsWith("Vehicle ID\nGWT-101\nUtilization\n"));

        // Filling the report with an empty list must set the chart's data to null.
        report.fillVehicleUtilizationSummeryReport(new ArrayList<>());
        assertNull(chart.getData());
        TestHost.pullToRefresh(report.getView().findViewById(R.id.swipeRefresh));
        // Pulling to refresh must fetch the report again and bring back all eight bars.
        TestHost.await("the chart to fill again", () -> chart.getData() != null);
        assertEquals(8, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void aToDateAfterNowIsRefusedWithItsMessage() {
        TestHost.tapTile(main, "Utilization");
        Fragment input = TestHost.shown(main);
        input.getView().findViewById(R.id.txtToDate).performClick();
        DateTime tomorrow = DateTime.now().plusDays(1);
        TestHost.pickDate(main, "TO_DATE_PICKER", tomorrow);
        // The picked date is shown in the field formatted by TimeUtils.dateFmt.
        assertEquals(TimeUtils.dateFmt.print(tomorrow), ((TextView) input.getView().findViewById(R.id.txtToDate)).getText().toString());

        input.getView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please choose dates that are not in the future", ShadowToast.getTextOfLatestToast());
        // The report is not opened; the input screen stays shown.
        assertTrue(TestHost.shown(main) instanceof UtilizationSummeryInputFragment);
    }
}
