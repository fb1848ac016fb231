/*
 * Connects AboodhabiDynamicDashBoardFragment to its inflated layout: the constructor looks up each
 * required view by id, writes it into the fragment's fields and wires seven dashboard tiles to the
 * fragment's onViewClicked. unbind undoes both, clearing the fields and detaching the listeners,
 * and may run only once per binding. The constructor must run on the UI thread after the
 * fragment's view exists, and unbind must run before that view is dropped.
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

public class AboodhabiDynamicDashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private AboodhabiDynamicDashBoardFragment target;

  /**
   * The seven click-bound tiles are held here rather than in the fragment, because the fragment
   * has no field for them and unbind needs them to remove their listeners.
   */
  private View layoutVehicleMonitorView;

  private View layoutVehicleAlertView;

  private View layoutVehicleUtilizationView;

  private View layoutMapMonitorView;

  private View layoutCompanyRiskRatingView;

  private View layoutDriverRiskRatingView;

  private View layoutImpoundVehicleDashBoardView;

  @UiThread
  public AboodhabiDynamicDashBoardFragment_ViewBinding(final AboodhabiDynamicDashBoardFragment target, View source) {
    this.target = target;

    // Reused for each click-bound tile so that its lookup can be stored and given a listener in
    // turn.
    View view;
    // findRequiredViewAsType throws an IllegalStateException both when the id is absent from
    // source and when the view found is not of the given class, naming the quoted field in the
    // message, so a layout change surfaces here at bind time.
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", ImageView.class);
    target.imgWeatherCondition = Utils.findRequiredViewAsType(source, R.id.imgWeatherCondition, "field 'imgWeatherCondition'", ImageView.class);
    target.imgDashBoardIntroduction = Utils.findRequiredViewAsType(source, R.id.imgDashBoardIntroduction, "field 'imgDashBoardIntroduction'", ImageView.class);
    target.txtAlertMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem1, "field 'txtAlertMonitorItem1'", TypeFacedTextView.class);
    target.txtAlertMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem2, "field 'txtAlertMonitorItem2'", TypeFacedTextView.class);
    target.txtAlertMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtAlertMonitorItem3, "field 'txtAlertMonitorItem3'", TypeFacedTextView.class);
    target.txtCurrentTimeInfo = Utils.findRequiredViewAsType(source, R.id.txtCurrentTimeInfo, "field 'txtCurrentTimeInfo'", TypeFacedTextView.class);
    target.layoutRightPanel = Utils.findRequiredViewAsType(source, R.id.layoutRightPanel, "field 'layoutRightPanel'", LinearLayout.class);
    target.progressUtilizationItem1 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem1, "field 'progressUtilizationItem1'", RoundCornerProgressBar.class);
    target.progressUtilizationItem2 = Utils.findRequiredViewAsType(source, R.id.progressUtilizationItem2, "field 'progressUtilizationItem2'", RoundCornerProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtMapMonitorDescription = Utils.findRequiredViewAsType(source, R.id.txtMapMonitorDescription, "field 'txtMapMonitorDescription'", TypeFacedTextView.class);
    target.txtUserCompanyName = Utils.findRequiredViewAsType(source, R.id.txtUserCompanyName, "field 'txtUserCompanyName'", TypeFacedTextView.class);
    target.txtUserFullName = Utils.findRequiredViewAsType(source, R.id.txtUserFullName, "field 'txtUserFullName'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem1 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem1, "field 'txtVehicleMonitorItem1'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem2 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem2, "field 'txtVehicleMonitorItem2'", TypeFacedTextView.class);
    target.txtVehicleMonitorItem3 = Utils.findRequiredViewAsType(source, R.id.txtVehicleMonitorItem3, "field 'txtVehicleMonitorItem3'", TypeFacedTextView.class);
    target.txtWeatherInfo = Utils.findRequiredViewAsType(source, R.id.txtWeatherInfo, "field 'txtWeatherInfo'", TypeFacedTextView.class);
    target.txtUtilizationItem1Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Label, "field 'txtUtilizationItem1Label'", TypeFacedTextView.class);
    target.txtUtilizationItem1Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem1Value, "field 'txtUtilizationItem1Value'", TypeFacedTextView.class);
    target.txtUtilizationItem2Label = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Label, "field 'txtUtilizationItem2Label'", TypeFacedTextView.class);
    target.txtUtilizationItem2Value = Utils.findRequiredViewAsType(source, R.id.txtUtilizationItem2Value, "field 'txtUtilizationItem2Value'", TypeFacedTextView.class);
    // The field txtAlertCount is filled from the view with id txtTotalAlertValue; the field name
    // and the id differ, so renaming either side must keep this pairing.
    target.txtAlertCount = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertValue, "field 'txtAlertCount'", TypeFacedTextView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtTotalAlertLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalAlertLabel, "field 'txtTotalAlertLabel'", TypeFacedTextView.class);
    target.txtTotalVehicleLabel = Utils.findRequiredViewAsType(source, R.id.txtTotalVehicleLabel, "field 'txtTotalVehicleLabel'", TypeFacedTextView.class);
    // These three shapes are taken as plain View with no type check, while the alert shapes below
    // must be ImageView.
    target.viewVehicleMonitorShape1 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape1, "field 'viewVehicleMonitorShape1'");
    target.viewVehicleMonitorShape2 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape2, "field 'viewVehicleMonitorShape2'");
    target.viewVehicleMonitorShape3 = Utils.findRequiredView(source, R.id.viewVehicleMonitorShape3, "field 'viewVehicleMonitorShape3'");
    target.viewAlertMonitorShape1 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape1, "field 'viewAlertMonitorShape1'", ImageView.class);
    target.viewAlertMonitorShape2 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape2, "field 'viewAlertMonitorShape2'", ImageView.class);
    target.viewAlertMonitorShape3 = Utils.findRequiredViewAsType(source, R.id.viewAlertMonitorShape3, "field 'viewAlertMonitorShape3'", ImageView.class);
    // This is the last field binding; the lookups that follow keep each view only for its click
    // listener.
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    // The quoted text names the target method, so a missing tile reports which click handler could
    // not be bound.
    view = Utils.findRequiredView(source, R.id.layoutVehicleMonitor, "method 'onViewClicked'");
    layoutVehicleMonitorView = view;
    // A second tap, on this or any other debounced view, is ignored until the view's message queue
    // runs the post that turns the shared enabled flag back on, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped tile, the only clue onViewClicked gets as to which of the seven it was.
        target.onViewClicked(p0);
      }
    });
    // The alert tile follows the same pattern; each block stores its view before attaching the
    // listener so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.layoutVehicleAlert, "method 'onViewClicked'");
    layoutVehicleAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVehicleUtilization, "method 'onViewClicked'");
    layoutVehicleUtilizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMapMonitor, "method 'onViewClicked'");
    layoutMapMonitorView = view;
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
    view = Utils.findRequiredView(source, R.id.layoutDriverRiskRating, "method 'onViewClicked'");
    layoutDriverRiskRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the seventh and last tile, and its field is the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.layoutImpoundVehicleDashBoard, "method 'onViewClicked'");
    layoutImpoundVehicleDashBoardView = view;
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
    AboodhabiDynamicDashBoardFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and the field cleared first, so the binding marks itself
    // released before touching the fragment.
    this.target = null;

    // Every field the constructor set is set back to null here in the same order; a field added to
    // the constructor needs a matching line in this list, or the old view stays reachable from the
    // fragment.
    target.imgMenu = null;
    target.imgUserProfile = null;
    target.imgWeatherCondition = null;
    target.imgDashBoardIntroduction = null;
    target.txtAlertMonitorItem1 = null;
    target.txtAlertMonitorItem2 = null;
    target.txtAlertMonitorItem3 = null;
    target.txtCurrentTimeInfo = null;
    target.layoutRightPanel = null;
    target.progressUtilizationItem1 = null;
    target.progressUtilizationItem2 = null;
    target.swipeRefresh = null;
    target.txtMapMonitorDescription = null;
    target.txtUserCompanyName = null;
    target.txtUserFullName = null;
    target.txtVehicleMonitorItem1 = null;
    target.txtVehicleMonitorItem2 = null;
    target.txtVehicleMonitorItem3 = null;
    target.txtWeatherInfo = null;
    target.txtUtilizationItem1Label = null;
    target.txtUtilizationItem1Value = null;
    target.txtUtilizationItem2Label = null;
    target.txtUtilizationItem2Value = null;
    target.txtAlertCount = null;
    target.txtVehicleCount = null;
    target.txtTotalAlertLabel = null;
    target.txtTotalVehicleLabel = null;
    target.viewVehicleMonitorShape1 = null;
    target.viewVehicleMonitorShape2 = null;
    target.viewVehicleMonitorShape3 = null;
    target.viewAlertMonitorShape1 = null;
    target.viewAlertMonitorShape2 = null;
    target.viewAlertMonitorShape3 = null;
    target.progressIndicator = null;

    // Each listener is an anonymous class that captured target, so removing it breaks the link
    // from the old views back to the fragment; the view field is then cleared too.
    layoutVehicleMonitorView.setOnClickListener(null);
    layoutVehicleMonitorView = null;
    layoutVehicleAlertView.setOnClickListener(null);
    layoutVehicleAlertView = null;
    layoutVehicleUtilizationView.setOnClickListener(null);
    layoutVehicleUtilizationView = null;
    layoutMapMonitorView.setOnClickListener(null);
    layoutMapMonitorView = null;
    layoutCompanyRiskRatingView.setOnClickListener(null);
    layoutCompanyRiskRatingView = null;
    layoutDriverRiskRatingView.setOnClickListener(null);
    layoutDriverRiskRatingView = null;
    layoutImpoundVehicleDashBoardView.setOnClickListener(null);
    layoutImpoundVehicleDashBoardView = null;
  }
}
