/*
 * Builds one row of a dashboard chart list that shows a titled bar chart. The list asks
 * getViewHolder for a holder built from the row layout, whose views are looked up on construction.
 * It then calls bindView, which styles the chart, attaches the BarData passed to the constructor,
 * animates it and sets the title. The typeface and context captured at construction are reused for
 * every styling call.
 */
package dt.android.fleetman.chartmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;

import dt.android.fleetman.R;
import dt.android.fleetman.model.ChartItem;
import dt.android.fleetman.utils.ChartMarkerView;
import dt.android.fleetman.utils.RasidDumpingYardValueFormatter;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

public class RASIDDashBoardBarChartItem extends ChartItem {

    private final String title;
    private final Context context;
    /**
     * Loaded once per item from the asset path named by R.string.app_font, then applied to the
     * empty-data text, the axis labels and the legend.
     */
    private Typeface mTf;

    public RASIDDashBoardBarChartItem(ChartData<?> cd, String title, Context context) {
        super(cd);
        this.title = title;
        this.context = context;
        this.mTf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font));
    }

    @Override
    public int getItemType() {
        // Row type code for bar rows; the header and pie rows in this package both report 2.
        return 0;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_row_rasid_dashboard_barchart, parent, false);

        return new BarChartViewHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder) {
        // Any other holder type is ignored silently and leaves the row unchanged.
        if (holder instanceof BarChartViewHolder) {
            // The cast requires the ChartData given to the constructor to be a BarData, or it
            // throws ClassCastException.
            BarData data = (BarData) mChartData;
            BarChartViewHolder vh = (BarChartViewHolder) holder;
            // Styling runs on every bind, so each rebind also makes a new value formatter and a
            // new marker view.
            setChartProperty(vh.chart);
            vh.chart.setData(data);
            vh.chart.setFitBars(true);
            vh.chart.invalidate();
            // Bars grow upward from zero over 700 ms after the data has been set and the chart
            // redrawn.
            vh.chart.animateY(700);
            // If the title is empty by Validate.isEmpty, the title view keeps the text it already
            // has.
            if (!Validate.isEmpty(getItemTitle()))
                vh.title.setText(getItemTitle());
        }
    }

    private void setChartProperty(BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setNoDataText("No DATA AVAILABLE");
        mChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.textColorVeryLight));
        mChart.setNoDataTextTypeface(mTf);
        // Value labels are drawn over the bars only while fewer than 10 entries are visible. For
        // example, 12 bars show no labels and 8 bars each show one.
        mChart.setMaxVisibleValueCount(10);

        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        // Pinch, scale and double-tap zoom are all turned off, so the chart stays fixed at its
        // fitted size inside the scrolling list.
        mChart.setDoubleTapToZoomEnabled(false);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.textColorVeryLight));
        // The Y axis starts at 0, so bar heights stay proportional to their values even when every
        // value is large.
        leftAxis.setAxisMinimum(0f);

        mChart.getAxisRight().setEnabled(false);

        Legend l = mChart.getLegend();
        l.setTypeface(mTf);
        l.setTextColor(ContextCompat.getColor(context, R.color.textColorVeryLight));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps X labels on whole-number steps, one label per bar index.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.textColorVeryLight));
        xAxis.setDrawAxisLine(true);
        // The X axis is hidden, so the label, gridline and formatter settings around this line
        // show only if it is enabled again.
        xAxis.setEnabled(false);
        xAxis.setValueFormatter(new RasidDumpingYardValueFormatter(mChart));
        mChart.setFitBars(true); // make the x-axis fit exactly all bars

        // Dragging does not move the highlight; only taps highlight a bar and show the marker set
        // below.
        mChart.setHighlightPerDragEnabled(false);

        ChartMarkerView mv = new ChartMarkerView(context, R.layout.layout_chart_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }

    /**
     * Holds the chart and title views of one inflated row; their fields are filled from the row
     * layout as soon as the holder is built.
     */
    static class BarChartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chart)
        BarChart chart;
        @BindView(R.id.title)
        TypeFacedTextView title;

        BarChartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
