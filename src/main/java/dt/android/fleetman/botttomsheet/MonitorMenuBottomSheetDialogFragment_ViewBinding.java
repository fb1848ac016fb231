/*
 * Connects MonitorMenuBottomSheetDialogFragment to its inflated layout. The constructor finds the
 * six menu rows by id and stores them in the fragment's fields, and unbind nulls them. No click
 * handling is set here; the fragment attaches its own in bindViewWithValues.
 */
package dt.android.fleetman.botttomsheet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;

public class MonitorMenuBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private MonitorMenuBottomSheetDialogFragment target;

  @UiThread
  public MonitorMenuBottomSheetDialogFragment_ViewBinding(
      MonitorMenuBottomSheetDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is absent from source or the
    // view is not a LinearLayout, so all six rows must exist in the layout.
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'layoutInfo'", LinearLayout.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", LinearLayout.class);
    target.layoutDriverInfo = Utils.findRequiredViewAsType(source, R.id.layoutDriverInfo, "field 'layoutDriverInfo'", LinearLayout.class);
    target.layoutCallInfo = Utils.findRequiredViewAsType(source, R.id.layoutCallInfo, "field 'layoutCallInfo'", LinearLayout.class);
    target.layoutClose = Utils.findRequiredViewAsType(source, R.id.layoutClose, "field 'layoutClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorMenuBottomSheetDialogFragment target = this.target;
    // Dropping target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the row fields releases the fragment's references to the old layout.
    target.layoutMap = null;
    target.layoutInfo = null;
    target.layoutHistory = null;
    target.layoutDriverInfo = null;
    target.layoutCallInfo = null;
    target.layoutClose = null;
  }
}
