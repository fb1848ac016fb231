/*
 * Opens the vehicle enquiry list from the navigation drawer and checks the paging requests it
 * sends to GetFleetManDynamicDisplayVehicleMonitor, read back through TestHost.sent. Scrolling
 * past the end asks for the next page, pulling to refresh starts again at row 0, and coming back
 * from another screen shows the held rows at once even with the back end stopped. count, last and
 * openEnquiry are static so other tests can reuse them.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;

import fleetserver.FleetServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicVehicleMonitorFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    static String count(MainActivity main) {
        View count = main.findViewById(R.id.txtVehicleCount);
        // An empty string when the view is absent lets awaits poll before the screen appears.
        return count == null ? "" : ((TextView) count).getText().toString();
    }

    public static String last(String... keys) {
        List<JsonObject> sent = TestHost.sent("GetFleetManDynamicDisplayVehicleMonitor");
        StringBuilder values = new StringBuilder();
        // Joins, with spaces, the JSON values of the given keys from the latest request; Condition
        // 0, RowIndex 0 and RowCount 40 give "0 0 40". With no request sent, the index is -1 and
        // get throws.
        for (String key : keys) values.append(values.length() > 0 ? " " : "").append(sent.get(sent.size() - 1).get(key));
        return values.toString();
    }

    private static int sent() {
        return TestHost.sent("GetFleetManDynamicDisplayVehicleMonitor").size();
    }

    public static MainActivity openEnquiry() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(12, 0);
        // The enquiry is ready once the count reads 8.
        TestHost.await("the 8 vehicles", () -> count(main).equals("8"));
        return main;
    }

    @Test
    public void drawerItemListsTheServerFieldsPagesRefreshesAndShowsTheCacheOnReturn() throws Exception {
        MainActivity main = openEnquiry();
        // The first page starts at row 0 and asks for 40 rows.
        assertEquals("0 0 40", last("Condition", "RowIndex", "RowCount"));
        RecyclerView list = main.findViewById(R.id.listView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Vehicle GWT-101", ((TextView) row.findViewById(R.id.txtHeaderLabel)).getText() + " "
                + ((TextView) row.findViewById(R.id.txtHeaderValue)).getText());

        // Scrolling to the end asks for the page after the 8 rows held; none is left, so the 8 stay, none twice.
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves up in 20 pixel steps to -5980 and lifts at -6000,
        // far past the end of an 8-row list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y > -6000; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 7000, MotionEvent.ACTION_UP, 100, -6000, 0));
        TestHost.await("the next page", () -> sent() == 2 && main.findViewById(R.id.progressIndicator).getVisibility() == View.GONE);
        // With 8 rows held, the next page asks from RowIndex 9, one past the held count.
        assertEquals("0 9 40", last("Condition", "RowIndex", "RowCount"));
        // The empty page adds nothing, so no row appears twice.
        assertEquals(8, list.getAdapter().getItemCount());

        TestHost.pullToRefresh(main.findViewById(R.id.swipeRefresh));
        TestHost.await("the pulled refresh", () -> sent() == 3);
        // The refresh starts paging again from row 0.
        assertEquals("0 0 40", last("Condition", "RowIndex", "RowCount"));

        // Back from another screen the rows held are shown at once, even with the back end gone.
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(8, 0);
        TestHost.await("the vehicle monitor", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VehicleMonitorFragment
                && count(main).equals("8"));
        // With the server stopped, the rows shown on return can only come from what was held.
        FleetServer.stop();
        main.onBackPressed();
        TestHost.await("the held rows", () -> {
            RecyclerView shown = main.findViewById(R.id.listView);
            // A different RecyclerView shows the fragment built a new view, so its rows did not
            // come from the old list.
            return shown != list && shown.getAdapter() != null && shown.getChildCount() > 0;
        });
        assertEquals("8", count(main));
    }
}
