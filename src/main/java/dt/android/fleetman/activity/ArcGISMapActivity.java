/*
 * Shows one vehicle, passed in the intent under "SELECTED VEHICLE", on an ArcGIS map and keeps it
 * up to date. onCreate builds the map and calls updateVehicle once with the intent's vehicle,
 * which places the marker and zooms to it. onStart begins a loop that asks MapPresenter for that
 * vehicle every minute, and onStop cancels it; later updates arrive through updateVehicle. When a
 * new position is more than 10 metres from the last one, a route is requested and its decoded
 * points go to ArcGISCarMarker, which moves the marker. onDestroy stops the marker, then disposes
 * the map view.
 */
package dt.android.fleetman.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.google.android.gms.maps.model.LatLng;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.google.DirectionAPIResponse;
import dt.android.fleetman.presenter.MapPresenter;
import dt.android.fleetman.uiutils.ArcGISCarMarker;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.utils.ArcGISUtils;
import dt.android.fleetman.utils.MapUtils;
import dt.android.fleetman.view.IMapView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * ArcGIS twin of MapActivity: follows one vehicle, polled once a minute, with a car marker that
 * drives along the direction route to each new position.
 */
public class ArcGISMapActivity extends BaseActivity implements IMapView {

    @BindView(R.id.txtVehicleInfo)
    TypeFacedTextView txtVehicleInfo;

    @Inject
    MapPresenter mPresenter;

    @BindView(R.id.toolBar)
    Toolbar mToolBar;

    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Runs the polling loop on the main thread; onCreate replaces it before anything is posted,
     * since posting starts only in onStart.
     */
    Handler handler = new Handler();

    /**
     * Gets the map in setUpMap and the marker graphic in addVehicleMarker, and is stopped in
     * onDestroy.
     */
    ArcGISCarMarker carMarker = new ArcGISCarMarker();

    private ArcGISMap mMap;
    private GraphicsOverlay graphicsOverlay;
    /**
     * Replaced by every accepted update, so polling and the info text always use the newest copy.
     */
    private Vehicle selVehicle;

    /**
     * Null until the first placement; updateVehicle uses this null to tell a first placement from
     * a move.
     */
    Graphic markerGraphic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // A missing extra gives null, and the screen closes below.
        selVehicle = this.getIntent().getParcelableExtra("SELECTED VEHICLE");
        // A vehicle at 0,0 counts as having no location, and the screen closes.
        if (selVehicle != null && (selVehicle.Latitude != 0 || selVehicle.Longitude != 0)) {
            setUpMap();
            updateVehicle(selVehicle);
        } else {
            showMessage(getString(R.string.message_invalid_location));
            // mMap stays null on this path, so any updateVehicle call here does nothing.
            finish();
        }
    }

    private void setUpMap() {
        ArcGISRuntimeEnvironment.setLicense(getResources().getString(R.string.arcgis_license_key));
        mMap = ArcGISUtils.getArcGISMap(ArcGISUtils.TILED_URL, Basemap.Type.STREETS_VECTOR,
                selVehicle.Latitude, selVehicle.Longitude, ArcGISUtils.LEVEL_OF_DETAIL);
        mMapView.setMap(mMap);
        graphicsOverlay = new GraphicsOverlay();
        // The overlay must be on the map view before addVehicleMarker adds the marker graphic to
        // it.
        mMapView.getGraphicsOverlays().add(graphicsOverlay);
        // The car marker needs the map before any coordinates reach it.
        carMarker.setMap(mMap);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling runs only while the screen is visible, and the first request goes out at once.
        startFetchingData();
    }

    @Override
    protected void onStop() {
        stopFetchingData();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity.
        mMapView.resume();
    }

    @Override
    protected void onPause() {
        mMapView.pause();
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_arcgis_map;
    }

    @Override
    protected MapPresenter getPresenter() {
        // Filled by injectActivity during BaseActivity.onCreate, before any lifecycle call that
        // reads it.
        return mPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        mToolBar.setTitle(getString(R.string.title_map));
        mToolBar.showBackButton();
        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {
            public void onBackButtonClick() {
                onBackPressed();
            }

            public void onHomeButtonClick() {
            }
        });
    }

    // Polls the selected vehicle once a minute.
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass requests the selected vehicle again, then schedules itself 60000 ms later,
            // so the loop runs until removeCallbacks ends it.
            getPresenter().getVehicles(selVehicle.VehicleUno);
            handler.postDelayed(UpdateRunnable, 60000L);
        }
    };

    private void startFetchingData() {
        // Clearing first means a repeated start never leaves two loops posting.
        stopFetchingData();
        // The first pass runs at once on the caller's thread instead of a minute later.
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    private void addVehicleMarker() {
        PictureMarkerSymbol vehicleMarkerSymbol = ArcGISUtils.getPictureMarkerSymbolFromDrawable(this, R.drawable.marker_vehicle, 23, 35);
        // Point takes x then y, so longitude comes before latitude in WGS84.
        markerGraphic = new Graphic(new Point(selVehicle.Longitude, selVehicle.Latitude, SpatialReferences.getWgs84()), vehicleMarkerSymbol);
        graphicsOverlay.getGraphics().add(markerGraphic);
        // carMarker later moves this same graphic and symbol, so it must get them here.
        carMarker.setVehicleMarkerGraphic(markerGraphic);
        carMarker.setPictureMarkerSymbol(vehicleMarkerSymbol);
        // A scale of 1:1000 is close to street level, like MapActivity's zoom 19.
        mMapView.setViewpointAsync(new Viewpoint(selVehicle.Latitude, selVehicle.Longitude, 1000d), 3f);
    }

    @SuppressLint("CheckResult")
    private void moveToDestination(LatLng source, LatLng destination) {
        // If either end is missing, no route request is made.
        if (source == null || destination == null) return;
        // The route arrives asynchronously; request errors are only printed, and a response with
        // no routes leaves the marker where it is.
        getPresenter().GetDirection(source, destination).subscribe(data -> {
            if (data != null) {
                try {
                    // Only the first route is followed.
                    Iterator<DirectionAPIResponse.Routes> routes = data.routes.iterator();
                    if (routes.hasNext()) {
                        // The overview polyline is an encoded string; decodePoly turns it into the
                        // list of points the car marker travels through.
                        ArrayList<LatLng> list = MapUtils.decodePoly(routes.next().overview_polyline.points);
                        carMarker.addCoordinates(list);
                    }
                } catch (Exception ex) {
                    // Any failure while reading the response, such as a missing polyline, is shown
                    // as a toast.
                    showMessage(ex.getMessage());
                }
            }
        }, Throwable::printStackTrace);
    }

    @Override
    protected void injectActivity(AppComponent component) {
        // Builds a per-screen component on top of the app component; inject fills mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    public void onBackPressed() {
        GenUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the toolbar arrow included, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    @Override
    protected void onDestroy() {
        // The marker animation is stopped before the map view it draws on is disposed.
        carMarker.stop();
        mMapView.dispose();
        super.onDestroy();
    }

    @Override
    public void updateVehicle(Vehicle vehicle) {
        // Updates are ignored until setUpMap has built the map, and null updates are dropped.
        if (vehicle != null && mMap != null) {
            selVehicle = vehicle;
            if (markerGraphic != null) {
                // The geometry is in x/y order, so y is the latitude and x the longitude.
                Point point = (Point) markerGraphic.getGeometry();
                LatLng currentPosition = new LatLng(point.getY(), point.getX());
                // A running animation's planned end is where the next leg starts.
                if (carMarker.getDestination() != null)
                    currentPosition = carMarker.getDestination();
                // A null position from getPosition skips the move, but the info text is still
                // refreshed.
                LatLng destination = selVehicle.getPosition();
                // Moves of 10 metres or less are ignored, so small GPS jitter is not animated.
                if (destination != null && MapUtils.distanceInMeter(currentPosition, destination) > 10) {
                    moveToDestination(currentPosition, destination);
                }
            } else {
                // First placement: the marker goes straight to selVehicle and the view zooms
                // there, with no animation.
                addVehicleMarker();
            }
            // The info line is refreshed on every accepted update, whether the marker moved or
            // not.
            String text = String.format(getString(R.string.label_vehicle_info_map_view), selVehicle.VehicleID, selVehicle.DriverFullName, selVehicle.CurrentLocation);
            txtVehicleInfo.setText(text);
        }
    }

    @OnClick(R.id.imgCurrentLocation)
    public void onViewClicked() {
        // This check needs both coordinates non-zero, unlike onCreate, so a vehicle with latitude
        // 0 but longitude 30 opens here only as a message.
        if (selVehicle != null && selVehicle.Latitude != 0 && selVehicle.Longitude != 0) {
            // A geo URI whose query repeats the point, so the map app that opens it drops a pin
            // there.
            String uri = "geo:" + selVehicle.Latitude + "," + selVehicle.Longitude + "?q=" + selVehicle.Latitude + "," + selVehicle.Longitude;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } else {
            showMessage(getString(R.string.message_invalid_location));
        }
    }
}
