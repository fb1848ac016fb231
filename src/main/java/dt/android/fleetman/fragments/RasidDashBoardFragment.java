/*
 * Shows a dashboard of charts for the RASIDDashBoard result that the presenter delivers through
 * fillDashboard, and refreshes it every two minutes while the fragment is resumed as well as on
 * swipe-to-refresh. onResume starts the polling loop and onPause removes it, so requests are made
 * only between those two calls. Each fillDashboard call caches the result, rebuilds one flat list
 * of section headers and chart items, and installs a fresh animated adapter. The cached result
 * also drives the "frequent users" bar: it shows only when the user has scrolled down to the last
 * row, and tapping it opens another fragment with that result.
 */
package dt.android.fleetman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.adapters.RasidDashBoardAdapter;
import dt.android.fleetman.chartmodel.RASIDDashBoardBarChartItem;
import dt.android.fleetman.chartmodel.RASIDDashBoardChartItemHeader;
import dt.android.fleetman.chartmodel.RASIDDashBoardPeiChartItem;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.ChartItem;
import dt.android.fleetman.model.RASIDDashBoard;
import dt.android.fleetman.presenter.RasidDashBoardPresenter;
import dt.android.fleetman.view.IRasidDashBoardView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

public class RasidDashBoardFragment extends BaseFragment implements IRasidDashBoardView {
    /**
     * Filled by injectFragment through the Dagger component; every data request goes through
     * getPresenter() to this instance.
     */
    @Inject
    RasidDashBoardPresenter mPresenter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.layoutFrequentUsers)
    LinearLayout layoutFrequentUsers;

    /**
     * Runs UpdateRunnable on a delay; stopFetchingData removes its pending post, and that is the
     * only thing that ends the polling loop.
     */
    Handler handler = new Handler();
    /**
     * Each run asks the presenter for fresh data and then schedules itself again, so a single
     * run() starts a loop that lasts until removeCallbacks.
     */
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getRasidDashBoardData();
            // 2 * 60 * 1000 = 120000 ms, so the next request comes two minutes after this one is
            // sent, whatever the previous response was.
            handler.postDelayed(UpdateRunnable, 2 * 60 * 1000);

        }
    };
    /**
     * One list is reused for every refresh: fillDashboard clears it, refills it and hands it to a
     * new adapter.
     */
    private List<ChartItem> listAdapterDataSet = new ArrayList<>();
    private RasidDashBoardAdapter mAdapter;
    /**
     * Last result passed to fillDashboard, possibly null; onResume redraws it, the frequent-users
     * bar is shown only when it is non-null, and it is passed on when that bar is tapped.
     */
    private RASIDDashBoard lastDashBoarInfo;

    public RasidDashBoardFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_rasid_dashboard;
    }


    @Override
    protected void initViewsAndListeners() {
        // Sets the host toolbar first, then wires the listeners; bindViewWithValues is called last
        // and has an empty body.
        setInitialValues();
        initEvents();
        bindViewWithValues();
    }

    private void initEvents() {
        // Makes one extra request; it does not reset the two-minute timer of UpdateRunnable.
        swipeRefresh.setOnRefreshListener(() -> {
            getPresenter().getRasidDashBoardData();
        });
        // Opens the frequent-users fragment with the cached dashboard result, after checking that
        // the fragment is still attached to an activity.
        layoutFrequentUsers.setOnClickListener(view -> {
            if (getActivity() == null) return;
            ((MainActivity) getActivity()).replaceFragment(RasidDashBoardFrequentUsersFragment.getInstance(lastDashBoarInfo), true);
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set to true on the first drag and never reset, so once the user has dragged the
            // list, later scrolls of any kind can show the bar.
            private Boolean isScrolling = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    isScrolling = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast relies on fillDashboard having installed a LinearLayoutManager.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // True only when scrolling down with the last row visible: with 3 visible
                // children, first visible position 7 and 10 items, 3 + 7 = 10 and dy > 0 shows the
                // bar; scrolling up (dy < 0) or stopping short of the end hides it.
                if (isScrolling && (visibleItemCount + pastVisibleItems) == totalItemCount && dy > 0) {
                    if (lastDashBoarInfo != null)
                        layoutFrequentUsers.setVisibility(View.VISIBLE);
                } else
                    layoutFrequentUsers.setVisibility(View.GONE);
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }


    /**
     * Skipped when the fragment is detached; the host is assumed to be a MainActivity.
     */
    private void setInitialValues() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackToolBar();
            ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_rasid_dashboard));
        }
    }

    /**
     * Removing any pending post first keeps a repeated onResume from starting a second,
     * overlapping loop; calling run() directly makes the first request at once instead of after
     * two minutes.
     */
    private void startFetchingData() {
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds an activity component around this fragment and injects it, which sets mPresenter
        // through the members injector.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);

    }

    @Override
    protected RasidDashBoardPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void showMessage(String msg) {
        // Messages that arrive after the fragment has left its activity are dropped.
        if (getActivity() != null)
            ToastUtils.showShortMessage(msg, getActivity());
    }

    @Override
    public void showProgressDialog() {
        // The swipe-refresh spinner serves as the progress indicator; nothing is done when
        // detached.
        if (getActivity() == null) return;

        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the cached result at once, so the screen is not empty while the first new
        // request is in flight.
        if (lastDashBoarInfo != null)
            fillDashboard(lastDashBoarInfo);
        startFetchingData();
    }

    @Override
    public void onPause() {
        // Stops polling before the fragment leaves the screen, then clears the spinner so it is
        // not left spinning when the fragment comes back.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void fillDashboard(RASIDDashBoard info) {
        // Results that arrive after detach are ignored entirely, including the update of the
        // cache.
        if (getActivity() == null) return;
        lastDashBoarInfo = info;
        // Clearing first keeps repeated calls from appending a second set of charts.
        listAdapterDataSet.clear();
        if (info != null) {
            listView.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            // Builds 10 rows in this order: a header, three bar charts from Items_1, a header, the
            // alert pie from Items_0, a header, two bar charts from Items_2, and a blank header at
            // the end.
            listAdapterDataSet.add(new RASIDDashBoardChartItemHeader("Dumping Details", getActivity()));
            RASIDDashBoardBarChartItem topRoutes = new RASIDDashBoardBarChartItem(generateNumberOfTripsBarChart(info), "No of Trips", getActivity());
            listAdapterDataSet.add(topRoutes);
            RASIDDashBoardBarChartItem stopsRoutes = new RASIDDashBoardBarChartItem(generateAverageWaitingTimeBarChart(info), "Average Waiting Time In Mins", getActivity());
            listAdapterDataSet.add(stopsRoutes);
            RASIDDashBoardBarChartItem pollutionRoutes = new RASIDDashBoardBarChartItem(generateAvarageDumpingTimeBarChart(info), "Average Dumping Time In Mins", getActivity());
            listAdapterDataSet.add(pollutionRoutes);
            listAdapterDataSet.add(new RASIDDashBoardChartItemHeader("Alert Details", getActivity()));

            RASIDDashBoardPeiChartItem alertsPieChart = new RASIDDashBoardPeiChartItem(generateDataPie(info), "Alert Details", getActivity());
            listAdapterDataSet.add(alertsPieChart);
            listAdapterDataSet.add(new RASIDDashBoardChartItemHeader("  Inside And Outside Dump Yard", getActivity()));

            RASIDDashBoardBarChartItem insideDumpYard = new RASIDDashBoardBarChartItem(generateInsideDumpYardBarChart(info), "Inside Dump Yard", getActivity());
            listAdapterDataSet.add(insideDumpYard);
            RASIDDashBoardBarChartItem outsideDumpYard = new RASIDDashBoardBarChartItem(generateOutsideDumpYardBarChart(info), "Outside Dump Yard", getActivity());
            listAdapterDataSet.add(outsideDumpYard);
            listAdapterDataSet.add(new RASIDDashBoardChartItemHeader("", getActivity()));
            // A new adapter is made on every call; with setFirstOnly(false) the 1000 ms fade-in
            // with overshoot plays each time a row is bound, not only the first time.
            mAdapter = new RasidDashBoardAdapter(listAdapterDataSet, getActivity());
            AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(mAdapter);
            animationAdapter.setFirstOnly(false);
            animationAdapter.setDuration(1000);
            animationAdapter.setInterpolator(new OvershootInterpolator());
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            listView.setAdapter(animationAdapter);
        } else {
            // A null result hides both the list and the frequent-users bar and shows the
            // empty-list text instead.
            layoutFrequentUsers.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One bar per Items_1 element: x is its index and y is TotalTrips, with the element attached
     * as entry data, so 3 elements give bars at x = 0, 1, 2; when Validate.isEmpty reports the
     * list empty, the data set has no entries.
     */
    private BarData generateNumberOfTripsBarChart(RASIDDashBoard info) {

        ArrayList<BarEntry> values = new ArrayList<>();
        if (!Validate.isEmpty(info.Items_1)) {
            for (int i = 0; i < info.Items_1.size(); i++) {
                values.add(new BarEntry(i, info.Items_1.get(i).TotalTrips, info.Items_1.get(i)));
            }
        }


        BarDataSet set1 = new BarDataSet(values, "DUMP YARD");
        set1.setColors(ColorTemplate.LIBERTY_COLORS);
        set1.setHighLightAlpha(255);
        // requireNonNull throws if the fragment has no context; fillDashboard checks getActivity()
        // first before any chart is built.
        set1.setValueTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        BarData data = new BarData(set1);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        // With bars one x unit apart, a width of 0.9 leaves a gap of 0.1 between neighbouring
        // bars.
        data.setBarWidth(0.9f);

        return data;
    }

    /**
     * Same layout as the trips chart, with AverageDumpingTime from Items_1 as the bar height.
     */
    private BarData generateAvarageDumpingTimeBarChart(RASIDDashBoard info) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (!Validate.isEmpty(info.Items_1)) {
            for (int i = 0; i < info.Items_1.size(); i++) {
                values.add(new BarEntry(i, info.Items_1.get(i).AverageDumpingTime, info.Items_1.get(i)));
            }
        }
        BarDataSet set1 = new BarDataSet(values, "DUMP YARD");
        set1.setColors(ColorTemplate.JOYFUL_COLORS);
        set1.setHighLightAlpha(255);
        set1.setValueTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        BarData data = new BarData(set1);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        data.setBarWidth(0.9f);
        return data;
    }

    /**
     * Same layout as the trips chart, with AverageWaitingTime from Items_1 as the bar height.
     */
    private BarData generateAverageWaitingTimeBarChart(RASIDDashBoard info) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (!Validate.isEmpty(info.Items_1)) {
            for (int i = 0; i < info.Items_1.size(); i++) {
                values.add(new BarEntry(i, info.Items_1.get(i).AverageWaitingTime, info.Items_1.get(i)));
            }
        }
        BarDataSet set1 = new BarDataSet(values, "DUMP YARD");
        set1.setColors(ColorTemplate.PASTEL_COLORS);
        set1.setHighLightAlpha(255);
        set1.setValueTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        BarData data = new BarData(set1);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        data.setBarWidth(0.9f);
        return data;
    }

    /**
     * Bars from Items_2, with InsideDumpYard as the height; the index in Items_2 is the x
     * position.
     */
    private BarData generateInsideDumpYardBarChart(RASIDDashBoard info) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (!Validate.isEmpty(info.Items_2)) {
            for (int i = 0; i < info.Items_2.size(); i++) {
                values.add(new BarEntry(i, info.Items_2.get(i).InsideDumpYard, info.Items_2.get(i)));
            }
        }

        BarDataSet set1 = new BarDataSet(values, "DUMP YARD");
        set1.setColors(ColorTemplate.COLORFUL_COLORS);
        set1.setHighLightAlpha(255);
        set1.setValueTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        BarData data = new BarData(set1);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        data.setBarWidth(0.9f);
        return data;
    }

    /**
     * Bars from Items_2, with OutsideDumpYard as the height; x positions match those of the inside
     * chart for the same element.
     */
    private BarData generateOutsideDumpYardBarChart(RASIDDashBoard info) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (!Validate.isEmpty(info.Items_2)) {
            for (int i = 0; i < info.Items_2.size(); i++) {
                values.add(new BarEntry(i, info.Items_2.get(i).OutsideDumpYard, info.Items_2.get(i)));
            }
        }

        BarDataSet set1 = new BarDataSet(values, "DUMP YARD");
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setHighLightAlpha(255);
        set1.setValueTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        BarData data = new BarData(set1);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        data.setBarWidth(0.9f);
        return data;
    }

    /**
     * One slice per Items_0 element, sized by AlertsCount and labelled with AlertTypeName; an
     * empty list gives a pie with no slices.
     */
    private PieData generateDataPie(RASIDDashBoard info) {

        ArrayList<PieEntry> values = new ArrayList<>();
        if (!Validate.isEmpty(info.Items_0)) {
            for (int i = 0; i < info.Items_0.size(); i++) {
                values.add(new PieEntry(info.Items_0.get(i).AlertsCount, info.Items_0.get(i).AlertTypeName, info.Items_0.get(i)));
            }

        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawValues(true);
        // Sets the shape of the connector lines that join each slice to its label, which is drawn
        // outside the slice.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(2);
        // The two app colours come first and COLORFUL_COLORS follow; MPAndroidChart reuses colours
        // in turn when there are more slices than colours.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.app_color_grey));
        colors.add(ContextCompat.getColor(getActivity(), R.color.app_color_black_light));
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        dataSet.setColors(colors);
        return new PieData(dataSet);
    }


    private void bindViewWithValues() {
    }
}
