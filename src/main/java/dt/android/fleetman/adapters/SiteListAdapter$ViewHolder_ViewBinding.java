/*
 * Looks up the row's required txtSiteName view in the source view as a TypeFacedTextView and
 * stores it on the holder. unbind later nulls that field and drops the holder reference.
 */
package dt.android.fleetman.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class SiteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteListAdapter.ViewHolder target;

  @UiThread
  public SiteListAdapter$ViewHolder_ViewBinding(SiteListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSiteName = Utils.findRequiredViewAsType(source, R.id.txtSiteName, "field 'txtSiteName'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding clears only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSiteName = null;
  }
}
