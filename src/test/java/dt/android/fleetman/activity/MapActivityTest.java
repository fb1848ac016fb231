/*
 * Exercises ArcGISMapActivity for one vehicle: opening it from a vehicle list row, its
 * once-a-minute poll tied to the started state, how a polled position moves the marker, and
 * refusal of a 0,0 position. The tests reach directly into the activity's handler, UpdateRunnable,
 * markerGraphic and carMarker. vehicle builds the Vehicle passed as the SELECTED VEHICLE extra.
 * openArcGisMap waits until the first poll has replaced that vehicle's placeholder location with
 * the served one.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.Point;
import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.model.Vehicle;

import java.time.Duration;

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
public class MapActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void mapActionOfAVehicleRowFollowsThatVehicleWhileTheScreenIsStarted() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(8, 0);
        // The list fills from the server asynchronously, so the first row is tapped only once it
        // exists.
        TestHost.await("the vehicle list", () -> ((RecyclerView) main.findViewById(R.id.listView)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.listView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row opens a dialog of actions, and its map entry starts ArcGISMapActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutMap).performClick();
        Intent intent = TestHost.awaitStarted(main, ArcGISMapActivity.class);

        // It polls once a minute while started, shows where the vehicle is and hands the place on.
        ActivityController<ArcGISMapActivity> map = Robolectric.buildActivity(ArcGISMapActivity.class, intent).setup();
        ArcGISMapActivity arcgis = map.get();
        // Sixty-one idle seconds cover the first poll and one full minute, after which a next run
        // must still be queued on the handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(arcgis.handler.hasCallbacks(arcgis.UpdateRunnable));
        assertEquals("Vehicle: GWT-101\nDriver: Ahmed Khalil Hassan\nLocation: Mirdif",
                ((TextView) arcgis.findViewById(R.id.txtVehicleInfo)).getText().toString());
        Point marker = (Point) arcgis.markerGraphic.getGeometry();
        // The marker sits where the poll placed the vehicle, with latitude as y and longitude as
        // x.
        assertEquals(25.22, marker.getY(), 1e-9);
        assertEquals(55.4195, marker.getX(), 1e-9);
        arcgis.findViewById(R.id.imgCurrentLocation).performClick();
        // The location button hands the point on as a geo URI that repeats the same coordinates as
        // its query.
        assertEquals("geo:25.22,55.4195?q=25.22,55.4195", shadowOf(arcgis).getNextStartedActivity().getDataString());
        map.pause().stop();
        // Pausing and stopping removes the queued poll, so nothing runs while the screen is
        // hidden.
        assertFalse(arcgis.handler.hasCallbacks(arcgis.UpdateRunnable));
    }

    @Test
    public void moveOfMoreThanTenMetresDrivesTheCarAlongTheRouteAndSmallerOnesAreIgnored() {
        TestHost.signIn("fleet.admin", "Admin@123");
        // 0.00004 degrees of latitude is about 4.4 m (0.00004 × 111,000 m), which is under the
        // ten-metre threshold, so the marker stays at the listed place.
        ArcGISMapActivity still = openArcGisMap(25.22004, 55.4195); // 4.4 m from where the back end has it
        assertEquals(25.22004, ((Point) still.markerGraphic.getGeometry()).getY(), 1e-9);

        // From 25.21, 55.41 to the served 25.22, 55.4195 is about 1.1 km north and 0.96 km east,
        // roughly 1.5 km, so the car is animated along the route.
        ArcGISMapActivity moved = openArcGisMap(25.21, 55.41);
        TestHost.await("the car to arrive", () -> Math.abs(((Point) moved.markerGraphic.getGeometry()).getY() - 25.22) < 1e-9);
        assertEquals(55.4195, ((Point) moved.markerGraphic.getGeometry()).getX(), 1e-9);
        // Once the car has arrived, its marker has no destination left.
        assertNull(moved.carMarker.getDestination());
    }

    @Test
    public void vehicleAtZeroZeroSaysTheLocationIsInvalidAndCloses() {
        Vehicle vehicle = vehicle(0, 0);
        // Only create() runs, because the position check happens there: the activity toasts and
        // finishes before it would start.
        ArcGISMapActivity map = Robolectric.buildActivity(ArcGISMapActivity.class,
                new Intent().putExtra("SELECTED VEHICLE", vehicle)).create().get();
        assertEquals("This location is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(map.isFinishing());
    }

    /** Opens the ArcGIS map for GWT-101 as listed at the given place, and waits for the first poll's answer. */
    private static ArcGISMapActivity openArcGisMap(double latitude, double longitude) {
        Vehicle listed = vehicle(latitude, longitude);
        ArcGISMapActivity map = Robolectric.buildActivity(ArcGISMapActivity.class,
                new Intent().putExtra("SELECTED VEHICLE", listed)).setup().get();
        TestHost.await("the polled vehicle", () -> ((TextView) map.findViewById(R.id.txtVehicleInfo)).getText().toString().endsWith("Mirdif"));
        return map;
    }

    private static Vehicle vehicle(double latitude, double longitude) {
        Vehicle vehicle = new Vehicle();
        vehicle.VehicleUno = 2001;
        vehicle.VehicleID = "GWT-101";
        // A placeholder location, so that openArcGisMap can tell when a poll has replaced it.
        vehicle.CurrentLocation = "listed earlier";
        vehicle.Latitude = latitude;
        vehicle.Longitude = longitude;
        return vehicle;
    }
}
