// Stand-in for Glide's RequestOptions: keeps the placeholder, target size, disk cache strategy and signature of a load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    private int placeholderId;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    /**
     * This starts null, where Glide defaults to DiskCacheStrategy.AUTOMATIC.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private Key signature;
    private boolean dontTransform;

    /**
     * Options that leave the image untransformed (the Picasso load transforms nothing either).
     */
    public static RequestOptions noTransformation() {
        RequestOptions options = new RequestOptions();
        options.dontTransform = true;
        return options;
    }

    public RequestOptions placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions signature(Key signature) {
        this.signature = signature;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Key getSignature() {
        return signature;
    }
}
