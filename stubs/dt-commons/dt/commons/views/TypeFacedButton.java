// Replacement for the maker's dt.commons library (not published): an AppCompat button usable from layouts.
package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class TypeFacedButton extends AppCompatButton {

    public TypeFacedButton(Context context) {
        super(context);
    }

    public TypeFacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFacedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
