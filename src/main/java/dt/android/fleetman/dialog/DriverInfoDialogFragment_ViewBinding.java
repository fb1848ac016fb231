/*
 * Connects the label and image fields of DriverInfoDialogFragment to views of its inflated layout
 * by id, and clears them again on unbind. It only looks views up and attaches no listeners.
 */
package dt.android.fleetman.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class DriverInfoDialogFragment_ViewBinding implements Unbinder {
  private DriverInfoDialogFragment target;

  @UiThread
  public DriverInfoDialogFragment_ViewBinding(DriverInfoDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the layout lacks the id or
    // holds a view of another type, so the inflated layout must contain all thirteen views.
    target.lblCompanyNameAr = Utils.findRequiredViewAsType(source, R.id.lblCompanyNameAr, "field 'lblCompanyNameAr'", TypeFacedTextView.class);
    target.lblCompanyNameEn = Utils.findRequiredViewAsType(source, R.id.lblCompanyNameEn, "field 'lblCompanyNameEn'", TypeFacedTextView.class);
    target.lbl_Permit_Type_Ar = Utils.findRequiredViewAsType(source, R.id.lbl_Permit_Type_Ar, "field 'lbl_Permit_Type_Ar'", TypeFacedTextView.class);
    target.lblTempPermit = Utils.findRequiredViewAsType(source, R.id.lblTempPermit, "field 'lblTempPermit'", TypeFacedTextView.class);
    target.lblDriverID = Utils.findRequiredViewAsType(source, R.id.lblDriverID, "field 'lblDriverID'", TypeFacedTextView.class);
    target.lblDriverNameAr = Utils.findRequiredViewAsType(source, R.id.lblDriverNameAr, "field 'lblDriverNameAr'", TypeFacedTextView.class);
    target.lblDriverName = Utils.findRequiredViewAsType(source, R.id.lblDriverName, "field 'lblDriverName'", TypeFacedTextView.class);
    target.lblDateofBirthAr = Utils.findRequiredViewAsType(source, R.id.lblDateofBirthAr, "field 'lblDateofBirthAr'", TypeFacedTextView.class);
    target.lblDateofBirthVal = Utils.findRequiredViewAsType(source, R.id.lblDateofBirthVal, "field 'lblDateofBirthVal'", TypeFacedTextView.class);
    target.lblNationalityAr = Utils.findRequiredViewAsType(source, R.id.lblNationalityAr, "field 'lblNationalityAr'", TypeFacedTextView.class);
    target.lblNationalityVal = Utils.findRequiredViewAsType(source, R.id.lblNationalityVal, "field 'lblNationalityVal'", TypeFacedTextView.class);
    target.iv_Driver_Image = Utils.findRequiredViewAsType(source, R.id.iv_Driver_Image, "field 'iv_Driver_Image'", ImageView.class);
    target.iv_Company_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Company_Logo, "field 'iv_Company_Logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverInfoDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null until a new binding is made, so view
    // updates must not run between unbind and the next bind.
    target.lblCompanyNameAr = null;
    target.lblCompanyNameEn = null;
    target.lbl_Permit_Type_Ar = null;
    target.lblTempPermit = null;
    target.lblDriverID = null;
    target.lblDriverNameAr = null;
    target.lblDriverName = null;
    target.lblDateofBirthAr = null;
    target.lblDateofBirthVal = null;
    target.lblNationalityAr = null;
    target.lblNationalityVal = null;
    target.iv_Driver_Image = null;
    target.iv_Company_Logo = null;
  }
}
