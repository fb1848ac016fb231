// Stand-in for SpeedView's ImageSpeedometer: a plain View keeping the speed it is sent to and its text settings;
// nothing is drawn.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ImageSpeedometer extends View {

    private float speed;
    private int speedTextColor;
    private float trembleDegree;

    public ImageSpeedometer(Context context) {
        super(context);
    }

    public ImageSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This sets the speed at once, while SpeedView animates the needle toward it, so its getSpeed
     * changes gradually.
     */
    public void speedTo(float speed) {
        this.speed = speed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeedTextColor(int speedTextColor) {
        this.speedTextColor = speedTextColor;
    }

    public void setTrembleDegree(float trembleDegree) {
        this.trembleDegree = trembleDegree;
    }
}
