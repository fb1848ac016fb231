/*
 * Checks that RestAreaGeofence.findNearestGeofence picks the rest area closest to a vehicle, and
 * returns null when none lies within ten kilometres or there are none at all. The nearest helper
 * writes the private restAreas field by reflection, because the test has no map from which to load
 * them.
 */
package dt.android.fleetman.uiutils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.Vehicle;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestAreaGeofenceTest {

    @Test
    public void nearestRestAreaIsTheClosestOneWithinTenKilometres() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.Latitude = 25.22;
        vehicle.Longitude = 55.4195;
        Geofence near = restArea(25.191), nearer = restArea(25.2), far = restArea(25.1);  // 3.2, 2.2 and 13.3 km south

        // far is listed first and near before nearer, so the pick can only come from distance, not
        // from position in the list.
        assertSame(nearer, nearest(vehicle, far, near, nearer));
        // 13.3 km is beyond the 10 km limit, so a lone far area gives null rather than the only
        // candidate.
        assertNull(nearest(vehicle, far));
        assertNull(nearest(vehicle));
    }

    /** The rest areas are those the screen last drew; here they are handed to it without a map to draw on. */
    private static Geofence nearest(Vehicle vehicle, Geofence... restAreas) throws Exception {
        RestAreaGeofence geofence = new RestAreaGeofence();
        Field field = RestAreaGeofence.class.getDeclaredField("restAreas");
        field.setAccessible(true);
        // Arrays.asList wraps the varargs array, so calling with no areas stores an empty list.
        field.set(geofence, Arrays.asList(restAreas));
        return geofence.findNearestGeofence(vehicle);
    }

    private static Geofence restArea(double latitude) {
        Geofence geofence = new Geofence();
        geofence.Latitude = latitude;
        geofence.Longitude = 55.4195;
        geofence.Radius = 300;
        return geofence;
    }
}
