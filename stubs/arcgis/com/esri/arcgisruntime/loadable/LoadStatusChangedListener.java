// Stand-in for ArcGIS Runtime's LoadStatusChangedListener: told each time a resource's load status changes.
package com.esri.arcgisruntime.loadable;

public interface LoadStatusChangedListener {

    void loadStatusChanged(LoadStatusChangedEvent loadStatusChangedEvent);
}
