// Replacement for the maker's dt.commons library (not published): dp to pixels.
package dt.commons.utils;

import android.content.Context;
import android.util.TypedValue;

public class UIUtils {

    public static int getInPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
