/*
 * Image view that is always square: after normal measuring it sets the measured height to the
 * measured width.
 */
package dt.android.fleetman.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GridAutoResizableImage extends AppCompatImageView {

    public GridAutoResizableImage(Context context) {
        super(context);
    }

    public GridAutoResizableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridAutoResizableImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the parent's spec, so a 120 px wide grid cell becomes 120 px tall
        // whatever the image's aspect ratio.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
