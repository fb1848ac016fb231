/*
 * Checks that MapUtils decodes an encoded polyline into points and measures distance in metres
 * between two coordinates.
 */
package dt.android.fleetman.utils;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;

public class MapUtilsTest {

    @Test
    public void decodesAnEncodedPolylineIntoItsPoints() {
        // The encoded string must decode to exactly three points, with the coordinates asserted
        // below.
        List<LatLng> points = MapUtils.decodePoly("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertEquals(new LatLng(38.5, -120.2), points.get(0));
        assertEquals(new LatLng(40.7, -120.95), points.get(1));
        assertEquals(new LatLng(43.252, -126.453), points.get(2));
    }

    @Test
    public void distanceIsInMetresOverTheEarthsSurface() {
        LatLng mirdif = new LatLng(25.22, 55.4195);
        // Identical points give a distance of zero.
        assertEquals(0, MapUtils.distanceInMeter(mirdif, mirdif), 1e-9);
        // A step of 0.009 degrees of latitude measures about 1000.75 m. The next case uses 0.01
        // degrees of longitude for about 1005.95 m, since a degree of longitude is shorter at this
        // latitude.
        assertEquals(1000.75, MapUtils.distanceInMeter(mirdif, new LatLng(25.229, 55.4195)), 0.1);
        assertEquals(1005.95, MapUtils.distanceInMeter(mirdif, new LatLng(25.22, 55.4295)), 0.1);
    }
}
