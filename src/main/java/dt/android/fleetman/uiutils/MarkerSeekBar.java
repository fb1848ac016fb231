/*
 * Seek bar with a car thumb that tells programmatic position updates apart from user moves.
 * setMarkerPosition clears a flag before calling setProgress, so the resulting progress callback
 * is not passed on. That callback then sets the flag again for later changes. Start and stop touch
 * events are forwarded without that check.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import dt.android.fleetman.R;

public class MarkerSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {

    OnMarkerSeekBarChangeListener listener;
    /**
     * Starts false, so the first progress callback after construction is also not forwarded.
     */
    private boolean shouldTriggerListener;

    public MarkerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThumb(getResources().getDrawable(
                R.drawable.seekbar_thumb_car));
    }

    public void setMarkerPosition(int progress) {
        shouldTriggerListener = false;
        setProgress(progress);
    }

    /**
     * The internal SeekBar listener is installed only here, so no events reach the callback until
     * this is called. It also replaces any listener set earlier through
     * setOnSeekBarChangeListener.
     */
    public void setOnMarkerSeekBarChangeListener(OnMarkerSeekBarChangeListener listener) {
        this.listener = listener;
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MarkerSeekBar.this.listener != null) {
                    MarkerSeekBar.this.listener.onStopTrackingTouch();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (MarkerSeekBar.this.listener != null) {
                    MarkerSeekBar.this.listener.onStartTrackingTouch();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (MarkerSeekBar.this.listener != null && shouldTriggerListener) {
                    MarkerSeekBar.this.listener.onProgressChanged(progress);
                }
                shouldTriggerListener = true;
            }
        });
    }

    public interface OnMarkerSeekBarChangeListener {
        abstract void onStopTrackingTouch();

        abstract void onStartTrackingTouch();

        abstract void onProgressChanged(int position);
    }
}
