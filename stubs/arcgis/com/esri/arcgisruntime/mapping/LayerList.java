// Stand-in for ArcGIS Runtime's LayerList: the operational layers of a map.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.util.ListenableList;

public class LayerList extends ListenableList<Layer> {
}
