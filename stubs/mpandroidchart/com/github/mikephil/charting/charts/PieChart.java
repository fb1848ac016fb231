// Stand-in for MPAndroidChart's PieChart: a plain view keeping pie data, centre text, hole settings and rotation;
// its legend has one entry per slice. Nothing is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private int centerTextColor;
    private float centerTextSize;
    private Typeface centerTextTypeface;
    private boolean drawEntryLabels = true;
    private boolean drawHoleEnabled = true;
    private int entryLabelColor;
    private Typeface entryLabelTypeface;
    private int holeColor;
    private float holeRadius;
    private int transparentCircleAlpha;
    private int transparentCircleColor;
    private float transparentCircleRadius;
    private boolean usePercentValues;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected List<LegendEntry> computeLegendEntries(PieData data) {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return entries;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    /**
     * The size is kept as given, whereas MPAndroidChart converts it from dp to pixels.
     */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Nothing is drawn, so the spin ends at once at toAngle (kept within 0..360).
     */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        rotationAngle = toAngle % 360f;
        invalidate();
    }
}
