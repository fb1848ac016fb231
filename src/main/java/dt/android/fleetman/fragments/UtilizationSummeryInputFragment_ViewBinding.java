/*
 * Binds UtilizationSummeryInputFragment's views on construction and releases them in unbind. The
 * constructor finds the two date text views and the submit button in the given root view, and
 * throws if any is absent or of the wrong type. Submit clicks go through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks, to target.onClick. unbind clears the fields and the
 * click listener, and throws IllegalStateException when called a second time.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class UtilizationSummeryInputFragment_ViewBinding implements Unbinder {
  private UtilizationSummeryInputFragment target;

  private View btnSubmit;

  @UiThread
  public UtilizationSummeryInputFragment_ViewBinding(UtilizationSummeryInputFragment target,
      View source) {
    this.target = target;

    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txtFromDate, "field 'txtFromDate'", TypeFacedTextView.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txtToDate, "field 'txtToDate'", TypeFacedTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilizationSummeryInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFromDate = null;
    target.txtToDate = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
