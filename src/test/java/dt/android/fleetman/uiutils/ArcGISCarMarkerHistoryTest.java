/*
 * Drives ArcGISCarMarkerHistory's route playback on Robolectric's main looper. It checks the route
 * indexes reported through the marker listener and the car graphic's position while playback runs
 * and while the seek bar is dragged. The Choreographer is paused, so timed work advances only when
 * play idles the looper, which keeps the timeline under the test's control.
 */
package dt.android.fleetman.uiutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ArcGISCarMarkerHistoryTest {

    private static void play(int seconds) {
        // Advances the main looper in 100 ms steps, ten per second, so that timed callbacks fire
        // one after another rather than all at once.
        for (int n = 0; n < seconds * 10; n++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String at(Graphic car) {
        // Formats the position as latitude,longitude, because a Point keeps longitude in x and
        // latitude in y.
        return ((Point) car.getGeometry()).getY() + "," + ((Point) car.getGeometry()).getX();
    }

    @Test
    public void seekBarPositionIsTheRoutePointTheCarHasReached() {
        ShadowChoreographer.setPaused(true);
        // A route of five points. After 7 seconds of playback, only indexes 0 and 1 have been
        // reported.
        List<LatLng> route = Arrays.asList(new LatLng(25.1, 55.1), new LatLng(25.1, 55.2), new LatLng(25.2, 55.2),
                new LatLng(25.2, 55.3), new LatLng(25.3, 55.3));
        PictureMarkerSymbol symbol = new PictureMarkerSymbol(
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Point takes x and then y, so the car starts on the first route point.
        Graphic car = new Graphic(new Point(55.1, 25.1, SpatialReferences.getWgs84()), symbol);
        List<Integer> reached = new ArrayList<>();
        ArcGISCarMarkerHistory marker = new ArcGISCarMarkerHistory();
        marker.setMap(new ArcGISMap());
        marker.setVehicleMarkerGraphic(car);
        marker.setPictureMarkerSymbol(symbol);
        // Each reached index is appended, so the list records the order in which the car reaches
        // route points.
        marker.setMarkerListener(reached::add);
        marker.addCoordinates(route);
        marker.notifyUpdate();
        play(7);
        assertEquals(Arrays.asList(0, 1), reached);

        // Dragging holds the car at the point sought; on release it goes on from there.
        marker.setSeekBarStart();
        // Seeking to index 3 moves the car straight to the fourth point, 25.2,55.3, and four more
        // seconds leave it there while the drag lasts.
        marker.setSeekBarChange(3);
        assertEquals("25.2,55.3", at(car));
        play(4);
        assertEquals("25.2,55.3", at(car));
        marker.setSeekBarStop();
        // After release, the listener reports 3 and then 4, with no entry for the point that was
        // skipped, and the car ends on the last point.
        play(20);
        assertEquals(Arrays.asList(0, 1, 3, 4), reached);
        assertEquals("25.3,55.3", at(car));
    }
}
