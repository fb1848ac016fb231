/*
 * Tests the home grid after sign-in. It checks the user's name, company and tile titles, and that
 * each fragment tile opens its screen before back returns home. It sends a new profile photo
 * through the app's own API service, then expects home to show that photo once it is shown again.
 * It also checks that the map tile starts its activity and that the menu icon opens the navigation
 * drawer.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.ArcGISMapMonitorActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.DashBoard;
import dt.android.fleetman.utils.Utils;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticStaticDashBoardFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void homeGridShowsTheUserAndEachTileOpensItsScreen() throws IOException {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        assertEquals("Fleet Administrator", ((TextView) main.findViewById(R.id.txtUserFullName)).getText().toString());
        assertEquals("Gulf Waste Transport LLC", ((TextView) main.findViewById(R.id.txtUserCompanyName)).getText().toString());
        // The tile order shown here is what the positions used below rely on.
        assertEquals(Arrays.asList("Vehicle monitor", "Utilization", "Vehicle alerts", "Map monitor", "Pump monitor"), tiles(main));

        // the user's photo, as another device has sent it, shows once home is shown again
        JsonObject photo = new JsonObject();
        // The update goes out through the app's own login API service, and the call must answer
        // with Status true.
        photo.addProperty("UserUno", 1001);
        photo.addProperty("UserImageFile", "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==");
        photo.addProperty("UserImageFileExtension", ".png");
        assertTrue(App.from(main).getComponent().getLoginAuthAPIService().UpdUserImage(Utils.getRequestBody(photo)).execute().body().Status);

        // Position 3, the map tile, is left out because it starts an activity rather than
        // replacing the fragment; it is tapped after the loop.
        int[] positions = {0, 1, 2, 4};
        Class<?>[] screens = {VehicleMonitorFragment.class, UtilizationSummeryInputFragment.class, AlertsFragment.class, SiteListFragment.class};
        for (int i = 0; i < screens.length; i++) {
            tapTile(main, positions[i]);
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            // Back and an idle return to home before the next tap, so each tap hits the grid
            // again.
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ImageView photoView = main.findViewById(R.id.imgUserProfile);
        TestHost.await("the user's photo", () -> { // Picasso hands on its results in timed batches, so time passes here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A width of 3 shows that the bitmap is the image sent above and not a placeholder.
            return photoView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photoView.getDrawable()).getBitmap().getWidth() == 3;
        });

        tapTile(main, 3);
        TestHost.awaitStarted(main, ArcGISMapMonitorActivity.class);

        // Tapping the menu icon only starts the drawer's slide, and the loop below carries it
        // through.
        main.findViewById(R.id.imgMenu).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 30; frame++) { // the host draws no frames, so the drawer's slide is run here
            // Thirty frames of 16 ms, about half a second, are enough for the drawer to finish
            // opening.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static List<String> tiles(MainActivity main) {
        GridView grid = main.findViewById(R.id.dashboardGrid);
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter items, not from views, so tiles that are not laid out
        // are included.
        for (int i = 0; i < grid.getCount(); i++) titles.add(((DashBoard) grid.getItemAtPosition(i)).title);
        return titles;
    }

    private static void tapTile(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.dashboardGrid);
        // getChildAt(position) matches the adapter position only while the grid is unscrolled,
        // which holds here on the home screen.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
