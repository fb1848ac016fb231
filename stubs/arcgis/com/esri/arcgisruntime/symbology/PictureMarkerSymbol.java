// Stand-in for ArcGIS Runtime's PictureMarkerSymbol: keeps its image (drawable or address), size and angle. Nothing is
// drawn, so there is no image to fetch: loadAsync reports LOADING, then LOADED on the main looper.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import java.util.ArrayList;
import java.util.List;

public class PictureMarkerSymbol extends Symbol {

    private final List<LoadStatusChangedListener> loadStatusChangedListeners = new ArrayList<>();
    private final BitmapDrawable image;
    private final String url;
    private float width;
    private float height;
    private float angle;
    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;

    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
        this.url = null;
    }

    public PictureMarkerSymbol(String url) {
        this.image = null;
        this.url = url;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loadStatusChangedListeners.add(listener);
    }

    public void loadAsync() {
        if (loadStatus != LoadStatus.NOT_LOADED) {
            return;
        }
        setLoadStatus(LoadStatus.LOADING);
        // Nothing is fetched, so even an unreachable url ends LOADED; ArcGIS Runtime's symbol
        // reports FAILED_TO_LOAD for it.
        new Handler(Looper.getMainLooper()).post(() -> setLoadStatus(LoadStatus.LOADED));
    }

    private void setLoadStatus(LoadStatus status) {
        loadStatus = status;
        for (LoadStatusChangedListener listener : new ArrayList<>(loadStatusChangedListeners)) {
            listener.loadStatusChanged(new LoadStatusChangedEvent(this, status));
        }
    }
}
