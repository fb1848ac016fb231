/*
 * Groups the point graphics of a source overlay into screen-distance clusters and draws one
 * summary graphic per cluster on its own overlay added to the MapView. A single greedy pass puts
 * each point into the first existing cluster whose centre lies within _clusterTolerance pixels, or
 * else starts a new cluster. Joining a cluster updates its running mean centre, its bounding
 * extent and its count. Each cluster is a map with the keys x, y, count, extent (envelope JSON)
 * and clusterID, and every source graphic is tagged with its clusterID. When the scale changes and
 * the map is not navigating, the resolution is recomputed and every cluster is rebuilt.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.graphics.Color;

import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterFeatureLayer {
	/**
	 * Maximum distance from a point to a cluster centre, in screen pixels.
	 */
	private int _clusterTolerance = 150;
	/**
	 * Next id to hand out; reset to 0 at the start of each clustering pass.
	 */
	private  int clusterID = 0;
	/**
	 * Source graphics already assigned to a cluster; getGraphicsByClusterID searches this list.
	 */
	ArrayList<Graphic> _clusterGraphics = new ArrayList<>();

	/**
	 * The symbol is chosen by count: 1 gives yellow 18, up to 10 gives green 24, 11 to 20 gives
	 * blue 30, and above 20 gives red 36.
	 */
	SimpleMarkerSymbol markerSymbolL = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 36);
	SimpleMarkerSymbol markerSymbolM = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.BLUE, 30);
	SimpleMarkerSymbol markerSymbolS = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.GREEN, 24);
	SimpleMarkerSymbol markerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.YELLOW, 18);
	private GraphicsOverlay _clusterGraphicsOverlay;

	/**
	 * Map units per screen pixel: the width of the visible extent divided by the view's width in
	 * pixels.
	 */
	private double _clusterResolution;
	private MapView _mapView;
	private List<Map<String, Object>> _clusterData;
	private GraphicsOverlay _GraphicsOverlay;

	private Context _context;

	/**
	 * A null mapView returns before any setup, so getGraphicLayer returns null and the
	 * null-checking methods do nothing.
	 */
	public ClusterFeatureLayer(final MapView mapView, final GraphicsOverlay graphic, Context context, int clusterTolerance) {
		if (mapView == null) {
			return;
		}
		_clusterTolerance = clusterTolerance;
		_clusterResolution = _getExtent(mapView.getVisibleArea()).getWidth() / mapView.getWidth();
		_mapView = mapView;
		_clusterData = new ArrayList<>();
		_GraphicsOverlay = graphic;
		_clusterGraphicsOverlay = new GraphicsOverlay();
		_mapView.getGraphicsOverlays().add(_clusterGraphicsOverlay);
		_context = context;
		_clusterGraphics();
		mapView.addMapScaleChangedListener(new MapScaleChangedListener() {
			@Override
			public void mapScaleChanged(MapScaleChangedEvent mapScaleChangedEvent) {
				if (!mapView.isNavigating()) {
					// All three collections are emptied first; if _clusterData were kept, points
					// would merge into clusters built at the old scale.
					_clusterResolution = _getExtent(_mapView.getVisibleArea()).getWidth() / _mapView.getWidth();
					_clusterData.clear();
					_clusterGraphics.clear();
					_clusterGraphicsOverlay.getGraphics().clear();
					_clusterGraphics();
				}
			}
		});
	}

	public GraphicsOverlay getGraphicLayer() {
		return this._clusterGraphicsOverlay;
	}

	public void setGraphicVisible(boolean visible) {
		if (this._clusterGraphicsOverlay != null) {
			this._clusterGraphicsOverlay.setVisible(visible);
		}

	}

	public void removeGraphiclayer() {
		if (this._mapView != null && this._clusterGraphicsOverlay != null) {
			try {
				this._mapView.getGraphicsOverlays().remove(this._clusterGraphicsOverlay);
				this._clusterGraphicsOverlay.getGraphics().clear();
			} catch (Exception ex) {
			}
		}

	}

	public void clear() {
		if (this._clusterGraphicsOverlay != null) {
			this._clusterGraphicsOverlay.getGraphics().clear();
		}

	}

	/**
	 * A linear scan that parses each graphic's clusterID attribute via toString, so every stored
	 * graphic must carry that attribute.
	 */
	public ArrayList<Graphic> getGraphicsByClusterID(int clusterID) {
		ArrayList<Graphic> graphics = new ArrayList<>();
		for (Graphic graphic : _clusterGraphics) {
			Integer id = Integer.valueOf(graphic.getAttributes().get("clusterID").toString());
			if (id == clusterID) {
				graphics.add(graphic);
			}
		}
		return graphics;
	}

	private void _clusterFeatures() {
		QueryParameters query = new QueryParameters();
		Polygon polygon = _mapView.getVisibleArea();
		query.setGeometry(polygon);
		query.setReturnGeometry(true);
	}

	/**
	 * The result depends on order, because earlier graphics seed the clusters. Every source
	 * geometry must be a Point, or the cast fails.
	 */
	private void _clusterGraphics() {
		clusterID = 0;
		boolean match;
		int graphicslenght = _GraphicsOverlay.getGraphics().size();
		for (int i = 0; i < graphicslenght; i++) {
			Graphic graphic = (Graphic) _GraphicsOverlay.getGraphics().get(i);
			Point point = (Point) graphic.getGeometry();
			match = false;
			int clustersLenght = _clusterData.size();
			for (int j = 0; j < clustersLenght; ++j) {
				Map<String, Object> cluster = _clusterData.get(j);
				Point clusterCenter = new Point(((Double) cluster.get("x")), ((Double) cluster.get("y")), SpatialReferences.getWgs84());
				if (_clusterTest(point, clusterCenter)) {
					_clusterAddGraphic(graphic, cluster);
					match = true;
					break;
				}
			}

			if (!match) {
				_clusterCreate(graphic);
			}
		}
		_showAllClusters();
	}

	private void _clusterAddGraphic(Graphic graphic, Map<String, Object> cluster) {
		int newCount = (Integer) cluster.get("count");
		Point attrPoint = (Point) graphic.getGeometry();
		double newX = (Double) cluster.get("x");
		double newY = (Double) cluster.get("y");
		int nExistingCount = newCount;
		// Running mean: a centre x of 10 with count 2, joined by a point at x 16, becomes (16 +
		// 20) / 3 = 12.
		newX = (attrPoint.getX() + newX * (double) nExistingCount) / (double) (nExistingCount + 1);
		newY = (attrPoint.getY() + newY * (double) nExistingCount) / (double) (nExistingCount + 1);
		++newCount;
		cluster.remove("x");
		cluster.remove("y");
		cluster.put("x", (newX));
		cluster.put("y", (newY));
		// The extent is read back from JSON and widened just enough to contain the new point.
		Geometry envelope = Geometry.fromJson(cluster.get("extent").toString());
		Envelope envelope1 =(Envelope) envelope;
		double d91 = envelope1.getXMin();
		double d81 = envelope1.getYMin();
		double d71 = envelope1.getXMax();
		double d61 = envelope1.getYMax();
		d91 = attrPoint.getX() < d91 ? attrPoint.getX() : d91;
		d71 = attrPoint.getX() > d71 ? attrPoint.getX() : d71;
		d81 = attrPoint.getY() < d81 ? attrPoint.getY() : d81;
		d61 = attrPoint.getY() > d61 ? attrPoint.getY() : d61;
		envelope1 = new Envelope(d91, d81, d71, d61, SpatialReferences.getWgs84());
		cluster.remove("extent");
		cluster.put("extent", envelope1.toJson());
		cluster.remove("count");
		cluster.put("count", newCount);
		graphic.getAttributes().put("clusterID", cluster.get("clusterID"));
		if (_clusterGraphics != null) {
			_clusterGraphics.add(graphic);
		}
	}

	/**
	 * A new cluster starts with count 1, a zero-size extent at the point, and the next id.
	 */
	private void _clusterCreate(Graphic graphic) {
		_clusterGraphics.add(graphic);
		Map<String, Object> cluster = new HashMap<>();

		cluster.put("count", 1);
		Point startPoint = (Point) graphic.getGeometry();
		Envelope envelope = new Envelope((Point) graphic.getGeometry(), 0, 0);
		cluster.put("extent", envelope.toJson());
		cluster.put("x", (startPoint.getX()));
		cluster.put("y", (startPoint.getY()));
		cluster.put("clusterID", (clusterID));
		graphic.getAttributes().put("clusterID",clusterID);
		clusterID++;
		_clusterData.add(cluster);
	}

	private boolean _clusterTest(Point p1, Point p2) {
		// Euclidean distance in map units converted to pixels: at 20 units per pixel, 2000 units
		// becomes 100 px, which joins when the tolerance is 150.
		double dist = Math.sqrt(Math.pow((p2.getX() - p1.getX()), 2) + Math.pow((p2.getY() - p1.getY()), 2))
				/ _clusterResolution;
		return (dist <= _clusterTolerance);
	}

	/**
	 * The cluster map itself serves as each summary graphic's attribute map.
	 */
	private void _showAllClusters() {
		_clusterGraphicsOverlay.getGraphics().clear();
		int lenght = _clusterData.size();
		for (int i = 0; i < lenght; ++i) {
			Map<String, Object> cluster = _clusterData.get(i);
			Point centerPoint = new Point(((Double) cluster.get("x")), ((Double) cluster.get("y")), SpatialReferences.getWgs84());
			Symbol symbol = this.createClusterSymbol(cluster);
			Graphic graphic = new Graphic(centerPoint, cluster, symbol);
			_clusterGraphicsOverlay.getGraphics().add(graphic);
		}
	}

   /**
    * For example, a count of 15 gives a blue 30 circle with a white "15" on top; a count below 1
    * returns null.
    */
   private Symbol createClusterSymbol(Map<String, Object> cluster) {
        int count = (Integer) cluster.get("count");
        if (count == 1) {
            return this.markerSymbol;
        } else if (count > 1) {
            List<Symbol> symbols = new ArrayList<>();

            if (count <= 10) {
                symbols.add(this.markerSymbolS);
            } else if (count > 10 && count <= 20) {
                symbols.add(this.markerSymbolM);
            } else if (count > 20) {

                symbols.add(this.markerSymbolL);
            }
            symbols.add(new TextSymbol(18, count + "", Color.WHITE, TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.MIDDLE));
            return new CompositeSymbol(symbols);
        }
        return null;

    }

	private Envelope _getExtent(Polygon pShape) {
		Envelope unionPolygon = pShape.getExtent();
		return unionPolygon;
	}
}
