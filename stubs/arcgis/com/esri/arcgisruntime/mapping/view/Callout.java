// Stand-in for ArcGIS Runtime's Callout: keeps its content, options and graphic; show adds the content view to the
// map view and dismiss takes it away again.
package com.esri.arcgisruntime.mapping.view;

import android.view.View;

import com.esri.arcgisruntime.geometry.Point;

public class Callout {

    private final MapView mapView;
    private View content;
    private ShowOptions showOptions;
    private Graphic geoElement;
    private Point location;

    Callout(MapView mapView) {
        this.mapView = mapView;
    }

    public void setShowOptions(ShowOptions showOptions) {
        this.showOptions = showOptions;
    }

    public void setContent(View content) {
        dismiss();
        this.content = content;
    }

    public void setGeoElement(Graphic geoElement, Point location) {
        this.geoElement = geoElement;
        this.location = location;
    }

    /**
     * Just adds the content view to the map view, ignoring location and show options; ArcGIS
     * Runtime's callout is placed at its location.
     */
    public void show() {
        if (content != null && content.getParent() == null) {
            mapView.addView(content);
        }
    }

    public void dismiss() {
        if (content != null && content.getParent() == mapView) {
            mapView.removeView(content);
        }
    }

    public static class ShowOptions {

        private final boolean animateCallout;
        private final boolean animateRecenter;
        private final boolean recenterDisabled;

        public ShowOptions(boolean animateCallout, boolean animateRecenter, boolean recenterDisabled) {
            this.animateCallout = animateCallout;
            this.animateRecenter = animateRecenter;
            this.recenterDisabled = recenterDisabled;
        }
    }
}
