/*
 * Binds the seven view fields of a HistoryActivity to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument one takes any root view. Each lookup fails at once when a view is missing or has
 * the wrong type, rather than leaving a null field.
 */
package dt.android.fleetman.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.Toolbar;
import dt.commons.views.TypeFacedTextView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TypeFacedTextView.class);
    // The txtLisView id feeds the field named pageToggler.
    target.pageToggler = Utils.findRequiredViewAsType(source, R.id.txtLisView, "field 'pageToggler'", TypeFacedTextView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any view access through the activity's fields hits null.
    target.txtSubTitle = null;
    target.pageToggler = null;
    target.txtVehicleCount = null;
    target.progressIndicator = null;
    target.txtEmptyList = null;
    target.container = null;
    target.mToolBar = null;
  }
}
