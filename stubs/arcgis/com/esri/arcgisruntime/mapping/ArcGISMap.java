// Stand-in for ArcGIS Runtime's ArcGISMap: keeps its basemap type, starting centre and level of detail, and its
// operational layers. Nothing is fetched or drawn.
package com.esri.arcgisruntime.mapping;

public class ArcGISMap {

    private final LayerList operationalLayers = new LayerList();
    private final Basemap.Type basemapType;
    private final double latitude;
    private final double longitude;
    private final int levelOfDetail;

    public ArcGISMap() {
        this(null, Double.NaN, Double.NaN, -1);
    }

    public ArcGISMap(Basemap.Type basemapType, double latitude, double longitude, int levelOfDetail) {
        this.basemapType = basemapType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.levelOfDetail = levelOfDetail;
    }

    public LayerList getOperationalLayers() {
        return operationalLayers;
    }
}
