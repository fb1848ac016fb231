/*
 * Shows a land fill summary as a bar chart, either for a date range or for another operation, with
 * the choice passed in through fragment arguments. newInstance stores the dates and the operation
 * in the argument bundle, and onCreate reads them back. initViewsAndListeners styles the chart and
 * requests the summary from the presenter, and swipe refresh requests it again. The presenter then
 * calls fillLandFillSummeryReport, which sets the x-axis label formatter and asks the presenter to
 * build chart data, and setDataSet, which displays it.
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

import dt.android.fleetman.R;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.Operation;
import dt.android.fleetman.model.LandFill;
import dt.android.fleetman.presenter.LandFillPresenter;
import dt.android.fleetman.utils.ChartMarkerView;
import dt.android.fleetman.utils.LandFillValueFormatter;
import dt.android.fleetman.view.ILandFillView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypefaceCache;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class LandFillFragment extends BaseFragment implements ILandFillView {

    @Inject
    LandFillPresenter mPresenter;

    @BindView(R.id.barChart)
    BarChart barChart;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Bundle keys shared by newInstance and onCreate; the two must match for the values to come
     * back.
     */
    private static final String ARG_FROM_DATE = "arg_from_date";
    private static final String ARG_TO_DATE = "arg_to_date";
    private static final String ARG_OPERATION = "arg_operation";

    /**
     * Per-instance values, read from the fragment arguments in onCreate.
     */
    private Operation.LandFill requestedOperation;
    /**
     * Left null when the fragment was created without arguments.
     */
    private DateTime selFromDate, selToDate;

    /**
     * Stores the arguments in the fragment arguments, so each instance restores its own values.
     */
    public static LandFillFragment newInstance(DateTime dtSelFromDate, DateTime dtSelToDate, Operation.LandFill operation) {
        LandFillFragment fragment = new LandFillFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FROM_DATE, dtSelFromDate);
        args.putSerializable(ARG_TO_DATE, dtSelToDate);
        args.putSerializable(ARG_OPERATION, operation);
        fragment.setArguments(args);
        return fragment;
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
    protected LandFillPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_land_fill;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments requestedOperation stays null, so requests take the non-DateWise
        // branch with a null operation.
        if (getArguments() != null) {
            selFromDate = (DateTime) getArguments().getSerializable(ARG_FROM_DATE);
            selToDate = (DateTime) getArguments().getSerializable(ARG_TO_DATE);
            requestedOperation = (Operation.LandFill) getArguments().getSerializable(ARG_OPERATION);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        barChart.invalidate();
        super.onPause();
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            if (requestedOperation == Operation.LandFill.DateWise) {
                // isValidateDates runs first and dereferences both dates, so they must be non-null
                // here; in this branch the second operand is true, so the request is sent whatever
                // the dates are.
                if (isValidateDates() || requestedOperation == Operation.LandFill.DateWise)
                    getPresenter().getLandFillSummery(selFromDate, selToDate, requestedOperation);
            } else {
                // Operations other than DateWise send null dates.
                getPresenter().getLandFillSummery(null, null, requestedOperation);
            }

        });
        setChartProperty();
        bindViewWithValues();
    }

    private void setInitialValues() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).showBackToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_land_fill));
    }


    private void bindViewWithValues() {
        // Same choice as the swipe-refresh listener: DateWise sends the selected dates, and any
        // other operation sends nulls.
        if (requestedOperation == Operation.LandFill.DateWise) {
            if (isValidateDates() || requestedOperation == Operation.LandFill.DateWise)
                getPresenter().getLandFillSummery(selFromDate, selToDate, requestedOperation);
        } else {
            getPresenter().getLandFillSummery(null, null, requestedOperation);
        }
    }

    /**
     * True only when both dates lie strictly before the current instant, as Joda's isBeforeNow
     * checks.
     */
    private boolean isValidateDates() {
        return (selFromDate.isBeforeNow() && selToDate.isBeforeNow());
    }


    private Typeface getTypeFace() {
        // Looks the font up through TypefaceCache on each call; it needs an attached activity to
        // reach its assets.
        Typeface mTfRegular = TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
        return mTfRegular;
    }

    private void setChartProperty() {
        barChart.getDescription().setEnabled(false);
        // With 40 as the limit, values are drawn on bars only while fewer than 40 entries are
        // visible.
        barChart.setMaxVisibleValueCount(40);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setFitBars(true);

        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.layout_chart_marker_view);
        // The marker gets a reference to the chart so it can position itself within the chart's
        // bounds.
        mv.setChartView(barChart);
        barChart.setMarker(mv);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(getTypeFace());
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x-axis labels at whole-number steps, one per bar index, so the
        // formatter is asked only for integer positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(getTypeFace());
        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // A 15% top space leaves headroom above the tallest bar, and a minimum of 0 anchors the
        // bars at zero.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(getTypeFace());
        rightAxis.setLabelCount(6, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorVeryLight));
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    @Override
    public void showMessage(String msg) {
        if (getActivity() == null)
            return;
        ToastUtils.showShortMessage(msg, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        // Shows both the swipe spinner and the activity's wait dialog; the host must be a
        // BaseActivity, or the cast throws.
        swipeRefresh.setRefreshing(true);
        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(false);
        ((BaseActivity) getActivity()).hideWaitDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void fillLandFillSummeryReport(List<LandFill> responses) {
        if (getActivity() == null)
            return;
        // An empty result clears the data and invalidates, so the chart shows its no-data state
        // rather than the previous bars.
        if (!Validate.isEmpty(responses)) {
            // The formatter is set before the data is generated, so the new bars take their x
            // labels from this same list.
            barChart.getXAxis().setValueFormatter(new LandFillValueFormatter(responses));
            getPresenter().generateChartData(responses, getTypeFace());
        } else {
            barChart.setData(null);
            barChart.invalidate();
        }
    }

    @Override
    public void setDataSet(BarData data) {
        barChart.invalidate();
        // setData followed by notifyDataSetChanged recomputes the axis ranges for the new bars
        // before animateXY redraws them over 2000 ms on each axis.
        barChart.setData(data);
        barChart.notifyDataSetChanged();
        // redraw
        barChart.animateXY(2000, 2000);
    }
}
