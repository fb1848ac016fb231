/*
 * ButterKnife binding for RasidDashBoardFragment: the constructor looks up the four annotated
 * views in the given root view and stores them in the fragment's fields. unbind sets those fields
 * back to null. findRequiredViewAsType throws IllegalStateException when an id is missing from the
 * layout, so each of these views must exist with a matching type.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RasidDashBoardFragment_ViewBinding implements Unbinder {
  private RasidDashBoardFragment target;

  @UiThread
  public RasidDashBoardFragment_ViewBinding(RasidDashBoardFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.layoutFrequentUsers = Utils.findRequiredViewAsType(source, R.id.layoutFrequentUsers, "field 'layoutFrequentUsers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RasidDashBoardFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding on to the old view hierarchy
    // once the views are unbound.
    target.swipeRefresh = null;
    target.txtEmptyList = null;
    target.listView = null;
    target.layoutFrequentUsers = null;
  }
}
