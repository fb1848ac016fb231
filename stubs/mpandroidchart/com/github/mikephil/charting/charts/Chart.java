// Stand-in for MPAndroidChart's Chart: a plain View that keeps its data, description, legend, marker and settings,
// and fills the legend from its data. Nothing is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private T data;
    private MarkerView marker;
    private String noDataText;
    private int noDataTextColor;
    private Typeface noDataTextTypeface;
    private int maxVisibleValueCount = 100;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        legend.setEntries(data == null ? new ArrayList<>() : computeLegendEntries(data));
    }

    /**
     * One entry per data set, or per stack label for a stacked bar set.
     */
    protected List<LegendEntry> computeLegendEntries(T data) {
        List<LegendEntry> entries = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            String[] stackLabels = set instanceof IBarDataSet ? ((IBarDataSet) set).getStackLabels() : new String[0];
            if (stackLabels.length > 1) {
                for (int j = 0; j < stackLabels.length; j++) {
                    entries.add(new LegendEntry(stackLabels[j], set.getColor(j)));
                }
            } else {
                entries.add(new LegendEntry(set.getLabel(), set.getColor(0)));
            }
        }
        return entries;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        this.noDataTextTypeface = typeface;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /**
     * The offsets are stored as given, whereas MPAndroidChart converts these dp values to pixels.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * Nothing is drawn, so an animation is only a redraw request.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * The duration is ignored and only a redraw is requested, whereas MPAndroidChart animates the
     * y values over that time.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }
}
