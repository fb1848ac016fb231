/*
 * Checks MapMonitorPresenter's distance filter for a vehicle about one kilometre south of the
 * user's point, with the presenter's filterDistance field changed between calls.
 */
package dt.android.fleetman.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import dt.android.fleetman.App;
import dt.android.fleetman.model.Vehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapMonitorPresenterTest {

    @Test
    public void distanceFilterKeepsVehiclesWithinItsMetresOfTheUser() {
        // The presenter is built with a null view, and only its range check and filterDistance
        // field are used.
        MapMonitorPresenter presenter = new MapMonitorPresenter(null, App.from(RuntimeEnvironment.getApplication()).getComponent());
        Vehicle vehicle = new Vehicle();
        vehicle.Latitude = 25.22;
        vehicle.Longitude = 55.4195;
        LatLng user = new LatLng(25.229, 55.4195); // 1000 m north

        // With the default filterDistance, the one-kilometre gap already passes.
        assertTrue(presenter.isVehicleWithinSpecifiedRange(vehicle, user));
        presenter.filterDistance = 1010;
        assertTrue(presenter.isVehicleWithinSpecifiedRange(vehicle, user));
        // A null user location is accepted, so a vehicle is kept when the user's position is
        // unknown.
        assertTrue(presenter.isVehicleWithinSpecifiedRange(vehicle, null));
        // 990 m is below the gap of about 1000.75 m that MapUtilsTest measures for these points,
        // so the vehicle is dropped, while 1010 m sits just above it.
        presenter.filterDistance = 990;
        assertFalse(presenter.isVehicleWithinSpecifiedRange(vehicle, user));
    }
}
