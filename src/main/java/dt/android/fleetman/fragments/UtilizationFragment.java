/*
 * Shows a bar chart of per-vehicle utilization for a date range taken from the fragment's
 * arguments. onCreate copies the range into static fields. initViewsAndListeners then sets up the
 * toolbar, font and chart styling and asks the injected presenter for the summary. The presenter
 * answers through the view callbacks, where fillVehicleUtilizationSummeryReport either builds bars
 * or clears the chart. A swipe-to-refresh gesture repeats the same request with the stored range.
 * The font must be loaded before the chart is styled or filled, since both read mTf.
 */
package dt.android.fleetman.fragments;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.VehicleUtilization;
import dt.android.fleetman.presenter.VehicleUtilizationPresenter;
import dt.android.fleetman.utils.ChartMarkerView;
import dt.android.fleetman.view.IVehicleUtilizationView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypefaceCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class UtilizationFragment extends BaseFragment implements IVehicleUtilizationView {

    // region Private Members
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Supplied by injectFragment; getPresenter returns null until injection has run.
     */
    @Inject
    VehicleUtilizationPresenter mPresenter;
    /**
     * Bundle keys shared by newInstance and onCreate; changing only one side leaves the range
     * unread.
     */
    private static final String ARG_FROM_DATE = "selFromDate";
    private static final String ARG_TO_DATE = "selToDate";
    /**
     * The range is held in static fields, so it is shared by every instance; each instance
     * reloads it from its arguments in onCreate.
     */
    private static DateTime selFromDate;
    private static DateTime selToDate;
    /**
     * Font loaded by setTypeFace and used for the no-data text, left axis, legend and value
     * labels; it is null until setTypeFace runs.
     */
    private Typeface mTf;

    // endregion
    // region Constructor

    public UtilizationFragment() {
    }

    // endregion
    // region FactoryMethods

    public static UtilizationFragment newInstance(DateTime selectedFromDate, DateTime selectedToDate) {
        // The dates are stored in an arguments bundle, so a recreated instance can restore its
        // range.
        UtilizationFragment fragment = new UtilizationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FROM_DATE, selectedFromDate);
        args.putSerializable(ARG_TO_DATE, selectedToDate);
        fragment.setArguments(args);
        return fragment;
    }

    // endregion
    // region Fragment LifeCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the static range keeps whatever an earlier instance stored, or stays
        // null if none did.
        if (getArguments() != null) {
            selFromDate = (DateTime) getArguments().getSerializable(ARG_FROM_DATE);
            selToDate = (DateTime) getArguments().getSerializable(ARG_TO_DATE);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Turns the refresh spinner off and drops its cached drawing and animation, then redraws
        // the chart, before the base class pauses.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        barChart.invalidate();
        super.onPause();
    }

    // endregion
    // region Overridden Methods

    @Override
    protected void initViewsAndListeners() {
        // Order matters: the font must exist before setChartProperty uses it, and the chart must
        // be styled before bindViewWithValues asks for data.
        setInitialValues();
        swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is switched off at once; it shows again only if the presenter's request
            // leads to showProgressDialog.
            swipeRefresh.setRefreshing(false);
            getPresenter().getVehicleUtilizationSummery(selFromDate, selToDate);
        });
        setTypeFace();
        setChartProperty();
        bindViewWithValues();
    }

    private void setInitialValues() {
        // The casts require the hosting activity to be a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackToolBar();
            ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_vehicle_utilization));
        }
    }

    private void bindViewWithValues() {
        // Requests the summary for the stored range; the answer arrives through
        // fillVehicleUtilizationSummeryReport.
        getPresenter().getVehicleUtilizationSummery(selFromDate, selToDate);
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
    protected VehicleUtilizationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(String message) {
        // Each view callback returns early when the fragment is detached, because the toast and
        // dialogs need the activity.
        if (getActivity() == null)
            return;
        ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        // Shows both the swipe spinner and the activity's wait dialog; hideProgressDialog undoes
        // both.
        swipeRefresh.setRefreshing(true);
        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(false);
        ((BaseActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // endregion
    // region IVehicleUtilizationView Interface Methods

    private void populateChart(List<VehicleUtilization> list) {
        barChart.invalidate();
        BarData barData = getDataSet(list);
        barChart.setData(barData);
        barChart.notifyDataSetChanged();
        // Every time data is set, the bars animate for 2000 ms along each axis.
        barChart.animateXY(2000, 2000);
    }

    private void setTypeFace() {
        // requireNonNull throws if the fragment is not attached to an activity.
        mTf = TypefaceCache.get(Objects.requireNonNull(getActivity()).getAssets(), getString(R.string.app_font));
    }

    private void setChartProperty() {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        // The chart shows this text and style after fillVehicleUtilizationSummeryReport sets null
        // data.
        barChart.setNoDataText(getString(R.string.label_no_item));
        barChart.setNoDataTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        barChart.setNoDataTextTypeface(mTf);

        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.layout_chart_marker_view);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv);

        // zooming and scaling disabled
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setTypeface(mTf);
        yAxisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        // Starting the left axis at zero keeps bar heights proportional to utilization.
        yAxisLeft.setAxisMinimum(0f);

        YAxis yAxisRight = barChart.getAxisRight();
        // Only the left axis shows values.
        yAxisRight.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setTypeface(mTf);
        legend.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));

        XAxis xAxis = barChart.getXAxis();
        // Bars carry no x-axis labels; their x value is only a list index.
        xAxis.setEnabled(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        barChart.setFitBars(true);
        barChart.setHighlightPerDragEnabled(false);
    }

    private BarData getDataSet(List<VehicleUtilization> list) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Bar i sits at x = i with height Utilization, so a list of three vehicles gives bars
            // at x 0, 1 and 2. The whole VehicleUtilization record is attached to the entry as its
            // data.
            BarEntry barEntry = new BarEntry(i, list.get(i).Utilization);
            barEntry.setData(list.get(i));
            valueSet1.add(barEntry);
        }

        BarDataSet barDataSet = new BarDataSet(valueSet1, getString(R.string.label_vehicle));
        // Colours come from the pastel template, taken in turn for each bar.
        barDataSet.setColors(ColorTemplate.PASTEL_COLORS);
        dataSets.add(barDataSet);
        barDataSet.setValueTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.textColorVeryLight));
        BarData data = new BarData(dataSets);
        data.setValueTypeface(mTf);
        return data;
    }

    @Override
    public void fillVehicleUtilizationSummeryReport(List<VehicleUtilization> vehicleUtilizationList) {
        if (getActivity() == null)
            return;
        // A list that Validate.isEmpty reports empty clears the chart, so the no-data text appears
        // instead of stale bars.
        if (!Validate.isEmpty(vehicleUtilizationList)) {
            populateChart(vehicleUtilizationList);
        } else {
            barChart.setData(null);
            barChart.invalidate();
        }
    }

    // endregion

    @Override
    public int getLayout() {
        return R.layout.fragment_utilization_summery;
    }
}
