/*
 * Finds the bar chart and title views of a bar chart row inside its inflated layout and stores
 * them in the holder's fields, then clears those fields on unbind. Binding happens in the
 * constructor, so unbind can follow only once per instance.
 */
package dt.android.fleetman.chartmodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

public class RASIDDashBoardBarChartItem$BarChartViewHolder_ViewBinding implements Unbinder {
  private RASIDDashBoardBarChartItem.BarChartViewHolder target;

  @UiThread
  public RASIDDashBoardBarChartItem$BarChartViewHolder_ViewBinding(RASIDDashBoardBarChartItem.BarChartViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.chart is absent from source or is not a BarChart, and
    // the quoted field name is used in that error message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RASIDDashBoardBarChartItem.BarChartViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.title = null;
  }
}
