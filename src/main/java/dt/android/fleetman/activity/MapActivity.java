/*
 * Shows one vehicle, passed as the parcelable extra "SELECTED VEHICLE", on a Google map. Between
 * onStart and onStop it asks the presenter for that vehicle every 60 seconds, and the presenter
 * answers through updateVehicle. The first answer places a marker and zooms in. Later answers that
 * moved more than 10 m request a route whose decoded points CarMarker animates along. The map
 * loads asynchronously, and updateVehicle ignores data until onMapReady has set mMap.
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import dt.android.fleetman.R;
import dt.android.fleetman.adapters.CommonMarkerAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.google.DirectionAPIResponse;
import dt.android.fleetman.presenter.MapPresenter;
import dt.android.fleetman.uiutils.CarMarker;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.utils.MapUtils;
import dt.android.fleetman.view.IMapView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class MapActivity extends BaseActivity implements IMapView, OnMapReadyCallback {

    private GoogleMap mMap;

    @BindView(R.id.txtVehicleInfo)
    TypeFacedTextView txtVehicleInfo;

    @Inject
    MapPresenter mPresenter;

    @BindView(R.id.toolBar)
    Toolbar mToolBar;

    /**
     * Runs the polling Runnable; stopFetchingData removes it from this handler's queue.
     */
    Handler handler = new Handler();

    /**
     * Receives the map, the marker and route coordinates and moves the marker along them; it is
     * stopped in onDestroy.
     */
    CarMarker carMarker = new CarMarker();

    private Polyline roadPolyLine;
    private Vehicle selVehicle;

    /**
     * Null until the first addVehicleMarker; from then on updateVehicle moves this marker instead
     * of adding new ones.
     */
    Marker marker;

    /**
     * Scaled once in onCreate and reused for the vehicle marker.
     */
    private BitmapDescriptor vehicleMarkerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        MapsInitializer.initialize(this);
        vehicleMarkerIcon = BitmapDescriptorFactory.fromBitmap(ImageUtils.resizeBitMap(R.drawable.marker_vehicle, 23, 35, this));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady arrives later; until then mMap stays null.
        mapFragment.getMapAsync(this);
        // May be null when the extra is absent; onMapReady then shows an error and closes the
        // screen.
        selVehicle = this.getIntent().getParcelableExtra("SELECTED VEHICLE");

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Polling only runs while the activity is started; onStop removes the pending run before
        // calling super.
        startFetchingData();
    }


    @Override
    protected void onStop() {
        stopFetchingData();
        super.onStop();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected MapPresenter getPresenter() {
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
            // A null vehicle returns without rescheduling, which ends the chain.
            if (selVehicle == null) return;
            getPresenter().getVehicles(selVehicle.VehicleUno);
            // Each run schedules the next one. Example: a start at t=0 fetches at once, then at 60
            // s, 120 s and so on, and one removeCallbacks stops them all.
            handler.postDelayed(UpdateRunnable, 60000L);
        }
    };


    private void startFetchingData() {
        // Removing any pending run first means repeated starts never leave two polling chains
        // running.
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    /**
     * The marker's tag holds the vehicle. The camera animates to zoom level 19 centred on the
     * vehicle's position.
     */
    private void addVehicleMarker() {
        marker = mMap.addMarker(new MarkerOptions().position(selVehicle.getPosition()).icon(vehicleMarkerIcon));
        marker.setTag(selVehicle);
        carMarker.setVehicleMarker(marker);
        CameraPosition cameraPosition = new CameraPosition.Builder().zoom(19).target(selVehicle.getPosition()).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    /**
     * Subscribes to the presenter's direction request without keeping the subscription. Only the
     * first route's overview polyline is decoded, and its points are appended to carMarker. A
     * decoding exception is shown as a toast, and stream errors are printed.
     */
    @SuppressLint("CheckResult")
    private void moveToDestination(LatLng source, LatLng destination) {
        if (source == null || destination == null) return;
        getPresenter().GetDirection(source, destination).subscribe(data -> {
            if (data != null) {
                try {
                    // Only the first route is followed.
                    Iterator<DirectionAPIResponse.Routes> routes = data.routes.iterator();
                    if (routes.hasNext()) {
                        ArrayList<LatLng> list = MapUtils.decodePoly(routes.next().overview_polyline.points);
                        carMarker.addCoordinates(list);
                    }
                } catch (Exception ex) {
                    showMessage(ex.getMessage());
                }
            }

        }, Throwable::printStackTrace);
    }

    @Override
    protected void injectActivity(AppComponent component) {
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

    /**
     * Every options item, including the home arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Left empty, so the presenter's progress calls show nothing on this screen.
     */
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

    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        // The car marker is stopped before super.onDestroy.
        carMarker.stop();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        carMarker.setMap(mMap);
        mMap.setInfoWindowAdapter(new CommonMarkerAdapter(this.getLayoutInflater()));
        // Only an exact 0,0 position is rejected here. Example: latitude 0 with longitude 55 is
        // still drawn. On rejection the screen finishes, but the map style is still applied below.
        if (selVehicle != null && (selVehicle.Latitude != 0 || selVehicle.Longitude != 0)) {
            updateVehicle(selVehicle);
        } else {
            showMessage(getString(R.string.message_invalid_location));
            finish();
        }
        setMapStyle();

    }

    private void setMapStyle() {
        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(this, R.raw.maps_style);
        mMap.setMapStyle(mapStyleOptions);
    }


    /**
     * The route starts at carMarker's pending destination when one exists, otherwise at the
     * marker's position. Example: the marker is heading to B and a new fix C is 50 m from B, so
     * the route B→C is requested. If C were within 10 m of B, no route is requested. The info text
     * refreshes on every accepted update.
     */
    @Override
    public void updateVehicle(Vehicle vehicle) {
        if (vehicle != null && mMap != null) {
            selVehicle = vehicle;
            if (marker != null) {
                LatLng currentPosition = marker.getPosition();
                if (carMarker.getDestination() != null)
                    currentPosition = carMarker.getDestination();
                LatLng destination = selVehicle.getPosition();
                if (currentPosition != null && destination != null && MapUtils.distanceInMeter(currentPosition, destination) > 10) {
                    moveToDestination(currentPosition, destination);
                }
            } else {
                addVehicleMarker();
            }
            String text = String.format(getString(R.string.label_vehicle_info_map_view), selVehicle.VehicleID, selVehicle.DriverFullName, selVehicle.CurrentLocation);
            txtVehicleInfo.setText(text);

        }
    }

    /**
     * Requires both coordinates to be non-zero. It opens a geo: URI whose query repeats the same
     * point, so an external map app centres and searches on the vehicle.
     */
    @OnClick(R.id.imgCurrentLocation)
    public void onViewClicked() {
        if (selVehicle != null && selVehicle.Latitude != 0 && selVehicle.Longitude != 0) {
            String uri = "geo:" + selVehicle.Latitude + "," + selVehicle.Longitude + "?q=" + selVehicle.Latitude + "," + selVehicle.Longitude;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));

        } else {
            showMessage(getString(R.string.message_invalid_location));
        }
    }
}
