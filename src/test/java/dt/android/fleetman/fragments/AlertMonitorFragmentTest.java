/*
 * Tests the alert monitor. From the alerts grid that drawer item 2 opens, tapping the first alert
 * type replaces the container with AlertMonitorFragment, which lists that alert's vehicles. Each
 * status box ticked in the filter sheet counts as one applied filter. applyFilter idles the looper
 * around each step, so the sheet exists before it is looked up and the list is redrawn before the
 * assertions.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertMonitorFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void pickedAlertListsItsVehiclesAndTheStatusFilterNarrowsThem() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0);
        RecyclerView grid = AlertsFragmentTest.awaitAlertGrid(main);
        grid.getChildAt(0).performClick(); // Over Speed

        TestHost.await("the alert's vehicles", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlertMonitorFragment);
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView list = screen.findViewById(R.id.listView);
        // Waits for bound rows, since the vehicles arrive asynchronously.
        TestHost.await("the vehicles", () -> list.getChildCount() > 0);
        assertEquals("[GWT-103]", vehicleIds(list).toString());

        // Stop alone matches nothing, because the one listed vehicle is not stopped. The list
        // empties and the count reads 0.
        applyFilter(main, screen, R.id.checkBoxStop);
        assertEquals("1 filter applied", ((TextView) screen.findViewById(R.id.txtFilterStatus)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtEmptyList).getVisibility());
        assertEquals("0", ((TextView) screen.findViewById(R.id.txtVehicleCount)).getText().toString());

        // Stop stays ticked and Move is added, making two filters, and the vehicle comes back.
        // Ticked statuses therefore widen the match rather than narrowing it.
        applyFilter(main, screen, R.id.checkBoxMove);
        assertEquals("2 filter applied", ((TextView) screen.findViewById(R.id.txtFilterStatus)).getText().toString());
        assertEquals("[GWT-103]", vehicleIds(list).toString());
    }

    private static void applyFilter(MainActivity main, View screen, int checkBox) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.layoutFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag on every call, after the tap on layoutFilter has shown
        // it.
        Dialog sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AlertMonitorFragment")).getDialog();
        // performClick toggles the box. A box ticked in an earlier call stays ticked, and the
        // second call relies on this.
        sheet.findViewById(checkBox).performClick();
        sheet.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> vehicleIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads only the bound child views, which is what is on screen rather than the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.txtVehicleId)).getText().toString());
        }
        return ids;
    }
}
