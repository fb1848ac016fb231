/*
 * Connects FilterMenuBottomSheetDialogFragment to its inflated layout. The constructor looks up
 * six views by id and stores them in the fragment's fields, and unbind clears them again. A
 * binding is one-shot: after unbind it holds no target and refuses a second unbind.
 */
package dt.android.fleetman.botttomsheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedCheckBox;

public class FilterMenuBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private FilterMenuBottomSheetDialogFragment target;

  @UiThread
  public FilterMenuBottomSheetDialogFragment_ViewBinding(
      FilterMenuBottomSheetDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // source or the view is not of the expected class. A layout mismatch therefore surfaces here
    // rather than as a later null.
    target.checkBoxMove = Utils.findRequiredViewAsType(source, R.id.checkBoxMove, "field 'checkBoxMove'", TypeFacedCheckBox.class);
    target.checkBoxStop = Utils.findRequiredViewAsType(source, R.id.checkBoxStop, "field 'checkBoxStop'", TypeFacedCheckBox.class);
    target.checkBoxIdle = Utils.findRequiredViewAsType(source, R.id.checkBoxIdle, "field 'checkBoxIdle'", TypeFacedCheckBox.class);
    target.checkBoxNC = Utils.findRequiredViewAsType(source, R.id.checkBoxNC, "field 'checkBoxNC'", TypeFacedCheckBox.class);
    target.checkBoxIA = Utils.findRequiredViewAsType(source, R.id.checkBoxIA, "field 'checkBoxIA'", TypeFacedCheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMenuBottomSheetDialogFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is gone.
    target.checkBoxMove = null;
    target.checkBoxStop = null;
    target.checkBoxIdle = null;
    target.checkBoxNC = null;
    target.checkBoxIA = null;
    target.btnSubmit = null;
  }
}
