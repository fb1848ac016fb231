/*
 * Drives the rest-area screen end to end through TestHost. A signed-in main screen opens the
 * screen from the drawer, and the test checks that its periodic update stays queued. It then fills
 * the company picker and picks the second company, and checks that that company's vehicles load
 * into the vehicle picker. Each test starts the host before it runs and stops it afterwards, so
 * recorded requests and session state never carry over between tests.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;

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

@RunWith(RobolectricTestRunner.class)
public class RestAreaActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void drawerOpensRestAreasWhoseCompanyPickerLoadsThatCompanysVehicles() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(11, 0);
        // Menu item 11 was fired directly rather than tapped. The intent it must start is
        // RestAreaActivity's, and that intent is awaited and used to build the screen.
        ActivityController<RestAreaActivity> controller = Robolectric.buildActivity(RestAreaActivity.class,
                TestHost.awaitStarted(main, RestAreaActivity.class)).setup();
        RestAreaActivity restAreas = controller.get();
        // After 61 seconds of main-looper time, UpdateRunnable must still be queued on the
        // screen's handler, so the update does not run only once and then stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(restAreas.handler.hasCallbacks(restAreas.UpdateRunnable));

        // The screen asks for the companies once its map is ready, which never happens here; ask as it would.
        restAreas.getPresenter().getAllCompanyList();
        AutoCompleteTextView companies = restAreas.findViewById(R.id.autocompleteCompany);
        // Waits until the picker has an adapter, the sign that the company reply has been shown.
        // The test host's data holds two companies.
        TestHost.await("the companies", () -> companies.getAdapter() != null);
        assertEquals(2, companies.getAdapter().getCount());
        // The drop-down must be shown, and the looper idled, before setListSelection can take
        // effect. performCompletion then commits row 1 as a user's pick would.
        companies.showDropDown(); // the user picks the second company from the drop-down list
        shadowOf(Looper.getMainLooper()).idle();
        companies.setListSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        companies.performCompletion();
        AutoCompleteTextView vehicles = restAreas.findViewById(R.id.autocompleteVehicle);
        // Picking the company is what requests the vehicles. That company has four vehicles,
        // listed with DLL-201 first.
        TestHost.await("company 118's vehicles", () -> vehicles.getAdapter() != null);
        assertEquals(4, vehicles.getAdapter().getCount());
        assertEquals("DLL-201", ((Vehicle) vehicles.getAdapter().getItem(0)).VehicleID);

        // Pausing and stopping the screen must take UpdateRunnable off the handler, so nothing
        // keeps updating while the screen is hidden.
        controller.pause().stop();
        assertFalse(restAreas.handler.hasCallbacks(restAreas.UpdateRunnable));
    }
}
