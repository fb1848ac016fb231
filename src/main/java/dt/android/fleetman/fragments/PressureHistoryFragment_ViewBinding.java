/*
 * Looks up the swipe-refresh layout and the line chart by id in the given view and assigns them to
 * the fragment's fields, failing if either view is missing or has another type. unbind clears both
 * fields and drops the link to the fragment, so it can run once per binding.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import dt.android.fleetman.R;

public class PressureHistoryFragment_ViewBinding implements Unbinder {
  private PressureHistoryFragment target;

  @UiThread
  public PressureHistoryFragment_ViewBinding(PressureHistoryFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureHistoryFragment target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.lineChart = null;
  }
}
