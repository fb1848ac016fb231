/*
 * Tests the vehicle monitor's search screen, opened from the monitor reached through drawer item
 * 8. A typed id sends a GetVehicleMonitor request with condition 3 and shows eight matches.
 * Ticking the moving status in the filter sheet narrows them to three, and the search runs again a
 * minute later. The click helper idles the main looper after each tap, so work posted by the tap
 * has run before the next step.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.botttomsheet.FilterMenuBottomSheetDialogFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchVehicleActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SearchVehicleActivity search, int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleIdFindsTheMatchingVehiclesAndTheStatusFilterNarrowsThem() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(8, 0);
        // Drawer item 8 must show a screen whose layoutSearch starts SearchVehicleActivity.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.layoutSearch));
        SearchVehicleActivity search = Robolectric.buildActivity(SearchVehicleActivity.class,
                TestHost.awaitStarted(main, SearchVehicleActivity.class)).setup().get();
        // The monitor sends one GetVehicleMonitor request of its own. Waiting for it keeps that
        // request at index 0, so the search's request is the one at index 1 below.
        TestHost.await("the monitor's own fetch", () -> TestHost.sent("GetVehicleMonitor").size() == 1);

        // A search with an empty box comes first. Because index 1 must hold the typed search, the
        // empty search is shown to send nothing.
        click(search.findViewById(R.id.layoutSearch));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("gwt-10");
        click(search.findViewById(R.id.layoutSearch));
        TestHost.await("the matches", () -> text(search, R.id.txtVehicleCount).equals("8"));
        // The request body carries condition 3 and the id as typed, read from the second recorded
        // request.
        assertEquals("3 \"gwt-10\"", TestHost.sent("GetVehicleMonitor").get(1).get("Condition") + " "
                + TestHost.sent("GetVehicleMonitor").get(1).get("VehicleID"));

        click(search.findViewById(R.id.layoutFilter));
        View sheet = null;
        // The sheet is found by type among the activity's fragments. If it is missing, sheet stays
        // null and the next line throws.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof FilterMenuBottomSheetDialogFragment) sheet = f.requireView();
        }
        ((CheckBox) sheet.findViewById(R.id.checkBoxMove)).toggle();
        click(sheet.findViewById(R.id.btnSubmit));
        TestHost.await("the moving matches", () -> text(search, R.id.txtVehicleCount).equals("3"));
        // Ticking one status box counts as one applied filter.
        assertEquals("1 filter applied", text(search, R.id.txtFilterStatus));

        // The search runs again every minute while the screen is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Counting only the bodies that contain the typed id ignores the monitor's own requests. A
        // count of two means the search ran once more after one minute of looper time.
        TestHost.await("the search a minute later", () -> TestHost.sent("GetVehicleMonitor").stream()
                .filter(body -> body.toString().contains("\"VehicleID\":\"gwt-10\"")).count() == 2);
    }
}
