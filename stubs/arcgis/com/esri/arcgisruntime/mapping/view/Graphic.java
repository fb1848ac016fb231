// Stand-in for ArcGIS Runtime's Graphic: keeps its geometry, attributes, symbol and z-index.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.HashMap;
import java.util.Map;

public class Graphic {

    private final Map<String, Object> attributes = new HashMap<>();
    private Geometry geometry;
    private final Symbol symbol;
    private int zIndex;

    public Graphic(Geometry geometry, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
    }

    public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
        this(geometry, symbol);
        this.attributes.putAll(attributes);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * A point graphic's callout sits on its point; for other graphics at the location asked for.
     */
    public Point computeCalloutLocation(Point location, MapView mapView) {
        return geometry instanceof Point ? (Point) geometry : location;
    }
}
