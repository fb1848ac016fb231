/*
 * Drives LoginActivity against the test host's server in the order the activity needs: credentials
 * first, then the answer to the permission prompt, then the server's reply. It covers field
 * checks, a rejected and an accepted password, and the hidden logo gesture that shows the server
 * URL. setUp starts TestHost before the activity is built so that the activity talks to it.
 * tearDown stops the host and clears the static logging flag that the logo test turns on.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.utils.UserSession;
import dt.commons.utils.Hashing;
import dt.commons.utils.LogUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        TestHost.start();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        // LOGGING_ENABLED is static and outlives the activity, so it is reset here or the next
        // test would start with logging on.
        LogUtils.LOGGING_ENABLED = false;
        TestHost.stop();
    }

    private void signIn(String userName, String password) {
        ((EditText) login.findViewById(R.id.edtUser)).setText(userName);
        ((EditText) login.findViewById(R.id.edtPass)).setText(password);
        // Idling the main looper before the tap lets every signIn call land its click, since
        // repeated taps within one frame are dropped.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnSignIn).performClick();
    }

    private void answerPermissions(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Fails unless the activity asked for exactly Constants.APP_PERMISSIONS, in that order.
        assertArrayEquals(Constants.APP_PERMISSIONS, request.requestedPermissions);
        // Granting in the shadow application as well makes the activity's own permission checks
        // see the grant; on a denial nothing is granted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(login.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // Every permission gets the same answer, e.g. all PERMISSION_DENIED (-1) for the first
        // call below.
        Arrays.fill(results, result);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void emptyFieldsShakeThenTheServerJudgesThePasswordAndTheRightOneOpensMain() {
        View user = login.findViewById(R.id.edtUser);
        View password = login.findViewById(R.id.edtPass);
        // A blank user name animates only the user field, and a single space as password also
        // counts as empty; neither case reaches the permission request.
        signIn("", "Admin@123");
        assertNotNull(user.getAnimation());
        assertNull(password.getAnimation());
        signIn("fleet.admin", " ");
        assertNotNull(password.getAnimation());
        assertNull(shadowOf(login).getLastRequestedPermission());

        signIn("fleet.admin", "Wrong@123");
        // A denial only toasts and opens no progress dialog; answering again with a grant is what
        // sends the credentials.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertEquals("Please allow all the permissions to proceed", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        // The progress dialog closing marks the server's answer.
        TestHost.await("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());

        signIn("fleet.admin", "Admin@123");
        Intent main = TestHost.awaitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        UserSession session = App.from(login).getComponent().getUserSession();
        // The session may be filled in after MainActivity has started, so the test polls for it
        // instead of asserting at once.
        TestHost.await("the user to be stored", () -> session.getLoggedInUser() != null);
        // Name and password are kept encrypted with a key derived from R.string.hash_key;
        // decrypting them must give back exactly what was typed.
        String key = Hashing.GetHashKey(login.getString(R.string.hash_key));
        assertEquals("fleet.admin", Hashing.Decrypt(key, session.getUserName()));
        assertEquals("Admin@123", Hashing.Decrypt(key, session.getPassword()));
        assertTrue(session.isLoggedIn());

        // Building MainActivity from the captured intent shows that its drawer header reads the
        // stored user's name and e-mail.
        View header = Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.nav_view);
        assertEquals("Fleet Administrator", ((TextView) header.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("fleet.admin@gwt.example", ((TextView) header.findViewById(R.id.customer_email)).getText().toString());
    }

    @Test
    public void logoLongPressesCountFiveThenCountDownThenShowTheURL() {
        View logo = login.findViewById(R.id.logo);
        // The first five long presses show nothing; the next five count down from 5 to 1, and the
        // eleventh shows the URL and turns logging on.
        for (int i = 0; i < 5; i++) logo.performLongClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        for (int left = 5; left > 0; left--) {
            logo.performLongClick();
            assertEquals("You are about to unlock.still " + left + " hit expected", ShadowToast.getTextOfLatestToast());
        }
        logo.performLongClick();
        assertEquals("URL : http://localhost:8089/FleetManMobApi/", ShadowToast.getTextOfLatestToast());
        assertTrue(LogUtils.LOGGING_ENABLED);
    }
}
