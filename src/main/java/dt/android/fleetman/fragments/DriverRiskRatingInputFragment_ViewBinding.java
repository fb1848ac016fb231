/*
 * Wires a DriverRiskRatingInputFragment to its layout. The constructor stores five views in the
 * fragment's fields and routes taps on the submit button to onBtnDateWiseLadFillClicked. unbind
 * undoes both, and it may run only once.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedTextView;

public class DriverRiskRatingInputFragment_ViewBinding implements Unbinder {
  private DriverRiskRatingInputFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment has no field for this button.
   */
  private View btnSubmitView;

  @UiThread
  public DriverRiskRatingInputFragment_ViewBinding(final DriverRiskRatingInputFragment target,
      View source) {
    this.target = target;

    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txtFromDate, "field 'txtFromDate'", TypeFacedTextView.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txtToDate, "field 'txtToDate'", TypeFacedTextView.class);
    target.actCompanies = Utils.findRequiredViewAsType(source, R.id.actCompanies, "field 'actCompanies'", TypeFacedAutoCompleteTextView.class);
    target.actDrivers = Utils.findRequiredViewAsType(source, R.id.actDrivers, "field 'actDrivers'", TypeFacedAutoCompleteTextView.class);
    target.layoutCompanySelection = Utils.findRequiredViewAsType(source, R.id.layoutCompanySelection, "field 'layoutCompanySelection'", LinearLayout.class);
    btnSubmitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onBtnDateWiseLadFillClicked'");
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a double tap
    // does not run the submit handler twice.
    btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDateWiseLadFillClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRiskRatingInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFromDate = null;
    target.txtToDate = null;
    target.actCompanies = null;
    target.actDrivers = null;
    target.layoutCompanySelection = null;

    // Removing the listener drops the anonymous class's hold on the target fragment, which the
    // fields cleared above do not cover.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
