/*
 * Connects a RASIDDynamicDashBoardFragment to its dashboard layout. The constructor finds each
 * required view by id and stores it in the fragment. It routes taps on eight tiles, including land
 * fill and vehicle enquiry, to the fragment's single onViewClicked, which receives the tapped
 * view. Seven tiles are also fragment fields, while the driver risk-rating tile is click-only. The
 * binder keeps its own reference to every click source so unbind can detach listeners after
 * nulling the fragment's fields. unbind may run once per construction.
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

public class RASIDDynamicDashBoardFragment_ViewBinding implements Unbinder {
  private RASIDDynamicDashBoardFragment target;

  /**
   * The binder holds click sources itself because unbind clears the fragment's fields before it
   * detaches the listeners.
   */
  private View layoutVehicleMonitorView;

  private View layoutVehicleUtilizationView;

  private View layoutMapMonitorView;

  private View layoutVehicleAlertView;

  private View layoutRasidDashBoardView;

  private View layoutLandFillView;

  private View layoutVehicleEnquiryView;

  /**
   * Click-only tile: the fragment has no field for it, so this is the one reference unbind has to
   * clear its listener.
   */
  private View layoutDriverRiskRatingView;

  @UiThread
  public RASIDDynamicDashBoardFragment_ViewBinding(final RASIDDynamicDashBoardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the type differs. The quoted description names
    // the field in that error, so a layout change fails at bind time.
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", ImageView.class);
    target.imgDashBoardIntroduction = Utils.findRequiredViewAsType(source, R.id.imgDashBoardIntroduction, "field 'imgDashBoardIntroduction'", ImageView.class);
    target.imgWeatherCondition = Utils.findRequiredViewAsType(source, R.id.imgWeatherCondition, "field 'imgWeatherCondition'", ImageView.class);
    target.txtCurrentTimeInfo = Utils.findRequiredViewAsType(source, R.id.txtCurrentTimeInfo, "field 'txtCurrentTimeInfo'", TypeFacedTextView.class);
    target.txtWeatherInfo = Utils.findRequiredViewAsType(source, R.id.txtWeatherInfo, "field 'txtWeatherInfo'", TypeFacedTextView.class);
    // swipeRefresh is bound before the tiles, but the order has no effect beyond matching the
    // clears in unbind.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The lookup is untyped because the view is needed twice: castView checks that it is a
    // LinearLayout for the field, and the raw view gets the listener.
    view = Utils.findRequiredView(source, R.id.layoutVehicleMonitor, "field 'layoutVehicleMonitor' and method 'onViewClicked'");
    target.layoutVehicleMonitor = Utils.castView(view, R.id.layoutVehicleMonitor, "field 'layoutVehicleMonitor'", LinearLayout.class);
    layoutVehicleMonitorView = view;
    // The debouncing listener drops a repeat tap arriving before the previous one is handled, then
    // hands the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.layoutVehicleAlert, "field 'layoutVehicleAlert' and method 'onViewClicked'");
    target.layoutVehicleAlert = Utils.castView(view, R.id.layoutVehicleAlert, "field 'layoutVehicleAlert'", LinearLayout.class);
    layoutVehicleAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRasidDashBoard, "field 'layoutRasidDashBoard' and method 'onViewClicked'");
    target.layoutRasidDashBoard = Utils.castView(view, R.id.layoutRasidDashBoard, "field 'layoutRasidDashBoard'", LinearLayout.class);
    layoutRasidDashBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The land-fill tile is one of the click sources, and its taps share onViewClicked with the
    // other tiles.
    view = Utils.findRequiredView(source, R.id.layoutLandFill, "field 'layoutLandFill' and method 'onViewClicked'");
    target.layoutLandFill = Utils.castView(view, R.id.layoutLandFill, "field 'layoutLandFill'", LinearLayout.class);
    layoutLandFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The vehicle-enquiry tile follows the same pattern. Adding a tile needs a lookup, a cast, a
    // stored click source with its listener, and matching clear and detach lines in unbind.
    view = Utils.findRequiredView(source, R.id.layoutVehicleEnquiry, "field 'layoutVehicleEnquiry' and method 'onViewClicked'");
    target.layoutVehicleEnquiry = Utils.castView(view, R.id.layoutVehicleEnquiry, "field 'layoutVehicleEnquiry'", LinearLayout.class);
    layoutVehicleEnquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The vehicle-monitor shapes are bound as plain View and accept any view type. The
    // alert-monitor shapes below must be ImageViews.
    target.viewVehicleMonitorShape1 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape1, "field 'viewVehicleMonitorShape1'");
    target.viewVehicleMonitorShape2 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape2, "field 'viewVehicleMonitorShape2'");
    target.viewVehicleMonitorShape3 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape3, "field 'viewVehicleMonitorShape3'");
    target.viewAlertMonitorShape1 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape1, "field 'viewAlertMonitorShape1'", ImageView.class);
    target.viewAlertMonitorShape2 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape2, "field 'viewAlertMonitorShape2'", ImageView.class);
    target.viewAlertMonitorShape3 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape3, "field 'viewAlertMonitorShape3'", ImageView.class);
    target.txtVehicleMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem1, "field 'txtVehicleMonitorItem1'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem2, "field 'txtVehicleMonitorItem2'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem3, "field 'txtVehicleMonitorItem3'", TypeFacedTextView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtUserCompanyName = Utils.findRequiredViewAsType(source, R.id.txtUserCompanyName, "field 'txtUserCompanyName'", TypeFacedTextView.class);
    target.txtAlertMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem1, "field 'txtAlertMonitorItem1'", TypeFacedTextView.class);
    target.txtAlertMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem2, "field 'txtAlertMonitorItem2'", TypeFacedTextView.class);
    target.txtAlertMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem3, "field 'txtAlertMonitorItem3'", TypeFacedTextView.class);
    // The utilization progress bars must be RoundCornerProgressBar instances in the layout, or the
    // lookup throws.
    target.progressUtilizationItem1 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem1, "field 'progressUtilizationItem1'", RoundCornerProgressBar.class);
    target.progressUtilizationItem2 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem2, "field 'progressUtilizationItem2'", RoundCornerProgressBar.class);
    target.txtUtilizationItem1Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Value, "field 'txtUtilizationItem1Value'", TypeFacedTextView.class);
    target.txtUtilizationItem2Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Value, "field 'txtUtilizationItem2Value'", TypeFacedTextView.class);
    target.txtUtilizationItem1Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Label, "field 'txtUtilizationItem1Label'", TypeFacedTextView.class);
    target.txtUtilizationItem2Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Label, "field 'txtUtilizationItem2Label'", TypeFacedTextView.class);
    target.txtTotalVehicleLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalVehicleLabel, "field 'txtTotalVehicleLabel'", TypeFacedTextView.class);
    target.txtTotalAlertLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertLabel, "field 'txtTotalAlertLabel'", TypeFacedTextView.class);
    // The field and id names differ: txtAlertCount receives the view with id txtTotalAlertValue.
    target.txtAlertCount = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertValue, "field 'txtAlertCount'", TypeFacedTextView.class);
    target.txtMapMonitorDescription = Utils.findRequiredViewAsType(source, R.id.txtMapMonitorDescription, "field 'txtMapMonitorDescription'", TypeFacedTextView.class);
    target.txtUserFullName = Utils.findRequiredViewAsType(source, R.id.txtUserFullName, "field 'txtUserFullName'", TypeFacedTextView.class);
    // layoutRightPanel gets no listener and is bound only as a field.
    target.layoutRightPanel = Utils.findRequiredViewAsType(source, R.id.layoutRightPanel, "field 'layoutRightPanel'", LinearLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RASIDDynamicDashBoardFragment target = this.target;
    // A null target means unbind already ran. Throwing stops a second call before it dereferences
    // the click-source fields, which are then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old hierarchy be collected while the fragment object
    // outlives its view.
    target.imgMenu = null;
    target.progressIndicator = null;
    target.imgUserProfile = null;
    target.imgDashBoardIntroduction = null;
    target.imgWeatherCondition = null;
    target.txtCurrentTimeInfo = null;
    target.txtWeatherInfo = null;
    target.swipeRefresh = null;
    target.layoutVehicleMonitor = null;
    target.layoutVehicleUtilization = null;
    target.layoutMapMonitor = null;
    target.layoutVehicleAlert = null;
    target.layoutRasidDashBoard = null;
    target.layoutLandFill = null;
    target.layoutVehicleEnquiry = null;
    target.viewVehicleMonitorShape1 = null;
    target.viewVehicleMonitorShape2 = null;
    target.viewVehicleMonitorShape3 = null;
    target.viewAlertMonitorShape1 = null;
    target.viewAlertMonitorShape2 = null;
    target.viewAlertMonitorShape3 = null;
    target.txtVehicleMonitorItem1 = null;
    target.txtVehicleMonitorItem2 = null;
    target.txtVehicleMonitorItem3 = null;
    target.txtVehicleCount = null;
    target.txtUserCompanyName = null;
    target.txtAlertMonitorItem1 = null;
    target.txtAlertMonitorItem2 = null;
    target.txtAlertMonitorItem3 = null;
    target.progressUtilizationItem1 = null;
    target.progressUtilizationItem2 = null;
    target.txtUtilizationItem1Value = null;
    target.txtUtilizationItem2Value = null;
    target.txtUtilizationItem1Label = null;
    target.txtUtilizationItem2Label = null;
    target.txtTotalVehicleLabel = null;
    target.txtTotalAlertLabel = null;
    target.txtAlertCount = null;
    target.txtMapMonitorDescription = null;
    target.txtUserFullName = null;
    target.layoutRightPanel = null;
    target.tvNoPermissions = null;

    // Listeners come off all eight click sources, including the click-only risk-rating tile, so no
    // view keeps a callback into the fragment.
    layoutVehicleMonitorView.setOnClickListener(null);
    layoutVehicleMonitorView = null;
    layoutVehicleUtilizationView.setOnClickListener(null);
    layoutVehicleUtilizationView = null;
    layoutMapMonitorView.setOnClickListener(null);
    layoutMapMonitorView = null;
    layoutVehicleAlertView.setOnClickListener(null);
    layoutVehicleAlertView = null;
    layoutRasidDashBoardView.setOnClickListener(null);
    layoutRasidDashBoardView = null;
    layoutLandFillView.setOnClickListener(null);
    layoutLandFillView = null;
    layoutVehicleEnquiryView.setOnClickListener(null);
    layoutVehicleEnquiryView = null;
    layoutDriverRiskRatingView.setOnClickListener(null);
    layoutDriverRiskRatingView = null;
  }
}
