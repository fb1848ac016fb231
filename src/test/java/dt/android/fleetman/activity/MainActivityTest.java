/*
 * Checks MainActivity's navigation for users signed in through TestHost. It covers which drawer
 * entries and dashboard tiles each user and licence sees, which drawer ids swap a fragment into
 * R.id.container and which start another activity, and that Back at the root asks before exiting.
 * select fires a drawer id through the NavigationView menu and idles the looper, so the resulting
 * fragment transaction or activity start has happened. drawerItems and tiles read the titles back
 * in display order for comparison.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.fragments.AlertsFragment;
import dt.android.fleetman.fragments.CompanyRiskRatingInputFragment;
import dt.android.fleetman.fragments.DriverRiskRatingInputFragment;
import dt.android.fleetman.fragments.DynamicVehicleMonitorFragment;
import dt.android.fleetman.fragments.SiteListFragment;
import dt.android.fleetman.fragments.StaticStaticDashBoardFragment;
import dt.android.fleetman.fragments.UtilizationSummeryInputFragment;
import dt.android.fleetman.fragments.VehicleMonitorFragment;
import dt.android.fleetman.model.DashBoard;
import dt.android.fleetman.model.ProjectServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackAtTheRootAsksToExit() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        assertEquals(Arrays.asList("Home", "Vehicle monitor", "Vehicle enquiry", "Map monitor", "Vehicle utilization", "Pump monitor",
                "Alerts", "Company rating", "Driver rating", "Rest areas", "Log out"), drawerItems(main));

        // ids and screens are parallel arrays: selecting ids[i] must leave an instance of
        // screens[i] in the container, e.g. the first pair expects VehicleMonitorFragment.
        int[] ids = {8, 12, 3, 4, 2, 9, 10, 1};
        Class<?>[] screens = {VehicleMonitorFragment.class, DynamicVehicleMonitorFragment.class, UtilizationSummeryInputFragment.class,
                SiteListFragment.class, AlertsFragment.class, CompanyRiskRatingInputFragment.class, DriverRiskRatingInputFragment.class,
                StaticStaticDashBoardFragment.class};
        for (int i = 0; i < ids.length; i++) {
            select(main, ids[i]);
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
        // After eight swaps the back stack is still empty, so drawer screens replace one another
        // without being added to it.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        select(main, 7);
        // These two ids start activities rather than fragments, and awaitStarted waits for each
        // intent instead of reading it at once.
        TestHost.awaitStarted(main, ArcGISMapMonitorActivity.class);
        select(main, 11);
        TestHost.awaitStarted(main, RestAreaActivity.class);

        // With an empty back stack, Back does not finish at once; it shows an exit confirmation as
        // a DialogFragment tagged with the activity's class tag.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(main.getClassTag());
        assertEquals("Do you want to exit the app?", ((TextView) exit.getDialog().findViewById(R.id.txtMessage)).getText().toString());
        // Tapping the positive button and then idling lets the dialog's callback finish the
        // activity.
        exit.getDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tilesAndDrawerFollowTheUsersRightsCompanyAndProduct() {
        MainActivity viewer = TestHost.signIn("fleet.viewer", "Viewer@123");
        assertEquals(Arrays.asList("Vehicle monitor", "Utilization", "Vehicle alerts", "Map monitor"), tiles(viewer));
        assertEquals(Arrays.asList("Home", "Vehicle monitor", "Alerts", "Log out"), drawerItems(viewer));

        // a licence for a product other than DT's: no utilization, alerts, ratings or rest areas
        ProjectServer server = new ProjectServer();
        server.IsDTProducts = false;
        // The project server is set on the session before signing in, so MainActivity sees
        // IsDTProducts false when it builds its tiles and drawer. The admin's drawer drops from
        // eleven entries in the first test to five.
        App.from(RuntimeEnvironment.getApplication()).getComponent().getUserSession().setProjectServer(server);
        MainActivity admin = TestHost.signIn("fleet.admin", "Admin@123");
        assertEquals(Arrays.asList("Vehicle monitor", "Map monitor", "Pump monitor"), tiles(admin));
        assertEquals(Arrays.asList("Home", "Vehicle monitor", "Vehicle enquiry", "Map monitor", "Log out"), drawerItems(admin));
    }

    private static void select(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Idling lets the posted fragment transaction commit before the caller inspects the
        // container.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> drawerItems(MainActivity main) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        // Titles are kept in menu order, because the assertions compare whole ordered lists.
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    private static List<String> tiles(MainActivity main) {
        GridView grid = main.findViewById(R.id.dashboardGrid);
        List<String> titles = new ArrayList<>();
        // Reads the adapter's DashBoard items rather than the grid's child views, so tiles that
        // are not laid out still count.
        for (int i = 0; i < grid.getCount(); i++) titles.add(((DashBoard) grid.getItemAtPosition(i)).title);
        return titles;
    }
}
