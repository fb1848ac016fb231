// Stand-in for ArcGIS Runtime's SimpleLineSymbol: keeps its style, colour and width.
package com.esri.arcgisruntime.symbology;

public class SimpleLineSymbol extends Symbol {

    private final Style style;
    private final int color;
    private final float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.style = style;
        this.color = color;
        this.width = width;
    }

    public enum Style {
        SOLID
    }
}
