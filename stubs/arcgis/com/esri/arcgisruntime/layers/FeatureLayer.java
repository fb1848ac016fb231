// Stand-in for ArcGIS Runtime's FeatureLayer: keeps the feature table it shows; nothing is drawn.
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.ServiceFeatureTable;

public class FeatureLayer extends Layer {

    private final ServiceFeatureTable featureTable;

    public FeatureLayer(ServiceFeatureTable featureTable) {
        this.featureTable = featureTable;
    }
}
