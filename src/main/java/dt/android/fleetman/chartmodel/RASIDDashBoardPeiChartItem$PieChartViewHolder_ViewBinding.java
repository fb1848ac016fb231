/*
 * Finds the pie chart view of a pie chart row inside its inflated layout and stores it in the
 * holder, then clears that field on unbind. The constructor binds, and unbind can then be called
 * only once.
 */
package dt.android.fleetman.chartmodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import dt.android.fleetman.R;

public class RASIDDashBoardPeiChartItem$PieChartViewHolder_ViewBinding implements Unbinder {
  private RASIDDashBoardPeiChartItem.PieChartViewHolder target;

  @UiThread
  public RASIDDashBoardPeiChartItem$PieChartViewHolder_ViewBinding(
      RASIDDashBoardPeiChartItem.PieChartViewHolder target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RASIDDashBoardPeiChartItem.PieChartViewHolder target = this.target;
    // A repeated unbind sees the cleared target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
