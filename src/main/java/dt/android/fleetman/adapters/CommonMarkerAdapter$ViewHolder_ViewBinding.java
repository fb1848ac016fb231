/*
 * Connects the title and description views of the marker info window to a
 * CommonMarkerAdapter.ViewHolder. txtTitle is bound to the view with id txtToolBarTitle. unbind
 * clears both fields once and throws if it is called again.
 */
package dt.android.fleetman.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class CommonMarkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind so that a repeated call can be detected.
   */
  private CommonMarkerAdapter.ViewHolder target;

  @UiThread
  public CommonMarkerAdapter$ViewHolder_ViewBinding(CommonMarkerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMarkerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDescription = null;
  }
}
