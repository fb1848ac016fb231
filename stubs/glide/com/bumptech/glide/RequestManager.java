// Stand-in for Glide's RequestManager: starts a drawable load, or a bitmap load after asBitmap.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {

    private final Context context;

    /**
     * Only the context is kept; unlike Glide, no lifecycle is tracked, so requests are never
     * paused.
     */
    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<>(context, Drawable.class).load(path);
    }

    public RequestBuilder<Drawable> load(byte[] bytes) {
        return new RequestBuilder<>(context, Drawable.class).load(bytes);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(context, Drawable.class).load(resourceId);
    }
}
