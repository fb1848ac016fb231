/*
 * Connects MapMonitorActivity to its layout. The constructor resolves six views into the
 * activity's fields and sends btnFilter clicks to onClick along with the clicked view. unbind
 * clears those fields, detaches the click listener and refuses a second call.
 */
package dt.android.fleetman.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.RadarAnimation;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedTextView;

public class MapMonitorActivity_ViewBinding implements Unbinder {
  private MapMonitorActivity target;

  private View btnFilter;

  @UiThread
  public MapMonitorActivity_ViewBinding(MapMonitorActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapMonitorActivity_ViewBinding(final MapMonitorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarAnimation.class);
    target.txtPlottedVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtPlottedVehicleCount, "field 'txtPlottedVehicleCount'", TypeFacedTextView.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.layoutSearchFilter = Utils.findRequiredViewAsType(source, R.id.layoutSearchFilter, "field 'layoutSearchFilter'", RelativeLayout.class);
    target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txtFilterStatus, "field 'txtFilterStatus'", TypeFacedTextView.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onClick'");
    btnFilter = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMonitorActivity target = this.target;
    // target is nulled right after this check, so fields are cleared only once and any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadarView = null;
    target.txtPlottedVehicleCount = null;
    target.bottomPanel = null;
    target.mToolBar = null;
    target.layoutSearchFilter = null;
    target.txtFilterStatus = null;

    // The anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable.
    btnFilter.setOnClickListener(null);
    btnFilter = null;
  }
}
