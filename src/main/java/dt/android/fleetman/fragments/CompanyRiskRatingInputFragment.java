/*
 * Collects a date range and, for some users, a company, then opens the company risk rating
 * dashboard for that selection. On setup it decides whether the user may choose a company. If so,
 * it asks the presenter for the list, which comes back through fillCompanyList into the
 * autocomplete field; if not, it fixes the selection to the logged-in user's own company. Tapping
 * either date opens a date picker built fresh from the current selection, and onDateSet writes the
 * chosen day back and refreshes both labels. The submit buttons validate the range and replace
 * this fragment with CompanyRiskRatingFragment, passing the dates and either the chosen company or
 * null.
 */
package dt.android.fleetman.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.adapters.CommonAutoCompleteAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.presenter.CompanyRiskRatingInputPresenter;
import dt.android.fleetman.view.ICompanyRiskRatingInputView;
import dt.commons.enums.UserTypes;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class CompanyRiskRatingInputFragment extends BaseFragment
    implements ICompanyRiskRatingInputView, CalendarDatePickerDialogFragment.OnDateSetListener {

  @BindView(R.id.txtFromDate)
  TypeFacedTextView txtFromDate;
  @BindView(R.id.txtToDate)
  TypeFacedTextView txtToDate;

  @Inject
  CompanyRiskRatingInputPresenter mPresenter;
  @BindView(R.id.actCompanies)
  TypeFacedAutoCompleteTextView actCompanies;
  @BindView(R.id.layoutCompanySelection)
  LinearLayout layoutCompanySelection;
  @BindView(R.id.btnUserCompanySubmit)
  TypeFacedButton btnUserCompanySubmit;

  /**
   * The range defaults to yesterday through now. Both values keep the time of day they were
   * created with, since onDateSet changes only the date part.
   */
  DateTime selFromDate = new DateTime().minusDays(1);
  DateTime selToDate = new DateTime();
  /**
   * Rebuilt on every date tap, so each picker opens preselected on the current value. The tag
   * passed to show is what onDateSet uses to tell the two apart.
   */
  CalendarDatePickerDialogFragment toDatePickerDialog, fromDatePickerDialog;

  /**
   * Null until a company is picked from the list, or preset to the user's own company when no list
   * is offered. btnSubmit refuses to continue while it is null.
   */
  Companies selectedCompany;

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Order matters: setInitialValues decides which controls are visible and may start the company
   * fetch, bindViewWithValues fills the date labels, and only then are listeners attached.
   */
  @Override protected void initViewsAndListeners() {
    setInitialValues();
    bindViewWithValues();
    initEvents();
  }

  private void initEvents() {
    txtToDate.setOnClickListener(view -> {
      // Showing a picker needs a fragment manager, so a tap while the fragment is detached is
      // ignored.
      if (getFragmentManager() == null) return;
      setUpDatePickers();
      toDatePickerDialog.show(getFragmentManager(), "TO_DATE_PICKER");
    });

    txtFromDate.setOnClickListener(view -> {
      if (getFragmentManager() == null) return;
      setUpDatePickers();
      fromDatePickerDialog.show(getFragmentManager(), "FROM_DATE_PICKER");
    });

    actCompanies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // requireNonNull throws if the fragment has lost its activity. The cast relies on
        // fillCompanyList having filled the adapter with Companies.
        GenUtils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
        selectedCompany = (Companies) parent.getItemAtPosition(position);
      }
    });

    if (getActivity() != null) {
      actCompanies.setImgClearButton(
          ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_white_24dp));

      actCompanies.showClearButton();
    }
  }

  private void setInitialValues() {
    // If detached, this returns before anything else; the casts assume the host activity is a
    // MainActivity.
    if (getActivity() == null) return;
    ((MainActivity) getActivity()).showBackToolBar();
    ((MainActivity) getActivity()).setToolBarTitle(
        getString(R.string.menu_rta_company_risk_rating_dashboard));

    // With the list offered, the company arrives later through the list's item click. Otherwise a
    // Companies object holding only the user's company number and name becomes the selection, and
    // the single-company submit button is shown.
    if (shouldShowCompanySelection()) {
      getPresenter().getCompanies();
      layoutCompanySelection.setVisibility(View.VISIBLE);
    } else {
      Companies companies = new Companies();
      companies.CompanyUno = getLoggedInUser().CompanyUno;
      companies.CompanyName = getLoggedInUser().CompanyName;
      selectedCompany = companies;
      btnUserCompanySubmit.setVisibility(View.VISIBLE);
    }
  }

  private boolean shouldShowCompanySelection() {
    // True only for the VSS flavor when the logged-in user is an Authority or SuperAdmin; every
    // other combination gets the user's own company.
    return getUserSession().getCurrentFlavor() == ProductFlavor.VSS && (
        getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue()
            || getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue());
  }

  private void setUpDatePickers() {
    GenUtils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
    // Joda months run 1 to 12, while the picker's CalendarDay and preselected month are 0-based,
    // hence the minus one: Joda month 3 becomes 2 here. endTime is today, so neither picker allows
    // a future day, and the null start leaves no lower bound.
    DateTime today = DateTime.now();
    MonthAdapter.CalendarDay endTime =
        new MonthAdapter.CalendarDay(today.getYear(),
            today.getMonthOfYear() - 1, today.getDayOfMonth());

    toDatePickerDialog = new CalendarDatePickerDialogFragment().setOnDateSetListener(this)
        .setFirstDayOfWeek(Calendar.SATURDAY)
        .setPreselectedDate(selToDate.getYear(), selToDate.getMonthOfYear() - 1,
            selToDate.getDayOfMonth())
        .setDoneText(getString(R.string.btn_proceed))
        .setDateRange(null, endTime)
        .setCancelText(getString(R.string.btn_cancel));

    fromDatePickerDialog = new CalendarDatePickerDialogFragment().setOnDateSetListener(this)
        .setFirstDayOfWeek(Calendar.SATURDAY)
        .setPreselectedDate(selFromDate.getYear(), selFromDate.getMonthOfYear() - 1,
            selFromDate.getDayOfMonth())
        .setDoneText(getString(R.string.btn_proceed))
        .setDateRange(null, endTime)
        .setCancelText(getString(R.string.btn_cancel));
  }

  private void bindViewWithValues() {
    txtFromDate.setText(TimeUtils.dateFmt.print(selFromDate));
    txtToDate.setText(TimeUtils.dateFmt.print(selToDate));
  }

  @Override public int getLayout() {
    return R.layout.fragment_company_risk_rating_input;
  }

  @Override protected void injectFragment(AppComponent component) {
    // Builds an activity component around this fragment and injects mPresenter; getPresenter
    // returns null until this has run.
    DaggerActivityComponent.builder()
        .appComponent(component)
        .activityModule(new ActivityModule(this))
        .build()
        .inject(this);
  }

  @Override protected CompanyRiskRatingInputPresenter getPresenter() {
    return mPresenter;
  }

  @Override public void showMessage(String message) {
    if (getActivity() != null) {
      ToastUtils.showShortMessage(message, getActivity());
    }
  }

  @Override public void showProgressDialog() {
    if (getActivity() == null) return;
    ((MainActivity) getActivity()).showWaitDialog();
  }

  @Override public void hideProgressDialog() {
    if (getActivity() == null) return;
    ((MainActivity) getActivity()).hideWaitDialog();
  }

  private boolean isValidFields() {
    // Rejects any selected moment later than now, then a start after the end. Equal start and end
    // pass because isAfter is strict. Each failure shows its own message and returns false.
    if (selFromDate.isAfterNow() || selToDate.isAfterNow()) {
      showMessage(getString(R.string.message_past_dates));
      return false;
    }

    if (selFromDate.isAfter(selToDate)) {
      showMessage(getString(R.string.message_invalid_from_to_dates));
      return false;
    }
    return true;
  }

  @Override public void onDateSet(CalendarDatePickerDialogFragment calendarDatePickerDialogFragment,
      int selectedYear, int selectedMonth, int selectedDay) {
    // A dialog tagged TO_DATE_PICKER updates the end date; any other tag, or none, updates the
    // start date. The picker's 0-based month gets 1 added back, so month 2 becomes Joda month 3,
    // and withDate keeps the existing time of day.
    if (calendarDatePickerDialogFragment.getTag() != null && calendarDatePickerDialogFragment.getTag()
        .equals("TO_DATE_PICKER")) {
      selToDate = selToDate.withDate(selectedYear, selectedMonth + 1, selectedDay);
    } else {
      selFromDate = selFromDate.withDate(selectedYear, selectedMonth + 1, selectedDay);
    }
    bindViewWithValues();
  }

  @Override public void fillCompanyList(List<Companies> companies) {
    if (getActivity() == null) return;
    // With an empty list no adapter is set, so the field keeps whatever adapter it had before, if
    // any.
    if (!Validate.isEmpty(companies)) {
      actCompanies.setAdapter(
          new CommonAutoCompleteAdapter(getActivity(), R.layout.list_row_common_spinner, companies));
    }
  }

  /**
   * Handles all three submit buttons. btnAllCompany passes null as the company, while the other
   * two pass selectedCompany.
   */
  @OnClick({
      R.id.btnAllCompany, R.id.btnSubmit, R.id.btnUserCompanySubmit
  }) public void onViewClicked(View view) {
    if (getActivity() == null) return;
    GenUtils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
    switch (view.getId()) {
      case R.id.btnAllCompany:
        if (isValidFields()) {
          ((MainActivity) getActivity()).replaceFragment(
              CompanyRiskRatingFragment.newInstance(selFromDate, selToDate, null), true);
        }
        break;
      case R.id.btnSubmit:
        // Without a chosen company, the click ends here with a message.
        if (selectedCompany == null) {
          showMessage(getString(R.string.message_empty_company));
          return;
        }
        // with a company selected, continues like the user company submit
      case R.id.btnUserCompanySubmit:
        if (isValidFields()) {
          ((MainActivity) getActivity()).replaceFragment(
              CompanyRiskRatingFragment.newInstance(selFromDate, selToDate, selectedCompany), true);
        }
        break;
    }
  }
}
