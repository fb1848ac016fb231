// Stand-in for ArcGIS Runtime's IdentifyGraphicsOverlayResult: the graphics found in one overlay.
package com.esri.arcgisruntime.mapping.view;

import java.util.List;

public class IdentifyGraphicsOverlayResult {

    private final List<Graphic> graphics;

    IdentifyGraphicsOverlayResult(List<Graphic> graphics) {
        this.graphics = graphics;
    }

    public List<Graphic> getGraphics() {
        return graphics;
    }
}
