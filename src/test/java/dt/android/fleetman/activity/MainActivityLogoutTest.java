/*
 * Signs in a licensed user and taps Log out in the drawer. It then checks that the session is
 * wiped, that LoginActivity is started and MainActivity finishes, and that a fresh splash also
 * routes to LoginActivity. find locates the menu row by its visible text.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.utils.UserSession;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLogoutTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches, or null.
     * contentEquals compares the CharSequence content, so styled text still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void logOutDestroysTheSessionShowsLogInAndTheSplashGoesThereToo() {
        TestHost.storeLicensedSession();
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        View item = find(main.findViewById(R.id.nav_view), main.getString(R.string.menu_logout));
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        UserSession session = App.from(main).getComponent().getUserSession();
        assertFalse(session.isLoggedIn());
        assertNull(session.getLoggedInUser());
        // Logging out leaves empty strings, not null, for the stored name and password.
        assertEquals("", session.getUserName());
        assertEquals("", session.getPassword());

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Six idle seconds let the splash's delayed routing run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
