/*
 * Shows the fleet on a Google map and refreshes it once a minute. When the map fragment reports
 * ready, onMapReady sets up a ClusterManager with a custom renderer and starts the refresh loop,
 * which asks the presenter for vehicles; the presenter answers through showVehicleList. Plotting
 * moves the vehicles one at a time onto the main thread, skips those at (0,0), widens a shared
 * bounds builder and updates a count text. When it completes, it fits the camera and clusters the
 * markers. A filter sheet changes the presenter's distance filter, and onDestroy stops the loop,
 * any running plot and location polling.
 */
package dt.android.fleetman.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import dt.android.fleetman.R;
import dt.android.fleetman.adapters.CommonMarkerAdapter;
import dt.android.fleetman.botttomsheet.MapMonitorFilterSheetDialogFragment;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.MapMonitorPresenter;
import dt.android.fleetman.uiutils.RadarAnimation;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.view.IMapMonitorView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class MapMonitorActivity extends BaseActivity implements IMapMonitorView, OnMapReadyCallback
        , ClusterManager.OnClusterClickListener<Vehicle>
        , ClusterManager.OnClusterInfoWindowClickListener<Vehicle>
        , ClusterManager.OnClusterItemClickListener<Vehicle>
        , ClusterManager.OnClusterItemInfoWindowClickListener<Vehicle>, LocationInterface {

    /**
     * Filled through injectActivity; the refresh loop, the filter sheet and the distance label all
     * reach it through getPresenter.
     */
    @Inject
    MapMonitorPresenter mPresenter;
    @BindView(R.id.radarView)
    RadarAnimation mRadarView;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.txtFilterStatus)
    TypeFacedTextView txtFilterStatus;
    @BindView(R.id.layoutSearchFilter)
    RelativeLayout layoutSearchFilter;
    @BindView(R.id.txtPlottedVehicleCount)
    TypeFacedTextView txtPlottedVehicleCount;
    @BindView(R.id.bottomPanel)
    LinearLayout bottomPanel;


    /**
     * Holds each plotting subscription so that onDestroy can stop one that is still emitting.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bounds of the current plotting run: reset in the observer's onStart, widened for each
     * plotted vehicle and read once in onComplete.
     */
    LatLngBounds.Builder latLngBounds;
    Bitmap markerVehicleIcon;

    /**
     * Bound to the looper of the thread that builds the activity; it runs the refresh loop below.
     */
    Handler handler = new Handler();
    /**
     * Each run asks the presenter for vehicles and then reposts itself 60,000 ms (1 * 60 * 1000)
     * later, so one start gives a request every minute until stopFetchingData removes the pending
     * run.
     */
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getVehicles();
            handler.postDelayed(UpdateRunnable, 1 * 60 * 1000);
        }
    };
    private GoogleMap mMap;
    private ClusterManager<Vehicle> mClusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Target marker size in pixels: 50 dp wide by 60 dp tall, converted for this screen's
        // density.
        int height = (int) UIUtils.getInPx(this, 60);
        int width = (int) UIUtils.getInPx(this, 50);

        // The drawable must be a BitmapDrawable for this cast to succeed; its bitmap is then
        // rescaled to the size above without filtering.
        markerVehicleIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_vehicle)).getBitmap();
        markerVehicleIcon = Bitmap.createScaledBitmap(markerVehicleIcon, width, height, false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity as the LocationInterface that receives updates; onDestroy stops
        // the polling.
        getAppComponent().getLocationPoller().startPolling(this);
    }

    @Override
    protected MapMonitorPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map_monitor;
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialContent();
        initEvents();
    }

    private void initEvents() {
        // Only the back button does anything; the home button callback is empty.
        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {
            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }

            @Override
            public void onHomeButtonClick() {

            }
        });
    }

    /**
     * The filter sheet calls this with the chosen distance, or with null for no filter. The
     * presenter is updated when it had no filter or when the value changed: 500 to 500 skips the
     * call, 500 to null calls it with null, and null to null still calls it. The status label is
     * shown only while a filter is set.
     */
    private void distanceUpdated(@Nullable Integer distanceInMeters) {
        if (getPresenter().getFilterDistance() == null ||
                !Objects.equals(distanceInMeters, getPresenter().getFilterDistance())) {
            getPresenter().updateFilterDistance(distanceInMeters);//update filter value
        }
        txtFilterStatus.setVisibility(getPresenter().getFilterDistance() == null ? View.GONE : View.VISIBLE);
    }

    private void setInitialContent() {
        mToolBar.setTitle(getString(R.string.menu_map_monitor));
        mToolBar.showBackButton();
        setUpMap();
    }

    private void setUpMap() {
        // requireNonNull throws at once if the layout has no fragment with this id; otherwise
        // getMapAsync calls onMapReady later.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        Objects.requireNonNull(mapFragment).getMapAsync(this);
    }


    /**
     * Removing pending runs first stops repeated calls from starting a second loop; the direct run
     * fetches at once and schedules the next fetch.
     */
    private void startFetchingData() {
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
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
        onBackPressed();
        return true;
    }

    @Override
    public void showMessage(String Message) {
        ToastUtils.showShortMessage(Message, this);
    }


    @Override
    public void showProgressDialog() {
        startMapAnimation();
    }

    private void startMapAnimation() {
        // Before onMapReady there is no map to cover, so the radar stays hidden.
        if (mMap != null) {
            mRadarView.setShowCircles(true);
            mRadarView.startAnimation();
            mRadarView.setVisibility(View.VISIBLE);
        }
    }

    private void stopMapAnimation() {
        mRadarView.stopAnimation();
        mRadarView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressDialog() {
        stopMapAnimation();
    }

    public void setTitle(String Title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(Title);
        }
    }

    @Override
    protected void onDestroy() {
        stopMapAnimation();
        stopFetchingData();
        // Disposing the composite also disposes every plotting subscription added to it.
        if (!disposables.isDisposed()) disposables.dispose();
        getAppComponent().getLocationPoller().stopPolling();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap and mClusterManager must both be assigned before VehicleClusterRenderer is built,
        // because its constructor passes them to the base renderer.
        this.mMap = googleMap;
        mClusterManager = new ClusterManager<>(this, mMap);
        mClusterManager.setAnimation(true);
        // The manager receives camera idle events, marker clicks and info window clicks from the
        // map, and dispatches the clicks to the four listeners registered below.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setRenderer(new VehicleClusterRenderer());
        mMap.setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        // The map asks the manager's MarkerManager for info windows, and that manager delegates to
        // each collection's adapter; clusters and single vehicles both use CommonMarkerAdapter.
        mMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mClusterManager.getClusterMarkerCollection().setOnInfoWindowAdapter(new CommonMarkerAdapter(getLayoutInflater()));
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new CommonMarkerAdapter(getLayoutInflater()));
        // Fetching starts only here, so the first vehicle list arrives once the map exists.
        startFetchingData();
        setMapStyle();
        getUserLocation();
    }

    private void setMapStyle() {
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.maps_style);
        mMap.setMapStyle(style);
    }

    @SuppressLint("MissingPermission")
    private void getUserLocation() {
        // setMyLocationEnabled throws SecurityException without location permission, which the
        // user may have revoked since log-in; the layer then stays off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            mMap.setMyLocationEnabled(true);
    }

    @Override
    public void showVehicleList(List<Vehicle> vehicleList) {
        // A null list, or one that arrives before onMapReady, is dropped; the next refresh brings
        // another.
        if (vehicleList != null && mMap != null) {
            plotVehiclesOnWithClusterMap(vehicleList);
        }
    }

    private void plotVehiclesOnWithClusterMap(List<Vehicle> vehicleList) {
        // Every refresh plots from scratch, because the observer's onStart clears the map and the
        // cluster items first.
        if (!Validate.isEmpty(vehicleList)) {
            // interval emits ticks 0, 1, 2 and so on every 200 microseconds. On the main thread,
            // map turns tick i into vehicleList.get(i), and take stops after size items. Each
            // vehicle is therefore emitted once, in list order, before onComplete.
            disposables.add(
                    Observable.interval(200, TimeUnit.MICROSECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(i -> vehicleList.get(i.intValue()))
                            .take(vehicleList.size())
                            .subscribeWith(new DisposableObserver<Vehicle>() {
                                // Each refresh builds a new observer, so both counters begin at 0
                                // for every run.
                                long counterIncludedVehicle = 0;
                                long counterExcludedVehicle = 0;

                                @Override
                                protected void onStart() {
                                    bottomPanel.setVisibility(View.VISIBLE);
                                    counterIncludedVehicle = 0;
                                    mMap.clear();
                                    latLngBounds = new LatLngBounds.Builder();
                                    showProgressDialog();
                                    if (mClusterManager != null)
                                        mClusterManager.clearItems();
                                    super.onStart();
                                }

                                @Override
                                public void onNext(Vehicle vehicle) {
                                    // A position of exactly (0,0) counts as missing: it is neither
                                    // plotted nor added to the bounds.
                                    if (vehicle.getPosition().latitude == 0 && vehicle.getPosition().longitude == 0) {
                                        counterExcludedVehicle += 1;
                                    } else {
                                        latLngBounds.include(vehicle.getPosition());
                                        if (mClusterManager != null)
                                            mClusterManager.addItem(vehicle);
                                        counterIncludedVehicle += 1;
                                    }
                                    String vehicleDescription = String.format("%s Total Vehicle", String.valueOf(counterIncludedVehicle));
                                    // counterExcludedVehicle starts at 0 and only grows, so this
                                    // branch runs on every item. For one vehicle at (0,0) followed
                                    // by one elsewhere, the text reads "0 plotted, 1 excluded" and
                                    // then "1 plotted, 1 excluded".
                                    if (counterExcludedVehicle >= 0) {
                                        vehicleDescription = String.format("%s plotted, %s excluded", String.valueOf(counterIncludedVehicle), String.valueOf(counterExcludedVehicle));

                                    }
                                    txtPlottedVehicleCount.setText(vehicleDescription);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    hideProgressDialog();
                                }

                                @Override
                                public void onComplete() {
                                    hideProgressDialog();

                                    try {
                                        if (latLngBounds != null) {
                                            // build throws IllegalStateException when no point was
                                            // included, for example when every vehicle was at
                                            // (0,0); the catch then leaves the camera where it
                                            // was. 180 px of padding keeps edge markers off the
                                            // screen border.
                                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(),
                                                    180);  // 180: padding
                                            mMap.moveCamera(cu);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    if (mClusterManager != null) {
                                        // cluster renders the items added in onNext.
                                        mClusterManager.cluster();
                                    }
                                }
                            }));
        }
    }


    @Override
    public boolean onClusterItemClick(Vehicle vehicle) {
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Vehicle vehicle) {

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Vehicle> cluster) {


    }

    @Override
    public boolean onClusterClick(Cluster<Vehicle> cluster) {
        String plate = cluster.getItems().iterator().next().VehicleID;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @OnClick({R.id.btnFilter})
    public void onClick(View v) {
        if (v.getId() == R.id.btnFilter) {
            showFilter();
        }
    }

    private void showFilter() {
        // The sheet opens with the presenter's current distance and reports the chosen distance
        // back through distanceUpdated.
        final MapMonitorFilterSheetDialogFragment filterDialog = MapMonitorFilterSheetDialogFragment.getInstance(getPresenter().getFilterDistance());
        if (getFragmentManager() == null) {
            return;
        }

        filterDialog.show(getSupportFragmentManager(), "");
        filterDialog.setOnDistanceUpdatedListener(this::distanceUpdated);
    }

    /**
     * Inner class, so it can read mMap, mClusterManager and the logged-in user of this activity.
     * It draws single vehicles with status icons and leaves cluster drawing to the base renderer.
     */
    private class VehicleClusterRenderer extends DefaultClusterRenderer<Vehicle> {

        private final IconGenerator mClusterIconGenerator = new IconGenerator(getApplicationContext());
        private final ImageView mImageView;

        /**
         * Sets up the icon generator with layout_vehicle_cluster on a transparent background, and
         * a 40 dp square image view with 2 dp of padding.
         */
        VehicleClusterRenderer() {
            super(getApplicationContext(), mMap, mClusterManager);
            View multiProfile = getLayoutInflater().inflate(R.layout.layout_vehicle_cluster, null);

            mClusterIconGenerator.setContentView(multiProfile);

            mImageView = new ImageView(getApplicationContext());
            int width = (int) UIUtils.getInPx(MapMonitorActivity.this, 40);
            int height = (int) UIUtils.getInPx(MapMonitorActivity.this, 40);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            int padding = (int) UIUtils.getInPx(MapMonitorActivity.this, 2);
            mImageView.setPadding(padding, padding, padding, padding);
            mClusterIconGenerator.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        protected void onBeforeClusterItemRendered(Vehicle vehicle, MarkerOptions markerOptions) {
            // Draw a single vehicle.
            // Set the info window title to the vehicle ID.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(vehicle.getImageByStatus())).title(vehicle.VehicleID);
        }

        @Override
        protected void onClusterItemRendered(Vehicle clusterItem, final Marker marker) {
            if (getLoggedInUser() != null) {
                String url = getLoggedInUser().AttachmentPath + clusterItem.VehicleStatusImageName;
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(url)
                        .apply(GlideUtils.getMarkerImageOptions(clusterItem.getImageByStatus()))

                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The download finishes later. By then the marker may have been
                                // removed or folded into a cluster, and a null from getClusterItem
                                // skips the update.
                                if (getClusterItem(marker) != null) {
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            }
                        });
            }

        }


        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Render as a cluster only when it holds more than one vehicle.
            return cluster.getSize() > 1;
        }
    }

}
