// Stand-in for ArcGIS Runtime's QueryParameters: keeps the query geometry and flag it is given.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;

public class QueryParameters {

    private Geometry geometry;
    private boolean returnGeometry;

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setReturnGeometry(boolean returnGeometry) {
        this.returnGeometry = returnGeometry;
    }
}
