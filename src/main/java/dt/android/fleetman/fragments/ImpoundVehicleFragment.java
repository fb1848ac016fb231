/*
 * Shows impounded vehicle counts in two pie charts, one split by impound type and one by
 * nationality, with data coming from the injected presenter. On resume, a Handler-posted runnable
 * asks the presenter for dashboard data right away and then once a minute until onPause removes
 * it. Swipe-to-refresh asks for the data once more. The presenter's results arrive through the
 * view callbacks: setImpoundList builds and styles both charts, and the progress callbacks toggle
 * the swipe spinner. Each callback returns early when the fragment has no activity.
 */
package dt.android.fleetman.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.VehicleImpound;
import dt.android.fleetman.presenter.ImpoundVehiclePresenter;
import dt.android.fleetman.view.IImpoundVehicleView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImpoundVehicleFragment extends BaseFragment implements IImpoundVehicleView {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.chartImpoundVehicle)
    PieChart chartImpoundVehicle;

    @BindView(R.id.chartImpoundNations)
    PieChart chartImpoundNations;

    @Inject
    ImpoundVehiclePresenter mPresenter;

    /**
     * Set in setInitialValues and used as the center-text typeface; stays null if the fragment had
     * no activity at that point.
     */
    private Typeface mTf;

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds a new activity component around this fragment and fills its @Inject fields, so
        // mPresenter is only usable after this has run.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * UpdateRunnable runs on that thread.
     */
    Handler handler = new Handler();
    // reloads the dashboard data once a minute while the fragment is resumed
    Runnable UpdateRunnable = new Runnable() {
        public void run() {
            getPresenter().getImpoundDashboardData();
            // Re-posting itself keeps the loop going, and only removeCallbacks in stopFetchingData
            // ends it; each fetch queues the next one 60000 ms (one minute) later.
            handler.postDelayed(UpdateRunnable, 60000);
        }
    };


    @Override
    protected ImpoundVehiclePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_impound_vehicle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is cleared at once; the presenter can turn it back on through
            // showProgressDialog or showSwipeRefreshProgress.
            swipeRefresh.setRefreshing(false);
            getPresenter().getImpoundDashboardData();

        });
        bindViewWithValues();
    }

    private void bindViewWithValues() {

    }

    private void setInitialValues() {
        if (getActivity() == null)
            return;
        // The host is cast to MainActivity, so hosting this fragment in any other activity throws
        // ClassCastException here.
        mTf = TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
        ((MainActivity) getActivity()).showBackToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_dashboard_vehicle_impound));
    }

    /**
     * Because percent values are on, slice labels show each slice's share of the total rather than
     * raw counts; for example, counts 3 and 1 are labelled 75% and 25%.
     */
    private void setChartProperty(PieChart chart, PieData pieData, String centerString) {
        chart.getDescription().setEnabled(false);
        // radius of the center hole in percent of maximum radius
        chart.setHoleRadius(50f);
        // The 55% translucent ring sits just outside the 50% hole, drawing a thin band around it.
        chart.setTransparentCircleRadius(55f);
        chart.setCenterText(generateCenterText(centerString));
        chart.setCenterTextTypeface(mTf);
        chart.setCenterTextSize(9f);
        chart.setUsePercentValues(true);
        chart.setExtraOffsets(20.f, 10.f, 20.f, 10.f);
        chart.setData(pieData);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        // customize legends
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorVeryLight));
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(15f);
        l.setXOffset(25f);
        // invalidate redraws with the new data, and animateY reveals the slices over 900 ms.
        chart.invalidate();
        chart.animateY(900);
    }

    /**
     * Makes one slice per item, with VehicleCount as its value, ImpoundTypeName as its label and
     * the item itself as entry data; when Validate.isEmpty reports the list empty, the data set
     * has no entries and the chart draws no slices.
     */
    private PieData generateVehicleImpoundData(List<VehicleImpound.Items0> items0) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (!Validate.isEmpty(items0)) {
            for (int i = 0; i < items0.size(); i++) {
                entries.add(new PieEntry(items0.get(i).VehicleCount,
                        items0.get(i).ImpoundTypeName,
                        items0.get(i)));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(true);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(2.0f);
        dataSet.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.textColorVeryLight));
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        // Grey and light black are used first, then the COLORFUL palette; the chart library reuses
        // colors by index modulo list size when there are more slices than colors.
        colors.add(ContextCompat.getColor(getActivity(), R.color.app_color_grey));
        colors.add(ContextCompat.getColor(getActivity(), R.color.app_color_black_light));
        colors.addAll(ColorTemplate.createColors(ColorTemplate.COLORFUL_COLORS));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        return data;
    }

    /**
     * Same as generateVehicleImpoundData but labelled by NationalityName, so styling changes need
     * to be made in both methods.
     */
    private PieData generateNationsImpoundData(List<VehicleImpound.Items1> items1) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (!Validate.isEmpty(items1)) {
            for (int i = 0; i < items1.size(); i++) {
                entries.add(new PieEntry(items1.get(i).VehicleCount,
                        items1.get(i).NationalityName,
                        items1.get(i)));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(true);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.textColorVeryLight));
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(2.0f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getActivity(), R.color.app_color_grey));
        colors.add(ContextCompat.getColor(getActivity(), R.color.app_color_black_light));
        colors.addAll(ColorTemplate.createColors(ColorTemplate.COLORFUL_COLORS));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        return data;
    }

    private SpannableString generateCenterText(String text) {
        SpannableString s = new SpannableString(text);
        // The span covers the whole string, from 0 to its length, tinting all of it with the first
        // VORDIPLOM color.
        s.setSpan(new ForegroundColorSpan(ColorTemplate.VORDIPLOM_COLORS[0]), 0, s.length(), 0);
        return s;
    }

    private void startFetchingData() {
        // Removing any pending run first stops repeated resumes from stacking two fetch loops.
        stopFetchingData();
        // Running synchronously fetches immediately and schedules the next fetch.
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    public void showMessage(String val) {
        if (getActivity() == null)
            return;
        ToastUtils.showShortMessage(val, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startFetchingData();
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause means no fetch stays queued while the fragment is paused.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setImpoundList(VehicleImpound data) {
        if (getActivity() == null)
            return;
        // Items_0 feeds the impound-type chart and Items_1 the nationality chart; data must be
        // non-null because its fields are read directly.
        setChartProperty(chartImpoundVehicle, generateVehicleImpoundData(data.Items_0), getString(R.string.label_vehicle));
        setChartProperty(chartImpoundNations, generateNationsImpoundData(data.Items_1), getString(R.string.label_nationality_impound));
    }

    @Override
    public void showSwipeRefreshProgress(Boolean flag) {
        if (getActivity() == null)
            return;
        // The Boolean is unboxed here, so a null flag throws NullPointerException.
        swipeRefresh.setRefreshing(flag);
    }
}
