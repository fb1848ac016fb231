/*
 * Connects the icon and text views of a spinner row to a CommonSpinnerAdapter.ViewHolder and later
 * disconnects them. Both fields are found by id with a type check. unbind nulls them once and
 * throws on any repeated call.
 */
package dt.android.fleetman.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class CommonSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that null is how a repeated unbind is detected.
   */
  private CommonSpinnerAdapter.ViewHolder target;

  @UiThread
  public CommonSpinnerAdapter$ViewHolder_ViewBinding(CommonSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.itemText = null;
  }
}
