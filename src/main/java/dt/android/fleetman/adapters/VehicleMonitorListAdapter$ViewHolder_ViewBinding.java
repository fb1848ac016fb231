/*
 * Binds the views of one vehicle list row to the fields of the adapter's view holder and later
 * clears them again. The constructor runs when ButterKnife.bind is called from the view holder
 * constructor: it looks up each view ID inside the inflated row and stores the view, cast to the
 * field's type, in the matching holder field. unbind nulls every one of those fields and drops the
 * reference to the holder. The holder's row field is not touched here; the view holder sets it
 * itself.
 */
package dt.android.fleetman.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class VehicleMonitorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is non-null from construction until the first
   * unbind, and unbind uses null here to detect a second call.
   */
  private VehicleMonitorListAdapter.ViewHolder target;

  /**
   * Every lookup uses findRequiredViewAsType, so a row layout missing any of these IDs, or holding
   * a view of another type, makes binding fail with an exception that carries the quoted field
   * description. The lookups search only inside source, the inflated row.
   */
  @UiThread
  public VehicleMonitorListAdapter$ViewHolder_ViewBinding(VehicleMonitorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSpecialStatus = Utils.findRequiredViewAsType(source, R.id.txtSpecialStatus, "field 'txtSpecialStatus'", TypeFacedTextView.class);
    target.txtVehicleSpeed = Utils.findRequiredViewAsType(source, R.id.txtVehicleSpeed, "field 'txtVehicleSpeed'", TypeFacedTextView.class);
    target.txtVehicleId = Utils.findRequiredViewAsType(source, R.id.txtVehicleId, "field 'txtVehicleId'", TypeFacedTextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", TypeFacedTextView.class);
    target.layoutDepartment = Utils.findRequiredViewAsType(source, R.id.layoutDepartment, "field 'layoutDepartment'", LinearLayout.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txtDepartment, "field 'txtDepartment'", TypeFacedTextView.class);
    target.txtRegisterNo = Utils.findRequiredViewAsType(source, R.id.txtRegisterNo, "field 'txtRegisterNo'", TypeFacedTextView.class);
    target.txtVehicleLocation = Utils.findRequiredViewAsType(source, R.id.txtVehicleLocation, "field 'txtVehicleLocation'", TypeFacedTextView.class);
    target.vehicleLocationView = Utils.findRequiredViewAsType(source, R.id.vehicleLocationView, "field 'vehicleLocationView'", LinearLayout.class);
    target.txtLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txtLastUpdatedDate, "field 'txtLastUpdatedDate'", TypeFacedTextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TypeFacedTextView.class);
    target.diverNameView = Utils.findRequiredViewAsType(source, R.id.diverNameView, "field 'diverNameView'", LinearLayout.class);
    target.txtDriverMobile = Utils.findRequiredViewAsType(source, R.id.txtDriverMobile, "field 'txtDriverMobile'", TypeFacedTextView.class);
    target.txtContactPersonMobile = Utils.findRequiredViewAsType(source, R.id.txtContactPersonMobile, "field 'txtContactPersonMobile'", TypeFacedTextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TypeFacedTextView.class);
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layoutCompanyName, "field 'layoutCompanyName'", LinearLayout.class);
    target.driverMobileView = Utils.findRequiredViewAsType(source, R.id.driverMobileView, "field 'driverMobileView'", LinearLayout.class);
    target.contactPersonMobileView = Utils.findRequiredViewAsType(source, R.id.contactPersonMobileView, "field 'contactPersonMobileView'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TypeFacedTextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    // The layout ID card_view differs from the field name cardView. The description string uses
    // the field name, so an error message names the Java field, not the layout ID.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.accelerationIcon = Utils.findRequiredViewAsType(source, R.id.accelerationIcon, "field 'accelerationIcon'", LinearLayout.class);
    target.breakingIcon = Utils.findRequiredViewAsType(source, R.id.breakingIcon, "field 'breakingIcon'", LinearLayout.class);
    target.corneringIcon = Utils.findRequiredViewAsType(source, R.id.corneringIcon, "field 'corneringIcon'", LinearLayout.class);
    target.ivAccelerationIcon = Utils.findRequiredViewAsType(source, R.id.ivAccelerationIcon, "field 'ivAccelerationIcon'", ImageView.class);
    target.ivBreakingIcon = Utils.findRequiredViewAsType(source, R.id.ivBreakingIcon, "field 'ivBreakingIcon'", ImageView.class);
    target.ivCorneringIcon = Utils.findRequiredViewAsType(source, R.id.ivCorneringIcon, "field 'ivCorneringIcon'", ImageView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", BoomMenuButton.class);
  }

  /**
   * Allowed once per binding: a second call finds target already null and throws
   * IllegalStateException. Subclasses overriding it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleMonitorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder even
    // though the fields are cleared through the local copy.
    this.target = null;

    target.txtSpecialStatus = null;
    target.txtVehicleSpeed = null;
    target.txtVehicleId = null;
    target.txtVehicleType = null;
    target.layoutDepartment = null;
    target.txtDepartment = null;
    target.txtRegisterNo = null;
    target.txtVehicleLocation = null;
    target.vehicleLocationView = null;
    target.txtLastUpdatedDate = null;
    target.txtDriverName = null;
    target.diverNameView = null;
    target.txtDriverMobile = null;
    target.txtContactPersonMobile = null;
    target.txtCompanyName = null;
    target.layoutCompanyName = null;
    target.driverMobileView = null;
    target.contactPersonMobileView = null;
    target.txtStatus = null;
    target.imgStatus = null;
    target.cardView = null;
    target.accelerationIcon = null;
    target.breakingIcon = null;
    target.corneringIcon = null;
    target.ivAccelerationIcon = null;
    target.ivBreakingIcon = null;
    target.ivCorneringIcon = null;
    target.menuIcon = null;
  }
}
