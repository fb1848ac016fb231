package dt.android.fleetman.utils;

import dt.commons.utils.Validate;

import java.util.List;

/**
 * Util class to get the size of a list
 */
public class SizeUtil {
    /**
     * Returns 0 for an empty list and for whatever Validate.isEmpty treats as empty, so callers
     * need no null check of their own.
     */
    public static int getSize(List<?> collection) {
        return Validate.isEmpty(collection) ? 0 : collection.size();
    }
}
