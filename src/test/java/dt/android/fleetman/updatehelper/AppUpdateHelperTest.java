/*
 * Robolectric tests that drive the app-update flow. In the sign-in tests, the fleet server reports
 * version code 2, so signing in through the test host shows an update offer. Accepting the offer
 * leads to a storage-permission request, then an APK download shown in a progress dialog, and
 * finally an install intent through a content provider. The test host is started before each test
 * and stopped after it, and one test stops it early to make the download fail. Another test calls
 * AppUpdateHelper.checkForUpdate directly to cover the version comparison and the store-update
 * path.
 */
package dt.android.fleetman.updatehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.LauncherActivity;
import dt.android.fleetman.activity.MainActivity;

import fleetserver.FleetServer;

import java.io.File;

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
public class AppUpdateHelperTest {

    /**
     * Used only by the direct checkForUpdate calls, where no download happens.
     */
    private static final String UPDATE_URL = "http://localhost:8089/FleetManMobApi/Download/FleetMan.apk";

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void aNewerServerVersionIsDownloadedAndOfferedForInstall() {
        // Set before sign-in so the offer dialog is already showing when signIn returns.
        FleetServer.setVersionCode(2);
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please download the latest version of FleetMan", ((TextView) offer.findViewById(android.R.id.message)).getText());
        assertTrue(shadowOf(offer).isCancelable());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click work posted to the main looper, so the permission request exists before
        // it is answered.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.answerPermissions(main, true);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Button install = progress.getButton(DialogInterface.BUTTON_POSITIVE);
        // Polls until the install button becomes visible, which marks the end of the download.
        TestHost.await("the download", () -> install.getVisibility() == View.VISIBLE);
        assertEquals(100, progress.getProgress());
        // The cached file name carries the server's version code, so version 2 gives
        // FleetMan-2.apk.
        assertTrue(new File(main.getCacheDir(), "FleetMan-2.apk").isFile());

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above drains activities started during sign-in, so the next started activity
        // read after this click is the installer.
        install.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("dt.android.fleetman.provider", installer.getData().getAuthority());
        assertTrue(installer.getData().getPath().endsWith("/FleetMan-2.apk"));
        // Without the read grant, the installer could not open the provider URI.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor apk = main.getContentResolver().query(installer.getData(), null, null, null, null)) {
            apk.moveToFirst();
            // The provider's size column must report 65536 bytes for the cached APK.
            assertEquals(65536, apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aDownloadThatFailsClosesTheProgressAndOffersNoInstall() {
        FleetServer.setVersionCode(2);
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the server after the offer is accepted but before permission is granted, so the
        // download starts with nothing to fetch.
        TestHost.stop();
        TestHost.answerPermissions(main, true);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestHost.await("the failed download", () -> "An Error Occurred!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        // On failure the progress dialog is dismissed and the install button stays hidden.
        assertEquals(View.GONE, progress.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void onlyANewerVersionAsksAndAForcedStoreUpdateCannotBeRefused() {
        Activity activity = Robolectric.setupActivity(LauncherActivity.class);
        // With version codes 0 and 1 neither call shows any dialog, as the null check below
        // requires.
        AppUpdateHelper.checkForUpdate(activity, 0, false, UPDATE_URL, false);
        AppUpdateHelper.checkForUpdate(activity, 1, false, UPDATE_URL, false);
        assertNull(ShadowDialog.getLatestDialog());

        // With version 2 and both flags set, the offer cannot be dismissed, has no negative
        // button, and its positive button opens the store page instead of downloading.
        AppUpdateHelper.checkForUpdate(activity, 2, true, UPDATE_URL, true);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(offer).isCancelable());
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=dt.android.fleetman", store.getData().toString());
    }

    @Test
    public void aRefusedStoragePermissionOffersRetry() {
        FleetServer.setVersionCode(2);
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the test can show that the retry issues a fresh permission request.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        TestHost.answerPermissions(main, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The retry action is the Material snackbar's action view on the activity.
        TextView retry = main.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("RETRY", retry.getText().toString());

        retry.performClick();
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        TestHost.answerPermissions(main, true);
        // Granting permission on the retry starts the download, shown by a progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
