/*
 * Groups the point graphics of a source overlay into on-screen clusters and draws one symbol per
 * cluster in a separate overlay that it adds to the map view. Clustering runs once at
 * construction. It runs again whenever the map scale changes while the view is not navigating: the
 * map-units-per-pixel resolution is recomputed, all cluster state is cleared, and _clusterGraphics
 * rebuilds it. Each source graphic joins the first existing cluster whose centre lies within three
 * pixels, or else starts a new one. Cluster centres are running means, so the result depends on
 * the order of graphics in the source overlay. Each cluster is a plain map of x, y, count, extent
 * JSON and clusterID, and that map becomes the attributes of the drawn cluster graphic.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.graphics.Color;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.popup.Popup;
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

public class ClusterLayer {

	Popup popup;

	private MapView _mapView;
	private GraphicsOverlay _GraphicsOverlay;

	/**
	 * Map units per screen pixel: the visible extent width divided by the view width in pixels. A
	 * 3000-unit-wide extent on a 1000-pixel view gives 3, so the 3-pixel tolerance covers 9 map
	 * units.
	 */
	private double _clusterResolution;
	private final int _clusterTolerance = 3;
	/**
	 * One map per cluster, in creation order, with keys x, y, count, extent and clusterID.
	 */
	private List<Map<String, Object>> _clusterData;
	private GraphicsOverlay _clusterGraphicsOverlay;
	/**
	 * Next ID to hand out; reset to 0 at the start of every clustering pass, so an ID only
	 * identifies a cluster within the current pass.
	 */
	private int clusterID = 0;
	private Context _context;
	/**
	 * Every source graphic placed in a cluster during the current pass, each tagged with a
	 * clusterID attribute; getGraphicsByClusterID searches this list.
	 */
	ArrayList<Graphic> _clusterGraphics = new ArrayList<Graphic>();

	/**
	 * Shared symbols by cluster size, built once and reused for every cluster graphic.
	 */
	SimpleMarkerSymbol markerSymbolL,markerSymbolM,markerSymbolS,markerSymbol;

	public ClusterLayer(MapView mapView, GraphicsOverlay graphicsOverlay, Context context) {

		markerSymbolL = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 36);
		markerSymbolM = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.BLUE, 30);
		markerSymbolS = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.GREEN, 24);
		markerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.YELLOW, 18);


		// Nothing else is set up unless the view, the source overlay and the visible area are all
		// available; in that case the other fields besides the symbols and _clusterGraphics stay
		// null.
		if (mapView != null && graphicsOverlay != null && mapView.getVisibleArea() != null) {
			Polygon visibleArea = mapView.getVisibleArea();

			if (visibleArea != null) {
				Envelope ExtentEnv = _getExtent(visibleArea);
				Double dbl = (ExtentEnv.getWidth() / mapView.getWidth());
				_clusterResolution = dbl.doubleValue();
				_mapView = mapView;
				_GraphicsOverlay = graphicsOverlay;
				_clusterData = new ArrayList<Map<String, Object>>();

				_clusterGraphicsOverlay = new GraphicsOverlay();

				//Add the clustered graphics to the MapView by default
				_mapView.getGraphicsOverlays().add(_clusterGraphicsOverlay);

				this._context = context;

				// The first pass runs only after every field is set and the overlay is added,
				// because _clusterGraphics reads _GraphicsOverlay, _clusterData, _mapView and
				// _clusterGraphicsOverlay.
				_clusterGraphics();
			}

			mapView.addMapScaleChangedListener(new MapScaleChangedListener() {

				@Override
				public void mapScaleChanged(MapScaleChangedEvent event) {
					_mapView = (MapView)event.getSource();

					// Scale changes reported while the view is navigating are ignored, so
					// clustering is not redone for each intermediate scale.
					if(mapView.isNavigating() == false){
						Polygon visibleArea = mapView.getVisibleArea();
						if(visibleArea != null){
							Envelope ExtentEnv = _getExtent(visibleArea);
							Double dbl = (ExtentEnv.getWidth() / _mapView.getWidth());
							_clusterResolution = dbl.doubleValue();

							if(_clusterData != null
									&& _clusterGraphics != null
									&& _clusterGraphicsOverlay != null
									&& _GraphicsOverlay != null){

								// All three collections are emptied before rebuilding, because the
								// pass only appends and would otherwise keep clusters computed at
								// the old resolution.
								_clusterData.clear();
								_clusterGraphics.clear();
								_clusterGraphicsOverlay.getGraphics().clear();

								_clusterGraphics();
							}
						}
					}
				}
			});
		}
	}

	public void setMapView(MapView mapView)
	{
		_mapView = mapView;
	}

	public void setGraphicsOverlay(GraphicsOverlay graphicsOverlay)
	{
		_GraphicsOverlay = graphicsOverlay;
	}

	public GraphicsOverlay getGraphicLayer()
	{
		return _clusterGraphicsOverlay;
	}

	public void setGraphicVisible(boolean visible){
		if (_clusterGraphicsOverlay != null) {
			_clusterGraphicsOverlay.setVisible(visible);
		}
	}


	/**
	 * Detaches the cluster overlay from the view and drops its graphics; any exception from either
	 * step is swallowed.
	 */
	public void removeGraphiclayer(){
		if (_mapView != null && _clusterGraphicsOverlay != null) {

			try {

				_mapView.getGraphicsOverlays().remove(_clusterGraphicsOverlay);
				_clusterGraphicsOverlay.getGraphics().clear();
			}
			catch(Exception ex){} //Ignore failures while removing the overlay
		}
	}


	/**
	 * Removes the cluster overlay and empties the cluster state; the scale listener stays
	 * registered.
	 */
	public void clear(){
		removeGraphiclayer();

		if(_clusterData != null
				&& _clusterGraphics != null){

			_clusterData.clear();
			_clusterGraphics.clear();
		}
	}

	/**
	 * Linear scan that returns an empty list when nothing matches; it relies on every graphic in
	 * _clusterGraphics carrying a clusterID attribute, which both _clusterCreate and
	 * _clusterAddGraphic set.
	 */
	public ArrayList<Graphic> getGraphicsByClusterID(int clusterID){
		/*
		 * Return all graphics that are in the given cluster from the given clusterID.
		 * 
		 */ 

		ArrayList<Graphic> tmpGraphics = new ArrayList<Graphic>(); 

		for(Graphic graphic:_clusterGraphics){

			int gcID = Integer.valueOf(graphic.getAttributes().get("clusterID").toString()).intValue(); 
			if(gcID == clusterID)
				tmpGraphics.add(graphic);
		} 
		return tmpGraphics;
	} 


	/**
	 * Greedy single pass: each graphic is tested against the clusters in list order and joins the
	 * first one within tolerance, so a graphic near two clusters goes to the older one. Graphic
	 * geometries must be Points or the cast fails.
	 */
	public void _clusterGraphics()  {
		clusterID = 0;
		int gcnt = _GraphicsOverlay.getGraphics().size();
		for (int i = 0; i < gcnt; i++) {
			Graphic graphic = _GraphicsOverlay.getGraphics().get(i);

			Point graphicPt = (Point)graphic.getGeometry();
			boolean clustered = false;

			int ClusterCnt = _clusterData.size();

			for (int j = 0; j < ClusterCnt; j++) {
				Map<String, Object> cluster = _clusterData.get(j);

				Point clusterPt = new Point(((Double)cluster.get("x")).doubleValue(), ((Double)cluster.get("y")).doubleValue(),SpatialReference.create(4326));
				boolean canCluster = _clusterTest(graphicPt, clusterPt);
				if (canCluster) {
					_clusterAddGraphic(graphic, cluster);
					clustered = true;
					break;
				}
			}

			if (clustered == false) {
				_clusterCreate(graphic);
			}

		}

		//Create the graphics on the display
		this._showAllClusters();
	}

	private void _clusterAddGraphic(Graphic graphic, Map<String, Object> cluster)  {

		int graphicCnt = ((Integer)cluster.get("count")).intValue();
		Point ptGraphic = (Point)graphic.getGeometry();
		double clusterX = ((Double)cluster.get("x")).doubleValue();
		double clusterY = ((Double)cluster.get("y")).doubleValue();
		// Running mean of member positions: a cluster at x=10 holding 2 graphics that gains one at
		// x=13 moves to (13 + 2*10) / 3 = 11.
		double newX = ((ptGraphic.getX() + (graphicCnt * clusterX)) / (graphicCnt + 1));
		double newY = ((ptGraphic.getY() + (graphicCnt * clusterY)) / (graphicCnt + 1));

		// The extent is stored as JSON text, so it is parsed back into an Envelope here and
		// serialised again after it grows.
		Envelope ext = (Envelope)Geometry.fromJson(cluster.get("extent").toString());

		double minx = ext.getXMin();
		double miny = ext.getYMin();
		double maxx = ext.getXMax();
		double maxy = ext.getYMax();

		//Grow the cluster extent to include the new graphic
		if ((ptGraphic.getX() < minx)) {
			minx = ptGraphic.getX();
		}

		if ((ptGraphic.getX() > maxx)) {
			maxx = ptGraphic.getX();
		}

		if ((ptGraphic.getY() < miny)) {
			miny = ptGraphic.getY();
		}

		if ((ptGraphic.getY() > maxy)) {
			maxy = ptGraphic.getY();
		}

		Envelope CExt = new Envelope(minx, miny, maxx, maxy, _mapView.getSpatialReference());
		cluster.remove("extent");
		cluster.put("extent", CExt.toJson());


		//----------------------------------------------------
		//Move the cluster centre to the new average position
		cluster.remove("x");
		cluster.remove("y");
		cluster.put("x", newX);
		cluster.put("y", newY);

		//--------------update count
		cluster.remove("count");
		cluster.put("count", graphicCnt + 1);

		// Graphics that join an existing cluster take the "clusterID" of that cluster.
		graphic.getAttributes().put("clusterID", cluster.get("clusterID"));
		if (_clusterGraphics != null) {
			_clusterGraphics.add(graphic);
		}

	}

	/**
	 * Starts a one-member cluster at the graphic's position, stamps both the cluster and the
	 * graphic with the current clusterID, then advances the counter.
	 */
	private void _clusterCreate(Graphic graphic) {
		_clusterGraphics.add(graphic);

		Map<String, Object> cluster = new HashMap<String, Object>();
		cluster.put("count", 1);

		Point ptGraphic = (Point)graphic.getGeometry();

		//Zero-size extent centred on the graphic
		double minx = 0;
		double miny = 0;

		Envelope ext = new Envelope(ptGraphic, minx, miny);
		cluster.put("extent", ext.toJson());
		cluster.put("x", ptGraphic.getX());
		cluster.put("y", ptGraphic.getY());
		cluster.put("clusterID", clusterID);

		graphic.getAttributes().put("clusterID", clusterID);
		clusterID++;

		_clusterData.add(cluster);

	}

	/**
	 * Euclidean distance in map units divided by the resolution gives pixels, and the pair
	 * clusters at 3 pixels or less. With a resolution of 2, points 5 units apart are 2.5 pixels
	 * apart and cluster.
	 */
	private boolean _clusterTest(Point graphicPt, Point clusterPt) {
		double pixelDist = (Math.sqrt(Math.pow((clusterPt.getX() - graphicPt.getX()), 2) + Math.pow((clusterPt.getY() - graphicPt.getY()), 2)) / this._clusterResolution);
		boolean canClusterRet = (pixelDist <= this._clusterTolerance);
		return canClusterRet;
	}

	/**
	 * Redraws the overlay from scratch, adding one graphic per cluster at its current centre with
	 * the cluster map as its attributes.
	 */
	private void _showAllClusters()  {
		_clusterGraphicsOverlay.getGraphics().clear();
		int ClusterCnt = _clusterData.size();

		for (int j =0; j < ClusterCnt; j++) {

			Map<String, Object> cluster = _clusterData.get(j);
			Point clusterPt = new Point(((Double)cluster.get("x")).doubleValue(), ((Double) cluster.get("y")).doubleValue(),SpatialReference.create(4326));

			Graphic graphic = new Graphic(clusterPt, cluster,createClusterSymbol(cluster));
			_clusterGraphicsOverlay.getGraphics().add(graphic);

		}
	}


	/**
	 * A single graphic gets the small yellow dot. Groups of 2 to 10, 11 to 20 and over 20 get
	 * green, blue and red circles with the count in white text on top. A count below 1 would leave
	 * the symbol null, but clusters start at 1 and only grow.
	 */
	private Symbol createClusterSymbol(Map<String, Object> cluster){

		int cnt = ((Integer)cluster.get("count")).intValue();
		Symbol ClusterSymbol = null;

		if (cnt == 1){
			ClusterSymbol = markerSymbol;
		}else if (cnt > 1){
			TextSymbol clusterText;
			List<Symbol> symbols = new ArrayList<Symbol>();

			if(cnt <= 10){
				symbols.add(markerSymbolS);
			}else if (cnt > 10 && cnt <= 20){
				symbols.add(markerSymbolM);
			} else if (cnt > 20){
				symbols.add(markerSymbolL);
			} 

			clusterText = new TextSymbol(18, cnt + "", Color.WHITE,
					TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.MIDDLE);
			symbols.add(clusterText);

			ClusterSymbol = new CompositeSymbol(symbols);
		}
		return ClusterSymbol;
	}


	private Envelope _getExtent(Polygon poly)  {
		return poly.getExtent();
	}

}
