/*
 * End-to-end Robolectric tests of the vehicle monitor screen against the test back end, after a
 * real sign-in for each test. The tests drive the UI through drawer actions, tile taps,
 * filter-sheet checkboxes, synthetic touch drags and lifecycle changes. They then check both the
 * screen's views and the JSON bodies posted to the GetVehicleMonitor endpoint, usually the latest
 * one. They also cover paging, the minute refresh, a filter that survives a rebuilt component,
 * row-menu actions, and state restored after a simulated process death.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.ArcGISMapActivity;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.botttomsheet.FilterMenuBottomSheetDialogFragment;
import dt.android.fleetman.botttomsheet.MonitorMenuBottomSheetDialogFragment;
import dt.android.fleetman.dialog.CommonAppAlertDialogFragment;
import dt.android.fleetman.dialog.DriverInfoDialogFragment;
import dt.android.fleetman.dialog.VehicleInfoDialogFragment;
import dt.android.fleetman.model.DashBoard;
import dt.android.fleetman.model.Vehicle;
import dt.commons.utils.TimeUtils;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleMonitorFragmentTest {

    private MainActivity main;

    /**
     * Each test starts the host and the back end again and signs in, so each test begins from a
     * fresh session.
     */
    @Before
    public void setUp() {
        TestHost.start();
        main = TestHost.signIn("fleet.admin", "Admin@123");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string while the count view is absent, so awaits keep polling instead of
     * throwing before the screen exists.
     */
    private static String count(MainActivity activity) {
        View count = activity.findViewById(R.id.txtVehicleCount);
        return count == null ? "" : ((TextView) count).getText().toString();
    }

    private static List<JsonObject> sent() {
        return TestHost.sent("GetVehicleMonitor");
    }

    /**
     * Joins the named values of the newest request with spaces. Gson's toString keeps quotes
     * around strings, for example "\"1,0\"", and prints numbers bare. A missing key prints as
     * "null".
     */
    private static String last(String... keys) {
        JsonObject request = sent().get(sent().size() - 1);
        StringBuilder values = new StringBuilder();
        for (String key : keys) values.append(values.length() > 0 ? " " : "").append(request.get(key));
        return values.toString();
    }

    /**
     * Idling after the click lets posted work, such as fragment transactions and dialogs, run
     * before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the monitor through the drawer menu's item action, then waits until the count label
     * shows the expected text.
     */
    private static void openMonitor(MainActivity activity, String vehicles) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(8, 0);
        TestHost.await(vehicles + " vehicles", () -> count(activity).equals(vehicles));
    }

    private static <T extends DialogFragment> View shown(MainActivity activity, Class<T> type) {
        // Idles first so pending dialog transactions are committed before the search. The test
        // fails if no fragment of that type is present.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        fail(type.getSimpleName() + " not shown");
        return null;
    }

    private static void tick(MainActivity activity, int... boxes) {
        click(activity.findViewById(R.id.layoutFilter));
        View sheet = shown(activity, FilterMenuBottomSheetDialogFragment.class);
        // toggle flips each box, so calling tick again with the same boxes clears them, as the
        // filter test does.
        for (int box : boxes) ((CheckBox) sheet.findViewById(box)).toggle();
        click(sheet.findViewById(R.id.btnSubmit));
    }

    @Test
    public void homeTileListsTheVehiclesRefreshesPagesAndShowsThemOnComingBack() throws Exception {
        GridView grid = main.findViewById(R.id.dashboardGrid);
        TestHost.await("the home tiles", () -> grid.getChildCount() > 0);
        int tile = 0;
        while (((DashBoard) grid.getItemAtPosition(tile)).id != 1) tile++;
        grid.performItemClick(grid.getChildAt(tile), tile, grid.getItemIdAtPosition(tile));
        TestHost.await("the vehicle count", () -> count(main).equals("8"));
        // The first request asks with Condition 2 for 40 rows starting at row index 0.
        assertEquals("2 0 40", last("Condition", "RowIndex", "RowCount"));

        RecyclerView list = main.findViewById(R.id.listView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        Vehicle vehicle = App.from(main).getComponent().getUserSession().getAllVehicleList().get(0);
        assertEquals("GWT-101 Moving 28 Ahmed Khalil Hassan Gulf Waste Transport LLC DXB A 10101 Mirdif "
                        + TimeUtils.ToDateTimeString(vehicle.LocationDateTime),
                String.join(" ", text(row, R.id.txtVehicleId), text(row, R.id.txtSpecialStatus), text(row, R.id.txtVehicleSpeed),
                        text(row, R.id.txtDriverName), text(row, R.id.txtCompanyName), text(row, R.id.txtRegisterNo),
                        text(row, R.id.txtVehicleLocation), text(row, R.id.txtLastUpdatedDate)));

        TestHost.pullToRefresh(main.findViewById(R.id.swipeRefresh));
        TestHost.await("the pulled refresh", () -> sent().size() == 2);
        // Moves the main looper's clock ahead 60 seconds so the screen's once-a-minute refresh
        // comes due, giving a third request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestHost.await("the minute's refresh", () -> sent().size() == 3);

        long now = SystemClock.uptimeMillis();
        // A synthetic drag presses at y 400, then moves in 20 px steps to -4000 over increasing
        // event times and lifts. This scrolls the list past its end so the next page is requested.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y > -4000; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, 100, -4000, 0));
        TestHost.await("the next page", () -> sent().size() == 4);
        // The page request keeps Condition and RowCount and moves RowIndex to 9, while the count
        // still shows 8.
        assertEquals("2 9 40", last("Condition", "RowIndex", "RowCount"));
        assertEquals("8", count(main));

        // The replacement is added to the back stack, so onBackPressed pops it and rebuilds the
        // monitor's view. The rows must appear in that new view.
        main.replaceFragment(new AlertsFragment(), true);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = main.findViewById(R.id.listView);
        TestHost.await("the rows on coming back", () -> again.getChildCount() > 0);
    }

    @Test
    public void statusFilterShowsOnlyThoseVehiclesAndSurvivesARestart() {
        openMonitor(main, "8");
        tick(main, R.id.checkBoxIdle, R.id.checkBoxStop);
        TestHost.await("the filtered list", () -> count(main).equals("3"));
        // Ticking two statuses yields 3 vehicles, and the request switches to Condition 4 with the
        // chosen statuses under DynamicVehicleStatusUno.
        assertEquals("4 \"1,0\" 0 40", last("Condition", "DynamicVehicleStatusUno", "RowIndex", "RowCount"));
        assertEquals("2 filter applied", text(main.findViewById(R.id.container), R.id.txtFilterStatus));
        RecyclerView list = main.findViewById(R.id.listView);
        assertEquals("Idle", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtSpecialStatus));

        // A rebuilt app component and a new activity with no saved state still show the filter.
        // This shows the selection outlives both and is read back when the monitor opens.
        App.from(main).resetAppComponent();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        openMonitor(restarted, "3");
        assertEquals("2 filter applied", text(restarted.findViewById(R.id.container), R.id.txtFilterStatus));

        tick(restarted, R.id.checkBoxIdle, R.id.checkBoxStop);
        // Unticking both boxes returns all 8 vehicles, Condition 2 and a hidden filter label.
        TestHost.await("every vehicle again", () -> count(restarted).equals("8"));
        assertEquals("2", last("Condition"));
        assertEquals(View.GONE, restarted.findViewById(R.id.txtFilterStatus).getVisibility());
    }

    @Test
    public void rowMenuOpensMapInfoAndHistoryOfThatVehicleAndCallsItsDriver() {
        openMonitor(main, "8");
        RecyclerView list = main.findViewById(R.id.listView);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        View menu = shown(main, MonitorMenuBottomSheetDialogFragment.class);
        // The driver-info entry of the row menu is hidden for this vehicle.
        assertEquals(View.GONE, menu.findViewById(R.id.layoutDriverInfo).getVisibility());

        click(menu.findViewById(R.id.layoutMap));
        // getNextStartedActivity hands out started intents in order and removes each one, so every
        // tap is checked against its own intent.
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(ArcGISMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("GWT-101", ((Vehicle) map.getParcelableExtra("SELECTED VEHICLE")).VehicleID);
        click(menu.findViewById(R.id.layoutHistory));
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("GWT-101", ((Vehicle) history.getParcelableExtra("SELECTED VEHICLE")).VehicleID);

        click(menu.findViewById(R.id.layoutInfo));
        View info = shown(main, VehicleInfoDialogFragment.class);
        assertEquals("GWT-101 DXB A 10101 DRV-3001 28.0 km/h Compactor Truck", String.join(" ", text(info, R.id.txtVehicleID),
                text(info, R.id.txtRegistrationNumber), text(info, R.id.txtDriverID), text(info, R.id.txtSpeed),
                text(info, R.id.txtVehicleTypeName)));

        // The call permission is granted beforehand so that confirming the dialog starts the call
        // directly instead of asking for permission.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(menu.findViewById(R.id.layoutCallInfo));
        View confirm = shown(main, CommonAppAlertDialogFragment.class);
        click(confirm.findViewById(R.id.btnPositive));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:+971501113001", call.getAction() + " " + call.getData());
    }

    @Test
    public void aScreenRestoredAfterItsProcessDiedShowsTheSameVehicleInfoAndClosesTheRowMenu() {
        openMonitor(main, "8");
        RecyclerView list = main.findViewById(R.id.listView);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(shown(main, MonitorMenuBottomSheetDialogFragment.class).findViewById(R.id.layoutInfo));

        // Clears the dialog class's non-final, non-primitive static fields, so the dialog must
        // show the vehicle rebuilt from its saved state.
        MainActivity restored = TestHost.restartProcess(main, VehicleInfoDialogFragment.class);
        assertEquals("GWT-101", text(shown(restored, VehicleInfoDialogFragment.class), R.id.txtVehicleID));
        // The row menu that opened the dialog is not brought back with the restored screen.
        assertNull(restored.getSupportFragmentManager().findFragmentByTag("menuDialog"));
    }

    @Test
    public void aPauseBeforeTheStoredListIsHandedOverLeavesPollingStopped() throws InterruptedException {
        openMonitor(main, "8");
        int fetched = sent().size();
        Fragment monitor = TestHost.shown(main);
        // Resumes the fragment and then pauses it at once, before the stored list is handed over,
        // to race onPause against the first delivery.
        for (Lifecycle.State state : new Lifecycle.State[]{Lifecycle.State.STARTED, Lifecycle.State.RESUMED, Lifecycle.State.STARTED}) {
            main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(monitor, state).commitNow();
        }
        View progress = main.findViewById(R.id.progressIndicator);
        TestHost.await("the stored list's hand-over", () -> progress.getVisibility() == View.GONE);
        // Two minutes of looper time, a real second for background answers, and a final idle
        // together give any restarted timer every chance to send a request. The count of requests
        // must stay unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fetched, sent().size());
    }

    @Test
    public void driverCardShowsWhatItFetchedForTheVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.VehicleUno = 2003;
        // Shows the driver card directly for vehicle number 2003, outside any list.
        DriverInfoDialogFragment.getInstance(vehicle, "").show(main.getSupportFragmentManager(), "");
        View card = shown(main, DriverInfoDialogFragment.class);
        TestHost.await("the driver card", () -> text(card, R.id.lblDriverName).equals("Imran Ali Shah"));
        // The driver lookup is posted to the same GetVehicleMonitor endpoint, with Condition 1 and
        // the vehicle's number.
        assertEquals("1 2003", last("Condition", "VehicleUno"));
        assertEquals("DRV-3003 Pakistan Gulf Waste Transport LLC " + TimeUtils.ToDateString(659318400L),
                String.join(" ", text(card, R.id.lblDriverID), text(card, R.id.lblNationalityVal),
                        text(card, R.id.lblCompanyNameEn), text(card, R.id.lblDateofBirthVal)));

        // A restart that clears no static fields must still end with the card showing the same
        // driver.
        View restored = shown(TestHost.restartProcess(main), DriverInfoDialogFragment.class);
        TestHost.await("the driver card after a restart", () -> text(restored, R.id.lblDriverName).equals("Imran Ali Shah"));
    }
}
