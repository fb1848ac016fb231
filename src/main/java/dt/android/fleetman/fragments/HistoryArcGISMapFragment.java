/*
 * Shows a vehicle's recorded positions on an ArcGIS map and moves a car marker along a route
 * fetched for them. On view setup and on each UpdateView event, the host HistoryActivity's
 * vehicleHistories list is read and thinned into way points. Each positioned record is drawn as a
 * point graphic, and the way points are sent to the presenter's GetDirectionWithWayPoints. The
 * decoded polyline of the first returned route feeds both the seek bar and carMarker, which are
 * wired to update each other. All graphics share one overlay created in initializeMap, so that
 * method must run before any drawing. After a route has been applied, isUpdatedData blocks further
 * redraws.
 */
package dt.android.fleetman.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.ui.IconGenerator;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.model.google.DirectionAPIResponse;
import dt.android.fleetman.presenter.BasePresenter;
import dt.android.fleetman.presenter.EmptyPresenter;
import dt.android.fleetman.uiutils.ArcGISCarMarkerHistory;
import dt.android.fleetman.uiutils.MarkerSeekBar;
import dt.android.fleetman.utils.MapUtils;
import dt.android.fleetman.view.IEmptyView;
import dt.commons.enums.MessageType;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IEmptyView callbacks show messages as toasts and forward progress to the host activity's wait
 * dialog; each does nothing once the fragment is detached.
 */
public class HistoryArcGISMapFragment extends BaseFragment implements IEmptyView {
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Built in initializeMap and also handed to carMarker, so the marker works on the same map the
     * view shows.
     */
    ArcGISMap arcGISMap;
    @Inject
    EmptyPresenter mPresenter;
    @BindView(R.id.seekBar)
    MarkerSeekBar seekBar;
    PictureMarkerSymbol vehicleMarkerSymbol;
    PictureMarkerSymbol locationMarkerSymbol;
    SimpleLineSymbol polylineSymbol;
    SimpleMarkerSymbol pointSymbol;
    /**
     * Single overlay holding the vehicle marker, the history point graphics and the route line;
     * showHistoryWithAnimation clears it before redrawing.
     */
    private GraphicsOverlay graphicsOverlay;
    /**
     * Set once a route has been applied; from then on showHistoryWithAnimation only toggles map
     * visibility and skips redrawing, including on later UpdateView events.
     */
    private boolean isUpdatedData;
    /**
     * Survives overlay clears by being re-added, and is moved to the first way point rather than
     * recreated when it already exists.
     */
    Graphic markerGraphic;

    /**
     * Receives the map, the marker graphic, its symbol and the decoded route points from this
     * fragment, and reports its progress back through MarkerListener.
     */
    ArcGISCarMarkerHistory carMarker = new ArcGISCarMarkerHistory();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        if (mMapView != null)
            mMapView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so UpdateView events arrive only while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
        if (mMapView != null)
            mMapView.resume();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null)
            mMapView.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_history_arc_gis_map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only UpdateView triggers a redraw and other message types are ignored; the activity's
        // current list is read directly rather than carried in the event.
        if (event.messageType == MessageType.UpdateView) {
            if (getActivity() == null) return;
            showHistoryWithAnimation(((HistoryActivity) getActivity()).vehicleHistories);
        }
    }

    private void initEvents() {
        // Progress reported by carMarker moves the seek bar's marker so the two stay in step;
        // skipped once the fragment is detached.
        carMarker.setMarkerListener(new ArcGISCarMarkerHistory.MarkerListener() {
            @Override
            public void onPositionChanged(int progress) {

                if (getActivity() == null) return;

                seekBar.setMarkerPosition(progress);
            }
        });

        // Drags on the seek bar are forwarded to carMarker: start and stop bracket the drag, and
        // each progress value is passed on as it changes.
        seekBar.setOnMarkerSeekBarChangeListener(new MarkerSeekBar.OnMarkerSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                carMarker.setSeekBarChange(progress);
            }

            @Override
            public void onStartTrackingTouch() {
                carMarker.setSeekBarStart();
            }

            @Override
            public void onStopTrackingTouch() {
                carMarker.setSeekBarStop();
            }
        });

    }

    /**
     * Set default/initial values to views
     */
    private void setInitialValues() {
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).showToolBar();
    }

    /**
     * Order matters: initializeMap creates the map, the overlay and the optional start marker that
     * initEvents and showHistoryWithAnimation then rely on.
     */
    @Override
    protected void initViewsAndListeners() {
        initializeMap();
        initEvents();
        setInitialValues();
        if (getActivity() != null)
            showHistoryWithAnimation(((HistoryActivity) getActivity()).vehicleHistories);

    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the activity-scoped component with this fragment as the ActivityModule argument,
        // and uses it to inject mPresenter.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).hideWaitDialog();
    }


    /**
     * Centres a streets vector basemap on the session's last location at level of detail 11, or
     * uses an empty map when no location is known. It then adds a tiled street layer, attaches the
     * shared graphics overlay and hands the map to carMarker.
     */
    private void initializeMap() {
        ArcGISTiledLayer tiledLayer = new ArcGISTiledLayer("https://www.darb.ae/arcgis/rest/services/BaseMaps/DOT_StreetMap_En/MapServer");
        if (getUserSession().getLastLocation() != null) {
            arcGISMap = new ArcGISMap(Basemap.Type.STREETS_VECTOR, getUserSession().getLastLocation().latitude, getUserSession().getLastLocation().longitude, 11);
        } else {
            arcGISMap = new ArcGISMap();
        }

        // Added as an operational layer, so it draws above whichever basemap was chosen.
        arcGISMap.getOperationalLayers().add(tiledLayer);
        mMapView.setMap(arcGISMap);

        graphicsOverlay = new GraphicsOverlay();
        mMapView.getGraphicsOverlays().add(graphicsOverlay);


        // With a known last location the vehicle marker starts there; otherwise
        // showHistoryWithAnimation creates it later at the first way point.
        if (getUserSession().getLastLocation() != null)
            addVehicleMarker(getUserSession().getLastLocation().latitude, getUserSession().getLastLocation().longitude);
        carMarker.setMap(arcGISMap);
    }

    /**
     * Creates a 25 by 35 picture symbol and a marker graphic, adds the graphic to the overlay and
     * keeps both in fields for later moves and for carMarker. Point takes x as longitude and y as
     * latitude, hence the swapped argument order.
     */
    private void addVehicleMarker(double lat, double lng) {
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.marker_vehicle);
        vehicleMarkerSymbol = new PictureMarkerSymbol(drawable);
        vehicleMarkerSymbol.setWidth(25);
        vehicleMarkerSymbol.setHeight(35);

        // add point and symbol to a graphic
        Point pointMarker = new Point(lng, lat, SpatialReferences.getWgs84());
        markerGraphic = new Graphic(pointMarker, vehicleMarkerSymbol);
        graphicsOverlay.getGraphics().add(markerGraphic);
    }


    /**
     * Hides the map for an empty list. Otherwise it filters way points, plots every positioned
     * record and places the vehicle marker at the first way point, then requests a route whose
     * points drive the seek bar and carMarker. The CheckResult suppression covers the subscription
     * result that is not stored.
     */
    @SuppressLint("CheckResult")
    private void showHistoryWithAnimation(List<VehicleHistory> vehicleHistories) {

        if (Validate.isEmpty(vehicleHistories)) {
            mMapView.setVisibility(View.GONE);
            return;
        } else {
            mMapView.setVisibility(View.VISIBLE);
        }

        // Visibility is updated before this check, so an empty refresh still hides the map even
        // after a route has loaded.
        if (isUpdatedData)
            return;

        List<LatLng> wayPoints = new ArrayList<>();

        // Reverses a copy of the activity's list, so the list fragment sharing the same instance
        // keeps its order.
        vehicleHistories = new ArrayList<>(vehicleHistories);
        Collections.reverse(vehicleHistories);

        // keep the first position and every position more than 8 m away from the previous one
        for (int i = 0; i < vehicleHistories.size(); i++) {
            VehicleHistory vh = null;
            if (i > 0)
                vh = vehicleHistories.get(i - 1);

            VehicleHistory point = vehicleHistories.get(i);

            if (vh == null && point.getPosition() != null)
                wayPoints.add(point.getPosition());
            else if (point.getPosition() != null && vh != null && vh.getPosition() != null) {
                if (MapUtils.distanceInMeter(vh.getPosition(), point.getPosition()) > 8) {
                    wayPoints.add(point.getPosition());
                }
            }
        }

        // Without any way point no route can be requested, so the existing graphics are left as
        // they are.
        if (Validate.isEmpty(wayPoints))
            return;

        // Clearing removes earlier points and the route line; re-adding markerGraphic keeps the
        // same marker instance on the map.
        graphicsOverlay.getGraphics().clear();
        if (markerGraphic != null)
            graphicsOverlay.getGraphics().add(markerGraphic);

        // Every record with a position gets a 30 by 30 point graphic, including records the
        // distance filter dropped from the way points.
        for (int i = 0; i < vehicleHistories.size(); i++) {
            VehicleHistory vh = vehicleHistories.get(i);
            if (vh.getPosition() != null) {
                IconGenerator iconFactory = new IconGenerator(getActivity());
                iconFactory.makeIcon("200 mi");

                MapUtils.GetBitmapMarker(getActivity(),
                        ImageUtils.resizeBitMap(R.drawable.marker_location_black, 30, 30, getActivity()), "1");
                createPointGraphics(vh.Latitude, vh.Longitude);
            }
        }

        LatLng vehicleWayPoint;
        vehicleWayPoint = new LatLng(wayPoints.get(0).latitude, wayPoints.get(0).longitude);

        // Creates the marker here when no last location was known, or moves the existing one,
        // before passing the graphic and its symbol to carMarker.
        if (markerGraphic == null)
            addVehicleMarker(vehicleWayPoint.latitude, vehicleWayPoint.longitude);
        else
            markerGraphic.setGeometry(new Point(vehicleWayPoint.longitude, vehicleWayPoint.latitude, SpatialReferences.getWgs84()));

        carMarker.setVehicleMarkerGraphic(markerGraphic);
        carMarker.setPictureMarkerSymbol(vehicleMarkerSymbol);


        // The route arrives asynchronously; success and error are handled by the two consumers
        // below.
        getPresenter().GetDirectionWithWayPoints(wayPoints).subscribe(new Consumer<DirectionAPIResponse>() {
            @Override
            public void accept(DirectionAPIResponse response) {
                try {
                    if (response != null) {
                        // only the first route is used
                        for (DirectionAPIResponse.Routes routeObj : response.routes) {
                            // Decodes the route's encoded overview polyline into LatLng points;
                            // for example, 120 decoded points set the seek bar maximum to 120.
                            List<LatLng> points = MapUtils.decodePoly(routeObj.overview_polyline.points);
                            {
                                seekBar.setEnabled(true);
                                seekBar.setMax(points.size());
                                carMarker.addCoordinates(points);
                                carMarker.notifyUpdate();
                                isUpdatedData = true;
                                // The line is drawn only while polylineSymbol is still null, which
                                // is the first time a route is received.
                                if (polylineSymbol == null) {
                                    createPolylineGraphics(points);
                                }
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while applying the route is shown as a toast with the exception
                    // message.
                    showMessage(ex.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request errors are only printed; the point graphics stay without a route and
                // isUpdatedData remains false, so the next UpdateView requests again.
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Builds a new 30 by 30 location symbol on each call, keeps the latest one in
     * locationMarkerSymbol, and adds one point graphic at the position.
     */
    private void createPointGraphics(double lat, double lng) {
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.marker_location_black);
        locationMarkerSymbol = new PictureMarkerSymbol(drawable);
        locationMarkerSymbol.setWidth(30);
        locationMarkerSymbol.setHeight(30);

        // add point and symbol to a graphic
        Point pointMarker = new Point(lng, lat, SpatialReferences.getWgs84());
        Graphic pointGraphic = new Graphic(pointMarker, locationMarkerSymbol);

        graphicsOverlay.getGraphics().add(pointGraphic);

    }

    /**
     * Builds a WGS84 polyline from the route points in order, with longitude as x, and draws it in
     * solid black with the width UIUtils.getInPx gives for 1.
     */
    private void createPolylineGraphics(List<LatLng> wayPoints) {

        // create a black polyline with a simple line symbol, then add it to the graphics
        PointCollection polylinePoints = new PointCollection(SpatialReferences.getWgs84());
        for (LatLng item : wayPoints)
            polylinePoints.add(new Point(item.longitude, item.latitude));

        Polyline polyline = new Polyline(polylinePoints);
        polylineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLACK, UIUtils.getInPx(getActivity(), 1));
        Graphic polylineGraphic = new Graphic(polyline, polylineSymbol);
        graphicsOverlay.getGraphics().add(polylineGraphic);
    }


}
