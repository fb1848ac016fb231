/*
 * Checks the screen shown when a signed-in, licensed user starts the app offline. startOffline
 * builds that state through TestHost and returns the intent the splash used, so each test builds
 * NoConnectionActivity as the splash would. TestHost.setOnline switches connectivity between
 * steps.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoConnectionActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    /** A signed-in user of a licensed install starts the app offline: the splash sends it here. */
    private static Intent startOffline() {
        TestHost.storeLicensedSession();
        // Signing in stores the user that the splash later finds; MainActivity itself is not
        // needed, so it is finished.
        TestHost.signIn("fleet.admin", "Admin@123").finish();
        TestHost.setOnline(false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return TestHost.awaitStarted(splash, NoConnectionActivity.class);
    }

    @Test
    public void retryDoesNothingOfflineAndRestartsTheSplashOnline() {
        NoConnectionActivity activity = Robolectric.buildActivity(NoConnectionActivity.class, startOffline()).setup().get();
        // Ten idle seconds offline. Because getNextStartedActivity is read only afterwards, the
        // null below also shows that nothing was started during the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        activity.findViewById(R.id.btnRetry).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        TestHost.setOnline(true);
        activity.findViewById(R.id.btnRetry).performClick();
        // Once online, retry goes back through the splash instead of straight to MainActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Robolectric plays an endless animation once more and then ends it, where a device keeps looping, so the
     * connection comes back here before the first loop ends.
     */
    @Test
    public void backOnlineTheAnimationEndsAndSignsTheStoredUserInAgain() {
        Intent noConnection = startOffline();
        // Going online before setup lets the activity find the connection back without a retry
        // tap.
        TestHost.setOnline(true);
        NoConnectionActivity activity = Robolectric.buildActivity(NoConnectionActivity.class, noConnection).setup().get();
        TestHost.awaitStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("the success animation plays once", 0, activity.animationView.getRepeatCount());
    }
}
