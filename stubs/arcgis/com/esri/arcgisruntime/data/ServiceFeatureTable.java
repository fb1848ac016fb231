// Stand-in for ArcGIS Runtime's ServiceFeatureTable: keeps the feature service address; nothing is fetched.
package com.esri.arcgisruntime.data;

public class ServiceFeatureTable {

    private final String uri;

    public ServiceFeatureTable(String uri) {
        this.uri = uri;
    }
}
