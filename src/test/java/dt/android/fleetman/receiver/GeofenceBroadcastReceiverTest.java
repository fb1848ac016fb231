/*
 * Checks that GeofenceBroadcastReceiver shows a toast naming the rest area whose geofence was
 * crossed, and shows nothing when the event carries an error code. The event helper packs the
 * intent extras as Play services would, so the receiver's own parsing of the transition and the
 * geofence list is exercised.
 */
package dt.android.fleetman.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {

    @Test
    public void tellsTheUserOfATransitionAndDropsAnEventWithAnError() {
        // With the error extra present, no toast appears at all.
        new GeofenceBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                event(Geofence.GEOFENCE_TRANSITION_DWELL).putExtra("gms_error_code", 1000));
        assertNull(ShadowToast.getTextOfLatestToast());

        new GeofenceBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), event(Geofence.GEOFENCE_TRANSITION_DWELL));
        // The toast text carries the geofence's request id.
        assertEquals("In rest area 5001", ShadowToast.getTextOfLatestToast());
    }

    /** The intent Play services sends for a transition of the rest area 5001, as it packs it. */
    private static Intent event(int transition) {
        // Only the request id is checked afterwards; the other builder settings just make a
        // complete geofence.
        Geofence restArea = new Geofence.Builder().setRequestId("5001").setCircularRegion(25.141, 55.395, 300)
                .setTransitionTypes(transition).setLoiteringDelay(1000).setExpirationDuration(900000L).build();
        // Each geofence travels as the marshalled bytes of its Parcel, collected in a list of byte
        // arrays. The Parcel is recycled once its bytes have been copied out.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) restArea).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
    }
}
