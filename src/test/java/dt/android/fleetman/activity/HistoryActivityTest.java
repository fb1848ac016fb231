/*
 * Tests for the vehicle history screen. Each test signs in, then opens HistoryActivity either
 * through the UI or directly with a Vehicle extra, and waits for the history answer. The tests
 * check the map page, the list page, the empty state and pull-to-refresh. The expected figures, 16
 * fixes for GWT-101 and none for GWT-108, come from FleetServer's answers, so changing that data
 * means changing these numbers.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.mapping.view.MapView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.fragments.HistoryArcGISMapFragment;
import dt.android.fleetman.fragments.HistoryListFragment;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.VehicleHistory;
import dt.commons.utils.TimeUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Every test starts with fresh providers and its own back end, and tearDown stops the back end
     * so the next test can start it again.
     */
    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    /** Opens the history of a vehicle the way its row's History action does. */
    public static HistoryActivity open(int vehicleUno, String vehicleId) {
        Vehicle vehicle = new Vehicle();
        vehicle.VehicleUno = vehicleUno;
        vehicle.VehicleID = vehicleId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("SELECTED VEHICLE", vehicle);
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of the TextView with the given id under parent; a missing id, or an id on a
     * view that is not a TextView, throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void historyActionOfAVehicleRowShowsItsFixesOnTheMapPage() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        GridView grid = main.findViewById(R.id.dashboardGrid);
        // Taps the first dashboard tile, which leads to the vehicle list awaited below.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        // Waits for the list to exist and for at least one row, since rows arrive only with the
        // back end's answer.
        TestHost.await("the vehicle rows", () -> main.findViewById(R.id.listView) != null
                && ((RecyclerView) main.findViewById(R.id.listView)).getChildCount() > 0);
        View row = ((RecyclerView) main.findViewById(R.id.listView)).getChildAt(0);
        assertEquals("GWT-101", text(row, R.id.txtVehicleId));
        // Tapping the row opens an options dialog fragment tagged menuDialog; idling lets it show
        // before it is looked up.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("menuDialog");
        menu.getDialog().findViewById(R.id.layoutHistory).performClick();
        // The HistoryActivity intent is taken from what main started and the activity is built
        // from it here, because Robolectric does not launch started activities itself.
        Intent intent = TestHost.awaitStarted(main, HistoryActivity.class);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // vehicleHistories is read directly; it fills once the history answer arrives.
        TestHost.await("the history", () -> history.vehicleHistories.size() > 0);
        assertEquals("GWT-101", text(history.getWindow().getDecorView(), R.id.txtSubTitle));
        // The count label shows the number of fixes, 16 here.
        assertEquals("16", text(history.getWindow().getDecorView(), R.id.txtVehicleCount));
        assertEquals(View.VISIBLE, history.findViewById(R.id.container).getVisibility());
        // The map page draws a stop marker for each fix, the car and the route line.
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryArcGISMapFragment);
        MapView map = history.findViewById(R.id.mapView);
        // 18 graphics are expected: 16 stop markers, 1 car and 1 route line, all on the first
        // overlay.
        TestHost.await("the route", () -> !map.getGraphicsOverlays().isEmpty() && map.getGraphicsOverlays().get(0).getGraphics().size() == 18);
    }

    @Test
    public void emptyHistorySaysThereIsNothing() {
        TestHost.signIn("fleet.admin", "Admin@123");
        // Vehicle 2008, GWT-108, has no history, so the empty label shows while both the map
        // container and the list toggle are hidden.
        HistoryActivity history = open(2008, "GWT-108");
        TestHost.await("the answer", () -> history.findViewById(R.id.txtEmptyList).getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.label_no_item), text(history.getWindow().getDecorView(), R.id.txtEmptyList));
        assertEquals(View.GONE, history.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.txtLisView).getVisibility());
    }

    @Test
    public void listShowsEachFixAndPullToRefreshFetchesAgain() {
        TestHost.signIn("fleet.admin", "Admin@123");
        HistoryActivity history = open(2001, "GWT-101");
        TestHost.await("the history", () -> history.vehicleHistories.size() > 0);
        // txtLisView switches to the list page and then reads the map label, so the same view
        // switches back.
        history.findViewById(R.id.txtLisView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryListFragment);
        assertEquals(history.getString(R.string.label_map), text(history.getWindow().getDecorView(), R.id.txtLisView));
        RecyclerView list = history.findViewById(R.id.listView);
        // One row per fix, 16 in all.
        assertEquals(16, list.getAdapter().getItemCount());
        VehicleHistory first = history.vehicleHistories.get(0);
        // Row fields are compared against the first record as the adapter formats them: ignition
        // through its string resource, speed and odometer as plain numbers, and time through
        // TimeUtils.
        View row = list.getChildAt(0);
        assertEquals("GWT-101", text(row, R.id.txtVehicleID));
        assertEquals(history.getString(first.getIgnitionStatusText()), text(row, R.id.txtIgnition));
        assertEquals(first.Location, text(row, R.id.txtLocationInfo));
        assertEquals(String.valueOf(first.Speed), text(row, R.id.txtVehicleSpeed));
        assertEquals(String.valueOf(first.Odometer), text(row, R.id.txtOdoMeter));
        assertEquals(TimeUtils.ToDateTimeString(first.LocationDateTime), text(row, R.id.txtLastUpdatedDate));

        // The old list is kept so the await can spot the new answer by identity, which relies on a
        // refresh replacing the list object rather than refilling it.
        List<VehicleHistory> before = history.vehicleHistories;
        TestHost.pullToRefresh(history.findViewById(R.id.swipeRefresh));
        TestHost.await("the second answer", () -> history.vehicleHistories != before);
        // The same adapter still counts 16 after the refresh, so the refreshed data has reached
        // it.
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void listOpenedBeforeTheAnswerFillsWhenItComes() {
        TestHost.signIn("fleet.admin", "Admin@123");
        HistoryActivity history = open(2001, "GWT-101");
        // The list page is opened before the answer comes, to check that a late answer still fills
        // the list and hides the empty label.
        history.findViewById(R.id.txtLisView).performClick();
        TestHost.await("the history", () -> history.vehicleHistories.size() > 0);
        RecyclerView list = history.findViewById(R.id.listView);
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.txtEmptyList).getVisibility());
    }
}
