/*
 * Connects an AlertMonitorFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debounced click listeners to the
 * search and filter areas that forward to the fragment's single onClick. unbind reverses all of
 * this. Both click sources are also kept in this binder's own fields, so unbind can still reach
 * them after it has cleared the fragment's references. One binder serves one view tree, and unbind
 * may run once.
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

public class AlertMonitorFragment_ViewBinding implements Unbinder {
  private AlertMonitorFragment target;

  /**
   * Click source kept here as well as in the fragment's layoutSearch field, because unbind nulls
   * that field before it detaches the listener.
   */
  private View layoutSearchView;

  /**
   * The fragment has no field for the filter area, so this reference is the only handle unbind has
   * to remove its listener.
   */
  private View layoutFilterView;

  @UiThread
  public AlertMonitorFragment_ViewBinding(final AlertMonitorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted description names the field in that error, so a layout change fails at bind time
    // rather than later when the view is used.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txtFilterStatus, "field 'txtFilterStatus'", TypeFacedTextView.class);
    // The lookup is untyped because this view is used twice: castView checks that it is a
    // RelativeLayout for the field, and the raw view receives the listener.
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch' and method 'onClick'");
    target.layoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
    layoutSearchView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, then passes the tapped view on. This lets onClick tell search and filter apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    target.layoutSearchFilter = Utils.findRequiredViewAsType(source, R.id.layoutSearchFilter, "field 'layoutSearchFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutFilter, "method 'onClick'");
    layoutFilterView = view;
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
    AlertMonitorFragment target = this.target;
    // A null target means unbind has already run. Throwing here stops a second call before it
    // dereferences the click-source fields, which are already null.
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

    // Removing the listeners means neither view keeps an anonymous callback that refers back to
    // the fragment.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
  }
}
