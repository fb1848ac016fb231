// Stand-in for ArcGIS Runtime's Layer: base of the layers a map holds.
package com.esri.arcgisruntime.layers;

public abstract class Layer {
}
