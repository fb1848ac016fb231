// Stand-in for ArcGIS Runtime's SimpleMarkerSymbol: keeps its style, colour and size.
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends Symbol {

    private final Style style;
    private final int color;
    private final float size;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public enum Style {
        CIRCLE
    }
}
