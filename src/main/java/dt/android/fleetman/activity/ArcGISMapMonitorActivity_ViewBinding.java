/*
 * Binds the activity's annotated view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one looks each
 * id up in the given source view, requiring the view to exist and match the field's type. unbind
 * nulls all five fields and the stored target.
 */
package dt.android.fleetman.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.RadarAnimation;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedTextView;

public class ArcGISMapMonitorActivity_ViewBinding implements Unbinder {
  private ArcGISMapMonitorActivity target;

  @UiThread
  public ArcGISMapMonitorActivity_ViewBinding(ArcGISMapMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArcGISMapMonitorActivity_ViewBinding(ArcGISMapMonitorActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so a missing id or a view of the wrong type stops binding at
    // that field with an exception.
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarAnimation.class);
    target.txtPlottedVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtPlottedVehicleCount, "field 'txtPlottedVehicleCount'", TypeFacedTextView.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArcGISMapMonitorActivity target = this.target;
    // The target is nulled on the first unbind, so any repeat call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadarView = null;
    target.txtPlottedVehicleCount = null;
    target.bottomPanel = null;
    target.mToolBar = null;
    target.mMapView = null;
  }
}
