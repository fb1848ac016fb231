/*
 * Connects a MapActivity to its layout views: the constructor looks up the toolbar, the vehicle
 * info text and the current-location image, and routes clicks on that image to onViewClicked;
 * unbind undoes all of this once.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedTextView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View imgNavigate;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The quoted label appears only in the exception thrown when the id is absent or the view has
    // another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.txtVehicleInfo = Utils.findRequiredViewAsType(source, R.id.txtVehicleInfo, "field 'txtVehicleInfo'", TypeFacedTextView.class);
    view = Utils.findRequiredView(source, R.id.imgCurrentLocation, "method 'onViewClicked'");
    imgNavigate = view;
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
    MapActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.txtVehicleInfo = null;

    imgNavigate.setOnClickListener(null);
    imgNavigate = null;
  }
}
