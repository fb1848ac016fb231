/*
 * Static helpers that build ArcGIS runtime objects: a map with a tiled layer over a basemap,
 * marker symbols from a drawable resource or an image URL, a WGS84 point, and a feature layer
 * backed by a feature service table. Each call creates new objects and keeps no state; the
 * constants give a tiled service and a level of detail callers can pass in.
 */
package dt.android.fleetman.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

public class ArcGISUtils {

    public static final String TILED_URL = "https://www.darb.ae/arcgis/rest/services/BaseMaps/DOT_StreetMap_En/MapServer";
    public static final int LEVEL_OF_DETAIL = 11;

    /**
     * Private so the class is only used through its static methods.
     */
    private ArcGISUtils() {

    }

    public static ArcGISMap getArcGISMap(String urlTiledMapLayer, Basemap.Type basemapType, double latitude,
                                         double longitude, int levelOfDetail) {
        // create a map of the given basemap type with the tiled layer on top
        ArcGISTiledLayer tiledLayer = new ArcGISTiledLayer(urlTiledMapLayer);
        // The basemap is centred on the given latitude and longitude at the given level of detail;
        // the tiled layer goes into the operational layers, which draw above the basemap.
        ArcGISMap map = new ArcGISMap(basemapType, latitude, longitude, levelOfDetail);
        map.getOperationalLayers().add(tiledLayer);
        return map;
    }

    public static PictureMarkerSymbol getPictureMarkerSymbolFromDrawable(Context context, int drawableRes, float width, float height) {
        // The cast requires the resource to resolve to a BitmapDrawable; a vector or other
        // drawable type throws ClassCastException.
        BitmapDrawable d = (BitmapDrawable) ContextCompat.getDrawable(context, drawableRes);
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(d);

        // A zero width or height keeps the symbol's own size; both must be non-zero for either to
        // be applied.
        if (width != 0 && height != 0) {
            pictureMarkerSymbol.setWidth(width);
            pictureMarkerSymbol.setHeight(height);
        }
        return pictureMarkerSymbol;
    }

    public static PictureMarkerSymbol getPictureMarkerSymbolFromUrl(Context context, final String urlPath,
                                                                    float width, float height) {
        // Unlike the drawable variant, width and height are applied as given, zero included.
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(urlPath);
        pictureMarkerSymbol.setWidth(width);
        pictureMarkerSymbol.setHeight(height);
        return pictureMarkerSymbol;
    }

    public static Point getPoint(double latitude, double longitude) {
        // Coordinates are in WGS84. The Point constructor takes x then y, so longitude is
        // used as x.
        return new Point(longitude, latitude, SpatialReferences.getWgs84());
    }

    public static FeatureLayer getFeatureLayer(String urlFeatureServer) {
        // The table loads features from the service at urlFeatureServer, and the layer renders
        // them once it is added to a map.
        ServiceFeatureTable categorizedFeatureTable = new ServiceFeatureTable(urlFeatureServer);
        return  new FeatureLayer(categorizedFeatureTable);
    }
}
