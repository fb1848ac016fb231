/*
 * Attaches the views of a driver risk rating screen to the fields of a DriverRiskRatingFragment
 * and later detaches them. The constructor looks each view up by id in the given root view and
 * stores it on the target. unbind sets those same fields back to null and drops the target
 * reference. The object can be used once: after unbind has run, a second call fails instead of
 * clearing again.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.uiutils.RatingBar;
import dt.commons.views.TypeFacedTextView;

public class DriverRiskRatingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private DriverRiskRatingFragment target;

  /**
   * Every lookup is required: a missing id, or a view of another class, ends construction with an
   * exception naming the field. So the layout passed as source must hold all nineteen ids with
   * matching types.
   */
  @UiThread
  public DriverRiskRatingFragment_ViewBinding(DriverRiskRatingFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.chartFine = Utils.findRequiredViewAsType(source, R.id.chartFine, "field 'chartFine'", PieChart.class);
    // The field name and the id differ here: ratingBarDriver is filled from R.id.ratingBar.
    target.ratingBarDriver = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBarDriver'", RatingBar.class);
    target.imgDriver = Utils.findRequiredViewAsType(source, R.id.imgDriver, "field 'imgDriver'", ImageView.class);
    target.txtTotalFine = Utils.findRequiredViewAsType(source, R.id.txtTotalFine, "field 'txtTotalFine'", TypeFacedTextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TypeFacedTextView.class);
    target.txtDriverNationality = Utils.findRequiredViewAsType(source, R.id.txtDriverNationality, "field 'txtDriverNationality'", TypeFacedTextView.class);
    target.txtDriverDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtDriverDateOfBirth, "field 'txtDriverDateOfBirth'", TypeFacedTextView.class);
    target.txtDriverRanking = Utils.findRequiredViewAsType(source, R.id.txtDriverRanking, "field 'txtDriverRanking'", TypeFacedTextView.class);
    target.txtDrivenKms = Utils.findRequiredViewAsType(source, R.id.txtDrivenKms, "field 'txtDrivenKms'", TypeFacedTextView.class);
    target.txtDrivenDays = Utils.findRequiredViewAsType(source, R.id.txtDrivenDays, "field 'txtDrivenDays'", TypeFacedTextView.class);
    target.txtDriverLicenseNo = Utils.findRequiredViewAsType(source, R.id.txtDriverLicenseNo, "field 'txtDriverLicenseNo'", TypeFacedTextView.class);
    target.txtDriverLicenseExpiryDate = Utils.findRequiredViewAsType(source, R.id.txtDriverLicenseExpiryDate, "field 'txtDriverLicenseExpiryDate'", TypeFacedTextView.class);
    target.txtDriverLicensePlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.txtDriverLicensePlaceOfIssue, "field 'txtDriverLicensePlaceOfIssue'", TypeFacedTextView.class);
    target.txtDriverEmiratesId = Utils.findRequiredViewAsType(source, R.id.txtDriverEmiratesId, "field 'txtDriverEmiratesId'", TypeFacedTextView.class);
    target.txtDriverEmiratesIdExpiryDate = Utils.findRequiredViewAsType(source, R.id.txtDriverEmiratesIdExpiryDate, "field 'txtDriverEmiratesIdExpiryDate'", TypeFacedTextView.class);
    target.txtDriverEmiratesIdPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.txtDriverEmiratesIdPlaceOfIssue, "field 'txtDriverEmiratesIdPlaceOfIssue'", TypeFacedTextView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", AVLoadingIndicatorView.class);
    target.layoutFineAlertLegends = Utils.findRequiredViewAsType(source, R.id.layoutFineAlertLegends, "field 'layoutFineAlertLegends'", LinearLayout.class);
  }

  /**
   * Setting the fields to null drops the fragment's references to these views, so none of them may
   * be read after this call without a new binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared early while the fragment's fields stay
    // reachable.
    DriverRiskRatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws instead of
    // nulling again.
    this.target = null;

    target.swipeRefresh = null;
    target.chartFine = null;
    target.ratingBarDriver = null;
    target.imgDriver = null;
    target.txtTotalFine = null;
    target.txtDriverName = null;
    target.txtDriverNationality = null;
    target.txtDriverDateOfBirth = null;
    target.txtDriverRanking = null;
    target.txtDrivenKms = null;
    target.txtDrivenDays = null;
    target.txtDriverLicenseNo = null;
    target.txtDriverLicenseExpiryDate = null;
    target.txtDriverLicensePlaceOfIssue = null;
    target.txtDriverEmiratesId = null;
    target.txtDriverEmiratesIdExpiryDate = null;
    target.txtDriverEmiratesIdPlaceOfIssue = null;
    target.progressIndicator = null;
    target.layoutFineAlertLegends = null;
  }
}
