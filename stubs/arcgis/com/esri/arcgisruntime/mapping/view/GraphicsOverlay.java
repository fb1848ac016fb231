// Stand-in for ArcGIS Runtime's GraphicsOverlay: keeps its graphics and visibility (nothing is drawn).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.util.ListenableList;

public class GraphicsOverlay {

    private final ListenableList<Graphic> graphics = new ListenableList<>();
    private boolean visible = true;

    public ListenableList<Graphic> getGraphics() {
        return graphics;
    }

    /**
     * The stand-in never selects graphics, so there is no selection to clear.
     */
    public void clearSelection() {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
