/*
 * Shows a vehicle's recorded history on a Google map inside the fragment's map container, with a
 * car marker that replays the route and a seek bar tied to it. setUpMapView adds a
 * SupportMapFragment and requests the map. onMapReady styles the map, enables the my-location
 * layer if permitted, hands the map to carMarker and draws the histories held by HistoryActivity.
 * showHistoryWithAnimation thins the positions into waypoints, places stop markers and the vehicle
 * marker, then asks the presenter for a route through the waypoints. It feeds the decoded path to
 * carMarker, the seek bar and a gray polyline. An UpdateView event received between onResume and
 * onPause reruns that drawing, but once a route has loaded only the container's visibility
 * changes.
 */
package dt.android.fleetman.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.ui.IconGenerator;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.adapters.CommonMarkerAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.model.google.DirectionAPIResponse;
import dt.android.fleetman.presenter.EmptyPresenter;
import dt.android.fleetman.uiutils.CarMarkerHistory;
import dt.android.fleetman.uiutils.MarkerSeekBar;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.utils.MapUtils;
import dt.android.fleetman.view.IEmptyView;
import dt.commons.enums.MessageType;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryMapFragment extends BaseFragment implements IEmptyView,
        OnMapReadyCallback {

    /**
     * Vehicle icon resized to 25 by 35, built once in onCreate and used for the replay marker.
     */
    private BitmapDescriptor vehicleMarkerIcon;
    private BitmapDescriptor stopsMarkerIcon;

    /**
     * Created on the first drawing that has a start position and reused afterwards, so later calls
     * never add a second vehicle marker.
     */
    private Marker vehicleMarker;
    /**
     * Stop markers from the last drawing, kept so the next drawing can remove them before adding
     * new ones.
     */
    private final List<Marker> stopMarkers = new ArrayList<>();
    /**
     * Route line, drawn only for the first route response that arrives.
     */
    private Polyline roadPolyLine;
    @BindView(R.id.seekBar)
    MarkerSeekBar seekBar;
    /**
     * Assigned only in showHistory, which adds every drawn position to it so the camera can be
     * fitted.
     */
    LatLngBounds.Builder latLngBounds;
    /**
     * Moves the vehicle marker along the route and reports its progress; initEvents links it to
     * seekBar in both directions.
     */
    CarMarkerHistory carMarker = new CarMarkerHistory();
    @Inject
    EmptyPresenter mPresenter;
    @BindView(R.id.map)
    FrameLayout mapContainer;
    private GoogleMap mMap;
    /**
     * Becomes true once a route response has been applied; from then on showHistoryWithAnimation
     * stops after setting the container visibility.
     */
    private boolean isUpdatedData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Maps must be initialized before BitmapDescriptorFactory can build the two icons below.
        MapsInitializer.initialize(getActivity());
        this.vehicleMarkerIcon = BitmapDescriptorFactory.fromBitmap(ImageUtils.resizeBitMap(R.drawable.marker_vehicle, 25, 35, getActivity()));
        this.stopsMarkerIcon = BitmapDescriptorFactory.fromBitmap(ImageUtils.resizeBitMap(R.drawable.marker_location_black, 30, 30, getActivity()));
    }

    @Override
    protected void initViewsAndListeners() {
        // setInitialValues only starts the asynchronous map load, so the listeners are attached
        // before onMapReady can give carMarker any coordinates.
        setInitialValues();
        initEvents();
        bindViewWithValues();

    }

    private void initEvents() {
        // carMarker reports its progress to the seek bar, and the seek bar's drag events steer
        // carMarker, so either side can drive playback.
        this.carMarker.setMarkerListener(position -> {
            // The listener can fire after the fragment is detached, and then it does nothing.
            if (getActivity() == null) return;
            seekBar.setMarkerPosition(position);
        });
        this.seekBar.setOnMarkerSeekBarChangeListener(new MarkerSeekBar.OnMarkerSeekBarChangeListener() {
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

    private void setInitialValues() {
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).showToolBar();

        setUpMapView();
    }

    /**
     * The SupportMapFragment goes into the R.id.map container, which is also bound as
     * mapContainer, so hiding that container hides the map; getMapAsync later calls onMapReady on
     * the main thread.
     */
    private void setUpMapView() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map, mapFragment);
        fragmentTransaction.commit();
        mapFragment.getMapAsync(this);
    }

    private void bindViewWithValues() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_history_map;
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds an activity component from the app component and injects mPresenter into this
        // fragment.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected EmptyPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(String title) {
        if (getActivity() == null) return;

        ToastUtils.showShortMessage(title, getActivity());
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


    @Override
    public void onDestroyView() {
        // Playback is stopped before the view hierarchy is torn down.
        this.carMarker.stop();
        super.onDestroyView();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Info windows for all markers on this map come from CommonMarkerAdapter.
        mMap = googleMap;
        mMap.setInfoWindowAdapter(new CommonMarkerAdapter(getLayoutInflater()));

        setMapStyle();
        enableMyLocation();

        // carMarker needs the map before showHistoryWithAnimation hands it the vehicle marker and
        // the route coordinates.
        carMarker.setMap(mMap);

        if (getActivity() == null) return;

        // Histories are read from the host activity, so this cast requires the fragment to be
        // hosted by HistoryActivity.
        showHistoryWithAnimation(((HistoryActivity) getActivity()).vehicleHistories);
    }


    private void moveToLastKnownLocation() {
        if (getActivity() == null) return;

        // Without either location permission, the request goes out and the method returns; zooming
        // can happen only on a later call, after the grant.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
            return;
        }

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location myLocation = null;
        List<String> providers = locationManager != null ? locationManager.getProviders(true) : null;
        if (providers != null) {
            // Pick the most accurate last known location among enabled providers
            for (String provider : providers) {
                @SuppressLint("MissingPermission") Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) continue;
                // A smaller getAccuracy value means a tighter radius: with a 5 m fix from gps and
                // a 30 m fix from network, the 5 m fix wins.
                if (myLocation == null || l.getAccuracy() < myLocation.getAccuracy()) {
                    myLocation = l;
                }
            }
        }

        if (myLocation != null) {
            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            zoomToLocation(latLng);
        } else {

            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            // This lookup completes asynchronously, so the session location it stores serves later
            // calls; the check below still reads the value stored before it.
            fusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    getUserSession().setLastLocation(task.getResult());
                }
            });

            if (getUserSession().getLastLocation() != null) {
                LatLng latLng = new LatLng(getUserSession().getLastLocation().latitude,
                        getUserSession().getLastLocation().longitude);
                zoomToLocation(latLng);
            } else {
                showMessage(getString(R.string.message_invalid_location));
            }
        }
    }

    private void zoomToLocation(LatLng latLng) {

        if (latLng != null && mMap != null) {
            // Fixed zoom level 15; does nothing until onMapReady has set mMap.
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            mMap.animateCamera(zoom);
        }
    }

    @SuppressLint("CheckResult")
    private void showHistoryWithAnimation(List<VehicleHistory> vehicleHistories) {

        // A null or empty list hides the map container and draws nothing.
        if (Validate.isEmpty(vehicleHistories)) {
            mapContainer.setVisibility(View.GONE);
            return;
        } else {
            mapContainer.setVisibility(View.VISIBLE);
        }

        // After the first route has been applied, later calls only adjust visibility.
        if (isUpdatedData) {
            return;
        }

        // Waypoints: first position, then each position more than 8 m from the previous one
        List<LatLng> vehicleStatuses = new ArrayList<>();
        // A reversed copy is used, so the shared list from HistoryActivity keeps its order.
        vehicleHistories = new ArrayList<>(vehicleHistories);
        Collections.reverse(vehicleHistories);
        // Each item is compared with the item just before it, not with the last kept waypoint: for
        // positions A, then B 5 m from A, then C 10 m from B, the waypoints are A and C. An item
        // at index 0 with a position is always kept; an item without a position, or one that
        // follows such an item, is skipped.
        for (int i = 0; i < vehicleHistories.size(); i++) {
            VehicleHistory currentHistoryItem = null;
            if (i > 0) {
                currentHistoryItem = vehicleHistories.get(i - 1);
            }
            VehicleHistory nextHistoryItem = vehicleHistories.get(i);
            if (currentHistoryItem == null && nextHistoryItem.getPosition() != null) {
                vehicleStatuses.add(nextHistoryItem.getPosition());
            } else if (nextHistoryItem.getPosition() != null && currentHistoryItem != null && currentHistoryItem.getPosition() != null) {
                if (MapUtils.distanceInMeter(currentHistoryItem.getPosition(), nextHistoryItem.getPosition()) > 8) {
                    vehicleStatuses.add(nextHistoryItem.getPosition());
                }
            }
        }

        // With no usable waypoint there is no route request and no markers.
        if (Validate.isEmpty(vehicleStatuses)) {
            return;
        }

        // A stop marker is added for every history entry with a position, including those dropped
        // as waypoints; the markers of an earlier call are removed first.
        for (Marker stopMarker : stopMarkers) {
            stopMarker.remove();
        }
        stopMarkers.clear();
        for (int i = 0; i < vehicleHistories.size(); i++) {
            VehicleHistory vehicleHistory = vehicleHistories.get(i);
            if (vehicleHistory.getPosition() == null) {
                continue;
            }

            IconGenerator iconFactory = new IconGenerator(getActivity());
            iconFactory.makeIcon("200 mi");
            Bitmap icon = MapUtils.GetBitmapMarker(getActivity(), ImageUtils.resizeBitMap(R.drawable.marker_location_black, 30, 30, getActivity()), "1");


            Marker marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(icon)).position(vehicleHistory.getPosition()));
            // The history entry is stored as the marker tag, so it can be read back from the
            // marker.
            marker.setTag(vehicleHistory);
            stopMarkers.add(marker);
        }

        // The start is the first waypoint, which after the reversal comes from the end of the
        // activity's list.
        LatLng startPosition = new LatLng(vehicleStatuses.get(0).latitude, vehicleStatuses.get(0).longitude);
        // The vehicle marker and the initial camera, at zoom 17 on the start, are set up only on
        // the first pass.
        if (this.vehicleMarker == null) {
            this.vehicleMarker = mMap.addMarker(new MarkerOptions().icon(this.vehicleMarkerIcon).position(startPosition));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .zoom(17)
                    .target(startPosition)
                    .build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // carMarker moves this marker along the coordinates it is given later.
            this.carMarker.setVehicleMarker(this.vehicleMarker);
            vehicleMarker.hideInfoWindow();
        }


        // The route response feeds carMarker, the seek bar and the polyline; a failed request only
        // prints its stack trace.
        getPresenter().GetDirectionWithWayPoints(vehicleStatuses).subscribe(directionAPIResponse -> {
            if (directionAPIResponse != null) {
                try {
                    // Only the first route is used
                    Iterator<DirectionAPIResponse.Routes> iterator = directionAPIResponse.routes.iterator();
                    if (iterator.hasNext()) {
                        DirectionAPIResponse.Routes route = iterator.next();
                        // The route's overview polyline is decoded into points, and their count
                        // becomes the seek bar maximum, so one step matches one point: 120 decoded
                        // points give a maximum of 120.
                        List<LatLng> decodedPath = MapUtils.decodePoly(route.overview_polyline.points);

                        this.seekBar.setEnabled(true);
                        this.seekBar.setMax(decodedPath.size());
                        this.carMarker.addCoordinates(decodedPath);
                        carMarker.notifyUpdate();
                        // Set only after the coordinates are handed over; a response with no
                        // routes leaves it false, so a later UpdateView can try again.
                        isUpdatedData = true;
                        // The line holds the first route's points, in dark gray with round caps
                        // and joints, and a width from UIUtils.getInPx for 3.
                        if (roadPolyLine == null) {
                            PolylineOptions options = new PolylineOptions();
                            options.color(Color.DKGRAY);
                            options.width(UIUtils.getInPx(getActivity(), 3));
                            options.startCap(new RoundCap());
                            options.endCap(new RoundCap());
                            options.jointType(JointType.ROUND);
                            options.addAll(decodedPath);
                            roadPolyLine = mMap.addPolyline(options);
                        }
                    }
                } catch (Exception e1) {
                    // Any failure while applying the route, such as a missing overview polyline,
                    // is shown as a toast with the exception message.
                    showMessage(e1.getMessage());
                }
            }
        }, throwable -> throwable.printStackTrace());
    }


    private void setMapStyle() {
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.maps_style);
        mMap.setMapStyle(style);
    }

    private void createMarker(Marker marker, VehicleHistory vehicleHistory) {

        if (getActivity() == null) return;
        // The URL is the user's AttachmentPath followed directly by the entry's
        // VehicleStatusImageName, with no separator added.
        String imageUrl = getLoggedInUser().AttachmentPath + vehicleHistory.VehicleStatusImageName;
        try {
            // The load is tied to the application context rather than the activity, uses options
            // picked from the entry's status image, and replaces the marker icon once the bitmap
            // arrives.
            Glide.with(getActivity().getApplicationContext()).
                    asBitmap().load(imageUrl).
                    apply(GlideUtils.getMarkerImageOptions(vehicleHistory.getImageByStatus())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void enableMyLocation() {
        if (getActivity() == null) return;

        // Either permission passes the check, but only fine location is requested when both are
        // missing; the my-location layer needs one of them granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
        } else {
            // Access to the location has been granted to the app.
            mMap.setMyLocationEnabled(true);
        }
    }


    @Override
    public void onResume() {
        // Registration here and unregistration in onPause stay paired; EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Only UpdateView redraws; it reruns the same path as onMapReady, which draws the history
        // itself when the map becomes ready later.
        if (event.messageType == MessageType.UpdateView) {
            // Before onMapReady there is no map to draw on.
            if (getActivity() == null || mMap == null) return;

            showHistoryWithAnimation(((HistoryActivity) getActivity()).vehicleHistories);
        }
    }


    public void showHistory(List<VehicleHistory> vehicleHistories) {

        if (getActivity() == null) return;

        if (Validate.isEmpty(vehicleHistories)) {
            mapContainer.setVisibility(View.GONE);
            return;
        } else {
            mapContainer.setVisibility(View.VISIBLE);
        }

        LatLng currentLocation = null;
        latLngBounds = new LatLngBounds.Builder();
        for (VehicleHistory statusHistory : vehicleHistories) {

            if (statusHistory.getPosition() == null) {
                // break ends the whole loop, so no entry after the first one without a position is
                // drawn.
                break;
            }
            Marker marker = mMap.addMarker(new MarkerOptions().position(statusHistory.getPosition()));
            marker.setTag(statusHistory);
            createMarker(marker, statusHistory);

            if (currentLocation != null) {
                mMap.addPolyline(new PolylineOptions()
                        .add(currentLocation, statusHistory.getPosition())
                        .width(5)
                        .color(Color.RED));
            }
            currentLocation = statusHistory.getPosition();
            latLngBounds.include(statusHistory.getPosition());
        }

        try {
            if (latLngBounds != null) {
                // Uses 180 px of padding around the bounds. build throws IllegalStateException
                // when no position was included, for example when the first entry has none, and
                // the catch absorbs it.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 180);
                mMap.moveCamera(cu);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
