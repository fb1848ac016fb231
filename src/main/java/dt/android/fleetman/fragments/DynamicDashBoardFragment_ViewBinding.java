/*
 * Connects a DynamicDashBoardFragment to its dashboard layout. The constructor finds each required
 * view by id and stores it in the fragment. It routes taps on eight tiles to the fragment's single
 * onViewClicked, which receives the tapped view to tell them apart. Six tiles are also kept as
 * fragment fields, while the driver and company risk-rating tiles are click-only. The binder keeps
 * its own reference to every click source so unbind can detach each listener after clearing the
 * fragment's fields. unbind is valid once per construction.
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

public class DynamicDashBoardFragment_ViewBinding implements Unbinder {
  private DynamicDashBoardFragment target;

  /**
   * The binder holds click sources itself because unbind nulls the fragment's fields first and
   * still needs these views afterwards to remove the listeners.
   */
  private View layoutVehicleMonitorView;

  private View layoutVehicleAlertView;

  private View layoutVehicleUtilizationView;

  private View layoutMapMonitorView;

  private View layoutRasidDashBoardView;

  private View layoutDmServicesView;

  /**
   * Click-only tile: the fragment has no field for it, so this and layoutCompanyRiskRatingView are
   * the only handles unbind has to clear their listeners.
   */
  private View layoutDriverRiskRatingView;

  private View layoutCompanyRiskRatingView;

  @UiThread
  public DynamicDashBoardFragment_ViewBinding(final DynamicDashBoardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted description
    // names the field in that error, so a layout edit breaks at bind time rather than on first
    // use.
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    // The lookup is untyped because the view is needed twice: castView checks that it is a
    // LinearLayout for the field, and the raw view gets the listener.
    view = Utils.findRequiredView(source, R.id.layoutVehicleMonitor, "field 'layoutVehicleMonitor' and method 'onViewClicked'");
    target.layoutVehicleMonitor = Utils.castView(view, R.id.layoutVehicleMonitor, "field 'layoutVehicleMonitor'", LinearLayout.class);
    layoutVehicleMonitorView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // then hands the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutRightPanel gets no listener and is bound only as a field.
    target.layoutRightPanel = Utils.findRequiredViewAsType(source, R.id.layoutRightPanel, "field 'layoutRightPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutVehicleAlert, "field 'layoutVehicleAlert' and method 'onViewClicked'");
    target.layoutVehicleAlert = Utils.castView(view, R.id.layoutVehicleAlert, "field 'layoutVehicleAlert'", LinearLayout.class);
    layoutVehicleAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding a tile takes four steps here: a lookup, a cast into a field, a stored click source
    // with its listener, and matching clear and detach lines in unbind.
    view = Utils.findRequiredView(source, R.id.layoutVehicleUtilization, "field 'layoutVehicleUtilization' and method 'onViewClicked'");
    target.layoutVehicleUtilization = Utils.castView(view, R.id.layoutVehicleUtilization, "field 'layoutVehicleUtilization'", LinearLayout.class);
    layoutVehicleUtilizationView = view;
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
    // layoutUpdatedOn is field-only, with no click handling.
    target.layoutUpdatedOn = Utils.findRequiredViewAsType(source, R.id.layoutUpdatedOn, "field 'layoutUpdatedOn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutRasidDashBoard, "field 'layoutRasidDashBoard' and method 'onViewClicked'");
    target.layoutRasidDashBoard = Utils.castView(view, R.id.layoutRasidDashBoard, "field 'layoutRasidDashBoard'", LinearLayout.class);
    layoutRasidDashBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the tiles above, this one is both a field and a click source. Its clicks share the one
    // onViewClicked, and only the passed view distinguishes them.
    view = Utils.findRequiredView(source, R.id.layoutDmServices, "field 'layoutDmServices' and method 'onViewClicked'");
    target.layoutDmServices = Utils.castView(view, R.id.layoutDmServices, "field 'layoutDmServices'", LinearLayout.class);
    layoutDmServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the bindings are plain fields with no listeners. Their order has no effect
    // beyond matching the clears in unbind.
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", ImageView.class);
    target.txtUserFullName = Utils.findRequiredViewAsType(source, R.id.txtUserFullName, "field 'txtUserFullName'", TypeFacedTextView.class);
    target.txtUserCompanyName = Utils.findRequiredViewAsType(source, R.id.txtUserCompanyName, "field 'txtUserCompanyName'", TypeFacedTextView.class);
    target.imgWeatherCondition = Utils.findRequiredViewAsType(source, R.id.imgWeatherCondition, "field 'imgWeatherCondition'", ImageView.class);
    target.txtWeatherInfo = Utils.findRequiredViewAsType(source, R.id.txtWeatherInfo, "field 'txtWeatherInfo'", TypeFacedTextView.class);
    target.imgDashBoardIntroduction = Utils.findRequiredViewAsType(source, R.id.imgDashBoardIntroduction, "field 'imgDashBoardIntroduction'", ImageView.class);
    target.txtCurrentTimeInfo = Utils.findRequiredViewAsType(source, R.id.txtCurrentTimeInfo, "field 'txtCurrentTimeInfo'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem1, "field 'txtVehicleMonitorItem1'", TypeFacedTextView.class);
    // The vehicle-monitor shapes are bound as plain View, so any view type in the layout is
    // accepted. The alert-monitor shapes below must be ImageViews, or the lookup throws.
    target.viewVehicleMonitorShape1 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape1, "field 'viewVehicleMonitorShape1'");
    target.txtVehicleMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem2, "field 'txtVehicleMonitorItem2'", TypeFacedTextView.class);
    target.viewVehicleMonitorShape2 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape2, "field 'viewVehicleMonitorShape2'");
    target.txtVehicleMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem3, "field 'txtVehicleMonitorItem3'", TypeFacedTextView.class);
    target.viewVehicleMonitorShape3 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape3, "field 'viewVehicleMonitorShape3'");
    target.txtDashboardUpdatedOn = Utils.findRequiredViewAsType(source, R.id.txtDashboardUpdatedOn, "field 'txtDashboardUpdatedOn'", TypeFacedTextView.class);
    target.txtMapMonitorDescription = Utils.findRequiredViewAsType(source, R.id.txtMapMonitorDescription, "field 'txtMapMonitorDescription'", TypeFacedTextView.class);
    target.txtAlertMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem1, "field 'txtAlertMonitorItem1'", TypeFacedTextView.class);
    target.txtAlertMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem2, "field 'txtAlertMonitorItem2'", TypeFacedTextView.class);
    target.txtAlertMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem3, "field 'txtAlertMonitorItem3'", TypeFacedTextView.class);
    target.viewAlertMonitorShape1 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape1, "field 'viewAlertMonitorShape1'", ImageView.class);
    target.viewAlertMonitorShape2 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape2, "field 'viewAlertMonitorShape2'", ImageView.class);
    target.viewAlertMonitorShape3 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape3, "field 'viewAlertMonitorShape3'", ImageView.class);
    target.txtUtilizationItem1Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Label, "field 'txtUtilizationItem1Label'", TypeFacedTextView.class);
    target.txtUtilizationItem1Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Value, "field 'txtUtilizationItem1Value'", TypeFacedTextView.class);
    target.txtUtilizationItem2Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Label, "field 'txtUtilizationItem2Label'", TypeFacedTextView.class);
    target.txtUtilizationItem2Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Value, "field 'txtUtilizationItem2Value'", TypeFacedTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressUtilizationItem1 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem1, "field 'progressUtilizationItem1'", RoundCornerProgressBar.class);
    target.progressUtilizationItem2 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem2, "field 'progressUtilizationItem2'", RoundCornerProgressBar.class);
    // The field and id names differ: txtAlertCount receives the view with id txtTotalAlertValue.
    // Renaming either side means updating this mapping.
    target.txtAlertCount = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertValue, "field 'txtAlertCount'", TypeFacedTextView.class);
    target.txtTotalVehicleLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalVehicleLabel, "field 'txtTotalVehicleLabel'", TypeFacedTextView.class);
    target.txtTotalAlertLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertLabel, "field 'txtTotalAlertLabel'", TypeFacedTextView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    // tvNoPermissions is bound like every other field, so the layout must contain it even when it
    // is never shown.
    target.tvNoPermissions = Utils.findRequiredViewAsType(source, R.id.tvNoPermissions, "field 'tvNoPermissions'", TypeFacedTextView.class);
    // Click-only lookup: the description mentions just the method, because no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.layoutDriverRiskRating, "method 'onViewClicked'");
    layoutDriverRiskRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCompanyRiskRating, "method 'onViewClicked'");
    layoutCompanyRiskRatingView = view;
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
    DynamicDashBoardFragment target = this.target;
    // A null target means unbind already ran. Throwing stops a second call before it dereferences
    // the click-source fields, which are then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder drops its reference to the fragment before the fields are
    // nulled.
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be collected while the fragment object
    // outlives its view.
    target.progressIndicator = null;
    target.layoutVehicleMonitor = null;
    target.layoutRightPanel = null;
    target.layoutVehicleAlert = null;
    target.layoutVehicleUtilization = null;
    target.layoutMapMonitor = null;
    target.layoutUpdatedOn = null;
    target.layoutRasidDashBoard = null;
    target.layoutDmServices = null;
    target.imgMenu = null;
    target.imgUserProfile = null;
    target.txtUserFullName = null;
    target.txtUserCompanyName = null;
    target.imgWeatherCondition = null;
    target.txtWeatherInfo = null;
    target.imgDashBoardIntroduction = null;
    target.txtCurrentTimeInfo = null;
    target.txtVehicleMonitorItem1 = null;
    target.viewVehicleMonitorShape1 = null;
    target.txtVehicleMonitorItem2 = null;
    target.viewVehicleMonitorShape2 = null;
    target.txtVehicleMonitorItem3 = null;
    target.viewVehicleMonitorShape3 = null;
    target.txtDashboardUpdatedOn = null;
    target.txtMapMonitorDescription = null;
    target.txtAlertMonitorItem1 = null;
    target.txtAlertMonitorItem2 = null;
    target.txtAlertMonitorItem3 = null;
    target.viewAlertMonitorShape1 = null;
    target.viewAlertMonitorShape2 = null;
    target.viewAlertMonitorShape3 = null;
    target.txtUtilizationItem1Label = null;
    target.txtUtilizationItem1Value = null;
    target.txtUtilizationItem2Label = null;
    target.txtUtilizationItem2Value = null;
    target.swipeRefresh = null;
    target.progressUtilizationItem1 = null;
    target.progressUtilizationItem2 = null;
    target.txtAlertCount = null;
    target.txtTotalVehicleLabel = null;
    target.txtTotalAlertLabel = null;
    target.txtVehicleCount = null;
    target.tvNoPermissions = null;

    // Listeners come off all eight click sources, including the two click-only risk-rating tiles,
    // so no view keeps a callback into the fragment.
    layoutVehicleMonitorView.setOnClickListener(null);
    layoutVehicleMonitorView = null;
    layoutVehicleAlertView.setOnClickListener(null);
    layoutVehicleAlertView = null;
    layoutVehicleUtilizationView.setOnClickListener(null);
    layoutVehicleUtilizationView = null;
    layoutMapMonitorView.setOnClickListener(null);
    layoutMapMonitorView = null;
    layoutRasidDashBoardView.setOnClickListener(null);
    layoutRasidDashBoardView = null;
    layoutDmServicesView.setOnClickListener(null);
    layoutDmServicesView = null;
    layoutDriverRiskRatingView.setOnClickListener(null);
    layoutDriverRiskRatingView = null;
    layoutCompanyRiskRatingView.setOnClickListener(null);
    layoutCompanyRiskRatingView = null;
  }
}
