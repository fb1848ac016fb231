// Stand-in for ArcGIS Runtime's Geometry: base of the geometries, with its extent and reading an envelope back from JSON.
package com.esri.arcgisruntime.geometry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Geometry {

    protected final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public abstract Envelope getExtent();

    /**
     * Reads the envelope JSON that Envelope.toJson writes.
     */
    public static Geometry fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            JSONObject sr = o.optJSONObject("spatialReference");
            // Only envelope JSON is read here; ArcGIS Runtime's Geometry.fromJson also reads
            // points, polylines and polygons.
            return new Envelope(o.getDouble("xmin"), o.getDouble("ymin"), o.getDouble("xmax"), o.getDouble("ymax"),
                    sr == null ? null : SpatialReference.create(sr.getInt("wkid")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an envelope: " + json, e);
        }
    }
}
