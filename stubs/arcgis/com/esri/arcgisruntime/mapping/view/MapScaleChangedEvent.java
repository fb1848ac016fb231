// Stand-in for ArcGIS Runtime's MapScaleChangedEvent: its source is the map view whose scale changed.
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public class MapScaleChangedEvent extends EventObject {

    public MapScaleChangedEvent(MapView source) {
        super(source);
    }
}
