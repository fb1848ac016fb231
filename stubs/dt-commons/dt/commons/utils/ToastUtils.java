// Replacement for the maker's dt.commons library (not published): short toasts.
package dt.commons.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
