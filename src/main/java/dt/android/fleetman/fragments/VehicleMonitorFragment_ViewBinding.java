/*
 * Finds each bound view by id in the fragment's root view, casts it and stores it in the
 * fragment's fields. It also wires the search and filter layouts to the fragment's onClick through
 * debouncing listeners. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind nulls every bound field and works only once.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class VehicleMonitorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private VehicleMonitorFragment target;

  private View view7f090211;

  private View view7f0901ea;

  @UiThread
  public VehicleMonitorFragment_ViewBinding(final VehicleMonitorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another type, so the
    // layout must contain all of these views.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txtFilterStatus, "field 'txtFilterStatus'", TypeFacedTextView.class);
    // The search layout is both a field and a click target, so it is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch' and method 'onClick'");
    target.layoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
    view7f090211 = view;
    // The debouncing listener ignores further clicks until the one in progress has been handled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    target.layoutSearchFilter = Utils.findRequiredViewAsType(source, R.id.layoutSearchFilter, "field 'layoutSearchFilter'", RelativeLayout.class);
    // The filter layout has only a click handler and no field, so it is kept just so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "method 'onClick'");
    view7f0901ea = view;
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
    VehicleMonitorFragment target = this.target;
    // A second unbind throws instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.txtEmptyList = null;
    target.listView = null;
    target.txtVehicleCount = null;
    target.txtFilterStatus = null;
    target.layoutSearch = null;
    target.progressIndicator = null;
    target.layoutSearchFilter = null;

    // Clearing the listeners leaves the views with no reference back to the fragment through them.
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
  }
}
