/*
 * Hosts each of the four dashboard fragments in a signed-in MainActivity and reads their views
 * directly off the fragment. Tests cover tiles filled from the server, a cached dashboard shown
 * before the server answers, and pull to refresh. They also cover rights hiding tiles, tile clicks
 * opening screens or activities, weather with a location, fillDashboard fed crafted responses, and
 * the avatar upload. Small builders make FleetManDashBoard items with fixed labels. signIn sets
 * main and session, which every helper and test step uses afterwards, so it must run first in each
 * test.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.ArcGISMapMonitorActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.activity.RestAreaActivity;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.User;
import dt.android.fleetman.model.WeatherAPI;
import dt.android.fleetman.utils.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The four KPI dashboards, each hosted in MainActivity the way setInitialPage hosts it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDashBoardFragmentsTest {

    private MainActivity main;
    /**
     * The app component's user session that the fragments read; tests seed cached dashboards,
     * weather and users into it, or check what was stored.
     */
    private UserSession session;

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private void signIn(String user, String password) {
        main = TestHost.signIn(user, password);
        // Taken from the app component after sign-in so it is the same session the hosted
        // fragments use.
        session = App.from(main).getComponent().getUserSession();
    }

    private <F extends Fragment> F host(F dashboard) {
        main.replaceFragment(dashboard, false);
        // Flushing the transaction means the fragment's view exists on return, so callers can read
        // views at once.
        main.getSupportFragmentManager().executePendingTransactions();
        return dashboard;
    }

    private static String text(Fragment f, int id) {
        // requireView throws if the fragment has no view, so every helper only works on a hosted
        // dashboard.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private static boolean shown(Fragment f, int id) {
        return f.requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int color(Fragment f, int id) {
        // Tile shapes carry a GradientDrawable background; the colour read is the default of its
        // colour state list, and any other background fails the cast.
        return ((GradientDrawable) f.requireView().findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /** The middle pixel of an icon: the back end draws each alert's icon in its colour. */
    private static int centre(Fragment f, int id) {
        // The image must be a BitmapDrawable; for a 40 by 30 bitmap the pixel read is at (20, 15).
        Bitmap icon = ((BitmapDrawable) ((ImageView) f.requireView().findViewById(id)).getDrawable()).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /**
     * values must hold at least two numbers, first for Moving and second for Idle, or indexing
     * throws. The fixed labels are where texts such as "Moving : 4" come from.
     */
    private static FleetManDashBoard.Items0 item(int type, String total, String attr1, int... values) {
        FleetManDashBoard.Items0 item = new FleetManDashBoard.Items0();
        item.DashItemTypeUno = type;
        item.TotalLabelValue = total;
        item.Item1Label = "Moving";
        item.Item1Attr = attr1;
        item.Item1Value = values[0];
        item.Item2Label = "Idle";
        item.Item2Value = values[1];
        return item;
    }

    private static FleetManDashBoard dashboard(FleetManDashBoard.Items0... items) {
        FleetManDashBoard board = new FleetManDashBoard();
        // Copied into an ArrayList so the items list can grow, which the fixed-size Arrays.asList
        // view could not.
        board.Items_0 = new ArrayList<>(Arrays.asList(items));
        return board;
    }

    @Test
    public void eachDashboardShowsTheServersTilesWithGreetingAndClock() {
        signIn("fleet.admin", "Admin@123");
        DynamicDashBoardFragment dynamic = host(new DynamicDashBoardFragment());
        // Utilization shows percent then count: 6 of 8 vehicles gives "75%(6)".
        TestHost.awaitTicking("the tiles and the first alert icon", () -> text(dynamic, R.id.txtUtilizationItem1Value).equals("75%(6)")
                && text(dynamic, R.id.txtVehicleCount).equals("8") && text(dynamic, R.id.txtTotalAlertValue).equals("5")
                && centre(dynamic, R.id.viewAlertMonitorShape1) == Color.parseColor("#e74c3c"));
        assertEquals("Moving : 3", text(dynamic, R.id.txtVehicleMonitorItem1));
        assertEquals(Color.parseColor("#2ecc71"), color(dynamic, R.id.viewVehicleMonitorShape1));
        assertEquals("Stopped : 2", text(dynamic, R.id.txtVehicleMonitorItem3));
        assertEquals("25%(2)", text(dynamic, R.id.txtUtilizationItem2Value));
        assertEquals("See all 8 vehicles on the map", text(dynamic, R.id.txtMapMonitorDescription));
        // The greeting depends on the time of day, so it is matched by pattern rather than exact
        // text.
        assertTrue(text(dynamic, R.id.txtUserFullName).matches("Good (Morning|Afternoon|Evening|Night) Fleet Administrator"));
        assertEquals("Gulf Waste Transport LLC", text(dynamic, R.id.txtUserCompanyName));
        // A 12-hour clock with two-digit hours and minutes and an AM or PM suffix.
        assertTrue(text(dynamic, R.id.txtCurrentTimeInfo).matches("\\d\\d:\\d\\d [AP]M"));

        // Hosting the next dashboard replaces the previous one in the same container.
        VSSDynamicDashBoardFragment vss = host(new VSSDynamicDashBoardFragment());
        TestHost.await("the VSS tiles and clock", () -> text(vss, R.id.txtVehicleCount).equals("8")
                && !text(vss, R.id.txtCurrentTimeInfo).isEmpty());
        // The VSS dashboard formats its labels with a colon and no space before it, unlike the
        // dynamic one.
        assertEquals("Inactive / Not Connected: 2", text(vss, R.id.txtVehicleMonitorItem4));
        assertEquals("Over Speed", text(vss, R.id.txtAlertMonitorItemName1));
        assertEquals("Welcome, Fleet Administrator!", text(vss, R.id.txtUserFullName));

        // These two dashboards show raw counts in the utilization tiles instead of percent and
        // count.
        for (Fragment raw : new Fragment[]{new RASIDDynamicDashBoardFragment(), new AboodhabiDynamicDashBoardFragment()}) {
            host(raw);
            TestHost.await("the utilization counts", () -> text(raw, R.id.txtUtilizationItem1Value).equals("6")
                    && text(raw, R.id.txtUtilizationItem2Value).equals("2") && text(raw, R.id.txtTotalAlertValue).equals("5"));
        }
    }

    @Test
    public void theCachedDashboardShowsAtOnceAndPullingRefreshesIt() throws ReflectiveOperationException {
        signIn("fleet.admin", "Admin@123");
        // One moving count of 4 differs from the server's 3, so the test can tell cached tiles
        // from fresh ones.
        FleetManDashBoard cached = dashboard(item(1, "4", "", 4, 0));
        session.setLastReceivedDashBoardData(cached);
        DynamicDashBoardFragment dynamic = host(new DynamicDashBoardFragment());
        // Read right after hosting with no wait, which shows the cached board is drawn
        // synchronously.
        assertEquals("Moving : 4", text(dynamic, R.id.txtVehicleMonitorItem1));
        assertTrue(shown(dynamic, R.id.layoutUpdatedOn));
        TestHost.await("the server's tiles", () -> text(dynamic, R.id.txtVehicleMonitorItem1).equals("Moving : 3"));

        // Seeded again so the VSS dashboard also starts from the 4-moving board, whatever the
        // previous fetch stored.
        session.setLastReceivedDashBoardData(cached);
        VSSDynamicDashBoardFragment vss = host(new VSSDynamicDashBoardFragment());
        assertEquals("Moving: 4", text(vss, R.id.txtVehicleMonitorItem1));
        TestHost.await("the server's tiles", () -> text(vss, R.id.txtVehicleMonitorItem1).equals("Moving: 3"));

        // Cleared so the await below can only pass once the refresh result is stored.
        session.setLastReceivedDashBoardData(null);
        pullToRefresh(vss.requireView().findViewById(R.id.swipeRefresh));
        TestHost.await("the refreshed dashboard to be kept", () -> session.getLastReceivedDashBoardData() != null);
    }

    /** Drags the list down as a finger does; its spinner animation ends on a drawn frame, which the host has none of. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // All events share down time t and move forward as y does. With y at 10, 60 and so on up
        // to 610, there are 13 events: DOWN first, UP last and MOVE between, for a 600 pixel drag.
        long t = SystemClock.uptimeMillis();
        for (int y = 10; y <= 610; y += 50) {
            int action = y == 10 ? MotionEvent.ACTION_DOWN : y == 610 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, swipe.getWidth() / 2f, y, 0));
        }
        // The drag is long enough to start a refresh.
        assertTrue(swipe.isRefreshing());
        // View.onAnimationEnd is protected, so it is reached by reflection with setAccessible and
        // invoked on the spinner child, found by class simple name.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) animationEnd.invoke(swipe.getChildAt(i));
        }
    }

    @Test
    public void rightsHideTilesAndTheNoPermissionTextShowsWhenNoneIsLeft() {
        // The viewer account holds fewer rights, so only some tiles remain.
        signIn("fleet.viewer", "Viewer@123");
        RASIDDynamicDashBoardFragment rasid = host(new RASIDDynamicDashBoardFragment());
        assertTrue(shown(rasid, R.id.layoutVehicleMonitor) && shown(rasid, R.id.layoutVehicleAlert));
        for (int tile : new int[]{R.id.layoutVehicleUtilization, R.id.layoutMapMonitor, R.id.layoutRasidDashBoard,
                R.id.layoutLandFill, R.id.layoutVehicleEnquiry, R.id.tvNoPermissions}) {
            // The tile's resource entry name is the failure message, so a failing assertion names
            // the tile.
            assertTrue(main.getResources().getResourceEntryName(tile), !shown(rasid, tile));
        }

        User user = session.getLoggedInUser();
        // The rights list is emptied and saved; the await waits until the stored user reflects it
        // before the next dashboard reads it.
        user.UserRightDetails = Collections.emptyList();
        session.setLoggedInUser(user);
        TestHost.await("the user without rights to be stored", () -> session.getLoggedInUser().UserRightDetails.isEmpty());
        DynamicDashBoardFragment dynamic = host(new DynamicDashBoardFragment());
        assertTrue(!shown(dynamic, R.id.layoutVehicleMonitor) && !shown(dynamic, R.id.layoutVehicleAlert));
        // With no right left, every tile is hidden and only the no-permission text shows.
        assertTrue(shown(dynamic, R.id.tvNoPermissions));
    }

    @Test
    public void eachTileOpensItsScreen() {
        signIn("fleet.admin", "Admin@123");
        // Each row gives an optional dashboard supplier, a tile id and the expected screen class;
        // a null supplier reuses the current dashboard. The first row must have a supplier, or
        // dashboard is null when its view is read.
        Object[][] tiles = {
                {(Supplier<Fragment>) DynamicDashBoardFragment::new, R.id.layoutVehicleMonitor, VehicleMonitorFragment.class},
                {null, R.id.layoutVehicleAlert, AlertsFragment.class},
                {null, R.id.layoutVehicleUtilization, UtilizationSummeryInputFragment.class},
                {null, R.id.layoutMapMonitor, ArcGISMapMonitorActivity.class},
                {null, R.id.layoutCompanyRiskRating, CompanyRiskRatingInputFragment.class},
                {null, R.id.layoutDriverRiskRating, DriverRiskRatingInputFragment.class},
                {null, R.id.layoutRasidDashBoard, RasidDashBoardFragment.class},
                {(Supplier<Fragment>) VSSDynamicDashBoardFragment::new, R.id.layoutRestAreaRating, RestAreaActivity.class},
                {(Supplier<Fragment>) RASIDDynamicDashBoardFragment::new, R.id.layoutLandFill, LandfillInputFragment.class},
                {null, R.id.layoutVehicleEnquiry, DynamicVehicleMonitorFragment.class},
                {null, R.id.layoutRasidDashBoard, RasidDashBoardFragment.class},
                {(Supplier<Fragment>) AboodhabiDynamicDashBoardFragment::new, R.id.layoutImpoundVehicleDashBoard, ImpoundVehicleFragment.class},
        };
        Fragment dashboard = null;
        for (Object[] tile : tiles) {
            if (tile[0] != null) dashboard = host(((Supplier<Fragment>) tile[0]).get());
            View view = dashboard.requireView().findViewById((int) tile[1]);
            assertTrue(view.getVisibility() == View.VISIBLE);
            view.performClick();
            // Idling the main looper runs the work the click posted, such as the fragment
            // transaction or activity start.
            shadowOf(Looper.getMainLooper()).idle();
            Class<?> screen = (Class<?>) tile[2];
            // Fragment screens are checked in the container and popped with back; activity screens
            // are checked through the next started intent and leave the dashboard in place.
            if (Fragment.class.isAssignableFrom(screen)) {
                assertEquals(screen, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
                main.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                // After back the container may hold a new instance, so the dashboard is read again
                // for the next row.
                dashboard = main.getSupportFragmentManager().findFragmentById(R.id.container);
            } else {
                assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void withALocationTheUnreachableWeatherStaysEmptyAndAKeptAnswerIsShown() {
        signIn("fleet.admin", "Admin@123");
        LocationManager locations = main.getSystemService(LocationManager.class);
        // GPS is enabled so the dashboard asks for a location.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DynamicDashBoardFragment dynamic = host(new DynamicDashBoardFragment());
        TestHost.giveLocation(25.2048, 55.2708);
        // The weather call fails in the test host, which shows the generic error toast.
        TestHost.await("the weather call to fail", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The location is kept in the session even though the weather call failed.
        assertEquals(25.2048, session.getLastLocation().latitude, 1e-9);
        assertEquals("", text(dynamic, R.id.txtWeatherInfo));
        // A failed call stores no weather.
        assertNull(session.getLastWeatherInfo());
        TestHost.await("the tiles", () -> text(dynamic, R.id.txtVehicleCount).equals("8"));

        // A hand-built weather answer put in the session; the VSS dashboard shows its description
        // as soon as it is hosted.
        WeatherAPI kept = new WeatherAPI();
        WeatherAPI.Weather weather = new WeatherAPI.Weather();
        weather.description = "clear sky";
        weather.icon = "01d";
        kept.weather = Collections.singletonList(weather);
        session.setLastWeatherInfo(kept);
        VSSDynamicDashBoardFragment vss = host(new VSSDynamicDashBoardFragment());
        assertEquals("clear sky", text(vss, R.id.txtWeatherInfo));
    }

    @Test
    public void tilesFollowTheDashboardResponse() {
        signIn("fleet.admin", "Admin@123");
        DynamicDashBoardFragment dynamic = host(new DynamicDashBoardFragment());
        TestHost.await("the server's tiles", () -> text(dynamic, R.id.txtUtilizationItem1Value).equals("75%(6)"));

        // Type 1 gives the vehicle total "3"; type 3's values 1 and 2 give shares of 3: 1/3 shows
        // as 33% and 2/3 as 66%, truncated rather than rounded. An empty Item1Attr leaves the
        // app's blue colour.
        dynamic.fillDashboard(dashboard(item(1, "3", "", 1, 2), item(3, null, null, 1, 2)));
        assertEquals(main.getResources().getColor(R.color.app_color_blue), color(dynamic, R.id.viewVehicleMonitorShape1));
        TestHost.await("the shares of 3 vehicles", () -> text(dynamic, R.id.txtUtilizationItem1Value).equals("33%(1)")
                && text(dynamic, R.id.txtUtilizationItem2Value).equals("66%(2)") && text(dynamic, R.id.txtVehicleCount).equals("3"));

        // A non-empty Item1Attr becomes the shape colour. With a total of "0", a count of 2 is
        // expected as "0%(2)", so a zero total yields 0% and not a division error.
        dynamic.fillDashboard(dashboard(item(1, "0", "#123456", 0, 0), item(3, null, null, 2, 0)));
        assertEquals(Color.parseColor("#123456"), color(dynamic, R.id.viewVehicleMonitorShape1));
        assertEquals("0", text(dynamic, R.id.txtVehicleCount));
        assertEquals("0%(2)", text(dynamic, R.id.txtUtilizationItem1Value));
    }

    @Test
    public void theAvatarUploadsAPickedPhotoAndShowsItAgain() throws IOException {
        signIn("fleet.admin", "Admin@123");
        VSSDynamicDashBoardFragment vss = host(new VSSDynamicDashBoardFragment());
        ImageView avatar = vss.requireView().findViewById(R.id.imgUserProfile);
        avatar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar click shows a dialog fragment with a gallery button.
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        menu.requireDialog().findViewById(R.id.btnGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The gallery choice starts a pick intent for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A solid red 40 by 30 PNG in the cache directory; its file URI is returned as the pick
        // result.
        File photo = new File(main.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A width of 40 shows the picked image, not a placeholder, is on the avatar; the loose red
        // and green bounds tolerate re-encoding of the pixels.
        TestHost.awaitTicking("the uploaded photo on the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40
                && Color.red(centre(vss, R.id.imgUserProfile)) > 0xf0 && Color.green(centre(vss, R.id.imgUserProfile)) < 0x10);
        // After the upload, the session's user carries the stored image file name.
        assertEquals("user_1001.jpg", session.getLoggedInUser().UserImageFile);
    }
}
