/*
 * Binds ProjectServerActivity's edtCustomerCode and routes taps on btnProceed to its onClick()
 * method, keeping the button so unbind can detach the listener and clear the field.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedEditText;

public class ProjectServerActivity_ViewBinding implements Unbinder {
  private ProjectServerActivity target;

  /**
   * Keeps the Proceed button found in the constructor so unbind can remove its click listener.
   */
  private View view2131296418;

  @UiThread
  public ProjectServerActivity_ViewBinding(ProjectServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectServerActivity_ViewBinding(final ProjectServerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edtCustomerCode is absent or is not a TypeFacedEditText, so a layout without it
    // fails right at binding.
    target.edtCustomerCode = Utils.findRequiredViewAsType(source, R.id.edtCustomerCode, "field 'edtCustomerCode'", TypeFacedEditText.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "method 'onClick'");
    view2131296418 = view;
    // The debouncing listener drops a repeat tap that arrives while a previous tap is still being
    // handled, so a quick double tap calls onClick once.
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
    ProjectServerActivity target = this.target;
    // this.target is cleared next, so calling unbind twice throws here instead of touching the
    // button again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCustomerCode = null;

    // Removing the listener drops the inner class's reference to the activity held by the button.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
