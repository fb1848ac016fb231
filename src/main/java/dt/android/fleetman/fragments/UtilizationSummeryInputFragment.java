/*
 * Lets the user pick a from-date and a to-date, then opens UtilizationFragment with them. The
 * range starts as yesterday to now and is shown in two text views. It is changed through two
 * calendar pickers that are rebuilt on each tap and report back through onDateSet, which tells
 * them apart by tag. Pressing submit checks the range, then either replaces the screen with the
 * chart fragment or shows a message.
 */
package dt.android.fleetman.fragments;

import butterknife.BindView;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.presenter.BasePresenter;
import dt.android.fleetman.presenter.EmptyPresenter;
import dt.android.fleetman.view.IEmptyView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class UtilizationSummeryInputFragment extends BaseFragment
        implements IEmptyView, CalendarDatePickerDialogFragment.OnDateSetListener {

    @BindView(R.id.txtFromDate)
    TypeFacedTextView txtFromDate;
    @BindView(R.id.txtToDate)
    TypeFacedTextView txtToDate;

    @Inject
    EmptyPresenter mPresenter;

    /**
     * Rebuilt by setUpDatePickers before every show, so each picker preselects the current date.
     */
    CalendarDatePickerDialogFragment toDatePickerDialog;
    CalendarDatePickerDialogFragment fromDatePickerDialog;
    DateTime selFromDate;
    DateTime selToDate;

    public UtilizationSummeryInputFragment() {

        // Default range: the same time of day yesterday through the moment of construction.
        selFromDate = new DateTime().minusDays(1);
        selToDate = new DateTime();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        bindViewWithValues();
        txtToDate.setOnClickListener(view -> {
            setUpDatePickers();
            // The tag passed to show is what onDateSet checks to decide which date to update, so
            // the two strings must match.
            toDatePickerDialog.show(getFragmentManager(), "TO_DATE_PICKER");
        });

        txtFromDate.setOnClickListener(view -> {
            setUpDatePickers();
            fromDatePickerDialog.show(getFragmentManager(), "FROM_DATE_PICKER");
        });
    }

    private void setInitialValues() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackToolBar();
            ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_vehicle_utilization));
        }
    }

    private void setUpDatePickers() {

        // Joda months run 1 to 12 while the picker takes a zero-based month, hence the minus one:
        // March is passed as 2. onDateSet adds the one back.
        toDatePickerDialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(7)
                .setPreselectedDate(selToDate.getYear(), selToDate.getMonthOfYear() - 1, selToDate.getDayOfMonth())
                .setDoneText(getString(R.string.btn_proceed))
                .setCancelText(getString(R.string.btn_cancel));

        fromDatePickerDialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(7)
                .setPreselectedDate(selFromDate.getYear(), selFromDate.getMonthOfYear() - 1, selFromDate.getDayOfMonth())
                .setDoneText(getString(R.string.btn_proceed))
                .setCancelText(getString(R.string.btn_cancel));
    }

    private void bindViewWithValues() {
        // Both labels are reformatted with the shared date format whenever either date changes.
        txtFromDate.setText(TimeUtils.dateFmt.print(selFromDate));
        txtToDate.setText(TimeUtils.dateFmt.print(selToDate));
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_utilization_summery_input;
    }

    private boolean isValidateDates() {
        // Accepts the range only when both dates lie before the current instant. withDate keeps
        // the stored time of day, so choosing today keeps a time that has already passed, while
        // any later day fails.
        return selFromDate.isBeforeNow() && selToDate.isBeforeNow();
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int selectedYear, int selectedMonth, int selectedDay) {
        // Any tag other than TO_DATE_PICKER updates the from-date. Only the date part changes; the
        // time of day is kept.
        if (dialog.getTag().equals("TO_DATE_PICKER"))
            selToDate = selToDate.withDate(selectedYear, selectedMonth + 1, selectedDay);
        else
            selFromDate = selFromDate.withDate(selectedYear, selectedMonth + 1, selectedDay);

        bindViewWithValues();
    }

    @OnClick(R.id.btnSubmit)
    public void onClick() {

        // Does nothing when detached, since navigation and the toast both need the activity.
        if (getActivity() == null)
            return;

        if (isValidateDates()) {
            ((MainActivity) getActivity()).replaceFragment(UtilizationFragment.newInstance(selFromDate, selToDate), true);
        } else {
            showMessage(getString(R.string.message_past_dates));
        }
    }
}
