// Stand-in for Glide's Key: identifies a load; its bytes go into the cache key.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface Key {

    void updateDiskCacheKey(MessageDigest messageDigest);
}
