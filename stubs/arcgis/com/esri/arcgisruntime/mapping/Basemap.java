// Stand-in for ArcGIS Runtime's Basemap: only its Type, which names the basemap a map starts with.
package com.esri.arcgisruntime.mapping;

public final class Basemap {

    private Basemap() {
    }

    public enum Type {
        STREETS_VECTOR
    }
}
