/*
 * Connects ArcGISMapActivity's views. The constructor finds the text view, toolbar and map view by
 * id and attaches the current-location click handler, and unbind undoes all of this. The
 * one-argument constructor searches the window's decor view, so it must run after the layout is
 * set, as BaseActivity does.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedTextView;

public class ArcGISMapActivity_ViewBinding implements Unbinder {
  private ArcGISMapActivity target;

  private View imgCurrentLocationView;

  @UiThread
  public ArcGISMapActivity_ViewBinding(ArcGISMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArcGISMapActivity_ViewBinding(final ArcGISMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.txtVehicleInfo = Utils.findRequiredViewAsType(source, R.id.txtVehicleInfo, "field 'txtVehicleInfo'", TypeFacedTextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.imgCurrentLocation, "method 'onViewClicked'");
    imgCurrentLocationView = view;
    // The debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArcGISMapActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVehicleInfo = null;
    target.mToolBar = null;
    target.mMapView = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    imgCurrentLocationView.setOnClickListener(null);
    imgCurrentLocationView = null;
  }
}
