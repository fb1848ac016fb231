// Stand-in for MPAndroidChart's Legend: keeps its layout settings and the entries the chart computes from its data.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {

    private LegendEntry[] entries = new LegendEntry[0];
    private boolean drawInside;
    private LegendForm form;
    private float formSize;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendVerticalAlignment verticalAlignment;
    private LegendOrientation orientation;
    private boolean wordWrapEnabled;
    private float xEntrySpace;
    private float yEntrySpace;

    public LegendEntry[] getEntries() {
        return entries;
    }

    public void setEntries(List<LegendEntry> entries) {
        this.entries = entries.toArray(new LegendEntry[0]);
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /**
     * The size is kept as given, whereas MPAndroidChart converts the form size from dp to pixels.
     */
    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setWordWrapEnabled(boolean wordWrapEnabled) {
        this.wordWrapEnabled = wordWrapEnabled;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    public enum LegendForm {
        SQUARE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER
    }

    public enum LegendVerticalAlignment {
        TOP, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }
}
