/*
 * Draws a scale of ten steps numbered 1 to 10 and fills the steps from 1 up to a chosen rating.
 * The constructor inflates the layout into this view, binds the ten label and ten container views
 * through ViewHolder, and initializeView gives each container an outlined background and its
 * number. Steps share colors in bands: 1–2 green, 3–5 yellow, 6–8 light red and 9–10 red. That
 * band table is repeated in initializeView, setRatingValue and populateRating, so a change must be
 * made in all three. setRatingValue resets every step with clearRating, then paints the filled
 * ones through populateRating, and defaultRatingTextColor sets the label color of unfilled steps.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RatingBar extends RelativeLayout {
    /**
     * Holds the twenty bound views. Every drawing method reads them, so the holder must be set
     * before initializeView runs in the constructor.
     */
    ViewHolder viewHolder;
    OnMenuClickListener onMenuClickListener;
    /**
     * The last value passed to setRatingValue.
     */
    private int ratingValue;
    /**
     * isFillColor chooses between a solid and a transparent fill when initializeView draws the
     * steps.
     */
    private boolean isBackButton = false, isFillColor = false;
    /**
     * The label color of a step that is not filled: white, as construction draws it, until
     * setDefaultRatingTextColor changes it.
     */
    private int defaultRatingTextColor = Color.WHITE;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater comes from the context's system services. With attachToRoot true, inflate
        // adds the layout's views under this bar and returns the bar itself, so the holder
        // searches for its views from here.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (inflater != null) {
            view = inflater.inflate(R.layout.layout_rating_bar, this, true);
        } else {
            view = null;
        }

        // Binding must finish before initializeView, which dereferences every holder field.
        viewHolder = new ViewHolder(view);
        initializeView();
    }

    /**
     * Gives each of the ten containers a new GradientDrawable with a 5-pixel stroke in its band
     * color and either a solid fill in the band color or a transparent one. It then sets the label
     * text to the step's number and the label color to white. For example, step 3 gets a yellow
     * outline, a transparent fill when isFillColor is false, and the label "3".
     */
    private void initializeView() {
        GradientDrawable gdLayoutRatingBar1 = new GradientDrawable();
        if (isFillColor) {
            // In fill mode the fill and the stroke share the band color, so the step reads as one
            // solid block.
            gdLayoutRatingBar1.setColor(getResources().getColor(R.color.app_color_green));
        } else {
            gdLayoutRatingBar1.setColor(Color.TRANSPARENT);

        }
        // The stroke width given to setStroke is in pixels, not density-independent units.
        gdLayoutRatingBar1.setStroke(5, getResources().getColor(R.color.app_color_green));
        viewHolder.layoutRatingBar1.setBackground(gdLayoutRatingBar1);
        viewHolder.txtRatingBar1.setText(String.valueOf(1));
        viewHolder.txtRatingBar1.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar2 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar2.setColor(getResources().getColor(R.color.app_color_green));
        } else {
            gdLayoutRatingBar2.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar2.setStroke(5, getResources().getColor(R.color.app_color_green));
        viewHolder.layoutRatingBar2.setBackground(gdLayoutRatingBar2);
        viewHolder.txtRatingBar2.setText(String.valueOf(2));
        viewHolder.txtRatingBar2.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar3 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar3.setColor(getResources().getColor(R.color.app_color_yellow));
        } else {
            gdLayoutRatingBar3.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar3.setStroke(5, getResources().getColor(R.color.app_color_yellow));
        viewHolder.layoutRatingBar3.setBackground(gdLayoutRatingBar3);
        viewHolder.txtRatingBar3.setText(String.valueOf(3));
        viewHolder.txtRatingBar3.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar4 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar4.setColor(getResources().getColor(R.color.app_color_yellow));
        } else {
            gdLayoutRatingBar4.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar4.setStroke(5, getResources().getColor(R.color.app_color_yellow));
        viewHolder.layoutRatingBar4.setBackground(gdLayoutRatingBar4);
        viewHolder.txtRatingBar4.setText(String.valueOf(4));
        viewHolder.txtRatingBar4.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar5 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar5.setColor(getResources().getColor(R.color.app_color_yellow));
        } else {
            gdLayoutRatingBar5.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar5.setStroke(5, getResources().getColor(R.color.app_color_yellow));
        viewHolder.layoutRatingBar5.setBackground(gdLayoutRatingBar5);
        viewHolder.txtRatingBar5.setText(String.valueOf(5));
        viewHolder.txtRatingBar5.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar6 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar6.setColor(getResources().getColor(R.color.app_color_red_light));
        } else {
            gdLayoutRatingBar6.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar6.setStroke(5, getResources().getColor(R.color.app_color_red_light));
        viewHolder.layoutRatingBar6.setBackground(gdLayoutRatingBar6);
        viewHolder.txtRatingBar6.setText(String.valueOf(6));
        viewHolder.txtRatingBar6.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar7 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar7.setColor(getResources().getColor(R.color.app_color_red_light));
        } else {
            gdLayoutRatingBar7.setColor(Color.TRANSPARENT);
        }
        gdLayoutRatingBar7.setStroke(5, getResources().getColor(R.color.app_color_red_light));
        viewHolder.layoutRatingBar7.setBackground(gdLayoutRatingBar7);
        viewHolder.txtRatingBar7.setText(String.valueOf(7));
        viewHolder.txtRatingBar7.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar8 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar8.setColor(getResources().getColor(R.color.app_color_red_light));
        } else {
            gdLayoutRatingBar8.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar8.setStroke(5, getResources().getColor(R.color.app_color_red_light));
        viewHolder.layoutRatingBar8.setBackground(gdLayoutRatingBar8);
        viewHolder.txtRatingBar8.setText(String.valueOf(8));
        viewHolder.txtRatingBar8.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar9 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar9.setColor(getResources().getColor(R.color.app_color_red));
        } else {
            gdLayoutRatingBar9.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar9.setStroke(5, getResources().getColor(R.color.app_color_red));
        viewHolder.layoutRatingBar9.setBackground(gdLayoutRatingBar9);
        viewHolder.txtRatingBar9.setText(String.valueOf(9));
        viewHolder.txtRatingBar9.setTextColor(Color.WHITE);

        GradientDrawable gdLayoutRatingBar10 = new GradientDrawable();
        if (isFillColor) {
            gdLayoutRatingBar10.setColor(getResources().getColor(R.color.app_color_red));
        } else {
            gdLayoutRatingBar10.setColor(Color.TRANSPARENT);

        }
        gdLayoutRatingBar10.setStroke(5, getResources().getColor(R.color.app_color_red));
        viewHolder.layoutRatingBar10.setBackground(gdLayoutRatingBar10);
        viewHolder.txtRatingBar10.setText(String.valueOf(10));
        viewHolder.txtRatingBar10.setTextColor(Color.WHITE);

    }


    /**
     * Only records the flag, which initializeView reads. Steps already on screen are not repainted
     * here.
     */
    public void setFillColor(boolean data) {
        isFillColor = data;

    }


    public void setOnMenuClickListener(@Nullable OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Shows a rating by resetting all ten steps and then filling steps 1 through ratingValue in
     * order. Example: after a rating of 9, a call with 7 first outlines all ten steps and then
     * fills 1 to 7, so steps 8 and 9 go back to outlines. A value of 0 or below leaves every step
     * outlined. A value above 10 fills all ten, because populateRating ignores numbers outside 1
     * to 10.
     */
    public void setRatingValue(int ratingValue) {
        this.ratingValue = ratingValue;
        // Every step goes back to its outline and default label color first, so lowering the
        // rating clears the steps filled by an earlier, higher value.
        clearRating(viewHolder.layoutRatingBar1, viewHolder.txtRatingBar1, R.color.app_color_green);
        clearRating(viewHolder.layoutRatingBar2, viewHolder.txtRatingBar2, R.color.app_color_green);
        // Steps 3 to 5 use yellow, 6 to 8 light red and 9 to 10 red. These pairs must match the
        // bands used in initializeView and populateRating, or a cleared step would get a different
        // outline from its first one.
        clearRating(viewHolder.layoutRatingBar3, viewHolder.txtRatingBar3, R.color.app_color_yellow);
        clearRating(viewHolder.layoutRatingBar4, viewHolder.txtRatingBar4, R.color.app_color_yellow);
        clearRating(viewHolder.layoutRatingBar5, viewHolder.txtRatingBar5, R.color.app_color_yellow);
        clearRating(viewHolder.layoutRatingBar6, viewHolder.txtRatingBar6, R.color.app_color_red_light);
        clearRating(viewHolder.layoutRatingBar7, viewHolder.txtRatingBar7, R.color.app_color_red_light);
        clearRating(viewHolder.layoutRatingBar8, viewHolder.txtRatingBar8, R.color.app_color_red_light);
        clearRating(viewHolder.layoutRatingBar9, viewHolder.txtRatingBar9, R.color.app_color_red);
        clearRating(viewHolder.layoutRatingBar10, viewHolder.txtRatingBar10, R.color.app_color_red);
        // Each pass fills one step. The bound is the raw argument, so 12 runs twelve passes and
        // the last two match no case.
        for (int i = 1; i <= ratingValue; i++) {
            populateRating(i);
        }
    }

    /**
     * Restores one step to its unfilled look. It sets a new drawable with a transparent fill and a
     * 5-pixel outline in colorRes, which replaces any solid background populateRating set, and
     * puts the label in defaultRatingTextColor.
     */
    private void clearRating(LinearLayout layout, TypeFacedTextView label, int colorRes) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        gd.setStroke(5, getResources().getColor(colorRes));
        layout.setBackground(gd);
        label.setTextColor(defaultRatingTextColor);
    }

    /**
     * Stores the color for unfilled labels and applies it to all ten labels at once, filled ones
     * included. A filled step's label keeps this color until the next setRatingValue paints it
     * white again.
     */
    public void setDefaultRatingTextColor(int color){
        defaultRatingTextColor = color;
        viewHolder.txtRatingBar1.setTextColor(color);
        viewHolder.txtRatingBar2.setTextColor(color);
        viewHolder.txtRatingBar3.setTextColor(color);
        viewHolder.txtRatingBar4.setTextColor(color);
        viewHolder.txtRatingBar5.setTextColor(color);
        viewHolder.txtRatingBar6.setTextColor(color);
        viewHolder.txtRatingBar7.setTextColor(color);
        viewHolder.txtRatingBar8.setTextColor(color);
        viewHolder.txtRatingBar9.setTextColor(color);
        viewHolder.txtRatingBar10.setTextColor(color);
    }

    /**
     * Fills the one step whose number matches the argument, and numbers outside 1 to 10 match no
     * case and change nothing. setBackgroundColor replaces the outlined GradientDrawable with a
     * plain background in the step's band color, so a filled step shows no separate outline. The
     * label is set to its number in white, whatever defaultRatingTextColor holds.
     */
    private void populateRating(final int ratingValue) {
        switch (ratingValue) {
            case 1:
                viewHolder.layoutRatingBar1.setBackgroundColor(getResources().getColor(R.color.app_color_green));
                viewHolder.txtRatingBar1.setText(String.valueOf(1));
                viewHolder.txtRatingBar1.setTextColor(Color.WHITE);
                break;
            case 2:
                viewHolder.layoutRatingBar2.setBackgroundColor(getResources().getColor(R.color.app_color_green));
                viewHolder.txtRatingBar2.setText(String.valueOf(2));
                viewHolder.txtRatingBar2.setTextColor(Color.WHITE);

                break;
            case 3:
                viewHolder.layoutRatingBar3.setBackgroundColor(getResources().getColor(R.color.app_color_yellow));
                viewHolder.txtRatingBar3.setText(String.valueOf(3));
                viewHolder.txtRatingBar3.setTextColor(Color.WHITE);

                break;
            case 4:
                viewHolder.layoutRatingBar4.setBackgroundColor(getResources().getColor(R.color.app_color_yellow));
                viewHolder.txtRatingBar4.setText(String.valueOf(4));
                viewHolder.txtRatingBar4.setTextColor(Color.WHITE);

                break;
            case 5:
                viewHolder.layoutRatingBar5.setBackgroundColor(getResources().getColor(R.color.app_color_yellow));
                viewHolder.txtRatingBar5.setText(String.valueOf(5));
                viewHolder.txtRatingBar5.setTextColor(Color.WHITE);

                break;
            case 6:
                viewHolder.layoutRatingBar6.setBackgroundColor(getResources().getColor(R.color.app_color_red_light));
                viewHolder.txtRatingBar6.setText(String.valueOf(6));
                viewHolder.txtRatingBar6.setTextColor(Color.WHITE);
                break;
            case 7:
                viewHolder.layoutRatingBar7.setBackgroundColor(getResources().getColor(R.color.app_color_red_light));
                viewHolder.txtRatingBar7.setText(String.valueOf(7));
                viewHolder.txtRatingBar7.setTextColor(Color.WHITE);

                break;
            case 8:
                viewHolder.layoutRatingBar8.setBackgroundColor(getResources().getColor(R.color.app_color_red_light));
                viewHolder.txtRatingBar8.setText(String.valueOf(8));
                viewHolder.txtRatingBar8.setTextColor(Color.WHITE);

                break;
            case 9:
                viewHolder.layoutRatingBar9.setBackgroundColor(getResources().getColor(R.color.app_color_red));
                viewHolder.txtRatingBar9.setText(String.valueOf(9));
                viewHolder.txtRatingBar9.setTextColor(Color.WHITE);
                break;
            case 10:
                viewHolder.layoutRatingBar10.setBackgroundColor(getResources().getColor(R.color.app_color_red));
                viewHolder.txtRatingBar10.setText(String.valueOf(10));
                viewHolder.txtRatingBar10.setTextColor(Color.WHITE);
                break;

        }
    }

    /**
     * Callbacks for a home action and a back action. setOnMenuClickListener stores the listener
     * that implements them.
     */
    public interface OnMenuClickListener {
        void onHomeButtonClick();

        void onBackButtonClick();
    }

    /**
     * Holds the ten number labels and their ten containers, matched by id in layout_rating_bar.
     * ButterKnife.bind fills the annotated fields in the constructor, and a missing id fails
     * there.
     */
    static class ViewHolder {
        @BindView(R.id.txtRatingBar1)
        TypeFacedTextView txtRatingBar1;

        @BindView(R.id.layoutRatingBar1)
        LinearLayout layoutRatingBar1;

        @BindView(R.id.txtRatingBar2)
        TypeFacedTextView txtRatingBar2;

        @BindView(R.id.layoutRatingBar2)
        LinearLayout layoutRatingBar2;

        @BindView(R.id.txtRatingBar3)
        TypeFacedTextView txtRatingBar3;

        @BindView(R.id.layoutRatingBar3)
        LinearLayout layoutRatingBar3;

        @BindView(R.id.txtRatingBar4)
        TypeFacedTextView txtRatingBar4;

        @BindView(R.id.layoutRatingBar4)
        LinearLayout layoutRatingBar4;

        @BindView(R.id.txtRatingBar5)
        TypeFacedTextView txtRatingBar5;

        @BindView(R.id.layoutRatingBar5)
        LinearLayout layoutRatingBar5;

        @BindView(R.id.txtRatingBar6)
        TypeFacedTextView txtRatingBar6;

        @BindView(R.id.layoutRatingBar6)
        LinearLayout layoutRatingBar6;

        @BindView(R.id.txtRatingBar7)
        TypeFacedTextView txtRatingBar7;

        @BindView(R.id.layoutRatingBar7)
        LinearLayout layoutRatingBar7;

        @BindView(R.id.txtRatingBar8)
        TypeFacedTextView txtRatingBar8;

        @BindView(R.id.layoutRatingBar8)
        LinearLayout layoutRatingBar8;

        @BindView(R.id.txtRatingBar9)
        TypeFacedTextView txtRatingBar9;

        @BindView(R.id.layoutRatingBar9)
        LinearLayout layoutRatingBar9;

        @BindView(R.id.txtRatingBar10)
        TypeFacedTextView txtRatingBar10;

        @BindView(R.id.layoutRatingBar10)
        LinearLayout layoutRatingBar10;

        ViewHolder(View view) {
            // Binds from the given view. The returned Unbinder is not kept, so the fields stay set
            // for the lifetime of the bar.
            ButterKnife.bind(this, view);
        }
    }
}
