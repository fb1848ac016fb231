/*
 * Draws a horizontal line_divider drawable under each child view that the RecyclerView currently
 * has laid out. The drawable is loaded once in the constructor and reused, with its bounds reset
 * before each child is drawn. Because the drawing happens in onDrawOver, the dividers are painted
 * after, and on top of, the item views.
 */
package dt.android.fleetman.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import dt.android.fleetman.R;

/**
 * Applies a line divider on each of the visible items in the RecyclerView
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        Resources resources = context.getResources();
        mDivider = ResourcesCompat.getDrawable(resources,
                R.drawable.line_divider, null);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Each divider starts just below the child's bottom margin and spans the parent's
            // width minus its left and right padding. Its height is the drawable's intrinsic
            // height. The last visible child gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
