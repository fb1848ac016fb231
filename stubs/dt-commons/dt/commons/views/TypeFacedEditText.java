// Replacement for the maker's dt.commons library (not published): an AppCompat edit text usable from layouts.
package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TypeFacedEditText extends AppCompatEditText {

    public TypeFacedEditText(Context context) {
        super(context);
    }

    public TypeFacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFacedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
