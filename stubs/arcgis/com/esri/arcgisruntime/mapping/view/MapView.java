// Stand-in for ArcGIS Runtime's MapView: a plain FrameLayout that keeps its map, graphics overlays, viewpoint, callout
// and scale listeners. Nothing is drawn, so no area is visible and a screen point hits no graphic.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapView extends FrameLayout {

    private final ListenableList<GraphicsOverlay> graphicsOverlays = new ListenableList<>();
    private final List<MapScaleChangedListener> mapScaleChangedListeners = new ArrayList<>();
    private final Callout callout = new Callout(this);
    private ArcGISMap map;
    private Viewpoint viewpoint;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
    }

    public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    /**
     * Null, as the runtime answers before a map view has drawn: the stand-in never draws.
     */
    public Polygon getVisibleArea() {
        return null;
    }

    public SpatialReference getSpatialReference() {
        return map == null ? null : SpatialReferences.getWgs84();
    }

    /**
     * Always false here, since this view never moves on its own; ArcGIS Runtime's map view reports
     * true during pans, zooms and viewpoint animations.
     */
    public boolean isNavigating() {
        return false;
    }

    public void addMapScaleChangedListener(MapScaleChangedListener listener) {
        mapScaleChangedListeners.add(listener);
    }

    /**
     * Moves to the viewpoint at once; scale listeners hear of a new scale.
     */
    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float durationSeconds) {
        boolean scaleChanged = this.viewpoint == null || this.viewpoint.getTargetScale() != viewpoint.getTargetScale();
        this.viewpoint = viewpoint;
        if (scaleChanged) {
            for (MapScaleChangedListener listener : new ArrayList<>(mapScaleChangedListeners)) {
                listener.mapScaleChanged(new MapScaleChangedEvent(this));
            }
        }
        return new DoneFuture<>(true);
    }

    public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly) {
        return new DoneFuture<>(new ArrayList<>());
    }

    /**
     * pause, resume and dispose do nothing here; ArcGIS Runtime's map view stops and restarts
     * drawing and frees its resources in them.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }

    /**
     * A result known at once; done listeners run on the main looper, as the runtime's do.
     */
    private static final class DoneFuture<V> implements ListenableFuture<V> {

        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addDoneListener(Runnable listener) {
            new Handler(Looper.getMainLooper()).post(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
