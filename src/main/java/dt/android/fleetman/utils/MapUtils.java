/*
 * Map helpers built on Google Maps LatLng: decoding an encoded polyline into points, the
 * great-circle distance between two points in metres, and drawing white text centred on a copy of
 * a marker bitmap. The methods are static and independent and keep no state.
 */
package dt.android.fleetman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class MapUtils {
    public static ArrayList<LatLng> decodePoly(String encoded) {

        // Each point is stored as two variable-length signed deltas from the previous point,
        // latitude then longitude, in units of 1e-5 degrees; lat and lng hold the running totals.
        ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 carries 5 data bits and a continuation bit (0x20);
                // chunks are joined lowest first until one below 0x20 ends the number, and a
                // string that ends mid-number makes charAt throw StringIndexOutOfBoundsException.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit is the sign: result 3 gives ~1 = -2, result 4 gives 2.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Totals are scaled back to degrees, so 3850000 becomes 38.5.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }

    public static double distanceInMeter(LatLng source, LatLng destination ) {
        // earth radius in miles
        double earthRadius = 3958.75;
        double latDiff = Math.toRadians(destination.latitude - source.latitude);
        double lngDiff = Math.toRadians(destination.longitude - source.longitude);
        double a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) + Math.cos(Math.toRadians(source.latitude)) * Math.cos(Math.toRadians(destination.latitude)) * Math.sin(lngDiff / 2) *  Math.sin(lngDiff / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = earthRadius * c;

        // Miles times 1609.34 gives metres, so c of 0.001 radians is 3.95875 miles, about 6371 m.
        return distance * 1609.34;
    }

    public static Bitmap GetBitmapMarker(Context context, Bitmap bmBackground, String text) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            android.graphics.Bitmap.Config bitmapConfig =
                    bmBackground.getConfig();
            // set default bitmap config if none
            if(bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // Copied as a mutable bitmap so the Canvas can draw on it; the caller's bitmap is not
            // drawn on.
            bmBackground = bmBackground.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bmBackground);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color - #ffffff
            paint.setColor(Color.WHITE);// text size in pixels
            // Scaled by screen density, so 14 becomes 28 px at density 2.0.
            paint.setTextSize((int) (14 * scale));// text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
            // draw text to the Canvas center
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // For a 100 by 100 bitmap and 40 by 20 text bounds, x is 30 and the baseline y is 60,
            // centring the text.
            int x = (bmBackground.getWidth() - bounds.width()) / 2;

            int y = (bmBackground.getHeight() + bounds.height()) / 2;

            // x and y are already in bitmap pixels, so they are drawn as they are. Any failure
            // returns null.
            canvas.drawText(text, x, y, paint); return bmBackground;
        } catch (Exception ignored) {

        }
        return null;
    }
}
