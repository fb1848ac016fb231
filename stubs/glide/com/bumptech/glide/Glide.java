// Stand-in for Glide: Glide.with(...) starts a load that Picasso performs (see RequestBuilder).
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class Glide {

    private static final Glide INSTANCE = new Glide();

    private Glide() {
    }

    public static Glide get(Context context) {
        return INSTANCE;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /**
     * Unlike Glide, loads here are not paused or cancelled with the fragment's lifecycle.
     */
    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    /**
     * Picasso keeps no disk cache of its own (HTTP caching is OkHttp's) and has no call to clear one, so there is
     * nothing to clear here; loads with DiskCacheStrategy.NONE bypass that cache.
     */
    public void clearDiskCache() {
    }
}
