/*
 * Binds the map view and the marker seek bar of a HistoryArcGISMapFragment to its layout by id,
 * and nulls both in unbind. Neither view gets a listener here.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.MarkerSeekBar;

public class HistoryArcGISMapFragment_ViewBinding implements Unbinder {
  private HistoryArcGISMapFragment target;

  @UiThread
  public HistoryArcGISMapFragment_ViewBinding(HistoryArcGISMapFragment target, View source) {
    this.target = target;

    // The field and id names differ: mMapView receives the view with id mapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", MarkerSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryArcGISMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, and a second unbind throws on the null above.
    this.target = null;

    target.mMapView = null;
    target.seekBar = null;
  }
}
