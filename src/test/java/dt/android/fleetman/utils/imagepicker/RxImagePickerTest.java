/*
 * Runs the image picker against Robolectric's shadow of a host activity, feeding each result back
 * by hand. A camera request must answer with the output URI it handed the camera, even though the
 * result carries no data intent. The bytes written to that URI must then copy unchanged into a
 * file. A cancelled gallery pick must complete without a value instead of failing. Each picker
 * call is watched through a TestObserver, so values and completion are checked after the result
 * arrives.
 */
package dt.android.fleetman.utils.imagepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import dt.android.fleetman.TestHost;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RxImagePickerTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void theCameraAnswersInItsOwnFileAndACancelledPickGivesNothing() throws IOException {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        TestObserver<Uri> camera = RxImagePicker.with(host.getSupportFragmentManager()).requestImage(Sources.CAMERA).test();
        ShadowActivity.IntentForResult shot = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Any bytes do here; the test checks only that the same bytes come back out of the copied
        // file.
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // The data intent is null, so the emitted URI can only be the one the picker put into
        // EXTRA_OUTPUT.
        shadowOf(host).receiveResult(shot.intent, Activity.RESULT_OK, null);
        camera.assertValue(output).assertComplete();

        File copy = new File(host.getCacheDir(), "copy.jpg");
        TestObserver<File> copied = RxImageConverters.uriToFile(host, output, copy).test();
        // The file is read only once the observer holds its one value, so the copy has finished
        // before the comparison.
        TestHost.await("the copy", () -> copied.valueCount() == 1);
        assertArrayEquals(photo, Files.readAllBytes(copy.toPath()));

        TestObserver<Uri> gallery = RxImagePicker.with(host.getSupportFragmentManager()).requestImage(Sources.GALLERY).test();
        // Cancelling must end the stream quietly: assertComplete fails if the picker signals an
        // error instead.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        gallery.assertNoValues().assertComplete();
    }
}
