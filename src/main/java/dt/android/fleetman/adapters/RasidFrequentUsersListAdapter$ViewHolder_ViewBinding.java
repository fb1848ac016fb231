/*
 * Wires every text field of a frequent-user row holder to the view with the matching id in an
 * inflated row, and clears them again. The constructor resolves each field from the source view,
 * and unbind drops the holder reference first, so a second call throws.
 */
package dt.android.fleetman.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RasidFrequentUsersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RasidFrequentUsersListAdapter.ViewHolder target;

  @UiThread
  public RasidFrequentUsersListAdapter$ViewHolder_ViewBinding(
      RasidFrequentUsersListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TypeFacedTextView, and the quoted text names the field in that error.
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TypeFacedTextView.class);
    target.txtFleetSize = Utils.findRequiredViewAsType(source, R.id.txtFleetSize, "field 'txtFleetSize'", TypeFacedTextView.class);
    target.txtTotalTrip = Utils.findRequiredViewAsType(source, R.id.txtTotalTrip, "field 'txtTotalTrip'", TypeFacedTextView.class);
    target.txtBayada = Utils.findRequiredViewAsType(source, R.id.txtBayada, "field 'txtBayada'", TypeFacedTextView.class);
    target.txtLahbab = Utils.findRequiredViewAsType(source, R.id.txtLahbab, "field 'txtLahbab'", TypeFacedTextView.class);
    target.txtQusais = Utils.findRequiredViewAsType(source, R.id.txtQusais, "field 'txtQusais'", TypeFacedTextView.class);
    target.txtWarsan = Utils.findRequiredViewAsType(source, R.id.txtWarsan, "field 'txtWarsan'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RasidFrequentUsersListAdapter.ViewHolder target = this.target;
    // A repeat unbind finds target null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.txtCompanyName = null;
    target.txtFleetSize = null;
    target.txtTotalTrip = null;
    target.txtBayada = null;
    target.txtLahbab = null;
    target.txtQusais = null;
    target.txtWarsan = null;
  }
}
