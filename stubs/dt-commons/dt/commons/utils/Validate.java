// Replacement for the maker's dt.commons library (not published): emptiness and equality checks.
package dt.commons.utils;

import android.widget.TextView;

import java.util.Collection;

public class Validate {

    /** Null, "" and whitespace-only text are empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A text view or edit text is empty when its text is. */
    public static boolean isEmpty(TextView textView) {
        return textView == null || isEmpty(textView.getText());
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
