// Stand-in for ArcGIS Runtime's Multipart: the points of a polyline or polygon, and their extent.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

public abstract class Multipart extends Geometry {

    private final List<Point> points;

    Multipart(PointCollection points) {
        super(points.spatialReference);
        this.points = new ArrayList<>(points);
    }

    @Override
    public Envelope getExtent() {
        double xMin = Double.NaN, yMin = Double.NaN, xMax = Double.NaN, yMax = Double.NaN;
        for (Point p : points) {
            xMin = Double.isNaN(xMin) ? p.getX() : Math.min(xMin, p.getX());
            yMin = Double.isNaN(yMin) ? p.getY() : Math.min(yMin, p.getY());
            xMax = Double.isNaN(xMax) ? p.getX() : Math.max(xMax, p.getX());
            yMax = Double.isNaN(yMax) ? p.getY() : Math.max(yMax, p.getY());
        }
        return new Envelope(xMin, yMin, xMax, yMax, spatialReference);
    }
}
