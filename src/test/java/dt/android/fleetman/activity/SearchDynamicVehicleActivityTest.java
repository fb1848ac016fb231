/*
 * Tests the search screen of the dynamic vehicle monitor, opened from the monitor's search bar. An
 * empty search must send nothing and show no progress. A typed vehicle id must send exactly one
 * monitor request and list the match. Editing the text afterwards must empty the list at once. The
 * request count is taken before the screen opens, so only the search's own requests are counted.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.fragments.DynamicVehicleMonitorFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchDynamicVehicleActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static String text(SearchDynamicVehicleActivity search, int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleIdFindsItsVehiclesEmptyTextSendsNothingAndEditingClearsTheList() {
        MainActivity main = DynamicVehicleMonitorFragmentTest.openEnquiry();
        int before = TestHost.sent("GetFleetManDynamicDisplayVehicleMonitor").size();
        main.findViewById(R.id.layoutSearch).performClick();
        Intent intent = TestHost.awaitStarted(main, SearchDynamicVehicleActivity.class);
        SearchDynamicVehicleActivity search = Robolectric.buildActivity(SearchDynamicVehicleActivity.class, intent).setup().get();

        // Searching with the box still empty must not show the progress indicator. The request
        // count checked below shows it sent nothing either.
        search.findViewById(R.id.layoutSearch).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.progressIndicator).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.edtSearch)).setText("gwt-103");
        search.findViewById(R.id.layoutSearch).performClick();
        // Waits on the shown count rather than on the request, because the reply arrives
        // asynchronously.
        TestHost.await("the match", () -> text(search, R.id.txtVehicleCount).equals("1"));
        // Exactly one more request than before the screen opened: the earlier empty search sent
        // none.
        assertEquals(before + 1, TestHost.sent("GetFleetManDynamicDisplayVehicleMonitor").size());
        // The request carries condition 1 and the id exactly as typed, in lower case. The list
        // shows the vehicle's own upper-case id.
        assertEquals("1 \"gwt-103\"", DynamicVehicleMonitorFragmentTest.last("Condition", "VehicleID"));
        RecyclerView list = search.findViewById(R.id.listView);
        assertEquals("GWT-103", ((TextView) list.getChildAt(0).findViewById(R.id.txtHeaderValue)).getText().toString());

        ((EditText) search.findViewById(R.id.edtSearch)).setText("gwt-10");
        // Changing the text without searching must clear the old result at once, leaving a count
        // of 0 and the empty-list message visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(search, R.id.txtVehicleCount));
        assertEquals(View.VISIBLE, search.findViewById(R.id.txtEmptyList).getVisibility());
    }
}
