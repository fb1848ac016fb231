/*
 * Seek-bar listener base that forwards every progress change, user-made or programmatic, to one
 * abstract method and ignores touch start and stop.
 */
package dt.android.fleetman.interfaces;

import android.widget.SeekBar;

public abstract class MinimalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onSeekbarUpdated(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public abstract void onSeekbarUpdated(int progress);
}
