/*
 * Connects the dashboard fragment's view fields to an inflated layout and clears them again. The
 * constructor looks up each of the five views by id in source, checking its type, and assigns it
 * to the target; a missing or mismatched view makes the lookup fail at once. unbind nulls the same
 * five fields and detaches the target, so a second call throws IllegalStateException.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class StaticStaticDashBoardFragment_ViewBinding implements Unbinder {
  private StaticStaticDashBoardFragment target;

  @UiThread
  public StaticStaticDashBoardFragment_ViewBinding(StaticStaticDashBoardFragment target,
      View source) {
    this.target = target;

    target.dashboardGridView = Utils.findRequiredViewAsType(source, R.id.dashboardGrid, "field 'dashboardGridView'", GridView.class);
    target.txtUserFullName = Utils.findRequiredViewAsType(source, R.id.txtUserFullName, "field 'txtUserFullName'", TypeFacedTextView.class);
    target.txtUserCompanyName = Utils.findRequiredViewAsType(source, R.id.txtUserCompanyName, "field 'txtUserCompanyName'", TypeFacedTextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", CircularImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled, which is
    // what makes a repeated unbind detectable.
    StaticStaticDashBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardGridView = null;
    target.txtUserFullName = null;
    target.txtUserCompanyName = null;
    target.imgMenu = null;
    target.imgUserProfile = null;
  }
}
