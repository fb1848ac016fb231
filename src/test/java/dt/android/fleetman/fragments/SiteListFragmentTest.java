/*
 * Tests the pump sites list, a site's gauge screen and the readings history charts. The test opens
 * the sites from the home tile and checks that emptying the list shows the empty message. It then
 * checks that the sites come back once 60 seconds of looper time pass. A site click leads to its
 * gauges, each gauge leads to its history chart, and back presses must return step by step to the
 * sites list.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.ImageSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiteListFragmentTest {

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

    private ILineDataSet awaitHistory() {
        // The chart is read from whatever fragment is shown now, and exactly one data set is
        // expected.
        LineChart chart = TestHost.shown(main).getView().findViewById(R.id.lineChart);
        TestHost.await("the history chart", () -> chart.getData() != null);
        assertEquals(1, chart.getData().getDataSetCount());
        return chart.getData().getDataSetByIndex(0);
    }

    @Test
    public void tileListsSitesWhoseGaugesOpenTheirReadingsHistoryAndBackShowsTheSitesAgain() {
        TestHost.tapTile(main, "Pump monitor");
        Fragment sites = TestHost.shown(main);
        RecyclerView list = sites.getView().findViewById(R.id.listView);
        TestHost.await("the sites", () -> list.getChildCount() == 3);
        assertEquals("Ras Al Khor Lift Station", ((TextView) list.getChildAt(1).findViewById(R.id.txtSiteName)).getText().toString());
        ((SiteListFragment) sites).setSiteList(new ArrayList<>());
        assertEquals(View.VISIBLE, sites.getView().findViewById(R.id.txtEmptyList).getVisibility());
        // Sixty seconds of looper time must bring the three sites back without any user action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Both counts are awaited, because the adapter can hold its items before the list has laid
        // out their rows.
        TestHost.await("the sites again after 60 s", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        list.getChildAt(1).performClick();
        Fragment gauges = TestHost.shown(main);
        ImageSpeedometer pressure = gauges.getView().findViewById(R.id.pressureGaugeMeter);
        // The wait is on a reading above zero, since the gauge is only read once a value has been
        // set.
        TestHost.await("the last reading", () -> pressure.getSpeed() > 0);
        assertEquals(4.3f, pressure.getSpeed(), 0.001f);
        assertEquals(112f, ((ImageSpeedometer) gauges.getView().findViewById(R.id.flowGaugeMeter)).getSpeed(), 0f);

        gauges.getView().findViewById(R.id.flowGaugeMeter).performClick();
        ILineDataSet flow = awaitHistory();
        assertEquals("Flow variation", flow.getLabel());
        // The flow history has twelve points, and its last point, 112, equals the flow gauge's
        // current reading.
        assertEquals(12, flow.getEntryCount());
        assertEquals(95f, flow.getEntryForIndex(0).getY(), 0f);
        assertEquals(112f, flow.getEntryForIndex(11).getY(), 0f);

        // Back returns to the gauges, whose pressure history button opens the second chart; its
        // last point equals the pressure gauge's 4.3.
        main.onBackPressed();
        TestHost.shown(main).getView().findViewById(R.id.btnPressureGaugeHistory).performClick();
        ILineDataSet history = awaitHistory();
        assertEquals("Pressure variation", history.getLabel());
        assertEquals(4.3f, history.getEntryForIndex(11).getY(), 0.001f);

        // Two back presses leave the pressure history and then the gauges, and the sites list must
        // fill again.
        main.onBackPressed();
        main.onBackPressed();
        RecyclerView again = TestHost.shown(main).getView().findViewById(R.id.listView);
        TestHost.await("the sites on coming back", () -> again.getChildCount() == 3);
    }
}
