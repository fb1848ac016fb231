// Stand-in for Glide's RequestBuilder: hands the load to Picasso (Picasso.get().load(...)) with the options' placeholder,
// size (resize, centre inside), cache bypass (DiskCacheStrategy.NONE) and signature (part of the memory cache key).
// Picasso cannot load bytes, so image bytes are decoded here.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class RequestBuilder<T> {

    /**
     * Picasso holds its targets weakly; the pending ones are kept here until they are called back.
     */
    private static final Set<com.squareup.picasso.Target> PENDING_TARGETS = new HashSet<>();

    private final Context context;
    private final Class<T> transcodeClass;
    private String path;
    private byte[] bytes;
    private Integer resourceId;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Class<T> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<T> load(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder<T> load(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public RequestBuilder<T> load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        // Unlike Glide, which decodes off the main thread and applies the override size, these
        // bytes are decoded at once on the calling thread at full size.
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (options.getPlaceholderId() != 0) {
                view.setImageResource(options.getPlaceholderId());
            }
            return;
        }
        picassoRequest().into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // When decoding fails, the target gets no callback at all, where Glide would report
            // the failure to it.
            if (bitmap != null) {
                target.onResourceReady(transcode(bitmap), null);
            }
            return target;
        }
        com.squareup.picasso.Target picassoTarget = new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING_TARGETS.remove(this);
                target.onResourceReady(transcode(bitmap), null);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Picasso's failure is not passed on, so the target never learns of it, unlike in
                // Glide.
                PENDING_TARGETS.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        if (hasSource()) {
            PENDING_TARGETS.add(picassoTarget);
        }
        picassoRequest().into(picassoTarget);
        return target;
    }

    private boolean hasSource() {
        return (path != null && !path.trim().isEmpty()) || (resourceId != null && resourceId != 0);
    }

    /**
     * Glide shows the placeholder for an empty source; Picasso does the same for a null path.
     */
    private RequestCreator picassoRequest() {
        RequestCreator request = resourceId != null && resourceId != 0
                ? Picasso.get().load(resourceId)
                : Picasso.get().load(hasSource() ? path : null);
        if (options.getPlaceholderId() != 0) {
            request.placeholder(options.getPlaceholderId());
        }
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            request.resize(options.getOverrideWidth(), options.getOverrideHeight()).centerInside();
        }
        if (options.getDiskCacheStrategy() == DiskCacheStrategy.NONE) {
            request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        }
        if (options.getSignature() != null) {
            request.stableKey((resourceId != null ? String.valueOf(resourceId) : path) + "#" + digest(options.getSignature()));
        }
        return request;
    }

    private static String digest(Key signature) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            signature.updateDiskCacheKey(messageDigest);
            StringBuilder hex = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private T transcode(Bitmap bitmap) {
        // Every request that is not for a Bitmap yields a BitmapDrawable, so an animated GIF that
        // Glide would play shows as a still image.
        return transcodeClass == Bitmap.class ? (T) bitmap : (T) new BitmapDrawable(context.getResources(), bitmap);
    }
}
