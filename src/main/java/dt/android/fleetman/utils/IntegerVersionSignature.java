/*
 * Glide cache key built from one integer: two signatures are equal when their integers match, and
 * the integer's bytes go into the disk cache key, so a new integer makes Glide treat the same
 * image source as a separate cache entry.
 */
package dt.android.fleetman.utils;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class IntegerVersionSignature implements Key {

        // Current version of the photo whose image needs to be refresh
        private Integer currentVersion;

        IntegerVersionSignature(Integer currentVersion) {
            this.currentVersion = currentVersion;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof IntegerVersionSignature)) return false;
            IntegerVersionSignature that = (IntegerVersionSignature) o;
            return that.currentVersion.intValue() == currentVersion.intValue();
        }

        @Override
        public int hashCode() {
            int result = 17;
            // Derived only from currentVersion, matching equals; version 5 gives 37 * 17 + 5 =
            // 634.
            result = 37 * result + currentVersion.hashCode();
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // putInt writes only the first 4 of the 32 bytes, but the whole array, zeros included,
            // goes into the digest, so equal versions always give equal keys.
            messageDigest.update(ByteBuffer.allocate(32).putInt(currentVersion.intValue()).array());
        }

        @Override
        public String toString() {
            return "IntegerVersionSignature{" +
                    "currentVersion=" + currentVersion +
                    '}';
        }
    }
