// Replacement for the maker's dt.commons library (not published): bitmap scaling, compression and Base64.
package dt.commons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    private static final int MAX_IMAGE_SIZE = 1024;
    private static final int JPEG_QUALITY = 80;

    /** The drawable drawn into a bitmap of width x height pixels. */
    public static Bitmap resizeBitMap(int drawableRes, int width, int height, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Decodes the image file scaled down (by powers of two) to at most MAX_IMAGE_SIZE pixels a side. */
    public static Bitmap compressImage(String filePath) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(filePath, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_IMAGE_SIZE || options.outHeight / sampleSize > MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(filePath, options);
        if (bitmap == null) throw new FileNotFoundException("Not an image: " + filePath);
        return bitmap;
    }

    /** The bitmap as JPEG, Base64 encoded without line breaks. */
    public static String getBase64StringForImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap decode(String filePath, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = new FileInputStream(filePath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
