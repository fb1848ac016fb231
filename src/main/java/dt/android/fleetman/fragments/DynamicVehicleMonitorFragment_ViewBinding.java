/*
 * Binds the fragment's six view fields to views found under a layout root, wires the search
 * layout's click to onClick, and undoes it all in unbind. The constructor needs the inflated
 * layout, since each required lookup throws when its id is missing or of the wrong type. After
 * unbind, every view field of the fragment is null.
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

public class DynamicVehicleMonitorFragment_ViewBinding implements Unbinder {
  private DynamicVehicleMonitorFragment target;

  /**
   * Keeps the search layout so unbind can still remove its listener after the fragment's field is
   * cleared.
   */
  private View view2131296785;

  @UiThread
  public DynamicVehicleMonitorFragment_ViewBinding(final DynamicVehicleMonitorFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    // One lookup serves both the field and the click handler, so the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch' and method 'onClick'");
    target.layoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
    view2131296785 = view;
    // The debouncing listener collapses clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVehicleMonitorFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.txtEmptyList = null;
    target.listView = null;
    target.txtVehicleCount = null;
    target.layoutSearch = null;
    target.progressIndicator = null;

    // The listener is removed so the view stops calling back into a fragment whose fields are now
    // null.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
