/*
 * Shows a map screen that follows one chosen vehicle and the rest areas (geofences) around it,
 * with a presenter supplying data that comes back through the view callbacks. Once the map is
 * ready it requests geofences and companies. Picking a company requests its vehicles, and picking
 * a vehicle (or one passed in the intent) places a marker, feeds route points to the car marker
 * helper as the vehicle moves, and shows an overlay for the nearest rest area. A handler-posted
 * runnable repeats the vehicle and geofence requests every minute between onStart and onStop. The
 * map, marker, selected vehicle and selected company are shared fields that the callbacks read and
 * replace, and vehicle and rest-area updates are dropped until onMapReady has set the map.
 */
package dt.android.fleetman.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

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
import dt.android.fleetman.adapters.CommonAutoCompleteAdapter;
import dt.android.fleetman.adapters.CommonMarkerAdapter;
import dt.android.fleetman.adapters.VehicleListArrayAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.google.DirectionAPIResponse;
import dt.android.fleetman.presenter.RestAreaPresenter;
import dt.android.fleetman.uiutils.CarMarker;
import dt.android.fleetman.uiutils.RestAreaGeofence;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.utils.MapUtils;
import dt.android.fleetman.view.IRestAreaView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestAreaActivity extends BaseActivity implements IRestAreaView, OnMapReadyCallback {
    @BindView(R.id.toolBar)            Toolbar mToolBar;
    @BindView(R.id.autocompleteCompany)    TypeFacedAutoCompleteTextView autocompleteCompany;
    @BindView(R.id.autocompleteVehicle)    TypeFacedAutoCompleteTextView autocompleteVehicle;
    @BindView(R.id.autocompleteRestArea)    TypeFacedAutoCompleteTextView autocompleteRestArea;
    /**
     * Current vehicle marker; null until the first vehicle is drawn, after which a different
     * vehicle replaces it and the same vehicle keeps it while carMarker receives its route.
     */
    Marker marker;
    private BitmapDescriptor vehicleMarkerIcon;
    private GoogleMap mMap;
    private Polyline roadPolyLine;
    private Vehicle selVehicle;
    private Companies selCompanies;
    /**
     * Replaced in onCreate before onStart runs; start and stop must use the same instance, since
     * removeCallbacks only cancels runnables posted to that handler.
     */
    Handler handler = new Handler();
    CarMarker carMarker = new CarMarker();
    RestAreaGeofence restAreaGeofence = new RestAreaGeofence();
    /**
     * The vehicle refresh needs both a picked company and a vehicle; selCompanies is only set by a
     * company pick, so a vehicle passed in the intent is not refreshed until a company is chosen.
     */
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (selCompanies != null && selVehicle != null) {
                getPresenter().getVehicles(selCompanies,selVehicle);
            }

            getPresenter().getAllGeofenceList();
            // Re-posting from inside run keeps the cycle going: 1000 * 60 = 60,000 ms, one request
            // round per minute until stopFetchingData removes it.
            handler.postDelayed(this, 1000 * 60);
        }
    };
    @Inject
    RestAreaPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        // Initializes the Maps SDK so BitmapDescriptorFactory can be used on the next line, before
        // the map itself is ready.
        MapsInitializer.initialize(this);

        // Scaled once to 23 by 35 and reused for every vehicle marker drawn later.
        vehicleMarkerIcon = BitmapDescriptorFactory.fromBitmap(ImageUtils.resizeBitMap(R.drawable.marker_vehicle, 23, 35, this));

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // The passed vehicle is only stored here; it is drawn in onMapReady once the map exists.
        if(getIntent().hasExtra("SELECTED VEHICLE")){
            selVehicle = getIntent().getParcelableExtra("SELECTED VEHICLE");

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startFetchingData();
    }

    @Override
    protected void onStop() {
        stopFetchingData();
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Paired with the unregister in onPause; EventBus throws if the same object is registered
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected RestAreaPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rest_area;
    }

    @Override
    protected void initViewsAndListeners() {
        mToolBar.setTitle(getString(R.string.menu_rta_rest_area_dashboard));
        mToolBar.showBackButton();
        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {

            @Override
            public void onHomeButtonClick() {

            }

            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }
        });

        autocompleteCompany.setImgClearButton(ContextCompat.getDrawable(this,R.drawable.ic_search_white_24dp));
        autocompleteCompany.showClearButton();

        autocompleteVehicle.setImgClearButton(ContextCompat.getDrawable(this,R.drawable.ic_search_white_24dp));
        autocompleteVehicle.showClearButton();

        autocompleteRestArea.setImgClearButton(ContextCompat.getDrawable(this,R.drawable.ic_search_white_24dp));
        autocompleteRestArea.showClearButton();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

    }

    /**
     * Removing any pending run first stops repeated starts from creating two parallel one-minute
     * cycles; the first round then runs at once on the calling thread.
     */
    private void startFetchingData(){
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);

    }

    /**
     * Draws a marker for selVehicle, hands it to carMarker for later route moves and zooms the
     * camera to level 19 on it; mMap must already be set, which updateVehicle checks before
     * reaching here.
     */
    private void addVehicleMarker() {
        if(selVehicle == null) {
            return;
        }

        marker = mMap.addMarker(new MarkerOptions()
                .position(selVehicle.getPosition())
                .icon(vehicleMarkerIcon));
        // The tag carries the vehicle so code holding only the marker can get the vehicle back.
        marker.setTag(selVehicle);
        carMarker.setVehicleMarker(marker);

        // Move camera and zoom to position
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .zoom(19)
                .target(selVehicle.getPosition())
                .build();

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Only logs the tapped coordinates; each new vehicle marker installs this listener again.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                Log.d("Location",latLng.toString());
            }
        });

    }

    /**
     * Asks the presenter for directions and passes the decoded points of the first route to
     * carMarker; the subscription is not kept, hence the CheckResult suppression. Errors in the
     * result handler become a toast, stream errors are only printed.
     */
    @SuppressLint("CheckResult")
    private void moveToDestination(LatLng from,LatLng to) {
        if (from == null || to == null)
            return;
        getPresenter().GetDirection(from,to).subscribe(result -> {
                    if (result != null)
                        try {
                            // Only the first route is followed
                            Iterator<DirectionAPIResponse.Routes> routes = result.routes.iterator();
                            if (routes.hasNext()) {
                                // overview_polyline.points is an encoded polyline string, which
                                // decodePoly turns into the list of LatLng points.
                                ArrayList<LatLng> coordinates = MapUtils.decodePoly(routes.next().overview_polyline.points);
                                carMarker.addCoordinates( coordinates);
                            }
                        } catch (Exception e) {
                            showMessage(e.getMessage());
                        }
                }, Throwable::printStackTrace
        );

    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        // Builds the component with this activity in ActivityModule and fills mPresenter through
        // the members injector.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        GenUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, acts as back.
        onBackPressed();

        return true;
    }

    /**
     * Method for displaying message
     *
     * @param message  the message to be displayed
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }
    /**
     * Only changes the action bar title when one is set; the custom mToolBar is titled separately
     * in initViewsAndListeners.
     */
    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the car marker helper before the activity is torn down.
        carMarker.stop();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is handed to both helpers first so later marker and geofence calls have a map to
        // draw on.
        mMap = googleMap;
        carMarker.setMap(mMap);
        restAreaGeofence.setMap(mMap);
        // Turns on the my-location layer only with location permission, which the user may have
        // revoked since log-in; setMyLocationEnabled throws SecurityException without it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            mMap.setMyLocationEnabled(true);
        mMap.setInfoWindowAdapter(new CommonMarkerAdapter(getLayoutInflater()));

        if (getUserSession().getLastLocation() != null) {
            // Move camera and zoom to position
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .zoom(19)
                    .target(getUserSession().getLastLocation())
                    .build();


            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // mMap is set now, so the results can be drawn; updateRestAreas drops any geofence result
        // that arrives while mMap is null.
        getPresenter().getAllGeofenceList();
        getPresenter().getAllCompanyList();


        // A position of exactly 0,0 counts as unknown and is not drawn; Latitude 0 with Longitude
        // 12.5 still passes, since only both being zero is skipped.
        if(selVehicle!= null && (selVehicle.Latitude != 0 || selVehicle.Longitude!= 0)){
            updateVehicle(selVehicle);
        }

        setMapStyle();
    }

    private void setMapStyle() {
        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.maps_style);
        mMap.setMapStyle(style);
    }
    @Override
    public void setAllVehicleList(List<Vehicle> vehicleList) {
        // An empty list keeps the old adapter, but the click listener is set either way and sends
        // the pick to updateVehicle.
        if (!Validate.isEmpty(vehicleList))
        {
            autocompleteVehicle.setAdapter(new CommonAutoCompleteAdapter(this, R.layout.list_row_common_spinner, vehicleList));
        }
        autocompleteVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Vehicle v = (Vehicle) parent.getItemAtPosition(position);
                updateVehicle(v);

            }
        });
    }

    @Override
    public void fillCompanyList(List<Companies> lstcompanyCompanies) {
        if (!Validate.isEmpty(lstcompanyCompanies))
        {
            autocompleteCompany.setAdapter(new CommonAutoCompleteAdapter(this, R.layout.list_row_common_spinner, lstcompanyCompanies));
        }
        autocompleteCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing selVehicle pauses the minute-by-minute vehicle refresh until a vehicle
                // of the new company is picked.
                selCompanies = (Companies) parent.getItemAtPosition(position);
                selVehicle = null;
                getPresenter().getAllVehicleList(selCompanies,null);
            }
        });
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Three cases: no marker yet draws the first one, a vehicle with another VehicleUno replaces
     * the marker, and the same vehicle only gets a route request when it moved more than 10 by
     * MapUtils.distanceInMeter. For example, with the new point 8 away no route is requested, but
     * selVehicle still takes the new data.
     */
    @Override
    public void updateVehicle(Vehicle vehicle) {
        if(vehicle == null || mMap == null) {
            return;
        }


        if(marker == null) {
            showVehicleMarker(vehicle);
        } else {

            // Starting from carMarker's pending destination, when there is one, makes the next leg
            // begin where the last requested leg ends rather than at the marker's current point.
            LatLng prevPosition = marker.getPosition();
            if (carMarker.getDestination() != null) {
                prevPosition = carMarker.getDestination();
            }

            // selVehicle is null here just after a company pick, so the incoming vehicle is drawn
            // fresh.
            if(selVehicle == null || selVehicle.VehicleUno != vehicle.VehicleUno) {
                showVehicleMarker(vehicle);
            } else {

                selVehicle = vehicle;

                LatLng currentPosition = selVehicle.getPosition();
                // Draw route information only if distance
                // change since last position update
                if ((prevPosition != null && currentPosition != null) &&
                        (MapUtils.distanceInMeter(prevPosition, currentPosition) > 10))
                            moveToDestination(prevPosition, currentPosition);
            }

        }

        // Runs after every accepted update, including one where no route was requested.
        findNearestRestArea();

    }


    /**
     * Shows a toast each time no nearest geofence is found, which can repeat on every vehicle
     * update.
     */
    private void findNearestRestArea() {

        if(selVehicle == null) {
            return;
        }

        Geofence nearestGeofence = restAreaGeofence.findNearestGeofence(selVehicle);
        if (nearestGeofence == null) {
            ToastUtils.showShortMessage(getString(R.string.message_empty_nearest_geofence), this);
            return;
        }

        restAreaGeofence.showNearestGeoFenceOverlay(new LatLng(nearestGeofence.Latitude, nearestGeofence.Longitude), nearestGeofence.Radius);
    }

    private void showVehicleMarker(Vehicle vehicle) {
        // Removing the old marker first keeps at most one vehicle marker on the map.
        if(marker != null) {
            marker.remove();
        }
        selVehicle = vehicle;
        addVehicleMarker();
    }

    @Override
    public void updateRestAreas(List<Geofence> list) {

        if(mMap == null) {
            return;
        }

        // The geofence helper gets every list, empty or not, while the search adapter is only
        // replaced for a non-empty one.
        restAreaGeofence.setRestAreas(this, list);

        if (!Validate.isEmpty(list))
        {
            autocompleteRestArea.setAdapter(new CommonAutoCompleteAdapter(this, R.layout.list_row_common_spinner, list));
        }

        autocompleteRestArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Geofence geofence = (Geofence) parent.getItemAtPosition(position);
                // Geofences without a location are ignored; others get the same level-19 zoom used
                // for vehicles.
                if(geofence.getLocation() != null) {
                    // Move camera and zoom to position
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .zoom(19)
                            .target(geofence.getLocation())
                            .build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }
        });
    }

    @Override
    public void clearRestAreas() {
        // Leaves the search adapter untouched; only the helper's rest areas are cleared.
        if (restAreaGeofence != null)
        {
            restAreaGeofence.clearRestAreas();
        }
    }

    @Override
    public void updateVehicleList(List<Vehicle> list) {
        // A null list keeps the previous adapter and listener, while an empty list still replaces
        // them.
        if (list == null) {
            return;
        }

        // Replaces any adapter set by setAllVehicleList; the click listener passes the picked
        // vehicle to updateVehicle, which sets selVehicle.
        VehicleListArrayAdapter adapter = new VehicleListArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, 0, list);
        autocompleteVehicle.setAdapter(adapter);
        autocompleteVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Vehicle picked = (Vehicle) parent.getItemAtPosition(position);
                updateVehicle(picked);


            }
        });
    }
}
