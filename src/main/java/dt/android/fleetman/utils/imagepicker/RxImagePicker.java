/*
 * Picks an image through a view-less fragment that is found or added under a fixed tag. That
 * fragment starts the camera or gallery intent and pushes the result into a PublishSubject that
 * the caller subscribes to. Each request replaces the subject, so only the latest request receives
 * a result. The fragment keeps its instance across activity recreation, so source, cameraUri and
 * the subject survive until the result arrives.
 */
package dt.android.fleetman.utils.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

/**
 * Picks one image from the camera or the gallery through a headless fragment and emits its Uri;
 * a cancelled pick completes without a Uri.
 */
public class RxImagePicker {

    private static final String TAG = RxImagePicker.class.getSimpleName();
    private final FragmentManager fragmentManager;

    private RxImagePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static RxImagePicker with(FragmentManager fragmentManager) {
        return new RxImagePicker(fragmentManager);
    }

    public Observable<Uri> requestImage(Sources source) {
        // Looking the fragment up by TAG means repeated requests on the same manager share one
        // fragment.
        PickerFragment fragment = (PickerFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickerFragment();
            // commitNow attaches the fragment synchronously, so requireContext and
            // startActivityForResult can be used right away in requestImage.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.requestImage(source);
    }

    /**
     * Holds no view; it only starts the picker and receives its result.
     */
    public static class PickerFragment extends Fragment {

        private static final int REQUEST_PICK_IMAGE = 1001;
        /**
         * A PublishSubject emits only to observers that are already subscribed. The result always
         * arrives later in onActivityResult, so a caller that subscribes to the returned
         * Observable straight away receives it.
         */
        private PublishSubject<Uri> result = PublishSubject.create();
        private Sources source;
        private Uri cameraUri;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        Observable<Uri> requestImage(Sources source) {
            this.source = source;
            // A fresh subject is created because the previous one was completed by the last
            // result.
            result = PublishSubject.create();
            Intent intent;
            if (source == Sources.CAMERA) {
                // The camera writes into a cache file shared through the app's FileProvider.
                File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException unless a FileProvider is declared with that authority
                // and covers the cache directory.
                cameraUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            // Both sources use the same request code. onActivityResult uses the stored source to
            // tell them apart.
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
            return result;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK_IMAGE) return;
            if (resultCode == Activity.RESULT_OK) {
                // The camera writes to cameraUri, so that URI is emitted for the camera. For the
                // gallery, the picked URI comes from data.
                Uri uri = source == Sources.CAMERA ? cameraUri : (data != null ? data.getData() : null);
                if (uri != null) result.onNext(uri);
            }
            // The stream completes for every result with this request code, so a cancelled or
            // empty pick completes without emitting a Uri.
            result.onComplete();
        }
    }
}
