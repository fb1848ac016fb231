/*
 * Tests the app's push handling. deliver finds the messaging service that the manifest registers
 * for the messaging event, builds a RemoteMessage from key/value pairs, and hands it to a fresh
 * service instance. The tests then check the posted notification, the PushMessage stored in
 * UserSession, and the dialog MainActivity shows for it. They also check how SplashActivity fills
 * or clears the stored message from its launch extras. A stored push is shown whenever a main
 * screen starts, until the user confirms it.
 */
package dt.android.fleetman.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dt.android.fleetman.App;
import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.activity.SplashActivity;
import dt.android.fleetman.fragments.AlertsFragment;
import dt.android.fleetman.model.PushMessage;
import dt.android.fleetman.utils.UserSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private Application app;
    private UserSession session;

    @Before
    public void setUp() {
        // TestHost.start returns the application, which is kept for package, notification and
        // intent lookups.
        app = TestHost.start();
        session = App.from(app).getComponent().getUserSession();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void pushIsShownAtOnceAndAfterTheNextStartAndOkOpensAlerts() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        // The data value is JSON. Its NotificationBody joins the title in the dialog as "title:
        // body".
        deliver("title", "Over Speed", "data", "{\"NotificationBody\":\"GWT-103 at 102 km/h\"}");
        assertEquals("Over Speed: GWT-103 at 102 km/h", shownMessage(main));

        // The app is closed; later the user taps the notification.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // The notification carries the push title in its extras.
        Notification notification = notifications().get(0);
        assertEquals("Over Speed", notification.extras.getString(Notification.EXTRA_TITLE));
        try {
            // Sending the content intent stands in for the user's tap. Any failure is rethrown as
            // an assertion error, so the test fails at this point.
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        MainActivity next = Robolectric.buildActivity(MainActivity.class, TestHost.awaitStarted(main, MainActivity.class)).setup().get();
        // The new main screen shows the same message again, so the stored push outlives the
        // destroyed screen.
        assertEquals("Over Speed: GWT-103 at 102 km/h", shownMessage(next));

        // The positive button replaces the container with AlertsFragment and clears the stored
        // push.
        dialog(next).findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlertsFragment);
        assertNull(session.getLastReceivedPushNotification());
    }

    @Test
    public void messageWithoutBodyIsDroppedAndWithoutTitleIsShownUntitled() {
        // Without NotificationBody in the JSON, the message is neither stored nor notified.
        deliver("title", "Over Speed", "data", "{\"Body\":\"GWT-103 at 102 km/h\"}");
        assertNull(session.getLastReceivedPushNotification());
        assertTrue(notifications().isEmpty());

        // With no title key, the stored title is null and the notification text is the body alone.
        deliver("data", "{\"NotificationBody\":\"GWT-103 at 102 km/h\"}");
        assertEquals("GWT-103 at 102 km/h", session.getLastReceivedPushNotification().NotificationBody);
        assertNull(session.getLastReceivedPushNotification().title);
        assertEquals("GWT-103 at 102 km/h", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void messageDataAndLaunchExtrasAreParsedIntoThePushMessage() {
        // Keys beyond title and data are read into PushMessage fields. intValue "12" parses to 12,
        // and longValue "soon" is not a number, so it ends up as 0.
        deliver("title", "Door Open", "data", "{\"NotificationBody\":\"GWT-106 door open\"}", "intValue", "12",
                "longValue", "soon", "SMSAndMobileNotificationForUno", "1001");
        PushMessage stored = session.getLastReceivedPushNotification();
        assertEquals("Door Open|GWT-106 door open|12|0|1001",
                stored.title + "|" + stored.NotificationBody + "|" + stored.intValue + "|" + stored.longValue + "|" + stored.smsandmobilenotificationforuno);

        // A launch from a tapped push carries the message in its extras; any other launch forgets the stored one.
        Intent fromPush = new Intent(app, SplashActivity.class).putExtra("message", "1")
                .putExtra("NotificationBody", "GWT-108 power lost").putExtra("longValue", "7");
        // The message extra marks a launch from a tapped push. The splash rebuilds the stored
        // PushMessage from the extras, and a missing title prints as "null".
        Robolectric.buildActivity(SplashActivity.class, fromPush).setup();
        stored = session.getLastReceivedPushNotification();
        assertEquals("null|GWT-108 power lost|7", stored.title + "|" + stored.NotificationBody + "|" + stored.longValue);
        // A launch without those extras clears the stored message.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        assertNull(session.getLastReceivedPushNotification());
    }

    /** The host's part: builds the message and hands it to the messaging service the manifest registers. */
    private void deliver(String... keysAndValues) {
        // Looks the service up by the messaging action, limited to this package. Exactly one
        // service must answer.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        RemoteMessage.Builder message = new RemoteMessage.Builder("fleetman@fcm.googleapis.com");
        // Keys and values alternate. An odd count would throw ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        try {
            // The class name comes from the manifest entry. The service is created but not
            // started, and onMessageReceived is called on it directly.
            Robolectric.buildService(Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class))
                    .create().get().onMessageReceived(message.build());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Idles so that the dialog or notification work posted to the main looper is in place
        // before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Dialog dialog(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // The push dialog is a DialogFragment tagged "MainActivity". Idling first lets a pending
        // show complete before its Dialog is read.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity")).getDialog();
    }

    private static String shownMessage(MainActivity main) {
        Dialog dialog = dialog(main);
        return ((TextView) dialog.findViewById(R.id.txtToolBarTitle)).getText() + ": " + ((TextView) dialog.findViewById(R.id.txtMessage)).getText();
    }
}
