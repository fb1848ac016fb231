/*
 * Collects a from/to date range for landfill reports and opens the report screen either for that
 * range or for today. Two DateTime fields hold the current choice. Clicking either date label
 * rebuilds both pickers from those fields and shows one, and onDateSet writes the picked day back
 * into the matching field and refreshes the labels. Both report buttons run isValidDates before
 * asking MainActivity to swap in LandFillFragment, so a bad range only produces a toast.
 */
package dt.android.fleetman.fragments;

import butterknife.BindView;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.presenter.BasePresenter;
import dt.android.fleetman.presenter.EmptyPresenter;
import dt.android.fleetman.view.IEmptyView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class LandfillInputFragment extends BaseFragment implements IEmptyView, CalendarDatePickerDialogFragment.OnDateSetListener {
    @Inject
    EmptyPresenter mPresenter;
    @BindView(R.id.txtFromDate)
    TypeFacedTextView txtFromDate;
    @BindView(R.id.txtToDate)
    TypeFacedTextView txtToDate;
    @BindView(R.id.btnDateWiseLadFill)
    TypeFacedButton btnDateWiseLadFill;
    @BindView(R.id.btnTodayLadFill)
    TypeFacedButton btnTodayLadFill;

    CalendarDatePickerDialogFragment fromDatePickerDialog;
    CalendarDatePickerDialogFragment toDatePickerDialog;

    /**
     * The constructor sets these to yesterday and now. After that only the date part changes,
     * because onDateSet uses withDate and keeps the time of day.
     */
    DateTime selFromDate;
    DateTime selToDate;

    public LandfillInputFragment() {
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
        initEvents();
    }

    /**
     * The pickers are rebuilt on every click rather than once, so each one preselects the latest
     * field value and is capped at the current day.
     */
    private void initEvents() {
        txtToDate.setOnClickListener(view -> {
            setUpDatePickers();
            // The tag given to show is what onDateSet compares to tell the two pickers apart, so
            // this string must match the one checked there.
            toDatePickerDialog.show(getFragmentManager(), "TO_DATE_PICKER");
        });
        txtFromDate.setOnClickListener(view -> {
            setUpDatePickers();
            fromDatePickerDialog.show(getFragmentManager(), "FROM_DATE_PICKER");
        });
    }

    /**
     * The toolbar calls need the host activity to be MainActivity, or the cast fails. A detached
     * fragment skips them.
     */
    private void setInitialValues() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).showBackToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_land_fill));
    }

    private void setUpDatePickers() {
        DateTime today = DateTime.now();
        // The picker counts months from zero while Joda counts from one, hence the minus one: for
        // 15 March, getMonthOfYear gives 3 and the picker gets 2. Only an upper bound, today, is
        // passed to setDateRange.
        MonthAdapter.CalendarDay maxDate = new MonthAdapter.CalendarDay(today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        toDatePickerDialog = new CalendarDatePickerDialogFragment().setOnDateSetListener(this).setFirstDayOfWeek(7).setPreselectedDate(selToDate.getYear(), selToDate.getMonthOfYear() - 1, selToDate.getDayOfMonth()).setDoneText(getString(R.string.btn_proceed)).setDateRange(null, maxDate).setCancelText(getString(R.string.btn_cancel));
        fromDatePickerDialog = new CalendarDatePickerDialogFragment().setOnDateSetListener(this).setFirstDayOfWeek(7).setPreselectedDate(selFromDate.getYear(), selFromDate.getMonthOfYear() - 1, selFromDate.getDayOfMonth()).setDoneText(getString(R.string.btn_proceed)).setDateRange(null, maxDate).setCancelText(getString(R.string.btn_cancel));
    }

    private void bindViewWithValues() {
        txtFromDate.setText(TimeUtils.dateFmt.print(selFromDate));
        txtToDate.setText(TimeUtils.dateFmt.print(selToDate));
    }

    @Override
    protected void injectFragment(AppComponent component) {
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_land_fill_input;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).hideWaitDialog();
    }

    /**
     * Rejects the range when either end lies after the current instant or when from is later than
     * to. It toasts the message for the first failed check and returns false. Equal dates pass,
     * and a from of 10 March with a to of 9 March fails the second check.
     */
    private boolean isValidDates() {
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

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // A dialog tagged TO_DATE_PICKER updates the to-date and any other tag updates the
        // from-date. Adding one converts back from the picker's zero-based month, so a picked 2
        // becomes March.
        if (dialog.getTag().equals("TO_DATE_PICKER"))
            selToDate = selToDate.withDate(year, monthOfYear + 1, dayOfMonth);
        else
            selFromDate = selFromDate.withDate(year, monthOfYear + 1, dayOfMonth);
        // Both labels are refreshed so the text always mirrors the two fields.
        bindViewWithValues();
    }

    @OnClick(R.id.btnDateWiseLadFill)
    public void onBtnDateWiseLadFillClicked() {
        if (getActivity() == null)
            return;
        // Sends the chosen range with the DateWise operation.
        if (isValidDates())
            ((MainActivity) getActivity()).replaceFragment(LandFillFragment.newInstance(selFromDate, selToDate, Operation.LandFill.DateWise), true);
    }

    @OnClick(R.id.btnTodayLadFill)
    public void onBtnTodayLadFillClicked() {
        if (getActivity() == null)
            return;
        // The stored dates still have to pass isValidDates here, even though null dates are sent
        // along with the Today operation.
        if (isValidDates())
            ((MainActivity) getActivity()).replaceFragment(LandFillFragment.newInstance(null, null, Operation.LandFill.Today), true);
    }
}
