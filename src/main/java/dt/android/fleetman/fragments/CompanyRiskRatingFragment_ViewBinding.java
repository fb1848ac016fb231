/*
 * Binds the views of a CompanyRiskRatingFragment's layout to the fragment's fields with
 * ButterKnife, and routes clicks on six views to the fragment's onViewClicked method. The
 * constructor looks up every view by id under the given source view and assigns it to the target.
 * It must therefore run after the layout is inflated and before the fragment touches those fields.
 * Each clicked view is also kept in a field of its own, because unbind later needs those views to
 * remove the listeners. unbind reverses all of this once: it nulls the target's view fields,
 * detaches every listener and drops the target.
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

import com.github.mikephil.charting.charts.PieChart;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.RatingBar;
import dt.commons.views.TypeFacedTextView;

public class CompanyRiskRatingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CompanyRiskRatingFragment target;

  /**
   * These views are kept only so unbind can clear their click listeners. The three company layouts
   * are also stored on the target; the three driver headers are not.
   */
  private View smallCompanyClickView;

  private View mediumCompanyClickView;

  private View largeCompanyClickView;

  private View greenDriverHeaderClickView;

  private View redDriverHeaderClickView;

  private View blackDriverHeaderClickView;

  /**
   * Every lookup here is required: if an id is missing from source, or the view found is not of
   * the named class, ButterKnife throws with the quoted field description. The layout and these
   * field types must stay in step.
   */
  @UiThread
  public CompanyRiskRatingFragment_ViewBinding(final CompanyRiskRatingFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable element: it holds the raw view long enough to cast it for the
    // field, store it for unbind and attach the listener.
    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.txtSelectedDate = Utils.findRequiredViewAsType(source, R.id.txtSelectedDate, "field 'txtSelectedDate'", TypeFacedTextView.class);
    target.txtSelectedCompanyName = Utils.findRequiredViewAsType(source, R.id.txtSelectedCompanyName, "field 'txtSelectedCompanyName'", TypeFacedTextView.class);
    target.txtDriverCount = Utils.findRequiredViewAsType(source, R.id.txtDriverCount, "field 'txtDriverCount'", TypeFacedTextView.class);
    target.chartDubaiPoliceFine = Utils.findRequiredViewAsType(source, R.id.chartDubaiPoliceFine, "field 'chartDubaiPoliceFine'", PieChart.class);
    target.txtDubaiPoliceTotalFine = Utils.findRequiredViewAsType(source, R.id.txtDubaiPoliceTotalFine, "field 'txtDubaiPoliceTotalFine'", TypeFacedTextView.class);
    target.chartRTAFine = Utils.findRequiredViewAsType(source, R.id.chartRTAFine, "field 'chartRTAFine'", PieChart.class);
    target.txtRTATotalFine = Utils.findRequiredViewAsType(source, R.id.txtRTATotalFine, "field 'txtRTATotalFine'", TypeFacedTextView.class);
    target.chartMEFine = Utils.findRequiredViewAsType(source, R.id.chartMEFine, "field 'chartMEFine'", PieChart.class);
    target.txtMETotalFine = Utils.findRequiredViewAsType(source, R.id.txtMETotalFine, "field 'txtMETotalFine'", TypeFacedTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutGreenDrivers = Utils.findRequiredViewAsType(source, R.id.layoutGreenDrivers, "field 'layoutGreenDrivers'", LinearLayout.class);
    target.layoutRedDrivers = Utils.findRequiredViewAsType(source, R.id.layoutRedDrivers, "field 'layoutRedDrivers'", LinearLayout.class);
    target.layoutBlackDrivers = Utils.findRequiredViewAsType(source, R.id.layoutBlackDrivers, "field 'layoutBlackDrivers'", LinearLayout.class);
    target.layoutCompanyTypesTabs = Utils.findRequiredViewAsType(source, R.id.layoutCompanyTypesTabs, "field 'layoutCompanyTypesTabs'", LinearLayout.class);
    // The small, medium and large company layouts are each both a field and a click target, so
    // they are fetched untyped first and cast separately. The description names both uses so the
    // error text covers either failure.
    view = Utils.findRequiredView(source, R.id.layoutSmallCompany, "field 'layoutSmallCompany' and method 'onViewClicked'");
    target.layoutSmallCompany = Utils.castView(view, R.id.layoutSmallCompany, "field 'layoutSmallCompany'", LinearLayout.class);
    smallCompanyClickView = view;
    // DebouncingOnClickListener briefly blocks further clicks after each one, so a fast double tap
    // does not run onViewClicked twice. Every listener passes the clicked view on, and the
    // fragment must tell the six sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMediumCompany, "field 'layoutMediumCompany' and method 'onViewClicked'");
    target.layoutMediumCompany = Utils.castView(view, R.id.layoutMediumCompany, "field 'layoutMediumCompany'", LinearLayout.class);
    mediumCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLargeCompany, "field 'layoutLargeCompany' and method 'onViewClicked'");
    target.layoutLargeCompany = Utils.castView(view, R.id.layoutLargeCompany, "field 'layoutLargeCompany'", LinearLayout.class);
    largeCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    target.imgCascadeGreenDriver = Utils.findRequiredViewAsType(source, R.id.imgCascadeGreenDriver, "field 'imgCascadeGreenDriver'", ImageView.class);
    target.imgCascadeRedDriver = Utils.findRequiredViewAsType(source, R.id.imgCascadeRedDriver, "field 'imgCascadeRedDriver'", ImageView.class);
    target.imgCascadeBlackDriver = Utils.findRequiredViewAsType(source, R.id.imgCascadeBlackDriver, "field 'imgCascadeBlackDriver'", ImageView.class);
    // The three driver header layouts are looked up only to receive clicks. The fragment gets no
    // field for them, so these binding fields are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.layoutGreenDriverHeader, "method 'onViewClicked'");
    greenDriverHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRedDriverHeader, "method 'onViewClicked'");
    redDriverHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlackDriverHeader, "method 'onViewClicked'");
    blackDriverHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called at most once; a second call finds target null and throws. The target is read
   * into a local before the field is cleared so the rest of the method can still reach the
   * fragment. Nulling its view fields keeps the fragment from holding a destroyed view hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyRiskRatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.txtVehicleCount = null;
    target.txtSelectedDate = null;
    target.txtSelectedCompanyName = null;
    target.txtDriverCount = null;
    target.chartDubaiPoliceFine = null;
    target.txtDubaiPoliceTotalFine = null;
    target.chartRTAFine = null;
    target.txtRTATotalFine = null;
    target.chartMEFine = null;
    target.txtMETotalFine = null;
    target.swipeRefresh = null;
    target.layoutGreenDrivers = null;
    target.layoutRedDrivers = null;
    target.layoutBlackDrivers = null;
    target.layoutCompanyTypesTabs = null;
    target.layoutSmallCompany = null;
    target.layoutMediumCompany = null;
    target.layoutLargeCompany = null;
    target.progressIndicator = null;
    target.imgCascadeGreenDriver = null;
    target.imgCascadeRedDriver = null;
    target.imgCascadeBlackDriver = null;

    // The anonymous listeners capture the fragment, so clearing them stops the views from keeping
    // it reachable, and the stored views are then dropped too. These calls assume the constructor
    // ran to completion; otherwise these fields would be null.
    smallCompanyClickView.setOnClickListener(null);
    smallCompanyClickView = null;
    mediumCompanyClickView.setOnClickListener(null);
    mediumCompanyClickView = null;
    largeCompanyClickView.setOnClickListener(null);
    largeCompanyClickView = null;
    greenDriverHeaderClickView.setOnClickListener(null);
    greenDriverHeaderClickView = null;
    redDriverHeaderClickView.setOnClickListener(null);
    redDriverHeaderClickView = null;
    blackDriverHeaderClickView.setOnClickListener(null);
    blackDriverHeaderClickView = null;
  }
}
