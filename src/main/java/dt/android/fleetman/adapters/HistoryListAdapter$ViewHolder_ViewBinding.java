/*
 * Wires every view field of a vehicle history row holder to the view with the matching id in an
 * inflated row, and clears them again. The constructor resolves each field from the source view,
 * and unbind drops the holder reference before nulling the fields, so it can succeed only once.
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

public class HistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.ViewHolder target;

  @UiThread
  public HistoryListAdapter$ViewHolder_ViewBinding(HistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the requested class, and the quoted text names the field in that error.
    target.txtVehicleID = Utils.findRequiredViewAsType(source, R.id.txtVehicleID, "field 'txtVehicleID'", TypeFacedTextView.class);
    target.txtIgnition = Utils.findRequiredViewAsType(source, R.id.txtIgnition, "field 'txtIgnition'", TypeFacedTextView.class);
    target.imgIgnitionIcon = Utils.findRequiredViewAsType(source, R.id.imgIgnitionIcon, "field 'imgIgnitionIcon'", ImageView.class);
    target.txtLocationInfo = Utils.findRequiredViewAsType(source, R.id.txtLocationInfo, "field 'txtLocationInfo'", TypeFacedTextView.class);
    target.txtVehicleSpeed = Utils.findRequiredViewAsType(source, R.id.txtVehicleSpeed, "field 'txtVehicleSpeed'", TypeFacedTextView.class);
    target.txtOdoMeter = Utils.findRequiredViewAsType(source, R.id.txtOdoMeter, "field 'txtOdoMeter'", TypeFacedTextView.class);
    target.txtLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txtLastUpdatedDate, "field 'txtLastUpdatedDate'", TypeFacedTextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, which a recycled holder
    // would otherwise keep.
    target.txtVehicleID = null;
    target.txtIgnition = null;
    target.imgIgnitionIcon = null;
    target.txtLocationInfo = null;
    target.txtVehicleSpeed = null;
    target.txtOdoMeter = null;
    target.txtLastUpdatedDate = null;
    target.imgStatus = null;
  }
}
