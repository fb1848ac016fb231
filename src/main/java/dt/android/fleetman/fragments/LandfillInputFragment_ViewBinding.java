/*
 * Connects LandfillInputFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that call the two
 * report-button handlers. unbind reverses this by nulling the fields and listeners, and it may run
 * only once.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class LandfillInputFragment_ViewBinding implements Unbinder {
  private LandfillInputFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View dateWiseLadFillView;

  private View todayLadFillView;

  @UiThread
  public LandfillInputFragment_ViewBinding(final LandfillInputFragment target, View source) {
    this.target = target;

    View view;
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txtFromDate, "field 'txtFromDate'", TypeFacedTextView.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txtToDate, "field 'txtToDate'", TypeFacedTextView.class);
    // The description text names the field and the method, for the error reported when the id is
    // absent. The one view found here is both cast to a button and given the listener.
    view = Utils.findRequiredView(source, R.id.btnDateWiseLadFill, "field 'btnDateWiseLadFill' and method 'onBtnDateWiseLadFillClicked'");
    target.btnDateWiseLadFill = Utils.castView(view, R.id.btnDateWiseLadFill, "field 'btnDateWiseLadFill'", TypeFacedButton.class);
    dateWiseLadFillView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not open the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDateWiseLadFillClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTodayLadFill, "field 'btnTodayLadFill' and method 'onBtnTodayLadFillClicked'");
    target.btnTodayLadFill = Utils.castView(view, R.id.btnTodayLadFill, "field 'btnTodayLadFill'", TypeFacedButton.class);
    todayLadFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTodayLadFillClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandfillInputFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFromDate = null;
    target.txtToDate = null;
    target.btnDateWiseLadFill = null;
    target.btnTodayLadFill = null;

    dateWiseLadFillView.setOnClickListener(null);
    dateWiseLadFillView = null;
    todayLadFillView.setOnClickListener(null);
    todayLadFillView = null;
  }
}
