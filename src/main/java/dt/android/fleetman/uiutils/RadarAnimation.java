/*
 * A custom view that animates itself. A posted Runnable advances a sweep angle and invalidates the
 * view, and onDraw draws the rings and the sweep line for the current size. startAnimation and
 * stopAnimation toggle isRunning, which the Runnable checks before posting itself again. Detaching
 * from the window also stops the loop.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar sweep drawn over the map while vehicles are being searched: a line turning around the
 * centre, with optional rings.
 */
public class RadarAnimation extends View {

    /**
     * 20 ms per frame and 4 degrees per frame give 90 frames per turn, so one full turn takes at
     * least 1.8 s.
     */
    private static final int FRAME_DELAY = 20;
    private static final int DEGREES_PER_FRAME = 4;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCircles = true;
    private boolean isRunning;
    private int angle;

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps angle between 0 and 356. For example, 356 + 4 = 360 wraps to 0.
            angle = (angle + DEGREES_PER_FRAME) % 360;
            invalidate();
            // The Runnable reposts itself only while isRunning is true. stopAnimation also removes
            // any callback that is already queued.
            if (isRunning) postDelayed(this, FRAME_DELAY);
        }
    };

    public RadarAnimation(Context context) {
        this(context, null);
    }

    public RadarAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2);
        circlePaint.setColor(Color.argb(120, 0, 150, 136));
        sweepPaint.setStrokeWidth(4);
        sweepPaint.setColor(Color.argb(200, 0, 150, 136));
    }

    public void setShowCircles(boolean showCircles) {
        this.showCircles = showCircles;
        invalidate();
    }

    public void startAnimation() {
        // This guard stops a second Runnable from being posted, which would double the sweep
        // speed.
        if (isRunning) return;
        isRunning = true;
        post(animator);
    }

    public void stopAnimation() {
        isRunning = false;
        removeCallbacks(animator);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep reposting after the view has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half of the shorter side, so the sweep fits. For example, a 400×300 view
        // gives cx 200, cy 150 and radius 150.
        float radius = Math.min(cx, cy);
        // Before layout the size is zero, and nothing is drawn.
        if (radius <= 0) return;
        if (showCircles) {
            // Draws four rings in quarter steps. With radius 150 they are 37.5, 75, 112.5 and 150.
            for (int i = 1; i <= 4; i++) canvas.drawCircle(cx, cy, radius * i / 4f, circlePaint);
        }
        // Angle 0 points right. Screen y grows downward, so a growing angle turns the line
        // clockwise.
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), sweepPaint);
    }
}
