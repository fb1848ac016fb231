/*
 * Checks the launcher's two app tiles in one Robolectric activity. Tapping the FleetMan tile must
 * start SplashActivity. Tapping the IMS tile, whose app is not installed on the test device, must
 * only show a toast.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import dt.android.fleetman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void fleetManTileStartsSplashAndImsTileSaysItIsMissing() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

        activity.findViewById(R.id.layoutFleetManApp).performClick();
        // Robolectric records started intents instead of launching them, so the next one is read
        // from the shadow and compared by class name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debouncing takes one tap per frame
        activity.findViewById(R.id.layoutIMSManApp).performClick();
        assertEquals("IMS Application not installed in your device", ShadowToast.getTextOfLatestToast());
    }
}
