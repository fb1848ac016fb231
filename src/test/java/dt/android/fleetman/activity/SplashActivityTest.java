/*
 * Tests where the splash screen sends the user after its delay. A new install goes to activation,
 * and a licensed install without a password goes to login. With no network the user goes to the
 * no-connection screen; with stored credentials a silent login leads to the main screen, and
 * refused credentials lead back to login. Credentials are written straight into the app
 * component's UserSession, encrypted the way the splash reads them back.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.utils.UserSession;
import dt.commons.utils.Hashing;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The session of the app started in setUp. Tests write credentials into it and read back what
     * the splash left there.
     */
    private UserSession session;

    @Before
    public void setUp() {
        session = App.from(TestHost.start()).getComponent().getUserSession();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    /** Runs the splash for its delay and hands back the screen it opens. */
    private static String route() {
        // Each call builds a fresh splash, so one test can check several routes as it changes the
        // session in between. Six seconds of looper time covers the splash delay.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private void storeCredentials(String userName, String password) {
        // The user name and password are encrypted with the same key, derived from the hash_key
        // string resource.
        String key = Hashing.GetHashKey(RuntimeEnvironment.getApplication().getString(R.string.hash_key));
        session.setUserName(Hashing.Encrypt(key, userName));
        session.setPassword(Hashing.Encrypt(key, password));
        session.setIsLoggedIn(true);
    }

    @Test
    public void showsNameAndVersionThenAsksANewInstallForTheActivationCode() {
        // Uptime is noted before setup, so the first idle ends exactly 5900 ms after that point
        // and the second ends at 6000 ms. The launch must therefore fall after 5900 ms and no
        // later than 6000 ms.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("FleetMan", ((TextView) splash.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.txtAppVersion)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ProjectServerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Once it has routed, the splash has finished itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void activationComesFirstThenMissingCredentialsThenOffline() {
        // Credentials alone do not skip activation: without a licensed session the route is still
        // ProjectServerActivity.
        storeCredentials("fleet.admin", "Admin@123");
        assertEquals(ProjectServerActivity.class.getName(), route());

        // A licensed session whose stored password is emptied must go to login.
        TestHost.storeLicensedSession();
        session.setPassword("");
        assertEquals(LoginActivity.class.getName(), route());

        storeCredentials("fleet.admin", "Admin@123");
        // With a licence and valid credentials, a lost network decides the route, which is the
        // no-connection screen.
        TestHost.setOnline(false);
        assertEquals(NoConnectionActivity.class.getName(), route());
    }

    @Test
    public void silentReLoginReadsBackTheStoredCredentialsAndOpensMain() {
        TestHost.storeLicensedSession();
        // Signing in once leaves credentials in the session. Finishing main leaves them in place
        // for the next splash.
        TestHost.signIn("fleet.admin", "Admin@123").finish();

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent main = TestHost.awaitStarted(splash, MainActivity.class);
        // The silent login stores the user again. Waiting for it before building main lets the
        // drawer show that user's full name.
        TestHost.await("the user to be stored again", () -> session.getLoggedInUser() != null);
        assertTrue(session.isLoggedIn());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Fleet Administrator",
                ((TextView) mainActivity.findViewById(R.id.nav_view).findViewById(R.id.customer_name)).getText().toString());
    }

    @Test
    public void credentialsTheServerRefusesLeadToLogInWithTheSessionDestroyed() {
        TestHost.storeLicensedSession();
        // A password the test host's server does not accept.
        storeCredentials("fleet.admin", "Old@Pass1");

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestHost.awaitStarted(splash, LoginActivity.class);
        // A refused silent login clears both the logged-in flag and the stored password.
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getPassword());
    }
}
