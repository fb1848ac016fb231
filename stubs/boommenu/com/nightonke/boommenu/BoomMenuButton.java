// Stand-in for BoomMenu's BoomMenuButton: a plain FrameLayout keeping its button builders, layout and listener.
// boom opens and reboomImmediately closes the menu, telling the listener; no buttons are drawn.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private final List<BoomButtonBuilder> builders = new ArrayList<>();
    private ButtonEnum buttonEnum;
    private PiecePlaceEnum piecePlaceEnum;
    private ButtonPlaceEnum buttonPlaceEnum;
    private OnBoomListener onBoomListener;
    private boolean boomed;

    public BoomMenuButton(Context context) {
        super(context);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearBuilders() {
        builders.clear();
    }

    public void addBuilder(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    /**
     * Both show callbacks fire at once here and nothing animates, while BoomMenu's boom plays an
     * opening animation and calls onBoomDidShow only once that animation ends.
     */
    public void boom() {
        if (boomed) {
            return;
        }
        boomed = true;
        if (onBoomListener != null) {
            onBoomListener.onBoomWillShow();
            onBoomListener.onBoomDidShow();
        }
    }

    public void reboomImmediately() {
        if (!boomed) {
            return;
        }
        boomed = false;
        if (onBoomListener != null) {
            onBoomListener.onBoomWillHide();
            onBoomListener.onBoomDidHide();
        }
    }
}
