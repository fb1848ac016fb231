// Stand-in for Glide's DiskCacheStrategy: ALL caches on disk, NONE neither reads nor writes the disk cache.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    /**
     * Glide's DATA, RESOURCE and AUTOMATIC strategies do not exist here.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
