/*
 * Draws rest areas on a Google Map as markers and translucent circles, registers each one as a
 * dwell geofence with Play Services, and finds the rest area closest to a vehicle. setMap must
 * come before setRestAreas for anything to be drawn: without a map the markers and circles are
 * skipped, but geofence registration still happens. Drawn markers and circles are kept in
 * zoneMarkers and zoneCircles so that clearZones can remove them. findNearestGeofence searches the
 * restAreas list stored by setRestAreas, and one cached PendingIntent delivers every geofence
 * event to GeofenceBroadcastReceiver.
 */
package dt.android.fleetman.uiutils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import dt.android.fleetman.R;
import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.receiver.GeofenceBroadcastReceiver;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows rest areas as markers and geofences on the map.
 */

public class RestAreaGeofence {
    private GoogleMap mMap;
    /**
     * Markers added by addRestAreaMarker. setBounds fits the camera to them, and clearZones
     * removes them.
     */
    private List<Marker> zoneMarkers = new ArrayList<>();
    /**
     * Circles from both overlay methods, which clearZones removes together.
     */
    private List<Circle> zoneCircles = new ArrayList<>();
    private List<Geofence> restAreas = new ArrayList<>();
    private PendingIntent geoFencePendingIntent;
    private LatLng vehicleLatLng;


    public void setMap(GoogleMap map) {
        this.mMap = map;
    }


    public void setRestAreas(Activity activity, List<Geofence> geofenceList) {
        // Old markers and circles are removed first, so repeated calls do not stack overlays.
        // Geofences registered earlier stay registered.
        clearZones();
        this.restAreas = geofenceList;
        for (Geofence geofence : geofenceList) {
            addRestAreaMarker(activity, geofence);
            addGeoFence(activity, geofence);
        }
        // The camera is left as it is when no marker was added, for example with an empty list, with
        // no map set, or when no area has a location.
        setBounds();
    }

    /**
     *
     * @param vehicleLatLng Position of Vehicle
     */
    public void setVehiclePosition(LatLng vehicleLatLng) {
        this.vehicleLatLng = vehicleLatLng;
    }


    private void setBounds() {
        if (zoneMarkers.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : zoneMarkers) {
            builder.include(marker.getPosition());
        }

        // The 100 is padding in pixels kept around the bounds.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
        if (mMap != null) {
            mMap.animateCamera(cu);
        }
    }

    private void addRestAreaMarker(Context context, Geofence geofence) {

        if (mMap == null) return;

        // An area without a location gets no marker, and in addGeoFence no circle. It is still
        // registered as a geofence from its Latitude and Longitude fields.
        if (geofence.getLocation() != null) {
            // The 0.5, 0.5 anchor centers the icon on the location. The tag keeps the Geofence
            // with its marker so it can be read back from the marker.
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.resizeBitMap(R.drawable.ic_geofence, 20, 20, context)))
                    .anchor(.5f, .5f).position(geofence.getLocation()));
            marker.setTag(geofence);
            zoneMarkers.add(marker);
        }
    }

    /**
     *
     * @param currentVehicle Vehicle which we are tracking
     * @return Nearest geofence within 10 km of the vehicle, or null
     */
    public Geofence findNearestGeofence(Vehicle currentVehicle) {
        if (Validate.isEmpty(restAreas)) return null;
        Map<Geofence, Float> geofenceDistanceMap = new HashMap<>();
        for (Geofence geofence : restAreas) {
            float[] results = new float[1];
            // distanceBetween writes the distance in meters into results[0]. Only areas strictly
            // under 10000 m (10 km) are kept.
            Location.distanceBetween(currentVehicle.Latitude, currentVehicle.Longitude, geofence.Latitude, geofence.Longitude, results);
            if (results[0] >= 0 && results[0] < 10000) {
                geofenceDistanceMap.put(geofence, results[0]);
            }
        }

        float minDistance = 0;
        Geofence closestGeoFence = null;
        // Keeps the smallest distance seen, and ties go to whichever entry HashMap iteration
        // reaches first. Example: distances of 12000, 4000 and 2500 m leave 4000 and 2500 in the
        // map, and the 2500 m area is returned. If no area is under 10 km, the result is null.
        for (Map.Entry<Geofence, Float> pair : geofenceDistanceMap.entrySet()) {
            if (closestGeoFence == null) {
                minDistance = pair.getValue();
                closestGeoFence = pair.getKey();
            } else {
                if (pair.getValue() < minDistance) {
                    minDistance = pair.getValue();
                    closestGeoFence = pair.getKey();
                }
            }
        }
        return closestGeoFence;
    }

    /**
     *
     * @param context Activity instance
     * @param geofence Geofence which is to be registered and drawn on the Map
     */
    private void addGeoFence(Activity context, Geofence geofence) {
        GeofencingRequest geofencingRequest = createGeoFencingRequest(createRestAreaGeoFence(geofence));
        // Registration results are only logged. The listeners are tied to the activity, and Play
        // Services removes them when the activity stops.
        LocationServices.getGeofencingClient(context).addGeofences(geofencingRequest, getGeoFencePendingIntent(context))
                .addOnSuccessListener(context, aVoid -> {
                    Log.d("Geofence", "Success adding geofence");
                })
                .addOnFailureListener(context, e -> {
                    Log.d("Geofence", "Error adding geofence");
                });
        if (geofence.getLocation() != null) {
            addGeoFenceOverlay(geofence.getLocation(), geofence.Radius);
        }
    }

    public void showNearestGeoFenceOverlay(LatLng location, Float radius) {
        // Returns without drawing when no map is set. The circle joins zoneCircles, so clearZones
        // removes it with the others.
        if (mMap == null) return;
        CircleOptions circleOptions = new CircleOptions()
                .center(location)
                .strokeColor(R.color.app_color_green)
                .fillColor(R.color.app_color_green)
                .radius(radius);
        Circle circle = mMap.addCircle(circleOptions);
        zoneCircles.add(circle);
    }

    /**
     * Alpha values of 50 and 100 out of 255 keep the stroke and the fill translucent, so the map
     * shows through the circle.
     */
    private void addGeoFenceOverlay(LatLng location, Float radius) {
        if (mMap == null) return;
        CircleOptions circleOptions = new CircleOptions()
                .center(location)
                .strokeColor(Color.argb(50, 150, 150, 0))
                .fillColor(Color.argb(100, 150, 0, 0))
                .radius(radius);
        Circle circle = mMap.addCircle(circleOptions);
        zoneCircles.add(circle);
    }

    /**
     * The request id is GeofenceUno as text. The fence expires after 900000 ms (15 minutes),
     * reports only dwell transitions, and counts as dwelling after 1000 ms inside a circle of
     * Radius meters.
     */
    private com.google.android.gms.location.Geofence createRestAreaGeoFence(Geofence geofence) {
        return new com.google.android.gms.location.Geofence.Builder()
                .setRequestId(String.valueOf(geofence.GeofenceUno))
                .setExpirationDuration(900000L)
                .setCircularRegion(geofence.Latitude, geofence.Longitude, geofence.Radius)
                .setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL)
                .setLoiteringDelay(1000)
                .build();
    }

    private GeofencingRequest createGeoFencingRequest(com.google.android.gms.location.Geofence geofence) {
        // INITIAL_TRIGGER_ENTER asks for an alert right away when the device is already inside the
        // fence as it is added.
        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
    }

    private PendingIntent getGeoFencePendingIntent(Activity activity) {
        // The intent is created once and reused, so all geofences share one broadcast to
        // GeofenceBroadcastReceiver. The activity passed on later calls is not used.
        if (geoFencePendingIntent != null) return geoFencePendingIntent;
        Intent intent = new Intent(activity, GeofenceBroadcastReceiver.class);
        geoFencePendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return geoFencePendingIntent;
    }

    /**
     * Removes only the map objects. restAreas keeps the last list, so findNearestGeofence still
     * searches it, and registered geofences are not removed here.
     */
    public void clearRestAreas() {
        clearZones();
    }

    private void clearZones() {
        for (Marker marker : zoneMarkers) {
            marker.remove();
        }
        zoneMarkers.clear();
        for (Circle circle : zoneCircles) {
            circle.remove();
        }
        zoneCircles.clear();
    }

    private void getClosestMarker() {

    }

    void destroy() {
        // Once the map is gone, later drawing calls return early. Markers and circles already in
        // the lists are not removed here.
        mMap = null;
    }
}
