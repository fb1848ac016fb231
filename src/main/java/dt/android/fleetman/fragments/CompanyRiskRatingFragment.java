/*
 * Shows a risk-rating dashboard for one company or for all companies over a date range. It fills
 * in a company summary, three fine pie charts, and green, red and black driver lists. The injected
 * presenter is asked for data on resume, on swipe-to-refresh and every four minutes while the
 * fragment is resumed. Results arrive through fillDashboard, which stores them in
 * lastDashBoarInfo. The summary, chart and driver-list builders all read that stored response, so
 * tapping a tier tab re-filters it without a new request. onPause must remove the handler callback
 * so polling stops while the fragment is not visible.
 */
package dt.android.fleetman.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.DriverRiskRating;
import dt.android.fleetman.enums.FineAlertType;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.CompanyRiskRating;
import dt.android.fleetman.presenter.CompanyRiskRatingPresenter;
import dt.android.fleetman.uiutils.RatingBar;
import dt.android.fleetman.view.ICompanyRiskRatingView;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;
import dt.commons.views.TypefaceCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class CompanyRiskRatingFragment extends BaseFragment implements ICompanyRiskRatingView {

    /**
     * Date range passed with every request. The defaults cover the last day up to now, and
     * newInstance overwrites both; setInitialValues prints the range label only when selFromDate
     * is non-null.
     */
    DateTime
            selFromDate = new DateTime().minusDays(1),
            selToDate = new DateTime();


    /**
     * Null means all companies: the tier tabs stay visible and fillDashboard starts on the small
     * tier. Non-null limits the view to that company, and all of its drivers are shown unfiltered.
     */
    private Companies selectedCompany;

    /**
     * Set by injectFragment; the refresh listener and UpdateRunnable both call it with the current
     * range and company.
     */
    @Inject
    CompanyRiskRatingPresenter mPresenter;
    /**
     * Last response handed to fillDashboard, stored even when null; every render and filter method
     * reads it instead of taking a parameter.
     */
    private CompanyRiskRating lastDashBoarInfo;

    @BindView(R.id.txtDriverCount)
    TypeFacedTextView txtDriverCount;
    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;
    @BindView(R.id.txtDubaiPoliceTotalFine)
    TypeFacedTextView txtDubaiPoliceTotalFine;
    @BindView(R.id.txtMETotalFine)
    TypeFacedTextView txtMETotalFine;
    @BindView(R.id.txtRTATotalFine)
    TypeFacedTextView txtRTATotalFine;
    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtSelectedDate)
    TypeFacedTextView txtSelectedDate;
    @BindView(R.id.chartDubaiPoliceFine)
    PieChart chartDubaiPoliceFine;
    @BindView(R.id.chartMEFine)
    PieChart chartMEFine;
    @BindView(R.id.chartRTAFine)
    PieChart chartRTAFine;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.txtSelectedCompanyName)
    TypeFacedTextView txtSelectedCompanyName;
    @BindView(R.id.layoutSmallCompany)
    LinearLayout layoutSmallCompany;
    @BindView(R.id.layoutLargeCompany)
    LinearLayout layoutLargeCompany;
    @BindView(R.id.layoutMediumCompany)
    LinearLayout layoutMediumCompany;
    @BindView(R.id.layoutCompanyTypesTabs)
    LinearLayout layoutCompanyTypesTabs;
    @BindView(R.id.layoutGreenDrivers)
    LinearLayout layoutGreenDrivers;
    @BindView(R.id.layoutRedDrivers)
    LinearLayout layoutRedDrivers;
    @BindView(R.id.layoutBlackDrivers)
    LinearLayout layoutBlackDrivers;
    @BindView(R.id.imgCascadeGreenDriver)
    ImageView imgCascadeGreenDriver;
    @BindView(R.id.imgCascadeRedDriver)
    ImageView imgCascadeRedDriver;
    @BindView(R.id.imgCascadeBlackDriver)
    ImageView imgCascadeBlackDriver;
    /**
     * Loaded in setInitialValues and applied to chart centre text and entry labels, so it is null
     * until that has run.
     */
    private Typeface mTf;

    /**
     * Sets the three fields directly on the new instance rather than through an arguments Bundle.
     */
    public static Fragment newInstance(
            DateTime fromDate,
            DateTime toDate,
            Companies selectedCompany) {
        CompanyRiskRatingFragment companyRiskRatingFragment = new CompanyRiskRatingFragment();
        companyRiskRatingFragment.selFromDate = fromDate;
        companyRiskRatingFragment.selToDate = toDate;
        companyRiskRatingFragment.selectedCompany = selectedCompany;
        return companyRiskRatingFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_company_risk_rating;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        // Typeface, toolbar and labels are set up before the refresh listener is attached.
        setInitialValues();
        initEvents();
        bindViewWithValues();
    }

    private void initEvents() {
        // A pull issues one extra request with the same range and company; it does not reset the
        // four-minute schedule, and the swipe spinner is cleared at once.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            mPresenter.getVssDashboardCompanyRiskRatingData(selFromDate,
                    selToDate,
                    selectedCompany
            );
        });
    }

    private void setInitialValues() {
        // With no host activity, getAssets, getString and the MainActivity casts below cannot run,
        // so setup is skipped.
        if (getActivity() == null) {
            return;
        }
        mTf = TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
        ((MainActivity) getActivity()).showBackToolBar();
        ratingBar.setDefaultRatingTextColor(Color.BLACK);
        ratingBar.setFillColor(false);

        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_rta_company_risk_rating_dashboard));
        // A company with a non-empty name shows that name and hides the tier tabs; a null company
        // or blank name shows the all-companies label with tabs.
        if (selectedCompany != null && !Validate.isEmpty(selectedCompany.CompanyName)) {
            this.txtSelectedCompanyName.setText(selectedCompany.CompanyName);
            layoutCompanyTypesTabs.setVisibility(View.GONE);
        } else {
            layoutCompanyTypesTabs.setVisibility(View.VISIBLE);
            txtSelectedCompanyName.setText(R.string.label_all_company);
        }

        // Runs after the branch above so the VSS flavor hides the tabs even in the all-companies
        // case.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS) {
            layoutCompanyTypesTabs.setVisibility(View.GONE);
        }

        if (selFromDate != null) {
            // Prints both ends with TimeUtils.dateFmt joined as "from - to".
            this.txtSelectedDate.setText(String.format("%s - %s", TimeUtils.dateFmt.print(selFromDate), TimeUtils.dateFmt.print(selToDate)));
        }
    }

    /**
     * Removing any pending callback first keeps at most one polling loop alive; run() then sends
     * the first request immediately instead of after four minutes.
     */
    private void startFetchingData() {
        stopFetchingData();
        this.UpdateRunnable.run();
    }

    /**
     * The Handler binds to the Looper of the thread that constructs the fragment, and
     * UpdateRunnable runs there.
     */
    Handler handler = new Handler();
    // Reloads the dashboard and reschedules itself every four minutes
    Runnable UpdateRunnable = new Runnable() {
        public void run() {
            mPresenter.getVssDashboardCompanyRiskRatingData(selFromDate, selToDate, selectedCompany);
            // Re-posting this same instance is what lets removeCallbacks(UpdateRunnable) in
            // stopFetchingData cancel the loop.
            handler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS * 4);
        }
    };

    private void stopFetchingData() {
        // Only cancels the pending repost; a request already sent can still reach fillDashboard.
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the component around an ActivityModule for this fragment and injects mPresenter;
        // this must happen before any refresh or polling call uses the presenter.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected CompanyRiskRatingPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Guarded like the other view callbacks because the presenter may report after the
        // fragment has lost its activity.
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Hides the indicator one second later, on the main thread because of observeOn. Since
        // setDriverRiskRating shows and then hides in one pass, this delay keeps the indicator
        // visible briefly. Errors are only printed.
        Observable.just(true).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                    progressIndicator.hide();
                }).doOnError(throwable -> {
                    throwable.printStackTrace();
                }
        ).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground restarts polling with an immediate request.
        startFetchingData();
    }

    @Override
    public void onPause() {
        // Polling stops before super.onPause, and the swipe spinner and its animation are reset so
        // it is not left showing on return.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    public void fillDashboard(CompanyRiskRating lastDashBoarInfo) {
        // A response arriving after detach is dropped without touching the stored data.
        if (getActivity() == null) {
            return;
        }
        this.lastDashBoarInfo = lastDashBoarInfo;
        // A null response is still stored. Charts and counts keep their old values, but later tab
        // taps clear the driver lists because setDriverRiskRating finds no data.
        if (this.lastDashBoarInfo != null) {
            setCompanyInfo();
            setFineAlert();
            setFineAlert();
            // Without a selected company, a simulated tap on the small tab goes through
            // onViewClicked, highlighting that tab and filtering to tier 1. With a company, all
            // its drivers are listed.
            if (selectedCompany == null) {
                layoutSmallCompany.performClick();
            } else {
                setDriverRiskRating(CompanyType.All);
            }
        }

    }

    private void setDriverRiskRating(CompanyType companyType) {
        // Lists are emptied first so each poll or tab tap replaces rows instead of appending
        // duplicates; they are emptied even when there is no data.
        layoutGreenDrivers.removeAllViews();
        layoutRedDrivers.removeAllViews();
        layoutBlackDrivers.removeAllViews();

        if (lastDashBoarInfo == null || Validate.isEmpty(lastDashBoarInfo.Items_1)) {
            return;
        }
        showProgressDialog();
        // All keeps the full list; any other tier keeps items whose CompanyTierRange equals the
        // tier value, e.g. Medium keeps items with 2.
        List<CompanyRiskRating.Items1> tempList = companyType == CompanyType.All ? lastDashBoarInfo.Items_1 : filterCompany(companyType);
        if (!Validate.isEmpty(tempList)) {
            for (CompanyRiskRating.Items1 items : tempList) {
                // IsTop5Drivers is compared with each of the three DriverRiskRating values, and
                // the row is added to every list whose value matches; an item matching none is not
                // shown.
                if (items.IsTop5Drivers == DriverRiskRating.GreenDriver.getValue()) {
                    layoutGreenDrivers.addView(getDriverRiskRateListRow(items));
                }
                if (items.IsTop5Drivers == DriverRiskRating.RedDriver.getValue()) {
                    layoutRedDrivers.addView(getDriverRiskRateListRow(items));
                }
                if (items.IsTop5Drivers == DriverRiskRating.BlackDriver.getValue()) {
                    layoutBlackDrivers.addView(getDriverRiskRateListRow(items));
                }
            }
        }
        hideProgressDialog();
    }

    private View getDriverRiskRateListRow(CompanyRiskRating.Items1 items) {
        // Inflating with a null parent drops the root's layout params, so margins are set
        // explicitly below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_row_company_risk_rating_driver_risk_rating, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 5 left and right and 0 top and bottom, each converted through
        // UIUtils.getInPx.
        param.rightMargin = UIUtils.getInPx(getActivity(), 5);
        param.topMargin = UIUtils.getInPx(getActivity(), 0);
        param.leftMargin = UIUtils.getInPx(getActivity(), 5);
        param.bottomMargin = UIUtils.getInPx(getActivity(), 0);
        view.setLayoutParams(param);

        TypeFacedTextView segmentType = view.findViewById(R.id.txtDriverName);
        TypeFacedTextView counts = view.findViewById(R.id.txtOdoMeter);
        TypeFacedTextView ratingValue = view.findViewById(R.id.txtDriverRatingValue);
        RoundCornerProgressBar progress = view.findViewById(R.id.progressDriverRating);

        if (!Validate.isEmpty(items.DriverFullName)) {
            segmentType.setText(items.DriverFullName);
        }
        // The int cast drops any fraction, e.g. 1234.9 km shows as 1234.
        counts.setText(String.valueOf((int) items.TotalDrivingKms));
        ratingValue.setText(String.valueOf(items.AveragePoints));

        // AveragePoints converted by GConvert.ToInt sets the bar position, e.g. 73 gives progress
        // 73.
        int total = GConvert.ToInt(items.AveragePoints);
        progress.setProgress(total * 100 / 100);
        return view;
    }

    private void setCompanyInfo() {
        // Only the first Items_3 entry is read; a null or empty list leaves the previous rating
        // and counts on screen.
        if (lastDashBoarInfo == null || Validate.isEmpty(lastDashBoarInfo.Items_3)) {
            return;
        }
        ratingBar.setRatingValue(lastDashBoarInfo.Items_3.get(0).CompanyRatingNumber);
        txtVehicleCount.setText(String.valueOf(lastDashBoarInfo.Items_3.get(0).ActiveVehicleCount));
        txtDriverCount.setText(String.valueOf(lastDashBoarInfo.Items_3.get(0).ActiveDriverCount));
    }

    private void setFineAlert() {
        // Assumes lastDashBoarInfo is non-null, which fillDashboard checks first; an empty Items_0
        // leaves all three charts unchanged.
        if (Validate.isEmpty(lastDashBoarInfo.Items_0)) {
            return;
        }
        // Each chart gets the same Items_0 list filtered by a different FineAlertType.
        setChartProperty(chartDubaiPoliceFine, generateFinePeiData(lastDashBoarInfo.Items_0, FineAlertType.DubaiPoliceFine));

        setChartProperty(chartRTAFine, generateFinePeiData(lastDashBoarInfo.Items_0, FineAlertType.RTADepFines));

        setChartProperty(chartMEFine, generateFinePeiData(lastDashBoarInfo.Items_0, FineAlertType.MEDepartmentFine));
    }

    /**
     * Items whose IsFineAlert equals the type's value become slices sized by AlertCounts, labelled
     * AlertTypeName, with the item attached as entry data. totalFine sums FineAmount ×
     * AlertCounts: fines of 200 × 3 and 500 × 1 give 1100, shown as "1100 AED".
     */
    private PieData generateFinePeiData(List<CompanyRiskRating.Items0> items0s, FineAlertType medepartmentfine) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        int totalFine = 0;
        if (!Validate.isEmpty(items0s)) {
            for (int i = 0; i < items0s.size(); i++) {
                CompanyRiskRating.Items0 currentFine = items0s.get(i);
                if (currentFine.IsFineAlert == medepartmentfine.getValue()) {
                    entries.add(new PieEntry(currentFine.AlertCounts, currentFine.AlertTypeName, currentFine));
                    totalFine += currentFine.FineAmount * currentFine.AlertCounts;
                }
            }
        }
        // Besides building data, this sets hole colour and centre text on the chart for the type;
        // any type other than DubaiPoliceFine and MEDepartmentFine lands on chartRTAFine.
        if (medepartmentfine == FineAlertType.DubaiPoliceFine) {
            chartDubaiPoliceFine.setTransparentCircleColor(Color.parseColor("#009343"));
            chartDubaiPoliceFine.setHoleColor(Color.parseColor("#009343"));
            chartDubaiPoliceFine.setCenterText(String.valueOf(totalFine + " AED"));
        } else if (medepartmentfine == FineAlertType.MEDepartmentFine) {
            chartMEFine.setTransparentCircleColor(Color.parseColor("#ee0000"));
            chartMEFine.setHoleColor(Color.parseColor("#ee0000"));
            chartMEFine.setCenterText(String.valueOf(totalFine + " AED"));
        } else {
            chartRTAFine.setTransparentCircleColor(Color.parseColor("#f46522"));
            chartRTAFine.setHoleColor(Color.parseColor("#f46522"));
            chartRTAFine.setCenterText(String.valueOf(totalFine + " AED"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(true);
        // Labels and values are drawn outside the slices on two-part leader lines.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setSliceSpace(10);
        dataSet.setValueTextColor(getResources().getColor(R.color.textColorDark));

        // Slices take colours in list order, two app colours first and then COLORFUL_COLORS; the
        // chart library wraps back to the start when slices outnumber colours.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.app_color_grey));
        colors.add(getResources().getColor(R.color.app_color_black_light));
        for (Integer c : ColorTemplate.createColors(ColorTemplate.COLORFUL_COLORS)) colors.add(c);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        return data;
    }

    private void setChartProperty(PieChart createPeiChart, PieData pieData) {
        // Applies styling, attaches the data and calls invalidate so the chart redraws. With
        // percent values on, AlertCounts of 3 and 1 display as 75% and 25%.
        createPeiChart.getDescription().setEnabled(false);

        createPeiChart.setHoleRadius(50f);
        createPeiChart.setTransparentCircleRadius(25f);
        createPeiChart.setCenterTextTypeface(mTf);
        createPeiChart.setCenterTextSize(9f);
        createPeiChart.setUsePercentValues(true);
        createPeiChart.setExtraOffsets(20.f, 10.f, 20.f, 10.f);
        createPeiChart.setTransparentCircleAlpha(255);
        createPeiChart.setCenterTextColor(getResources().getColor(R.color.textColorLight));
        createPeiChart.setData(pieData);
        createPeiChart.setDrawHoleEnabled(true);
        createPeiChart.setEntryLabelColor(getResources().getColor(R.color.textColorDark));
        createPeiChart.setEntryLabelTypeface(mTf);

        Legend l = createPeiChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // requireNonNull throws when detached; the calling path already returned early in
        // fillDashboard in that case.
        l.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.textColorDark));
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        l.setXOffset(5f);
        l.setWordWrapEnabled(true);
        createPeiChart.invalidate();
    }

    private List<CompanyRiskRating.Items1> filterCompany(CompanyType companyType) {
        // Always returns a new list, empty when nothing matches. It expects lastDashBoarInfo to be
        // non-null, which setDriverRiskRating checks before calling.
        List<CompanyRiskRating.Items1> items1List = new ArrayList<>();
        if (!Validate.isEmpty(lastDashBoarInfo.Items_1)) {
            for (CompanyRiskRating.Items1 item : lastDashBoarInfo.Items_1) {
                if (item.CompanyTierRange == companyType.getValue()) {
                    items1List.add(item);
                }
            }
        }
        return items1List;
    }

    private void toggleDriverLayouts(LinearLayout layoutDrivers, View imgCascade) {
        // A header with no rows does nothing: no toggle and no arrow rotation.
        if (layoutDrivers.getChildCount() <= 0) {
            return;
        }
        // Visibility flips first, and the new state picks the rotation. Opening turns the arrow 0
        // to -180 degrees; closing turns it -180 to -360, back to where it started. fillAfter
        // keeps the arrow at its end angle between taps.
        layoutDrivers.setVisibility(layoutDrivers.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        final AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setFillAfter(true);
        animSet.setFillEnabled(true);
        final RotateAnimation animRotate;
        if (layoutDrivers.getVisibility() == View.VISIBLE) {
            animRotate = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animRotate = new RotateAnimation(-180.f, -360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        animRotate.setDuration(300);
        animRotate.setFillAfter(true);
        animSet.addAnimation(animRotate);
        imgCascade.startAnimation(animSet);
    }

    @OnClick({R.id.layoutLargeCompany, R.id.layoutSmallCompany, R.id.layoutMediumCompany, R.id.layoutGreenDriverHeader, R.id.layoutRedDriverHeader, R.id.layoutBlackDriverHeader})
    public void onViewClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        GenUtils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
        switch (view.getId()) {
            case R.id.layoutLargeCompany:
                layoutLargeCompany.setBackground(getResources().getDrawable(R.drawable.button_orange));
                layoutSmallCompany.setBackground(getResources().getDrawable(R.drawable.button_grey));
                layoutMediumCompany.setBackground(getResources().getDrawable(R.drawable.button_grey));
                setDriverRiskRating(CompanyType.Large);
                break;
            case R.id.layoutSmallCompany:
                layoutSmallCompany.setBackground(getResources().getDrawable(R.drawable.button_orange));
                layoutLargeCompany.setBackground(getResources().getDrawable(R.drawable.button_grey));
                layoutMediumCompany.setBackground(getResources().getDrawable(R.drawable.button_grey));
                setDriverRiskRating(CompanyType.Small);
                break;
            case R.id.layoutMediumCompany:
                layoutMediumCompany.setBackground(getResources().getDrawable(R.drawable.button_orange));
                layoutLargeCompany.setBackground(getResources().getDrawable(R.drawable.button_grey));
                layoutSmallCompany.setBackground(getResources().getDrawable(R.drawable.button_grey));
                setDriverRiskRating(CompanyType.Medium);
                break;
            case R.id.layoutGreenDriverHeader:
                toggleDriverLayouts(layoutGreenDrivers, imgCascadeGreenDriver);
                break;
            case R.id.layoutRedDriverHeader:
                toggleDriverLayouts(layoutRedDrivers, imgCascadeRedDriver);
                break;
            case R.id.layoutBlackDriverHeader:
                toggleDriverLayouts(layoutBlackDrivers, imgCascadeBlackDriver);
                break;
        }
    }

    private void bindViewWithValues() {
    }

    /**
     * Values match CompanyTierRange in the data. All's 0 is never compared, because
     * setDriverRiskRating skips filtering for All.
     */
    public enum CompanyType {
        Small(1), Medium(2), Large(3), All(0);

        private final int value;

        CompanyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
