/*
 * Checks ProjectServerActivity's customer code entry against TestHost. A blank code is rejected
 * locally with a shake and no progress dialog. A code the licensing call refuses keeps the user on
 * the screen with an error toast and stores nothing in the session.
 */
package dt.android.fleetman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectServerActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void emptyCodeShakesTheFieldAndACodeIsRefusedByTheLicensingCall() {
        ProjectServerActivity activity = Robolectric.setupActivity(ProjectServerActivity.class);
        EditText code = activity.findViewById(R.id.edtCustomerCode);

        // A code of only whitespace counts as empty.
        code.setText("  ");
        activity.findViewById(R.id.btnProceed).performClick();
        assertNotNull(code.getAnimation());
        assertNull(ShadowDialog.getLatestDialog());

        // Idling first lets the second tap through the click debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        code.setText("FLEET-117");
        activity.findViewById(R.id.btnProceed).performClick();
        TestHost.await("the licensing call to be answered", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.message_error_occurred), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        UserSession session = App.from(activity).getComponent().getUserSession();
        // A refused code must leave the session untouched: the URL-fetched flag stays false and no
        // project server is set.
        assertFalse(session.getIsURLFetched());
        assertNull(session.getProjectServer());
    }
}
