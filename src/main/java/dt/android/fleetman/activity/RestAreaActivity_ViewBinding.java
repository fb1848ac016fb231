/*
 * Looks up the activity's toolbar and three search fields by id, assigns them to its fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must be set first; each lookup throws if the view is missing or of another type.
 */
package dt.android.fleetman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedAutoCompleteTextView;

public class RestAreaActivity_ViewBinding implements Unbinder {
  private RestAreaActivity target;

  @UiThread
  public RestAreaActivity_ViewBinding(RestAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestAreaActivity_ViewBinding(RestAreaActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.autocompleteCompany = Utils.findRequiredViewAsType(source, R.id.autocompleteCompany, "field 'autocompleteCompany'", TypeFacedAutoCompleteTextView.class);
    target.autocompleteVehicle = Utils.findRequiredViewAsType(source, R.id.autocompleteVehicle, "field 'autocompleteVehicle'", TypeFacedAutoCompleteTextView.class);
    target.autocompleteRestArea = Utils.findRequiredViewAsType(source, R.id.autocompleteRestArea, "field 'autocompleteRestArea'", TypeFacedAutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestAreaActivity target = this.target;
    // target is nulled right after the first call, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views once binding ends.
    target.mToolBar = null;
    target.autocompleteCompany = null;
    target.autocompleteVehicle = null;
    target.autocompleteRestArea = null;
  }
}
