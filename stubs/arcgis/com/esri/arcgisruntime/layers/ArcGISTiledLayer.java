// Stand-in for ArcGIS Runtime's ArcGISTiledLayer: keeps the tile service address; no tiles are fetched or drawn.
package com.esri.arcgisruntime.layers;

public class ArcGISTiledLayer extends Layer {

    private final String uri;

    public ArcGISTiledLayer(String uri) {
        this.uri = uri;
    }
}
