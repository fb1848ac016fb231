/*
 * Looks up the five views of the pressure gauge layout by id and stores them in
 * PressureGaugeFragment's fields, failing if any id is missing or has the wrong type. No click
 * listeners are attached here, since the fragment sets its own. unbind clears the fields once.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.anastr.speedviewlib.ImageSpeedometer;

import dt.android.fleetman.R;

public class PressureGaugeFragment_ViewBinding implements Unbinder {
  private PressureGaugeFragment target;

  @UiThread
  public PressureGaugeFragment_ViewBinding(PressureGaugeFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name for the error raised when the view is missing or is of
    // another class.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.btnPressureGaugeHistory = Utils.findRequiredViewAsType(source, R.id.btnPressureGaugeHistory, "field 'btnPressureGaugeHistory'", LinearLayout.class);
    target.btnFlowGaugeHistory = Utils.findRequiredViewAsType(source, R.id.btnFlowGaugeHistory, "field 'btnFlowGaugeHistory'", LinearLayout.class);
    target.pressureGaugeMeter = Utils.findRequiredViewAsType(source, R.id.pressureGaugeMeter, "field 'pressureGaugeMeter'", ImageSpeedometer.class);
    target.flowGaugeMeter = Utils.findRequiredViewAsType(source, R.id.flowGaugeMeter, "field 'flowGaugeMeter'", ImageSpeedometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureGaugeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.btnPressureGaugeHistory = null;
    target.btnFlowGaugeHistory = null;
    target.pressureGaugeMeter = null;
    target.flowGaugeMeter = null;
  }
}
