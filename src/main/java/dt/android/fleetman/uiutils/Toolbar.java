/*
 * A RelativeLayout that inflates the toolbar layout into itself, binds its title, menu icon and
 * back-button area through a ViewHolder, and forwards taps to an optional listener. showBackButton
 * and showHomeButton swap the icon and set isBackButton, which the click handler reads to pick
 * onBackButtonClick or onHomeButtonClick, so the icon shown and the callback fired stay in step.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class Toolbar extends RelativeLayout {

    ViewHolder viewHolder;
    private boolean isBackButton = false;
    private Context context;
    OnMenuClickListener onMenuClickListener;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = null;
        if (li != null) {
            // Attaching to this (true) makes the inflated layout a child of the toolbar, and the
            // returned root is this view itself, which the ViewHolder binds against.
            parent = li.inflate(R.layout.layout_toolbar, this, true);
        }

        viewHolder = new Toolbar.ViewHolder(parent);
        // Taps register on the whole back-button layout, not on btnMenu alone; with no listener
        // set they are ignored.
        viewHolder.layoutBackButton.setOnClickListener(v -> {
            if (onMenuClickListener != null) {
                if (isBackButton) {
                    onMenuClickListener.onBackButtonClick();
                } else {
                    onMenuClickListener.onHomeButtonClick();
                }
            }
        });
        this.context = context;
    }

    public TypeFacedTextView getTitle() {
        if (viewHolder != null) {
            return viewHolder.txtTitle;
        }
        return null;
    }

    public void setTitle(String title) {
        if (viewHolder != null) {
            viewHolder.txtTitle.setText(title);
        }
    }

    /**
     * textColor is a color resource id, resolved through the stored context, not a raw ARGB value.
     */
    public void setTitleColor(int textColor) {
        if (viewHolder != null && context != null) {
            viewHolder.txtTitle.setTextColor(ContextCompat.getColor(context, textColor));
        }
    }

    /**
     * Passing null detaches the listener, which turns toolbar taps into no-ops.
     */
    public void setOnMenuClickListener(@Nullable OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void showBackButton() {
        if (viewHolder != null) {
            isBackButton = true;
            viewHolder.btnMenu.setImageResource(R.drawable.ic_back_arrow);
        }
    }

    public void showHomeButton() {
        if (viewHolder != null) {
            isBackButton = false;
            viewHolder.btnMenu.setImageResource(R.drawable.ic_menu);
        }
    }

    static class ViewHolder {
        @BindView(R.id.txtToolBarTitle)
        TypeFacedTextView txtTitle;

        @BindView(R.id.btnMenu)
        ImageView btnMenu;

        @BindView(R.id.layoutBackButton)
        LinearLayout layoutBackButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMenuClickListener {

        void onHomeButtonClick();

        void onBackButtonClick();
    }
}
