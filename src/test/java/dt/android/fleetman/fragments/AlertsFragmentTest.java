/*
 * Tests the alerts screen, which lists alert types with counts and coloured icons. The screen is
 * reached from the home dashboard tile and from drawer item 2, and back returns to the static
 * dashboard. It is also refreshed while the host is down. awaitAlertGrid, also used by
 * AlertMonitorFragmentTest, waits first for AlertsFragment in the container and then for bound
 * grid rows.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.DashBoard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void homeTileAndDrawerOpenTheAlertTypesWithCountsAndIcons() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        GridView home = main.findViewById(R.id.dashboardGrid);
        // The tile is found by its title rather than a fixed position. A missing tile ends in an
        // exception from getItemAtPosition rather than an assertion failure.
        int tile = 0;
        while (!((DashBoard) home.getItemAtPosition(tile)).title.equals("Vehicle alerts")) tile++;
        // The position also serves as the id, and the tile's child view must already be laid out.
        home.performItemClick(home.getChildAt(tile), tile, tile);

        RecyclerView grid = awaitAlertGrid(main);
        // The adapter holds seven alert types, but only the first four bound rows are checked.
        assertEquals(7, grid.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = grid.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.txtItemName)).getText() + " " + ((TextView) row.findViewById(R.id.txtItemCount)).getText());
        }
        assertEquals("[Over Speed 1, Excess Idle 1, Harsh Braking 1, Door Open 1]", shown.toString());
        // The icon is the alert's own image from the attachment path, drawn in the alert's colour.
        ImageView icon = grid.getChildAt(0).findViewById(R.id.imgDashboardItemIcon);
        // The image loads asynchronously. Each poll advances the looper 250 ms so the loader's
        // posted result can arrive, and completion is seen in the drawable's class.
        TestHost.await("the Over Speed icon", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return icon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The centre pixel must equal the alert's colour, so the colour has been applied to the
        // loaded image.
        assertEquals(Color.parseColor("#e74c3c"), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        // Back leaves alerts for the static dashboard. The drawer must still be able to open
        // alerts after that.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StaticStaticDashBoardFragment);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0);
        assertTrue(awaitAlertGrid(main).getChildCount() > 0);
    }

    @Test
    public void aRefreshThatCannotReachTheServerStopsTheSpinnerAndSaysSo() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0);
        awaitAlertGrid(main);
        SwipeRefreshLayout swipeRefresh = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.swipeRefresh);

        // Stopping the host before the pull makes the refresh fail. The failure must show the
        // error toast and stop the spinner.
        TestHost.stop();
        TestHost.pullToRefresh(swipeRefresh);
        TestHost.await("the failed refresh", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipeRefresh.isRefreshing());
    }

    /**
     * Package-private so other tests in this package can reuse it. The grid is found in the
     * container fragment's own view.
     */
    static RecyclerView awaitAlertGrid(MainActivity main) {
        TestHost.await("the alerts screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlertsFragment);
        RecyclerView grid = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.listView);
        TestHost.await("the alert types", () -> grid.getChildCount() > 0);
        return grid;
    }
}
