/*
 * Binds the bar chart and swipe container of a LandFillFragment to its layout by id, and nulls
 * both in unbind. Neither view gets a listener here.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import dt.android.fleetman.R;

public class LandFillFragment_ViewBinding implements Unbinder {
  private LandFillFragment target;

  @UiThread
  public LandFillFragment_ViewBinding(LandFillFragment target, View source) {
    this.target = target;

    // The lookup throws if barChart is missing or is not a BarChart, so a layout mismatch fails as
    // soon as the view is bound.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandFillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.swipeRefresh = null;
  }
}
