/*
 * Looks up the seek bar and map container by id in the given view and stores them in the
 * fragment's fields; unbind sets both back to null.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.MarkerSeekBar;

public class HistoryMapFragment_ViewBinding implements Unbinder {
  private HistoryMapFragment target;

  @UiThread
  public HistoryMapFragment_ViewBinding(HistoryMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and its
    // message names the field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", MarkerSeekBar.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMapFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.mapContainer = null;
  }
}
