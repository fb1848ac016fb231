/*
 * Connects MapMonitorFilterSheetDialogFragment to its inflated layout. The constructor looks up
 * five views by id into the fragment's fields and wires the switch button's click to the
 * fragment's onClick, and unbind undoes both. The switch button is kept in a field of this class
 * because the fragment has none for it, yet unbind must remove its click listener. A binding can
 * be unbound only once.
 */
package dt.android.fleetman.botttomsheet;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class MapMonitorFilterSheetDialogFragment_ViewBinding implements Unbinder {
  private MapMonitorFilterSheetDialogFragment target;

  /**
   * The only reference to the switch button, held so unbind can detach its listener.
   */
  private View btnSwitchView;

  @UiThread
  public MapMonitorFilterSheetDialogFragment_ViewBinding(
      final MapMonitorFilterSheetDialogFragment target, View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TypeFacedButton.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", TypeFacedButton.class);
    target.seekBarDistance = Utils.findRequiredViewAsType(source, R.id.seekBarDistance, "field 'seekBarDistance'", SeekBar.class);
    target.edtDistanceValue = Utils.findRequiredViewAsType(source, R.id.edtDistanceValue, "field 'edtDistanceValue'", TypeFacedEditText.class);
    target.txtFilterValue = Utils.findRequiredViewAsType(source, R.id.txtFilterValue, "field 'txtFilterValue'", TypeFacedTextView.class);
    // The description names a method rather than a field, since this view is looked up only to
    // deliver clicks.
    View view = Utils.findRequiredView(source, R.id.btnSwitch, "method 'onClick'");
    btnSwitchView = view;
    // DebouncingOnClickListener filters a click that comes right after another before passing it
    // on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMonitorFilterSheetDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.btnClear = null;
    target.seekBarDistance = null;
    target.edtDistanceValue = null;
    target.txtFilterValue = null;

    // Removing the listener drops the anonymous class's hold on target, which the view would
    // otherwise keep alive.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
  }
}
