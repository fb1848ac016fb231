/*
 * Connects a CompanyRiskRatingInputFragment to the views of its layout with ButterKnife. Four
 * views become plain fields, and three buttons send debounced clicks to the fragment's
 * onViewClicked, which tells them apart by view id. btnUserCompanySubmit is both a field and a
 * click target, while btnSubmit and btnAllCompany are bound only for clicks. The constructor must
 * run on the inflated layout before the fragment uses any field, and unbind undoes it exactly
 * once.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class CompanyRiskRatingInputFragment_ViewBinding implements Unbinder {
  private CompanyRiskRatingInputFragment target;

  private View submitCompanyClickView;

  private View submitClickView;

  private View allCompanyClickView;

  @UiThread
  public CompanyRiskRatingInputFragment_ViewBinding(final CompanyRiskRatingInputFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txtFromDate, "field 'txtFromDate'", TypeFacedTextView.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txtToDate, "field 'txtToDate'", TypeFacedTextView.class);
    target.actCompanies = Utils.findRequiredViewAsType(source, R.id.actCompanies, "field 'actCompanies'", TypeFacedAutoCompleteTextView.class);
    target.layoutCompanySelection = Utils.findRequiredViewAsType(source, R.id.layoutCompanySelection, "field 'layoutCompanySelection'", LinearLayout.class);
    // Fetched untyped first so the same view can be cast for the field, kept for unbind and given
    // the listener. A missing id, or a view that is not a TypeFacedButton, throws.
    view = Utils.findRequiredView(source, R.id.btnUserCompanySubmit, "field 'btnUserCompanySubmit' and method 'onViewClicked'");
    target.btnUserCompanySubmit = Utils.castView(view, R.id.btnUserCompanySubmit, "field 'btnUserCompanySubmit'", TypeFacedButton.class);
    submitCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment has no field for these two buttons, so these binding fields are the only
    // references unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllCompany, "method 'onViewClicked'");
    allCompanyClickView = view;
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
    CompanyRiskRatingInputFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must call it once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFromDate = null;
    target.txtToDate = null;
    target.actCompanies = null;
    target.layoutCompanySelection = null;
    target.btnUserCompanySubmit = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    submitCompanyClickView.setOnClickListener(null);
    submitCompanyClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    allCompanyClickView.setOnClickListener(null);
    allCompanyClickView = null;
  }
}
