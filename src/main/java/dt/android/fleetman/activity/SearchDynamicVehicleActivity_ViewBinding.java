/*
 * Looks up the activity's layout views by id and assigns them to its annotated fields. It routes
 * clicks on layoutSearch to the activity's onClick, and unbind reverses every assignment. A
 * missing view or one of the wrong type fails at construction time, with the field name in the
 * message.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class SearchDynamicVehicleActivity_ViewBinding implements Unbinder {
  private SearchDynamicVehicleActivity target;

  private View view7f090211;

  @UiThread
  public SearchDynamicVehicleActivity_ViewBinding(SearchDynamicVehicleActivity target) {
    // The window's decor view is the root searched for every id, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDynamicVehicleActivity_ViewBinding(final SearchDynamicVehicleActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txtFilterStatus, "field 'txtFilterStatus'", TypeFacedTextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TypeFacedEditText.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    // view7f090211 keeps a reference to this view so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.layoutSearch, "method 'onClick'");
    view7f090211 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so fast taps send
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDynamicVehicleActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.txtEmptyList = null;
    target.listView = null;
    target.txtVehicleCount = null;
    target.txtFilterStatus = null;
    target.edtSearch = null;
    target.mToolBar = null;
    target.progressIndicator = null;

    // The listener is removed because it captures the activity; otherwise the view would keep
    // referencing it after unbind.
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
