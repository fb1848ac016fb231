// Stand-in for MPAndroidChart's LineDataSet: line entries with their line, circle and highlight styling.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth;
    private float circleRadius;
    private int circleColor;
    private int highLightColor;
    private Mode mode;
    private float cubicIntensity;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * MPAndroidChart converts the radius from dp and ignores values under 1.
     */
    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * MPAndroidChart clamps the intensity to 0.05..1.
     */
    public void setCubicIntensity(float cubicIntensity) {
        this.cubicIntensity = cubicIntensity;
    }

    public enum Mode {
        CUBIC_BEZIER
    }
}
