// Replacement for the maker's dt.commons library (not published): an AppCompat check box usable from layouts.
package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class TypeFacedCheckBox extends AppCompatCheckBox {

    public TypeFacedCheckBox(Context context) {
        super(context);
    }

    public TypeFacedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFacedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
