/*
 * Connects the row holder's icon and itemText fields to the views with matching ids in an inflated
 * row, and releases them again. The constructor fills both fields from the source view, and unbind
 * clears them and drops the holder reference, so the binding can be undone only once.
 */
package dt.android.fleetman.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class DemoRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DemoRecyclerViewListAdapter.ViewHolder target;

  @UiThread
  public DemoRecyclerViewListAdapter$ViewHolder_ViewBinding(DemoRecyclerViewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, and the quoted string names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoRecyclerViewListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.itemText = null;
  }
}
