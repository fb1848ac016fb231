// Stand-in for ArcGIS Runtime's Polygon: an area bounded by the points it is given.
package com.esri.arcgisruntime.geometry;

public class Polygon extends Multipart {

    public Polygon(PointCollection points) {
        super(points);
    }
}
