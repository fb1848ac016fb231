/*
 * Binds the frequent-users fragment's list, empty-list text and swipe-refresh views from an
 * inflated layout into the fragment's fields, and clears them again in unbind. The constructor
 * needs the layout to exist already. Each binding can be unbound once.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RasidDashBoardFrequentUsersFragment_ViewBinding implements Unbinder {
  private RasidDashBoardFrequentUsersFragment target;

  @UiThread
  public RasidDashBoardFrequentUsersFragment_ViewBinding(RasidDashBoardFrequentUsersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is of another type. The
    // quoted field name is used in that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RasidDashBoardFrequentUsersFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.txtEmptyList = null;
    target.swipeRefresh = null;
  }
}
