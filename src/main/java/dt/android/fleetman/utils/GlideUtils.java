/*
 * Glide helpers: request options for user, driver, company and marker images, and a background
 * task that clears Glide's disk cache. The user, driver and company options skip the disk cache
 * and attach a new signature on each call, so every load gets a fresh cache key and is fetched
 * again instead of reusing an older copy. A static field tracks the latest clear task.
 */
package dt.android.fleetman.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dt.android.fleetman.R;

public class GlideUtils
{

    private static ClearImageHandler clearImageHandler;

    private static Key getSignature()
    {
        // The time is boxed to a new Long and identityHashCode hashes that object, not the time,
        // so values differ between calls but do not grow with time.
        return new IntegerVersionSignature(System.identityHashCode(System.currentTimeMillis()));
    }

    public static void clearDiskCache(Context context)
    {
        // The previous task is cancelled before a new one replaces it in the static field, so only
        // the latest is tracked.
        if (clearImageHandler!=null)
        {
            clearImageHandler.cancel(true);
        }

        clearImageHandler = new ClearImageHandler(context);
        clearImageHandler.execute();
    }

    public static class ClearImageHandler extends AsyncTask<Void,Void,Void>
    {

        private Glide glide;
        ClearImageHandler(Context context)
        {
            // Glide is looked up here, on the caller's thread, so the background step only uses
            // the stored instance.
            glide = Glide.get(context);
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Glide requires clearDiskCache to run off the main thread, which is why it sits in
            // doInBackground.
            glide.clearDiskCache();
            return null;
        }
    }

    public static RequestOptions getUserImageOptions()
    {
        return RequestOptions.noTransformation()
                .placeholder(R.drawable.placeholder_user)
                // Used to empty the cache
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(getSignature());
    }

    public static RequestOptions getCompanyImageOptions(float width, float height)
    {
        return RequestOptions.noTransformation()
                .placeholder(R.drawable.dtlogowhite)
                                .override((int) height, (int) width)
                // Used to empty the cache
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(getSignature());
    }

    public static RequestOptions getMarkerImageOptions(int resourceID)
    {
        // Marker images are resized to 50 by 48 pixels and keep Glide's default disk caching, with
        // no signature.
        return new RequestOptions().placeholder(resourceID).override(50,48);
    }


    public static RequestOptions getDriverImageOptions()
    {
        return RequestOptions.noTransformation()
                .placeholder(R.drawable.placeholder_user)
                // Used to empty the cache
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(getSignature());
    }

}
