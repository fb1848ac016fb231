// Stand-in for ArcGIS Runtime's Polyline: a line through the points it is given.
package com.esri.arcgisruntime.geometry;

public class Polyline extends Multipart {

    public Polyline(PointCollection points) {
        super(points);
    }
}
