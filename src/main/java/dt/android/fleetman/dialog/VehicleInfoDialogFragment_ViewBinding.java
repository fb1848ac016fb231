/*
 * Implements the Unbinder for VehicleInfoDialogFragment. The constructor looks up each view by id
 * in the inflated root and writes it into the matching fragment field. unbind writes null back
 * into those same fields. The fragment is kept in target between the two calls, and unbind
 * succeeds only once per binding.
 */
package dt.android.fleetman.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class VehicleInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private VehicleInfoDialogFragment target;

  @UiThread
  public VehicleInfoDialogFragment_ViewBinding(VehicleInfoDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error, so the layout must contain every id
    // listed here.
    target.imgVehicleStatus = Utils.findRequiredViewAsType(source, R.id.imgVehicleStatus, "field 'imgVehicleStatus'", ImageView.class);
    target.txtVehicleID = Utils.findRequiredViewAsType(source, R.id.txtVehicleID, "field 'txtVehicleID'", TypeFacedTextView.class);
    // The field name and the view id differ here. Both must keep matching the fragment field and
    // the layout id.
    target.txRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.txtRegistrationNumber, "field 'txRegistrationNumber'", TypeFacedTextView.class);
    target.layoutRegistration = Utils.findRequiredViewAsType(source, R.id.layoutRegistration, "field 'layoutRegistration'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TypeFacedTextView.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layoutLocation, "field 'layoutLocation'", LinearLayout.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TypeFacedTextView.class);
    target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layoutDriver, "field 'layoutDriver'", LinearLayout.class);
    target.txtDriverID = Utils.findRequiredViewAsType(source, R.id.txtDriverID, "field 'txtDriverID'", TypeFacedTextView.class);
    target.layoutDriverId = Utils.findRequiredViewAsType(source, R.id.layoutDriverId, "field 'layoutDriverId'", LinearLayout.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TypeFacedTextView.class);
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layoutCompanyName, "field 'layoutCompanyName'", LinearLayout.class);
    target.txtDepartmentName = Utils.findRequiredViewAsType(source, R.id.txtDepartmentName, "field 'txtDepartmentName'", TypeFacedTextView.class);
    target.layoutDepartment = Utils.findRequiredViewAsType(source, R.id.layoutDepartment, "field 'layoutDepartment'", LinearLayout.class);
    target.txtLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txtLastUpdatedDate, "field 'txtLastUpdatedDate'", TypeFacedTextView.class);
    target.layoutLastUpdatedOn = Utils.findRequiredViewAsType(source, R.id.layoutLastUpdatedOn, "field 'layoutLastUpdatedOn'", LinearLayout.class);
    target.txtLastStatus = Utils.findRequiredViewAsType(source, R.id.txtLastStatus, "field 'txtLastStatus'", TypeFacedTextView.class);
    target.layoutLastStatus = Utils.findRequiredViewAsType(source, R.id.layoutLastStatus, "field 'layoutLastStatus'", LinearLayout.class);
    target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txtSpeed, "field 'txtSpeed'", TypeFacedTextView.class);
    target.layoutSpeed = Utils.findRequiredViewAsType(source, R.id.layoutSpeed, "field 'layoutSpeed'", LinearLayout.class);
    target.txtIgnition = Utils.findRequiredViewAsType(source, R.id.txtIgnition, "field 'txtIgnition'", TypeFacedTextView.class);
    target.layoutIgnition = Utils.findRequiredViewAsType(source, R.id.layoutIgnition, "field 'layoutIgnition'", LinearLayout.class);
    target.txtVehicleTypeName = Utils.findRequiredViewAsType(source, R.id.txtVehicleTypeName, "field 'txtVehicleTypeName'", TypeFacedTextView.class);
    target.layoutVehicleType = Utils.findRequiredViewAsType(source, R.id.layoutVehicleType, "field 'layoutVehicleType'", LinearLayout.class);
    target.txtVehicleStatus = Utils.findRequiredViewAsType(source, R.id.txtVehicleStatus, "field 'txtVehicleStatus'", TypeFacedTextView.class);
    target.layoutVehicleStatus = Utils.findRequiredViewAsType(source, R.id.layoutVehicleStatus, "field 'layoutVehicleStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is nulled first. A repeated call then fails the
    // null check and throws "Bindings already cleared." instead of clearing again.
    VehicleInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 26 fields assigned in the constructor is nulled here; a field added there must
    // be added here too. After this, a call to bindViewWithValues on the fragment would hit null
    // views.
    target.imgVehicleStatus = null;
    target.txtVehicleID = null;
    target.txRegistrationNumber = null;
    target.layoutRegistration = null;
    target.txtLocation = null;
    target.layoutLocation = null;
    target.txtDriverName = null;
    target.layoutDriver = null;
    target.txtDriverID = null;
    target.layoutDriverId = null;
    target.txtCompanyName = null;
    target.layoutCompanyName = null;
    target.txtDepartmentName = null;
    target.layoutDepartment = null;
    target.txtLastUpdatedDate = null;
    target.layoutLastUpdatedOn = null;
    target.txtLastStatus = null;
    target.layoutLastStatus = null;
    target.txtSpeed = null;
    target.layoutSpeed = null;
    target.txtIgnition = null;
    target.layoutIgnition = null;
    target.txtVehicleTypeName = null;
    target.layoutVehicleType = null;
    target.txtVehicleStatus = null;
    target.layoutVehicleStatus = null;
  }
}
