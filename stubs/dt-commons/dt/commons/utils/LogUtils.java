// Replacement for the maker's dt.commons library (not published): android.util.Log behind a switch.
package dt.commons.utils;

import android.util.Log;

public class LogUtils {

    public static boolean LOGGING_ENABLED = false;

    public static void LOGD(String tag, String message) {
        if (LOGGING_ENABLED) Log.d(tag, message);
    }

    public static void LOGD(String tag, String message, Throwable cause) {
        if (LOGGING_ENABLED) Log.d(tag, message, cause);
    }

    public static void LOGV(String tag, String message) {
        if (LOGGING_ENABLED) Log.v(tag, message);
    }
}
