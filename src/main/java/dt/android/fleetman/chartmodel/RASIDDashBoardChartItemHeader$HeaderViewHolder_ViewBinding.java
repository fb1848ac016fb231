package dt.android.fleetman.chartmodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RASIDDashBoardChartItemHeader$HeaderViewHolder_ViewBinding implements Unbinder {
  private RASIDDashBoardChartItemHeader.HeaderViewHolder target;

  @UiThread
  public RASIDDashBoardChartItemHeader$HeaderViewHolder_ViewBinding(
      RASIDDashBoardChartItemHeader.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RASIDDashBoardChartItemHeader.HeaderViewHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws rather than clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
