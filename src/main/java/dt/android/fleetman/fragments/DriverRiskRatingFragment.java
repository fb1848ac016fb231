/*
 * Shows one driver's risk-rating dashboard: profile and document details, driving totals, a star
 * rating and a pie chart of fines. The presenter fetches data for the chosen date range, company
 * and driver, and hands the result back through fillDashboard. fillDashboard stores it and redraws
 * each section from that stored copy. Fetching starts in onResume, repeats every four minutes
 * through a Handler and stops in onPause. A swipe-to-refresh gesture triggers an extra fetch.
 */
package dt.android.fleetman.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.FineAlertType;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.DriverRiskRating;
import dt.android.fleetman.model.Drivers;
import dt.android.fleetman.presenter.DriverRiskRatingPresenter;
import dt.android.fleetman.uiutils.RatingBar;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.view.IDriverRiskRatingView;
import dt.commons.enums.NUIAttachmentId;
import dt.commons.utils.MathUtils;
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

public class DriverRiskRatingFragment extends BaseFragment implements IDriverRiskRatingView {

    @Inject DriverRiskRatingPresenter mPresenter;

    @BindView(R.id.progressIndicator) AVLoadingIndicatorView progressIndicator;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.txtDriverName) TypeFacedTextView txtDriverName;
    @BindView(R.id.txtDriverNationality) TypeFacedTextView txtDriverNationality;
    @BindView(R.id.txtDriverLicenseNo) TypeFacedTextView txtDriverLicenseNo;
    @BindView(R.id.txtDriverDateOfBirth) TypeFacedTextView txtDriverDateOfBirth;
    @BindView(R.id.txtDriverLicenseExpiryDate) TypeFacedTextView txtDriverLicenseExpiryDate;
    @BindView(R.id.txtDriverLicensePlaceOfIssue) TypeFacedTextView txtDriverLicensePlaceOfIssue;
    @BindView(R.id.txtDriverEmiratesId) TypeFacedTextView txtDriverEmiratesId;
    @BindView(R.id.txtDriverEmiratesIdExpiryDate) TypeFacedTextView txtDriverEmiratesIdExpiryDate;
    @BindView(R.id.txtDriverEmiratesIdPlaceOfIssue) TypeFacedTextView txtDriverEmiratesIdPlaceOfIssue;
    @BindView(R.id.txtDrivenKms) TypeFacedTextView txtDrivenKms;
    @BindView(R.id.txtDriverRanking) TypeFacedTextView txtDriverRanking;
    @BindView(R.id.txtDrivenDays) TypeFacedTextView txtDrivenDays;
    @BindView(R.id.ratingBar) RatingBar ratingBarDriver;
    @BindView(R.id.txtTotalFine) TypeFacedTextView txtTotalFine;
    @BindView(R.id.chartFine) PieChart chartFine;
    @BindView(R.id.imgDriver)
    ImageView imgDriver;
    @BindView(R.id.layoutFineAlertLegends) LinearLayout layoutFineAlertLegends;

    /**
     * Latest result passed to fillDashboard; setDriverInfo, setDriverRating and setFineAlert read
     * this field instead of taking a parameter.
     */
    private DriverRiskRating lastDashBoarInfo;

    private Drivers selectedDriver;
    private Companies selectedCompany;

    /**
     * Defaults cover the day before creation up to creation time; newInstance overwrites both.
     */
    DateTime selFromDate = new DateTime().minusDays(1);
    DateTime selToDate = new DateTime();
    Typeface mTf;

    /**
     * Stores the range, company and driver in plain fields rather than an arguments Bundle, so a
     * fragment rebuilt by the framework falls back to the field defaults with null company and
     * driver.
     */
    public static Fragment newInstance(DateTime dtFrom, DateTime dtTo, Companies company, Drivers driver) {
        DriverRiskRatingFragment frag = new DriverRiskRatingFragment();
        frag.selFromDate = dtFrom;
        frag.selToDate = dtTo;
        frag.selectedCompany = company;
        frag.selectedDriver = driver;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment, and posted runs execute there.
     */
    Handler handler = new Handler();
    /**
     * Fetches once, then schedules itself again after 4 × 60 × 1000 = 240000 ms, so one run keeps
     * the cycle going until stopFetchingData removes the pending callback.
     */
    Runnable UpdateRunnable = new Runnable(){

        @Override
        public void run() {
            getPresenter().getVssDashboardDriverRiskRatingData(selFromDate, selToDate, selectedCompany, selectedDriver);
            handler.postDelayed(UpdateRunnable, 4 * 60 * 1000); // 4 mins
        }
    };

    /**
     * Order matters: setInitialValues loads mTf before any chart code reads it as a typeface.
     */
    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        initEvents();
        bindViewWithValues();
    }

    private void initEvents() {
        // Clears the swipe spinner at once, so progress shows only through progressIndicator; this
        // fetch does not reset the four-minute timer.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            getPresenter().getVssDashboardDriverRiskRatingData(selFromDate, selToDate, selectedCompany, selectedDriver);
        });
    }

    private void setInitialValues() {
        // With no activity attached, mTf stays null and the toolbar and rating bar keep their
        // defaults.
        if(getActivity() == null) {
            return;
        }
        mTf = TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
        ((MainActivity)getActivity()).showBackToolBar();
        (((MainActivity)getActivity())).setToolBarTitle(getString(R.string.menu_rta_driver_risk_rating_dashboard));

        ratingBarDriver.setDefaultRatingTextColor(Color.BLACK);
        ratingBarDriver.setFillColor(false);
    }

    /**
     * Removing any pending run before starting keeps a single polling chain alive even when
     * onResume runs repeatedly.
     */
    private void startFetchingData() {
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent component) {
        // Builds a Dagger component around this fragment and injects it, which fills mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected DriverRiskRatingPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_driver_risk_rating;
    }

    @Override
    public void showMessage(String message) {
        if(getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    private void bindViewWithValues() {
    }

    @Override
    public void showProgressDialog() {
        if(getActivity() == null) {
            return;
        }
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if(getActivity() == null) {
            return;
        }
        // Waits one second before hiding the indicator, observing on the main thread so the view
        // is touched there; a short request still shows the indicator for at least that second.
        Observable.just(true)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    progressIndicator.hide();
                })
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts polling with an immediate fetch each time the fragment becomes visible.
        startFetchingData();
    }

    @Override
    public void onPause() {
        // Polling stops before anything else so no timed fetch fires while paused.
        stopFetchingData();

        progressIndicator.invalidate();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }
    @Override
    public void fillDashboard(DriverRiskRating driverRiskRating) {
        // A detached fragment has no usable views, so the result is dropped.
        if(getActivity() == null) {
            return;
        }
        // The field is assigned before the null check, so a null result also clears the stored
        // copy; the screen keeps whatever it last showed.
        lastDashBoarInfo = driverRiskRating;
        if(lastDashBoarInfo != null) {
            setDriverInfo();
            setDriverRating();
            setFineAlert();
        }
    }

    /**
     * The first Items_2 element fills the license fields and the second, when present, fills the
     * Emirates ID fields. Each empty value writes "" so text from an earlier refresh does not
     * linger. With only one element, the ID fields keep their previous text.
     */
    private void setDriverInfo() {
        if(lastDashBoarInfo != null &&
        !Validate.isEmpty(lastDashBoarInfo.Items_2)) {
            // Builds the photo URL from the session's base image URL plus the driver attachment id
            // and the selected driver's DriverUno as query parameters.
            String url = getUserSession().getBaseImageURL()
                    + "AttachmentID="
                    + NUIAttachmentId.DriverAttachment.getValue()
                    + "&DataUno="
                    + selectedDriver.DriverUno;
            Glide.with(this)
                    .load(url)
                    .apply(GlideUtils.getDriverImageOptions())
                    .into(imgDriver);

            if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(0).DriverFullName)) {
                txtDriverName.setText(lastDashBoarInfo.Items_2.get(0).DriverFullName);
            } else {
                txtDriverName.setText("");
            }
            if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(0).CountryName)) {
                txtDriverNationality.setText(lastDashBoarInfo.Items_2.get(0).CountryName);
            } else {
                txtDriverNationality.setText("");
            }
            if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(0).DocumentNumber)) {
                txtDriverLicenseNo.setText(lastDashBoarInfo.Items_2.get(0).DocumentNumber);
            } else {
                txtDriverLicenseNo.setText("");
            }
            if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(0).DateOfBirth)) {
                txtDriverDateOfBirth.setText(lastDashBoarInfo.Items_2.get(0).DateOfBirth);
            } else {
                txtDriverDateOfBirth.setText("");
            }
            if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(0).ExpiresOn)) {
                txtDriverLicenseExpiryDate.setText(lastDashBoarInfo.Items_2.get(0).ExpiresOn);
            } else {
                txtDriverLicenseExpiryDate.setText("");
            }
            if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(0).IssuedBy)) {
                txtDriverLicensePlaceOfIssue.setText(lastDashBoarInfo.Items_2.get(0).IssuedBy);
            } else {
                txtDriverLicensePlaceOfIssue.setText("");
            }
            if (lastDashBoarInfo.Items_2.size() > 1) {
                if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(1).DocumentNumber)) {
                    txtDriverEmiratesId.setText(lastDashBoarInfo.Items_2.get(1).DocumentNumber);
                } else {
                    txtDriverEmiratesId.setText("");
                }
                if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(1).ExpiresOn)) {
                    txtDriverEmiratesIdExpiryDate.setText(lastDashBoarInfo.Items_2.get(1).ExpiresOn);
                } else {
                    txtDriverEmiratesIdExpiryDate.setText("");
                }
                if (!Validate.isEmpty(lastDashBoarInfo.Items_2.get(1).IssuedBy)) {
                    txtDriverEmiratesIdPlaceOfIssue.setText(lastDashBoarInfo.Items_2.get(1).IssuedBy);
                } else {
                    txtDriverEmiratesIdPlaceOfIssue.setText("");
                }
            }
        }
        if(lastDashBoarInfo != null && !Validate.isEmpty(lastDashBoarInfo.Items_3)) {
            // Only the first Items_3 row is used; kilometres are rounded to 2 places, and ranking
            // and day count are shown as plain numbers.
            txtDrivenKms.setText(String.valueOf(MathUtils.round(this.lastDashBoarInfo.Items_3.get(0).TotalDrivingKms, 2)));
            txtDriverRanking.setText(String.valueOf(this.lastDashBoarInfo.Items_3.get(0).DriverRanking));
            txtDrivenDays.setText(String.valueOf(this.lastDashBoarInfo.Items_3.get(0).DriverDatesCnt));
        }
    }

    /**
     * Relies on fillDashboard having checked lastDashBoarInfo for null. When Items_0 is empty, the
     * chart, centre text and total keep their previous values.
     */
    private void setFineAlert() {
        if(!Validate.isEmpty(this.lastDashBoarInfo.Items_0)) {
            setChartProperty(chartFine,
                    generateFinePeiData(this.lastDashBoarInfo.Items_0));
            setChartProperty(chartFine,
                    generateFinePeiData(this.lastDashBoarInfo.Items_0));
        }
        // Clearing first stops rows from piling up across refreshes. The rows are rebuilt from the
        // chart's computed legend entries, because the chart's own legend is disabled in
        // setChartProperty.
        layoutFineAlertLegends.removeAllViews();
        if (!(chartFine.getLegend().getEntries().length <= 0)) {
            LegendEntry[] legendEntries = chartFine.getLegend().getEntries();
            for (LegendEntry entry : legendEntries) {
                //initialize row view
                View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.list_row_driver_risk_rating_fine_alerts, null);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.rightMargin = UIUtils.getInPx(getActivity(), 5);
                layout.topMargin = UIUtils.getInPx(getActivity(), 0);
                layout.leftMargin = UIUtils.getInPx(getActivity(), 5);
                layout.bottomMargin = UIUtils.getInPx(getActivity(), 0);
                rowView.setLayoutParams(layout);
                TypeFacedTextView txtName = rowView.findViewById(R.id.txtItemName);
                LinearLayout layoutColor = rowView.findViewById(R.id.layoutColor);
                txtName.setText(entry.label);
                layoutColor.setBackgroundColor(entry.formColor);
                layoutFineAlertLegends.addView(rowView);
            }
        }
    }

    /**
     * Percent values are on, so slices are labelled by their share of the summed alert counts;
     * counts 2 and 1 show as 66.7% and 33.3%.
     */
    private void setChartProperty(PieChart chart, PieData data) {
        chart.getDescription().setEnabled(false);
        chart.setHoleRadius(50);
        chart.setTransparentCircleRadius(25);
        chart.setCenterTextTypeface(mTf);
        chart.setCenterTextSize(9);
        chart.setUsePercentValues(true);
        chart.setExtraOffsets(20, 10, 20, 10);
        chart.setTransparentCircleAlpha(255);
        chart.setCenterTextColor(getResources().getColor(R.color.textColorDark));
        chart.setData(data);
        chart.setDrawHoleEnabled(true);
        chart.setEntryLabelColor(getResources().getColor(R.color.textColorDark));
        chart.setEntryLabelTypeface(mTf);
        chart.setTransparentCircleColor(getResources().getColor(R.color.textColorDark));
        chart.setHoleColor(getResources().getColor(R.color.app_color_white));
        chart.setDrawEntryLabels(false);

        Legend l = chart.getLegend();
        // Disabled so the chart does not draw it; its entries are still read by setFineAlert to
        // build the external legend.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.textColorDark));
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        l.setXOffset(5f);

        l.setWordWrapEnabled(true);

        chart.invalidate();
    }

    /**
     * Keeps only items whose IsFineAlert matches one of the three fine types. Each item becomes a
     * slice sized by AlertCounts, and FineAmount × AlertCounts is added to the total. For example,
     * 300 × 2 plus 500 × 1 gives 1100, shown as "1100 AED" both in the chart centre and in
     * txtTotalFine.
     */
    private PieData generateFinePeiData(List<DriverRiskRating.Items0> items0s) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int totalFine = 0;
        if(!Validate.isEmpty(items0s)) {
            for (int i = 0; i < items0s.size(); i++) {
                DriverRiskRating.Items0 items0 = items0s.get(i);
                if(items0.IsFineAlert == FineAlertType.DubaiPoliceFine.getValue() ||
                items0.IsFineAlert == FineAlertType.MEDepartmentFine.getValue() ||
                items0.IsFineAlert == FineAlertType.RTADepFines.getValue()) {
                    entries.add(new PieEntry((float) items0.AlertCounts, items0.AlertTypeName, items0));
                    totalFine += items0.FineAmount * items0.AlertCounts;
                    // Colours are added only for items with a code, so the list can be shorter
                    // than the slices and the chart reuses colours in turn. Color.parseColor
                    // throws on a code it cannot parse.
                    if (!Validate.isEmpty(items0.DisplayColorCode))
                        colors.add(Color.parseColor(items0.DisplayColorCode));
                }
            }
        }
        chartFine.setCenterText(String.valueOf(totalFine + " AED"));
        txtTotalFine.setText(String.valueOf(totalFine + " AED"));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(true);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(2f);
        dataSet.setValueTextColor(getResources().getColor(R.color.textColorDark));
        // When no item supplies a colour, four app colours are used instead.
        if(Validate.isEmpty(colors)) {
            colors.add(getResources().getColor(R.color.app_color_grey));
            colors.add(getResources().getColor(R.color.app_color_black_light));
            colors.add(getResources().getColor(R.color.app_color_red));
            colors.add(getResources().getColor(R.color.app_color_white));
        }
        dataSet.setColors(colors);
        return new PieData(dataSet);
    }

    private void setDriverRating() {
        // Shows the first Items_1 row's DriverRatingNumber; an empty list leaves the bar
        // unchanged.
        if(lastDashBoarInfo != null && !Validate.isEmpty(lastDashBoarInfo.Items_1)) {
            ratingBarDriver.setRatingValue(lastDashBoarInfo.Items_1.get(0).DriverRatingNumber);
        }
    }
}
