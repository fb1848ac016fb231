/*
 * Tests the history screen's ArcGIS map page under Robolectric. Each test signs in through
 * TestHost, opens the history of one vehicle, and waits until the map's first graphics overlay
 * holds the expected number of graphics. It then moves the main looper clock in fixed steps so the
 * car marker's animation can be checked against the seek bar's progress and the fix positions.
 * ShadowChoreographer is paused, so animation frames advance only when the test moves the clock.
 * TestHost.start and TestHost.stop bracket every test so each one begins from a fresh host.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.activity.HistoryActivityTest;
import dt.android.fleetman.model.VehicleHistory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HistoryArcGISMapFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    /** The ArcGIS map page the history screen shows first, once its route line is drawn. */
    private static HistoryArcGISMapFragment shownMap(HistoryActivity history, int graphics) {
        // The await polls by idling the looper 20 ms per try, because the overlay and its graphics
        // only appear once the page has had time to draw the route.
        HistoryArcGISMapFragment map = (HistoryArcGISMapFragment) history.getSupportFragmentManager().findFragmentById(R.id.container);
        TestHost.await("the route", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !map.mMapView.getGraphicsOverlays().isEmpty() && graphics(map).size() == graphics;
        });
        // One more second runs after the count first matches, and the assert below checks it
        // again, so a graphic added late fails here rather than in a later assertion.
        play(1);
        assertEquals(graphics, graphics(map).size());
        return map;
    }

    private static List<Graphic> graphics(HistoryArcGISMapFragment map) {
        // Only the first overlay is read; shownMap's wait has already ensured that one exists.
        return map.mMapView.getGraphicsOverlays().get(0).getGraphics();
    }

    /** Lets the given seconds pass in small steps, so the car's animation runs frame by frame as on a device. */
    private static void play(int seconds) {
        // Runs seconds × 10 steps of 100 ms each, so play(7) is 70 steps, or seven seconds of
        // looper time.
        for (int n = 0; n < seconds * 10; n++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String where(Graphic car) {
        // Latitude comes first, then longitude. The string is compared with exact equality to tell
        // whether the car moved at all.
        return ((Point) car.getGeometry()).getY() + "," + ((Point) car.getGeometry()).getX();
    }

    private static void assertAt(VehicleHistory fix, Graphic car) {
        // Longitude is compared with the point's x and latitude with its y, each within 1e-6
        // degrees.
        assertEquals(fix.Longitude, ((Point) car.getGeometry()).getX(), 1e-6);
        assertEquals(fix.Latitude, ((Point) car.getGeometry()).getY(), 1e-6);
    }

    @Test
    public void playsTheDayBackWithTheSeekBarFollowingTheCar() {
        TestHost.signIn("fleet.admin", "Admin@123");
        ShadowChoreographer.setPaused(true); // frames, and so the car's animation, advance only with the clock the test moves
        HistoryActivity history = HistoryActivityTest.open(2001, "GWT-101");
        TestHost.await("the history", () -> history.vehicleHistories.size() == 16);
        // Fixes are ordered by LocationDateTime, so first and last are the earliest and latest
        // fixes whatever order the list arrived in.
        Comparator<VehicleHistory> byTime = Comparator.comparingLong(fix -> fix.LocationDateTime);
        VehicleHistory first = Collections.min(history.vehicleHistories, byTime), last = Collections.max(history.vehicleHistories, byTime);

        // A stop marker for each of the 16 fixes, the car, and the route line.
        HistoryArcGISMapFragment map = shownMap(history, 18);
        // The bar's maximum is taken as the number of route points; the end of the test expects
        // playback to stop at points - 1.
        int points = map.seekBar.getMax();
        assertAt(first, map.markerGraphic);
        play(7);
        // Seven seconds of playback move the bar to its second position, 1.
        assertEquals(1, map.seekBar.getProgress());

        // The listener comes from the shadow so the test can act out a touch drag: start tracking,
        // set the progress, stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf((SeekBar) map.seekBar).getOnSeekBarChangeListener();
        String before = where(map.markerGraphic);
        drag.onStartTrackingTouch(map.seekBar);
        map.seekBar.setProgress(10);
        drag.onStopTrackingTouch(map.seekBar);
        // Releasing the drag must move the car away from where it stood.
        assertNotEquals(before, where(map.markerGraphic));
        play(4);
        // Four seconds after the drag, the bar is still expected to read 10.
        assertEquals(10, map.seekBar.getProgress());

        // Four seconds per point is enough to cover every remaining point, so the bar ends at
        // points - 1 and the car rests on the latest fix.
        play(4 * points);
        assertEquals(points - 1, map.seekBar.getProgress());
        assertAt(last, map.markerGraphic);
    }

    private static VehicleHistory fix(double latitude, double longitude) {
        // Only the position is set; every other field keeps its default.
        VehicleHistory fix = new VehicleHistory();
        fix.Latitude = latitude;
        fix.Longitude = longitude;
        return fix;
    }

    @Test
    public void waypointsAreTheFixesMoreThanEightMetresFromTheOneBefore() {
        TestHost.signIn("fleet.admin", "Admin@123");
        ShadowChoreographer.setPaused(true); // frames, and so the car's animation, advance only with the clock the test moves
        // This vehicle's history comes back empty, so the test waits for the empty message and
        // then feeds its own fixes through showHistory.
        HistoryActivity history = HistoryActivityTest.open(2008, "GWT-108");
        TestHost.await("the empty answer", () -> history.findViewById(R.id.txtEmptyList).isShown());
        VehicleHistory a = fix(25.2, 55.3), nearA = fix(25.20006, 55.3), b = fix(25.2002, 55.3001), c = fix(25.2011, 55.3015);
        // Newest first, as the back end answers: nearA is 7 m from a, b 19 m from nearA; the newest has no position.
        history.showHistory(new ArrayList<>(Arrays.asList(fix(0, 0), c, fix(b.Latitude, b.Longitude), b, nearA, a)));

        // Five stop markers, the car and the route line; the route runs a, b, c with a corner between each two.
        HistoryArcGISMapFragment map = shownMap(history, 7);
        // The bar's maximum of 5 means playback is expected to end at progress 4.
        assertEquals(5, map.seekBar.getMax());
        assertAt(a, map.markerGraphic);
        play(20);
        // After 20 seconds the bar reads its maximum minus one, and the car stands on c, the
        // newest fix that has a position.
        assertEquals(4, map.seekBar.getProgress());
        assertAt(c, map.markerGraphic);
    }
}
