// Replacement for the maker's dt.commons library (not published): location updates from Android's LocationManager
// handed to one LocationInterface, the last known fix, and a prompt to switch GPS on.
package dt.commons.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import dt.commons.interfaces.LocationInterface;

public class LocationPoller {

    private static final long MIN_TIME_MS = 10000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private LocationInterface listener;
    private Location lastLocation;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            if (listener != null) listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationPoller(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Sends every new fix to the listener until stopPolling; without a location permission nothing is requested. */
    @SuppressWarnings("MissingPermission")
    public void startPolling(LocationInterface listener) {
        stopPolling();
        this.listener = listener;
        if (locationManager == null || !hasPermission()) return;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, updates, Looper.getMainLooper());
            }
        }
    }

    public void stopPolling() {
        listener = null;
        if (locationManager != null) locationManager.removeUpdates(updates);
    }

    /** The newest fix seen here or known to the providers; null when there is none. */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation() {
        Location best = lastLocation;
        if (locationManager == null || !hasPermission()) return best;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    /** Asks the user to open the location settings when GPS is off. */
    public void promptToEnableGPS(Activity activity) {
        if (activity == null || locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return;
        new AlertDialog.Builder(activity)
                .setMessage("GPS is disabled. Do you want to enable it?")
                .setPositiveButton("Settings", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
