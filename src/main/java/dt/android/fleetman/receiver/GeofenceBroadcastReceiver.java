/*
 * Turns a geofencing broadcast into a short toast. The toast names the kind of transition and the
 * request ids of every geofence that triggered it.
 */
package dt.android.fleetman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import dt.commons.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the rest-area geofence transitions registered by RestAreaGeofence and tells the user
 * which rest areas were entered, left or dwelt in.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // fromIntent gives null when the intent does not carry geofencing data.
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // An event that cannot be read or reports an error is dropped.
        if (event == null || event.hasError() || event.getTriggeringGeofences() == null) return;

        String transition;
        switch (event.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                transition = "Entered rest area";
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                transition = "Left rest area";
                break;
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                transition = "In rest area";
                break;
            // Any other transition code shows no toast.
            default:
                return;
        }

        // The request ids are joined with ", ". For example, entering fences "A" and "B" gives
        // "Entered rest area A, B".
        List<String> ids = new ArrayList<>();
        for (Geofence geofence : event.getTriggeringGeofences()) {
            ids.add(geofence.getRequestId());
        }
        ToastUtils.showShortMessage(transition + " " + TextUtils.join(", ", ids), context);
    }
}
