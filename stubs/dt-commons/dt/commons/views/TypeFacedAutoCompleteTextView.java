// Replacement for the maker's dt.commons library (not published): an AppCompat auto-complete text view usable from
// layouts, with a clear button shown at its end that empties the text when tapped.
package dt.commons.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class TypeFacedAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private Drawable imgClearButton;

    public TypeFacedAutoCompleteTextView(Context context) {
        super(context);
    }

    public TypeFacedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFacedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImgClearButton(Drawable imgClearButton) {
        this.imgClearButton = imgClearButton;
    }

    public void showClearButton() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], imgClearButton, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && end == imgClearButton && event.getAction() == MotionEvent.ACTION_UP) {
            int width = end.getBounds().width();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (rtl ? event.getX() <= getPaddingLeft() + width : event.getX() >= getWidth() - getPaddingRight() - width) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
