/*
 * Checks the two impound pie charts. The test signs in, shows ImpoundVehicleFragment in the main
 * container, waits until both charts hold data, and compares every slice's label and value in
 * order.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpoundVehicleFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static void assertSlices(PieChart chart, String labels, float... counts) {
        // Only the chart's first data set is read.
        IPieDataSet slices = chart.getData().getDataSetByIndex(0);
        // The labels are given as one comma-separated string. The slice count must equal the
        // number of names. counts must have at least as many values as there are names, or
        // indexing it fails.
        String[] names = labels.split(",");
        assertEquals(names.length, slices.getEntryCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], slices.getEntryForIndex(i).getLabel());
            // Slice values must match exactly, with a tolerance of 0.
            assertEquals(counts[i], slices.getEntryForIndex(i).getY(), 0f);
        }
    }

    @Test
    public void piesCountImpoundsByTypeAndByNationality() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        // As the Abu Dhabi dashboard's impound tile opens it.
        main.replaceFragment(new ImpoundVehicleFragment(), true);
        // Idling runs the pending fragment transaction, so findFragmentById returns the new
        // fragment with its view.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        PieChart byType = screen.findViewById(R.id.chartImpoundVehicle);
        PieChart byNationality = screen.findViewById(R.id.chartImpoundNations);
        // Chart data arrives asynchronously, so the test waits until both pies are filled before
        // reading either.
        TestHost.await("both pies", () -> byType.getData() != null && byNationality.getData() != null);

        assertSlices(byType, "Illegal Dumping,Expired Registration,Traffic Violation", 2, 1, 2);
        assertSlices(byNationality, "United Arab Emirates,India,Pakistan", 1, 2, 2);
    }
}
