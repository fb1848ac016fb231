/*
 * Connects the three views that ImpoundVehicleFragment uses to its fields for Butter Knife. The
 * constructor looks up each id inside the given root view and assigns the matching field, and
 * unbind sets them back to null.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import dt.android.fleetman.R;

public class ImpoundVehicleFragment_ViewBinding implements Unbinder {
  private ImpoundVehicleFragment target;

  @UiThread
  public ImpoundVehicleFragment_ViewBinding(ImpoundVehicleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.chartImpoundVehicle = Utils.findRequiredViewAsType(source, R.id.chartImpoundVehicle, "field 'chartImpoundVehicle'", PieChart.class);
    target.chartImpoundNations = Utils.findRequiredViewAsType(source, R.id.chartImpoundNations, "field 'chartImpoundNations'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpoundVehicleFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.chartImpoundVehicle = null;
    target.chartImpoundNations = null;
  }
}
