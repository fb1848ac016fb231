// Stand-in for ArcGIS Runtime's Point: keeps its x (longitude), y (latitude), z and spatial reference.
package com.esri.arcgisruntime.geometry;

public class Point extends Geometry {

    private final double x;
    private final double y;
    private final double z;

    public Point(double x, double y) {
        this(x, y, null);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        this(x, y, Double.NaN, spatialReference);
    }

    public Point(double x, double y, double z, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(x, y, x, y, spatialReference);
    }
}
