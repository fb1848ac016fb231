/*
 * Connects CommonAppAlertDialogFragment to its inflated layout. The constructor looks up each
 * annotated view by id, stores it in the fragment's fields, and gives both buttons click handlers
 * that forward to onViewClicked. unbind reverses this by clearing the fields and handlers, and it
 * may run only once per binding.
 */
package dt.android.fleetman.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class CommonAppAlertDialogFragment_ViewBinding implements Unbinder {
  private CommonAppAlertDialogFragment target;

  /**
   * The button views are kept here so unbind can detach their listeners after the fragment's own
   * fields have been nulled.
   */
  private View btnNegativeView;

  private View btnPositiveView;

  @UiThread
  public CommonAppAlertDialogFragment_ViewBinding(final CommonAppAlertDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TypeFacedTextView.class);
    view = Utils.findRequiredView(source, R.id.btnNegative, "field 'btnNegative' and method 'onViewClicked'");
    target.btnNegative = Utils.castView(view, R.id.btnNegative, "field 'btnNegative'", TypeFacedButton.class);
    btnNegativeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'btnPositive' and method 'onViewClicked'");
    target.btnPositive = Utils.castView(view, R.id.btnPositive, "field 'btnPositive'", TypeFacedButton.class);
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAppAlertDialogFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.txtTitle = null;
    target.txtMessage = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.layoutTitle = null;

    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
  }
}
