package dt.android.fleetman.chartmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import dt.android.fleetman.R;
import dt.android.fleetman.model.ChartItem;

/**
 * Makes one row of the dashboard chart list showing a donut-style pie chart with the title in its
 * center. getViewHolder inflates the pie layout and looks up the chart, and bindView styles it and
 * attaches the PieData passed to the constructor. bindView also sets the legend and starts an
 * animation. The data object's value formatting is changed in place on every bind.
 */
public class RASIDDashBoardPeiChartItem extends ChartItem {

    private final String title;
    private final Context context;
    private Typeface mTf;

    public RASIDDashBoardPeiChartItem(ChartData<?> cd, String title, Context context) {
        super(cd);
        this.title = title;
        this.context = context;
        this.mTf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font));
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_row_rasid_dashboard_piechart, parent, false);

        return new PieChartViewHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder) {
        PieChartViewHolder vh = (PieChartViewHolder) holder;
        vh.chart.getDescription().setEnabled(false);
        // Hole and translucent ring radii are percentages of the pie radius, so 50 and 55 leave a
        // 5% translucent band around the hole.
        vh.chart.setHoleRadius(50f);
        vh.chart.setTransparentCircleRadius(55f);
        vh.chart.setCenterText(generateCenterText());
        vh.chart.setCenterTextTypeface(mTf);
        vh.chart.setCenterTextSize(9f);
        // Slices show their share of the total rather than raw values. For example, entries of 30
        // and 10 read as 75 % and 25 % once the PercentFormatter below is applied.
        vh.chart.setUsePercentValues(true);
        // Extra padding is given in left, top, right, bottom order, with more at the sides so
        // slice labels are not clipped.
        vh.chart.setExtraOffsets(20.f, 10.f, 20.f, 10.f);
        vh.chart.setDrawHoleEnabled(true);
        vh.chart.setHoleColor(Color.TRANSPARENT);

        // These setters change the shared mChartData itself, so every bind reapplies the same
        // formatting to that one object.
        mChartData.setValueFormatter(new PercentFormatter());
        mChartData.setValueTypeface(mTf);
        mChartData.setValueTextSize(11f);
        mChartData.setValueTextColor(ContextCompat.getColor(context, R.color.textColorVeryLight));
        // The cast requires the constructor's ChartData to be a PieData, or it throws
        // ClassCastException.
        vh.chart.setData((PieData) mChartData);

        Legend legend = vh.chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextColor(ContextCompat.getColor(context, R.color.textColorVeryLight));
        legend.setDrawInside(false);
        legend.setYEntrySpace(0f);
        legend.setYOffset(15f);
        legend.setXOffset(25f);

        vh.chart.invalidate();
        vh.chart.animateY(900);
        // The pie makes one full turn from its current angle over 10000 ms, easing in and out,
        // after the 900 ms reveal has started.
        vh.chart.spin(10000, vh.chart.getRotationAngle(), vh.chart.getRotationAngle() + 360,
                Easing.EasingOption.EaseInOutCirc);
    }

    /**
     * Builds the center label from the title and colors its full length with the first color of
     * the VORDIPLOM palette.
     */
    private SpannableString generateCenterText() {
        SpannableString s = new SpannableString(getItemTitle());
        s.setSpan(new ForegroundColorSpan(ColorTemplate.VORDIPLOM_COLORS[0]), 0, s.length(), 0);
        return s;
    }

    /**
     * Holds the pie chart view of one inflated row, looked up from the row layout when the holder
     * is built.
     */
    static class PieChartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chart)
        PieChart chart;

        PieChartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
