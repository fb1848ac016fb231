/*
 * Tests the landfill input screen and the bar chart it leads to. setUp signs in and shows
 * LandfillInputFragment. Each test presses a button on that screen, and awaitChart then reads the
 * chart from whatever fragment TestHost.shown returns at that moment. The date test also checks
 * that a badly ordered range produces a toast and keeps the input screen in place.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.LandFill;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandFillFragmentTest {

    /**
     * Set in setUp and shared by the helper and both tests.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.start();
        main = TestHost.signIn("fleet.admin", "Admin@123");
        // As the RASID dashboard's landfill tile opens it.
        main.replaceFragment(new LandfillInputFragment(), true);
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private BarChart awaitChart() {
        // The chart is looked up on the fragment shown when this runs, so it must be called after
        // the button press has replaced the input screen.
        BarChart chart = TestHost.shown(main).getView().findViewById(R.id.barChart);
        TestHost.await("the landfill chart", () -> chart.getData() != null);
        return chart;
    }

    @Test
    public void todayStacksEntriesAndExitsPerLandfillNamedOnTheAxis() {
        TestHost.shown(main).getView().findViewById(R.id.btnTodayLadFill).performClick();
        BarChart chart = awaitChart();

        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        // There is one bar per landfill, two in all.
        assertEquals(2, bars.getEntryCount());
        LandFill qusais = (LandFill) bars.getEntryForIndex(0).getData();
        assertEquals("Al Qusais Landfill", qusais.GeofenceName);
        assertEquals(1, qusais.VehicleEntryCount);
        assertEquals(1, qusais.VehicleExitCount);
        // The bar's height of 2 is the entry count 1 plus the exit count 1, stacked.
        assertEquals(2f, bars.getEntryForIndex(0).getY(), 0f);
        // Axis labels are cut to twelve characters: "Al Qusais Landfill" becomes "Al Qusais La".
        assertEquals("Al Qusais La", chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));
        assertEquals("Jebel Ali La", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
    }

    @Test
    public void aFromDateAfterTheToDateIsRefusedAndAnOrderedRangeIsCharted() {
        Fragment input = TestHost.shown(main);
        input.getView().findViewById(R.id.txtToDate).performClick();
        // Only the to date is moved, three days back; the from date is left as the screen set it.
        TestHost.pickDate(main, "TO_DATE_PICKER", DateTime.now().minusDays(3));
        input.getView().findViewById(R.id.btnDateWiseLadFill).performClick();
        // The range is refused with this toast, and the input screen stays shown.
        assertEquals("The from date must not be after the to date", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.shown(main) instanceof LandfillInputFragment);

        input.getView().findViewById(R.id.txtFromDate).performClick();
        // A from date four days back puts the range in order, so the chart is drawn with its two
        // bars.
        TestHost.pickDate(main, "FROM_DATE_PICKER", DateTime.now().minusDays(4));
        input.getView().findViewById(R.id.btnDateWiseLadFill).performClick();
        assertEquals(2, awaitChart().getData().getDataSetByIndex(0).getEntryCount());
    }
}
