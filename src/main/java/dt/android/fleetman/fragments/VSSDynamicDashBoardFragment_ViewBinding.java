/*
 * Wires the dashboard fragment to its inflated layout and later undoes that wiring. The
 * constructor looks up each view by resource id through ButterKnife's Utils helpers and assigns it
 * directly into the fragment's fields. It also attaches a debounced click listener to seven
 * panels, and every one of them forwards to the fragment's single onViewClicked method. Those
 * seven panels are kept in this binding's own fields so that unbind can detach their listeners.
 * unbind nulls the fragment's view fields and clears the listeners, and it can succeed only once
 * per binding.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

/**
 * The binder returned to the fragment; the fragment must keep it and call unbind when its views
 * are destroyed, or the fields keep pointing at the old hierarchy.
 */
public class VSSDynamicDashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, so a null value means the bindings were
   * already cleared.
   */
  private VSSDynamicDashBoardFragment target;

  /**
   * Holds each clickable panel so unbind can remove its listener; for the last four panels these
   * fields are the only stored reference, because the fragment gets no field for them.
   */
  private View layoutCompanyRiskRatingView;
  private View layoutDriverRiskRatingView;
  private View layoutMapMonitorView;
  private View layoutVehicleMonitorView;
  private View layoutVehicleAlertView;
  private View layoutVehicleUtilizationView;
  private View layoutRestAreaRatingView;

  /**
   * Must run on the main thread with source being the root of the fragment's layout; any required
   * id that cannot be found makes ButterKnife throw and aborts the binding.
   */
  @UiThread
  public VSSDynamicDashBoardFragment_ViewBinding(final VSSDynamicDashBoardFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable panel in turn, between the lookup, the cast and
    // the listener setup.
    View view;
    // The quoted description only feeds the error message ButterKnife builds when the id is
    // missing or the view is not of the requested class.
    target.txtUserFullName = Utils.findRequiredViewAsType(source, R.id.txtUserFullName, "field 'txtUserFullName'", TypeFacedTextView.class);
    target.imgUserCompany = Utils.findRequiredViewAsType(source, R.id.imgUserCompany, "field 'imgUserCompany'", ImageView.class);
    target.imgWeatherCondition = Utils.findRequiredViewAsType(source, R.id.imgWeatherCondition, "field 'imgWeatherCondition'", ImageView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", ImageView.class);
    target.txtWeatherInfo = Utils.findRequiredViewAsType(source, R.id.txtWeatherInfo, "field 'txtWeatherInfo'", TypeFacedTextView.class);
    target.txtDashboardUpdatedOn = Utils.findRequiredViewAsType(source, R.id.txtDashboardUpdatedOn, "field 'txtDashboardUpdatedOn'", TypeFacedTextView.class);
    target.layoutUpdatedOn = Utils.findRequiredViewAsType(source, R.id.layoutUpdatedOn, "field 'layoutUpdatedOn'", LinearLayout.class);
    target.txtCurrentTimeInfo = Utils.findRequiredViewAsType(source, R.id.txtCurrentTimeInfo, "field 'txtCurrentTimeInfo'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem1, "field 'txtVehicleMonitorItem1'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem2, "field 'txtVehicleMonitorItem2'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem3, "field 'txtVehicleMonitorItem3'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem4 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem4, "field 'txtVehicleMonitorItem4'", TypeFacedTextView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtTotalVehicleLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalVehicleLabel, "field 'txtTotalVehicleLabel'", TypeFacedTextView.class);
    target.txtMapMonitorDescription = Utils.findRequiredViewAsType(source, R.id.txtMapMonitorDescription, "field 'txtMapMonitorDescription'", TypeFacedTextView.class);
    // These four shape views are looked up without a class argument, so the matching fragment
    // fields must be typed as plain View or a supertype of whatever the layout declares.
    target.viewVehicleMonitorShape1 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape1, "field 'viewVehicleMonitorShape1'");
    target.viewVehicleMonitorShape2 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape2, "field 'viewVehicleMonitorShape2'");
    target.viewVehicleMonitorShape3 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape3, "field 'viewVehicleMonitorShape3'");
    target.viewVehicleMonitorShape4 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape4, "field 'viewVehicleMonitorShape4'");
    target.viewAlertMonitorShape1 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape1, "field 'viewAlertMonitorShape1'", ImageView.class);
    target.txtAlertMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem1, "field 'txtAlertMonitorItem1'", TypeFacedTextView.class);
    target.viewAlertMonitorShape2 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape2, "field 'viewAlertMonitorShape2'", ImageView.class);
    target.txtAlertMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem2, "field 'txtAlertMonitorItem2'", TypeFacedTextView.class);
    target.viewAlertMonitorShape3 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape3, "field 'viewAlertMonitorShape3'", ImageView.class);
    target.txtAlertMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem3, "field 'txtAlertMonitorItem3'", TypeFacedTextView.class);
    target.txtAlertMonitorItemName1 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItemName1, "field 'txtAlertMonitorItemName1'", TypeFacedTextView.class);
    target.txtAlertMonitorItemName2 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItemName2, "field 'txtAlertMonitorItemName2'", TypeFacedTextView.class);
    target.txtAlertMonitorItemItemName3 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItemItemName3, "field 'txtAlertMonitorItemItemName3'", TypeFacedTextView.class);
    // The field name and the id differ here: txtAlertCount is filled from R.id.txtTotalAlertValue,
    // so renaming that id in the layout must be matched on this line.
    target.txtAlertCount = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertValue, "field 'txtAlertCount'", TypeFacedTextView.class);
    target.txtTotalAlertLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertLabel, "field 'txtTotalAlertLabel'", TypeFacedTextView.class);
    target.layoutRightPanel = Utils.findRequiredViewAsType(source, R.id.layoutRightPanel, "field 'layoutRightPanel'", LinearLayout.class);
    target.txtUtilizationItem1Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Label, "field 'txtUtilizationItem1Label'", TypeFacedTextView.class);
    target.progressUtilizationItem1 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem1, "field 'progressUtilizationItem1'", RoundCornerProgressBar.class);
    target.txtUtilizationItem1Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Value, "field 'txtUtilizationItem1Value'", TypeFacedTextView.class);
    target.txtUtilizationItem2Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Label, "field 'txtUtilizationItem2Label'", TypeFacedTextView.class);
    target.progressUtilizationItem2 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem2, "field 'progressUtilizationItem2'", RoundCornerProgressBar.class);
    target.txtUtilizationItem2Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Value, "field 'txtUtilizationItem2Value'", TypeFacedTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    // The description names both the field and the click method, so a failure message tells which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.layoutCompanyRiskRating, "field 'layoutCompanyRiskRating' and method 'onViewClicked'");
    // The lookup and the cast are split so the same untyped view can both receive the listener and
    // be stored in the fragment as a LinearLayout.
    target.layoutCompanyRiskRating = Utils.castView(view, R.id.layoutCompanyRiskRating, "field 'layoutCompanyRiskRating'", LinearLayout.class);
    layoutCompanyRiskRatingView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the previous
    // debounced click has been released, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven panels call the same handler with the tapped view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDriverRiskRating, "field 'layoutDriverRiskRating' and method 'onViewClicked'");
    target.layoutDriverRiskRating = Utils.castView(view, R.id.layoutDriverRiskRating, "field 'layoutDriverRiskRating'", LinearLayout.class);
    layoutDriverRiskRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMapMonitor, "field 'layoutMapMonitor' and method 'onViewClicked'");
    target.layoutMapMonitor = Utils.castView(view, R.id.layoutMapMonitor, "field 'layoutMapMonitor'", LinearLayout.class);
    layoutMapMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click binding here: the description names just the method, and the view is kept
    // solely in layoutVehicleMonitorView, not in any fragment field.
    view = Utils.findRequiredView(source, R.id.layoutVehicleMonitor, "method 'onViewClicked'");
    layoutVehicleMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the vehicle monitor panel; the alert panel is reachable from the fragment
    // only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layoutVehicleAlert, "method 'onViewClicked'");
    layoutVehicleAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding for the utilization panel, sharing the same handler as the others.
    view = Utils.findRequiredView(source, R.id.layoutVehicleUtilization, "method 'onViewClicked'");
    layoutVehicleUtilizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click-only binding; every clickable panel field must be assigned before the constructor
    // returns, since unbind dereferences each one without a null check.
    view = Utils.findRequiredView(source, R.id.layoutRestAreaRating, "method 'onViewClicked'");
    layoutRestAreaRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the rest of the method
    // can still reach the fragment.
    VSSDynamicDashBoardFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even a partial failure below leaves the binder
    // marked as used.
    this.target = null;

    // Nulling each injected field lets the old view hierarchy be garbage collected while the
    // fragment instance itself stays alive.
    target.txtUserFullName = null;
    target.imgUserCompany = null;
    target.imgWeatherCondition = null;
    target.imgUserProfile = null;
    target.txtWeatherInfo = null;
    target.txtDashboardUpdatedOn = null;
    target.layoutUpdatedOn = null;
    target.txtCurrentTimeInfo = null;
    target.txtVehicleMonitorItem1 = null;
    target.txtVehicleMonitorItem2 = null;
    target.txtVehicleMonitorItem3 = null;
    target.txtVehicleMonitorItem4 = null;
    target.txtVehicleCount = null;
    target.txtTotalVehicleLabel = null;
    target.txtMapMonitorDescription = null;
    target.viewVehicleMonitorShape1 = null;
    target.viewVehicleMonitorShape2 = null;
    target.viewVehicleMonitorShape3 = null;
    target.viewVehicleMonitorShape4 = null;
    target.viewAlertMonitorShape1 = null;
    target.txtAlertMonitorItem1 = null;
    target.viewAlertMonitorShape2 = null;
    target.txtAlertMonitorItem2 = null;
    target.viewAlertMonitorShape3 = null;
    target.txtAlertMonitorItem3 = null;
    target.txtAlertMonitorItemName1 = null;
    target.txtAlertMonitorItemName2 = null;
    target.txtAlertMonitorItemItemName3 = null;
    target.txtAlertCount = null;
    target.txtTotalAlertLabel = null;
    target.layoutRightPanel = null;
    target.txtUtilizationItem1Label = null;
    target.progressUtilizationItem1 = null;
    target.txtUtilizationItem1Value = null;
    target.txtUtilizationItem2Label = null;
    target.progressUtilizationItem2 = null;
    target.txtUtilizationItem2Value = null;
    target.swipeRefresh = null;
    target.progressIndicator = null;
    target.layoutCompanyRiskRating = null;
    target.layoutDriverRiskRating = null;
    target.layoutMapMonitor = null;

    // Removing the listeners matters because each anonymous listener captures target; without
    // this, the views would keep the fragment reachable through their click handlers.
    layoutCompanyRiskRatingView.setOnClickListener(null);
    layoutCompanyRiskRatingView = null;
    layoutDriverRiskRatingView.setOnClickListener(null);
    layoutDriverRiskRatingView = null;
    layoutMapMonitorView.setOnClickListener(null);
    layoutMapMonitorView = null;
    // These four panels have no fragment field, so clearing the listener here is the only cleanup
    // they get.
    layoutVehicleMonitorView.setOnClickListener(null);
    layoutVehicleMonitorView = null;
    layoutVehicleAlertView.setOnClickListener(null);
    layoutVehicleAlertView = null;
    layoutVehicleUtilizationView.setOnClickListener(null);
    layoutVehicleUtilizationView = null;
    layoutRestAreaRatingView.setOnClickListener(null);
    layoutRestAreaRatingView = null;
  }
}
