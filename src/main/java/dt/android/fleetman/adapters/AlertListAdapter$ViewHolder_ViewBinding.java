/*
 * Connects the three views of an alert grid row to an AlertListAdapter.ViewHolder and later
 * disconnects them. The constructor finds each view by id in the row, checks its type and assigns
 * it to the matching holder field. unbind clears those fields and drops the holder, so calling it
 * a second time throws.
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

public class AlertListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set to null by the first unbind, which is how a repeated
   * unbind is detected.
   */
  private AlertListAdapter.ViewHolder target;

  @UiThread
  public AlertListAdapter$ViewHolder_ViewBinding(AlertListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", TypeFacedTextView.class);
    target.txtItemCount = Utils.findRequiredViewAsType(source, R.id.txtItemCount, "field 'txtItemCount'", TypeFacedTextView.class);
    target.imgDashboardItemIcon = Utils.findRequiredViewAsType(source, R.id.imgDashboardItemIcon, "field 'imgDashboardItemIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the holder's fields can still be nulled
    // afterwards.
    AlertListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemName = null;
    target.txtItemCount = null;
    target.imgDashboardItemIcon = null;
  }
}
