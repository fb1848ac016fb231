/*
 * Looks up the toolbar's back-button layout, title text and menu image in a source view and stores
 * them in the fields of a Toolbar.ViewHolder; unbind later clears those fields and drops the held
 * target.
 */
package dt.android.fleetman.uiutils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class Toolbar$ViewHolder_ViewBinding implements Unbinder {
  private Toolbar.ViewHolder target;

  @UiThread
  public Toolbar$ViewHolder_ViewBinding(Toolbar.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.layoutBackButton = Utils.findRequiredViewAsType(source, R.id.layoutBackButton, "field 'layoutBackButton'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Toolbar.ViewHolder target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBackButton = null;
    target.txtTitle = null;
    target.btnMenu = null;
  }
}
