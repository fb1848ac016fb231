/*
 * Covers both map monitors. The ArcGIS monitor is opened from its home tile and plots every served
 * vehicle. It narrows the plot to vehicles within a distance of the user's position and polls
 * again when it returns to the foreground. The Google monitor sets and clears the distance filter
 * from a bottom sheet and reports when there is no location fix. plotted reads the graphics of the
 * map's last overlay, where the vehicles are drawn.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.model.DashBoard;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapMonitorActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void homeTileOpensTheArcGisMonitorWhichPlotsTheVehiclesWithinTheDistanceOfTheUser() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        // Gives the device a location fix before the monitor opens, so the distance filter has a
        // centre.
        TestHost.giveLocation(25.22, 55.42); // Mirdif
        GridView grid = main.findViewById(R.id.dashboardGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            // Picks the tile with id 6 wherever it sits, since the tile list varies with the
            // signed-in user.
            if (((DashBoard) grid.getItemAtPosition(i)).id == 6) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        ActivityController<ArcGISMapMonitorActivity> controller = Robolectric.buildActivity(ArcGISMapMonitorActivity.class,
                TestHost.awaitStarted(main, ArcGISMapMonitorActivity.class)).setup();
        ArcGISMapMonitorActivity monitor = controller.get();
        TextView count = monitor.findViewById(R.id.txtPlottedVehicleCount);
        MapView mapView = monitor.findViewById(R.id.mapView);
        // Waits on both the label and the overlay, so neither is read partway through an update.
        TestHost.await("all vehicles", () -> count.getText().toString().equals("8 Total Vehicle") && plotted(mapView).size() == 8);
        assertTrue(((String) plotted(mapView).get(0).getAttributes().get("vehicleDetails")).startsWith("Vehicle : GWT-101 \nLocation : Mirdif"));

        // 5000 narrows the eight vehicles to the two within 5 km of the given fix.
        monitor.getPresenter().updateFilterDistance(5000);
        TestHost.await("the vehicles within 5 km", () -> count.getText().toString().equals("2 Total Vehicle") && plotted(mapView).size() == 2);

        // Leaving the screen stops the polling; coming back to it fetches again.
        int fetches = TestHost.sent("GetVehicleMonitor").size();
        controller.pause().stop().restart().start().resume();
        TestHost.await("a fetch on coming back", () -> TestHost.sent("GetVehicleMonitor").size() == fetches + 1);
    }

    @Test
    public void googleMonitorsSheetSetsAndClearsTheDistanceFilterAndWithoutALocationFixSaysSo() {
        Context app = TestHost.signIn("fleet.admin", "Admin@123").getApplicationContext();
        MapMonitorActivity monitor = Robolectric.buildActivity(MapMonitorActivity.class, new Intent(app, MapMonitorActivity.class)).setup().get();

        monitor.findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a dialog; its root view is reached from a known button so that the other
        // controls can be found in it.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btnSwitch).getRootView();
        sheet.findViewById(R.id.btnSwitch).performClick();
        ((EditText) sheet.findViewById(R.id.edtDistanceValue)).setText("5000");
        TestHost.await("the fetch to be filtered", () -> "User location not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(5000), monitor.getPresenter().getFilterDistance());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.txtFilterStatus).getVisibility());

        sheet.findViewById(R.id.btnClear).performClick();
        assertNull(monitor.getPresenter().getFilterDistance());
        assertEquals(View.GONE, monitor.findViewById(R.id.txtFilterStatus).getVisibility());
    }

    private static List<Graphic> plotted(MapView mapView) {
        List<GraphicsOverlay> overlays = mapView.getGraphicsOverlays();
        // Returns an empty list while the map has no overlays yet, so the polling predicates do
        // not throw.
        return overlays.isEmpty() ? List.of() : overlays.get(overlays.size() - 1).getGraphics();
    }
}
