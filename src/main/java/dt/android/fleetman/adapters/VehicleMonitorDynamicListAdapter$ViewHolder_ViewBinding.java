/*
 * Finds the five required views of a dynamic vehicle row in the source view (header label and
 * value text, card, dynamic-field container and header layout) and stores them on the holder.
 * unbind clears those fields and the holder reference.
 */
package dt.android.fleetman.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class VehicleMonitorDynamicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleMonitorDynamicListAdapter.ViewHolder target;

  @UiThread
  public VehicleMonitorDynamicListAdapter$ViewHolder_ViewBinding(VehicleMonitorDynamicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or names a view of another type.
    target.txtHeaderLabel = Utils.findRequiredViewAsType(source, R.id.txtHeaderLabel, "field 'txtHeaderLabel'", TypeFacedTextView.class);
    target.txtHeaderValue = Utils.findRequiredViewAsType(source, R.id.txtHeaderValue, "field 'txtHeaderValue'", TypeFacedTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.layoutDynamicFields = Utils.findRequiredViewAsType(source, R.id.layoutDynamicFields, "field 'layoutDynamicFields'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleMonitorDynamicListAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderLabel = null;
    target.txtHeaderValue = null;
    target.cardView = null;
    target.layoutDynamicFields = null;
    target.layoutHeader = null;
  }
}
