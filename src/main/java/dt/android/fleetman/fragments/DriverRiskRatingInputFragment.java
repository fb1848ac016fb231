/*
 * Collects the inputs for a driver risk rating report (a date range, a company and a driver) and
 * opens DriverRiskRatingFragment with them once they pass validation. On setup it either asks the
 * presenter for companies, when company selection is shown, or fixes the company to the logged-in
 * user's and asks for its drivers at once. The presenter answers through fillCompanyList and
 * fillDriverList, which install autocomplete adapters. Both date pickers are rebuilt on each tap
 * and report back through onDateSet, which uses the dialog tag to tell the two dates apart.
 */
package dt.android.fleetman.fragments;

import android.view.View;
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
import dt.android.fleetman.model.Drivers;
import dt.android.fleetman.presenter.DriverRiskRatingInputPresenter;
import dt.android.fleetman.view.IDriverRiskRatingInputView;
import dt.commons.enums.UserTypes;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedTextView;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DriverRiskRatingInputFragment extends BaseFragment implements IDriverRiskRatingInputView, CalendarDatePickerDialogFragment.OnDateSetListener {
    @BindView(R.id.txtFromDate)
    TypeFacedTextView txtFromDate;
    @BindView(R.id.txtToDate)
    TypeFacedTextView txtToDate;
    @BindView(R.id.actCompanies)
    TypeFacedAutoCompleteTextView actCompanies;
    @BindView(R.id.actDrivers)
    TypeFacedAutoCompleteTextView actDrivers;
    @BindView(R.id.layoutCompanySelection)
    LinearLayout layoutCompanySelection;
    @Inject
    DriverRiskRatingInputPresenter mPresenter;
    /**
     * setUpDatePickers recreates both pickers before each show, so these hold only the latest
     * dialogs.
     */
    CalendarDatePickerDialogFragment toDatePickerDialog;
    CalendarDatePickerDialogFragment fromDatePickerDialog;
    /**
     * The default range runs from this moment a day ago to this moment. onDateSet later changes
     * only the date part and keeps these times of day.
     */
    DateTime selFromDate = new DateTime().minusDays(1);
    DateTime selToDate = new DateTime();
    /**
     * Null until a company is picked, unless company selection is hidden; in that case
     * setInitialValues fills it from the logged-in user.
     */
    Companies selectedCompany;
    /**
     * Reset to null whenever a new company is picked, so a driver from the earlier company cannot
     * be submitted.
     */
    Drivers selectedDriver;


    @Override
    public int getLayout() {
        return R.layout.fragment_driver_risk_rating_input;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        bindViewWithValues();
        initEvents();
    }

    private void initEvents() {
        // Both date labels return early when getFragmentManager is null, as it is while the
        // fragment is not attached, since the dialog cannot be shown then.
        txtToDate.setOnClickListener(view -> {
            if (getFragmentManager() == null) {
                return;
            }
            setUpDatePickers();
            // onDateSet compares against this tag to decide which date to change.
            toDatePickerDialog.show(getFragmentManager(), "TO_DATE_PICKER");
        });

        txtFromDate.setOnClickListener(view -> {
            if (getFragmentManager() == null) {
                return;
            }
            setUpDatePickers();
            fromDatePickerDialog.show(getFragmentManager(), "FROM_DATE_PICKER");
        });

        // Choosing a company reloads the driver list and clears the driver picked for the earlier
        // company.
        actCompanies.setOnItemClickListener((view, view1, i, l) -> {
            GenUtils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
            selectedCompany = (Companies) view.getItemAtPosition(i);
            selectedDriver = null;
            getPresenter().getDriver(selectedCompany);
        });

        actDrivers.setOnItemClickListener((view, view1, i, l) -> {
            GenUtils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
            selectedDriver = (Drivers) view.getItemAtPosition(i);
        });

        // In the VSS flavor both fields show a search icon in the clear-button slot.
        if (getActivity() != null && getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
            actCompanies.setImgClearButton(ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_white_24dp));
            actCompanies.showClearButton();

            actDrivers.setImgClearButton(ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_white_24dp));
            actDrivers.showClearButton();
        }
    }

    private void setInitialValues() {
        // The casts assume MainActivity is the host. Without an activity nothing is set up, so
        // neither list is requested.
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).showBackToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_rta_driver_risk_rating_dashboard));

        if (shouldShowCompanySelection()) {
            getPresenter().getCompanies();
            layoutCompanySelection.setVisibility(View.VISIBLE);
        } else {
            // A company built from the logged-in user's number and name becomes the selection, so
            // drivers load at once and validation finds a company.
            Companies selCompany = new Companies();
            selCompany.CompanyUno = getLoggedInUser().CompanyUno;
            selCompany.CompanyName = getLoggedInUser().CompanyName;
            selectedCompany = selCompany;
            getPresenter().getDriver(selectedCompany);
        }
    }

    /**
     * True only in the VSS flavor, and only for Authority or SuperAdmin users.
     */
    private boolean shouldShowCompanySelection() {
        return getUserSession().getCurrentFlavor() == ProductFlavor.VSS && (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue() ||
                getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue());
    }

    private void setUpDatePickers() {
        DateTime now = DateTime.now();
        // Joda months run 1 to 12, but the picker takes 0 to 11: March, month 3, is passed as 2.
        // This date caps both pickers at today.
        MonthAdapter.CalendarDay maxDate = new MonthAdapter.CalendarDay(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());

        // Preselecting the current selection means a reopened picker shows the date chosen last.
        // No lower bound is given, so past dates are not limited.
        toDatePickerDialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SATURDAY)
                .setPreselectedDate(selToDate.getYear(), selToDate.getMonthOfYear() - 1, selToDate.getDayOfMonth())
                .setDoneText(getString(R.string.btn_proceed))
                .setDateRange(null, maxDate)
                .setCancelText(getString(R.string.btn_cancel));

        fromDatePickerDialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SATURDAY)
                .setPreselectedDate(selFromDate.getYear(), selFromDate.getMonthOfYear() - 1, selFromDate.getDayOfMonth())
                .setDoneText(getString(R.string.btn_proceed))
                .setDateRange(null, maxDate)
                .setCancelText(getString(R.string.btn_cancel));
    }

    private void bindViewWithValues() {
        txtFromDate.setText(TimeUtils.dateFmt.print(selFromDate));
        txtToDate.setText(TimeUtils.dateFmt.print(selToDate));
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds a component with this fragment in the ActivityModule and injects mPresenter.
        // getPresenter returns null until this has run.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected DriverRiskRatingInputPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(String msg) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(msg, getActivity());
        }

    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).hideWaitDialog();
    }

    /**
     * The checks run in order and stop at the first failure, showing one message: company (only
     * when it is selectable), driver, neither date after now, and from not after to. Example: from
     * the 10th and to the 9th pass the first three checks and fail the last. Picking the same day
     * for both normally passes, since selFromDate's time was taken first.
     */
    private boolean isValidFields() {

        if (shouldShowCompanySelection() && selectedCompany == null) {
            showMessage(getString(R.string.message_empty_company));
            return false;
        }

        if (selectedDriver == null) {
            showMessage(getString(R.string.message_empty_driver));
            return false;
        }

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

    @OnClick(R.id.btnSubmit)
    public void onBtnDateWiseLadFillClicked() {
        if (getActivity() == null) {
            return;
        }

        if (isValidFields()) {
            ((MainActivity) getActivity()).replaceFragment(DriverRiskRatingFragment.newInstance(selFromDate, selToDate, selectedCompany, selectedDriver), true);
        }
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int yearEnd, int monthOfYear, int dayOfMonth) {
        // Any dialog not tagged TO_DATE_PICKER, even an untagged one, changes the from date. The
        // picker's 0-based month is shifted up: month 2 becomes March.
        if (dialog.getTag() != null && dialog.getTag().equals("TO_DATE_PICKER")) {
            selToDate = selToDate.withDate(yearEnd, monthOfYear + 1, dayOfMonth);
        } else {
            selFromDate = selFromDate.withDate(yearEnd, monthOfYear + 1, dayOfMonth);
        }
        bindViewWithValues();
    }


    @Override
    public void fillCompanyList(List<Companies> companies) {
        if (getActivity() == null) {
            return;
        }
        // When Validate.isEmpty reports the list empty, any adapter already set stays in place.
        if (!Validate.isEmpty(companies)) {
            actCompanies.setAdapter(
                    new CommonAutoCompleteAdapter(getActivity(), R.layout.list_row_common_spinner, companies));
        }
    }

    @Override
    public void fillDriverList(List<Drivers> drivers) {
        // Unlike fillCompanyList this does not check getActivity(), so a result that arrives after
        // detach still builds an adapter.
        // An empty list replaces the drivers of an earlier company too.
        actDrivers.setAdapter(
                new CommonAutoCompleteAdapter(getActivity(), R.layout.list_row_common_spinner, drivers));
    }
}
