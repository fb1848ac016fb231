// Stand-in for ArcGIS Runtime's Viewpoint: a WGS84 centre (latitude, longitude) and a scale.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;

public class Viewpoint {

    private final Point targetGeometry;
    private final double targetScale;

    public Viewpoint(double latitude, double longitude, double scale) {
        this.targetGeometry = new Point(longitude, latitude, SpatialReferences.getWgs84());
        this.targetScale = scale;
    }

    public double getTargetScale() {
        return targetScale;
    }
}
