/*
 * Wraps a blocking copy through the content resolver in an RxJava Observable, which emits the
 * target file once the Uri's whole content has been written to it.
 */
package dt.android.fleetman.utils.imagepicker;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image Uri into something the app can read.
 */
public class RxImageConverters {

    /**
     * Copies the Uri's content into the given file on an io thread and emits the file on the main
     * thread; a Uri that cannot be read ends the stream with the error.
     */
    public static Observable<File> uriToFile(final Context context, final Uri uri, final File file) {
        // fromCallable defers the copy until subscription, so each subscriber runs its own copy.
        return Observable.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // openInputStream may return null. Throwing turns that case into onError, like any
                // other read failure.
                if (in == null) throw new java.io.FileNotFoundException(String.valueOf(uri));
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
