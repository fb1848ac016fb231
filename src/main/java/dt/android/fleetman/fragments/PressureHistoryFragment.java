/*
 * Shows one site's pressure history as a line chart and reloads it every 30 seconds while the
 * fragment is resumed, and also on a swipe-to-refresh. onCreate reads the site and operation from
 * the arguments, and initViewsAndListeners styles the chart. onResume then starts a
 * self-rescheduling runnable that asks the presenter for the site's history. The presenter answers
 * through setPressureGaugeHistory, which either has the presenter build chart data for the stored
 * operation or clears the chart. setDataSet installs a built LineData. The handler and runnable
 * are shared between onResume and onPause, and onPause removes the pending callback.
 */
package dt.android.fleetman.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.PressureHistory;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.presenter.PressureHistoryMonitorPresenter;
import dt.android.fleetman.utils.PressureGaugeValueFormatter;
import dt.android.fleetman.view.IPressureHistoryMonitorView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypefaceCache;

import java.util.List;

import javax.inject.Inject;

public class PressureHistoryFragment extends BaseFragment implements IPressureHistoryMonitorView {


    /**
     * Set by injectFragment through the Dagger component; every history request and chart build
     * goes through this presenter, via getPresenter.
     */
    @Inject
    PressureHistoryMonitorPresenter mPresenter;

    /**
     * Assigned from the inflated layout by the view binding, and nulled again when the binding is
     * unbound.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lineChart)
    LineChart lineChart;


    /**
     * The argument keys must match between newInstance and onCreate, or the values read back are
     * null and 0.
     */
    private static final String ARG_SITE = "arg_site";
    private static final String ARG_OPERATION = "arg_operation";

    /**
     * Per-instance values, read from the fragment arguments in onCreate; the operation is passed
     * to generateChartData on each non-empty history.
     */
    private Site selSite;
    private int operation;
    /**
     * Stays null until setInitialValues finds an attached activity; setChartProperty passes it on
     * to the chart text as it is.
     */
    private Typeface mTf;

    /**
     * Stores the arguments in the fragment arguments, so each instance restores its own values.
     */
    public static PressureHistoryFragment newInstance(Site site, int operation) {
        PressureHistoryFragment fragment = new PressureHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SITE, site);
        args.putInt(ARG_OPERATION, operation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, selSite stays null and operation stays 0, so both the swipe refresh
        // and the polling skip their requests.
        if (getArguments() != null) {
            selSite = (Site) getArguments().getSerializable(ARG_SITE);
            operation = getArguments().getInt(ARG_OPERATION);
        }
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        // The listener only starts a load; the spinner is turned on and off by the progress
        // callbacks of the view interface.
        swipeRefresh.setOnRefreshListener(() -> {
            if (selSite != null)
                getPresenter().getPressureGaugeHistory(selSite);
        });
        // setInitialValues must run first, because mTf is read here for the chart and axis fonts.
        setChartProperty();
        bindViewWithValues();
    }

    private void setInitialValues() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).showBackToolBar();
            ((MainActivity)getActivity()).setToolBarTitle(getString(R.string.menu_pump_monitor));
            mTf = TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
        }
    }

    private void bindViewWithValues() {

    }

    /**
     * new Handler() posts to the looper of the thread that constructs the fragment, so the
     * runnable runs there.
     */
    Handler handler = new Handler();
    // Reloads the history for the selected site and reschedules itself every 30 seconds
    Runnable UpdateRunnable = new Runnable() {
        public void run() {
            if (selSite != null) {
                getPresenter().getPressureGaugeHistory(selSite);
            }
            // This reschedules even when no site is set, so the loop keeps running until
            // stopFetchingData removes it.
            handler.postDelayed(UpdateRunnable, 30000L);
        }
    };

    private void startFetchingData() {
        // Removing any pending callback first keeps one chain of updates, so repeated resumes
        // don't double the 30-second rate.
        stopFetchingData();
        // Runs at once on the calling thread, so the first load doesn't wait the 30 seconds; later
        // runs come from the handler.
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pressure_history_monitor;
    }

    @Override
    protected PressureHistoryMonitorPresenter getPresenter() {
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
        // Once the fragment is detached, a late callback returns here and leaves the views alone.
        if (getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startFetchingData();
    }


    @Override
    public void onPause() {
        // Polling stops before super.onPause, so no new request is posted while the fragment is
        // paused; the spinner is reset in case a load was in progress.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    public void setPressureGaugeHistory(List<PressureHistory> history) {
        if (getActivity() == null) {
            return;
        }

        // A non-empty list is handed back to the presenter together with the stored operation. An
        // empty list clears the data, so the chart shows the no-data text set in setChartProperty.
        if (!Validate.isEmpty(history)) {
            getPresenter().generateChartData(history, operation);
        } else {
            lineChart.setData(null);
            lineChart.invalidate();
        }
    }

    private void setChartProperty() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("NO HISTORY AVAILABLE");
        lineChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.textColorDark));
        lineChart.setNoDataTextTypeface(mTf);
        // disable touch gestures
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the x-axis labels at least one unit apart, so the formatter is
        // not given positions closer together than a whole step.
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new PressureGaugeValueFormatter());
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // With false, the count of 6 is not forced, so the library may choose a nearby count that
        // gives rounder label values.
        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // This leaves 15 percent headroom above the highest value; with the minimum pinned at 0,
        // the axis spans from 0 to a little above the peak.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(6, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));

        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);
    }


    @Override
    public void showSwipeRefreshProgress(Boolean b) {
        if (getActivity() == null) {
            return;
        }
        // The parameter is a boxed Boolean, so a null argument throws when it is unboxed here.
        swipeRefresh.setRefreshing(b);
    }

    @Override
    public void setDataSet(LineData dataSet) {
        if (getActivity() == null) {
            return;
        }
        lineChart.invalidate();
        // setData is followed by notifyDataSetChanged so that the axis ranges and the legend are
        // recomputed from the new LineData.
        lineChart.setData(dataSet);
        lineChart.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
