// Stand-in for ArcGIS Runtime's SpatialReference: a well-known id (4326 is WGS84).
package com.esri.arcgisruntime.geometry;

public class SpatialReference {

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getWkid() {
        return wkid;
    }
}
