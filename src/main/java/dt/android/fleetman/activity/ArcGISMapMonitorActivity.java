/*
 * Shows fleet vehicles on an ArcGIS street map and refreshes them by polling. setUpMap loads the
 * map and starts a Handler loop that asks the presenter for vehicles every two minutes. The
 * presenter answers through showVehicleList, which clears the previous graphics on an AsyncTask
 * and then replays the list through an Rx stream that counts vehicles and builds a marker graphic
 * for each. When the stream completes, the overlay is attached to the map and wrapped in a
 * ClusterLayer, and the view zooms to the last vehicle with a nonzero position. Tapping a marker
 * opens a callout with the details text stored on its graphic, and polling stops in onStop and
 * resumes in onRestart once the map exists.
 */
package dt.android.fleetman.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.google.android.gms.maps.model.LatLngBounds;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.MapMonitorPresenter;
import dt.android.fleetman.uiutils.ClusterLayer;
import dt.android.fleetman.uiutils.RadarAnimation;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.utils.ArcGISUtils;
import dt.android.fleetman.view.IMapMonitorView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ArcGISMapMonitorActivity extends BaseActivity implements IMapMonitorView {

  /**
   * Set by the members injector during injectActivity; the polling runnable reaches it through
   * getPresenter.
   */
  @Inject
  MapMonitorPresenter mPresenter;
  @BindView(R.id.radarView)
  RadarAnimation mRadarView;
  @BindView(R.id.txtPlottedVehicleCount)
  TypeFacedTextView txtPlottedVehicleCount;
  @BindView(R.id.bottomPanel)
  LinearLayout bottomPanel;
  @BindView(R.id.toolBar)
  Toolbar mToolBar;
  @BindView(R.id.mapView)
  MapView mMapView;
  /**
   * Created in setUpMap and null until then; onRestart, startMapAnimation and showVehicleList
   * check it so they do nothing before setup.
   */
  private ArcGISMap mMap;
  /**
   * Rebuilt in each completed plot and cleared by RemoveExistingGraphicsAsyncTask before the next
   * one.
   */
  private ClusterLayer clusterLayer;
  /**
   * Holds one graphic per plotted vehicle of the current list; replaced with a fresh overlay on
   * each refresh and attached to the MapView only when the plotting stream completes.
   */
  private GraphicsOverlay graphicsOverlay;
  /**
   * Collects plotting subscriptions so onDestroy can end any stream still emitting.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Last vehicle with a nonzero position seen by onNext, used by onComplete to zoom; it is not
   * reset between refreshes, so it can still hold a vehicle from an earlier list.
   */
  private Vehicle lastAddedVehicle;
  private LatLngBounds.Builder latLngBounds;

  Handler handler = new Handler();
  /**
   * Polls the presenter, then reposts itself, so calls repeat every 120,000 ms (2 × 60 × 1000)
   * until stopFetchingData removes the pending post.
   */
  Runnable UpdateRunnable = new Runnable() {
    @Override
    public void run() {
      getPresenter().getVehicles();
      handler.postDelayed(this, 2 * 60 * 1000); // 2 minutes delay
    }
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new Handler();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Polling restarts here only once setUpMap has built the map; before that, setup starts it.
    if (mMap != null)
      startFetchingData();
  }


  /**
   * Polling stops here; setUpMap starts it and onRestart starts it again when the screen returns.
   */
  @Override
  protected void onStop() {
    stopMapAnimation();
    stopFetchingData();
    super.onStop();
  }

  @Override
  protected MapMonitorPresenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected void initViewsAndListeners() {
    setInitialContent();
    initEvents();
  }

  private void initEvents() {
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

  private void setInitialContent() {
    mToolBar.setTitle(getString(R.string.menu_map_monitor));
    mToolBar.showBackButton();
    setUpMap();
  }

  private void setUpMap() {
    // Sets the runtime license from a string resource before the map is built.
    ArcGISRuntimeEnvironment.setLicense(getResources().getString(R.string.arcgis_license_key));
    mMap = ArcGISUtils.getArcGISMap("https://www.darb.ae/arcgis/rest/services/BaseMaps/DOT_StreetMap_En/MapServer",
        Basemap.Type.STREETS_VECTOR, 0, 0, ArcGISUtils.LEVEL_OF_DETAIL);
    mMapView.setMap(mMap);
    // Starts empty; it is replaced on each refresh and not attached to the view until a plot
    // completes.
    graphicsOverlay = new GraphicsOverlay();
    mMapView.setOnTouchListener(new MapTouchListener(getApplicationContext(), mMapView));
    startFetchingData();
  }

  private void startFetchingData() {
    // Removing any pending post first keeps a single polling chain alive when this runs while one
    // is already scheduled, as from onRestart.
    stopFetchingData();
    // The first poll runs at once on the calling thread; the runnable schedules each later one
    // itself.
    UpdateRunnable.run();
  }

  private void stopFetchingData() {
    handler.removeCallbacks(UpdateRunnable);
  }

  @Override
  protected void injectActivity(AppComponent appComponent) {
    DaggerActivityComponent.builder().appComponent(appComponent)
        .activityModule(new ActivityModule(this)).build().inject(this);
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
  protected int getLayout() {
    return R.layout.activity_arcgis_map_monitor;
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShortMessage(message, this);
  }

  @Override
  public void showProgressDialog() {
    startMapAnimation();
  }

  private void startMapAnimation() {
    // The radar shows only once the map exists, so progress calls before setUpMap leave it hidden.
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

  public void setTitle(String title) {
    if (getSupportActionBar() != null)
      getSupportActionBar().setTitle(title);
  }

  @Override
  protected void onDestroy() {
    // Ends any plotting stream still emitting so its callbacks stop touching views after
    // destruction.
    if (!disposables.isDisposed())
      disposables.dispose();
    if (mMapView != null)
      mMapView.dispose();
    super.onDestroy();
  }

  @Override
  public void showVehicleList(List<Vehicle> vehicleList) {
    // A null list or missing map is ignored; an empty list still runs the clearing task and
    // removes the old markers.
    if (vehicleList != null && mMap != null) {

      LogUtils.LOGV("ArcGis", " vehicleList size ---> " + vehicleList.size());
      // Clearing runs first and its onPostExecute starts the plot with this list, so plotting
      // always follows removal of the previous graphics.
      RemoveExistingGraphicsAsyncTask task = new RemoveExistingGraphicsAsyncTask();
      task.setVehicles(vehicleList);
      task.execute();

    }
  }

  private void generateVehicleMarkers(Vehicle vehicle) {
    // The URL is the logged-in user's attachment path followed by the status image name, with
    // backslashes turned into slashes; a path "a\b\" and name "c.png" give "a/b/c.png".
    String url = String.format("%s%s", getLoggedInUser().AttachmentPath, vehicle.VehicleStatusImageName);
    url = url.replace("\\", "/");
    PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(url);
    pictureMarkerSymbol.setHeight(25);
    pictureMarkerSymbol.setWidth(30);
    pictureMarkerSymbol.loadAsync();
    // A graphic is added only once loading settles: a loaded image uses the remote symbol, a
    // failed or not-loaded result uses the local status drawable at 30 by 25, and other states add
    // nothing. The lambda reads the graphicsOverlay field when the event fires.
    pictureMarkerSymbol.addLoadStatusChangedListener(loadStatusChangedEvent -> {
      if ((loadStatusChangedEvent.getNewLoadStatus() == LoadStatus.FAILED_TO_LOAD) ||
          (loadStatusChangedEvent.getNewLoadStatus() == LoadStatus.NOT_LOADED)) {
        // Use the local status drawable when the remote image could not be loaded.
        PictureMarkerSymbol fallbackStatusSymbol =
            ArcGISUtils.getPictureMarkerSymbolFromDrawable(this, vehicle.getImageByStatus(), 30, 25);
        // Longitude goes first because Point takes x then y in WGS84.
        Point vehicleLocation = new Point(vehicle.Longitude, vehicle.Latitude, SpatialReferences.getWgs84());
        Graphic graphic = new Graphic(vehicleLocation, fallbackStatusSymbol);
        // Apply attributes to the graphic using the same code as the regular marker symbol.
        String vehicleDetails = String.format("Vehicle : %s \nLocation : %s \nUpdated On : %s\nSpeed : %s ",
            String.valueOf(vehicle.VehicleID), vehicle.CurrentLocation, TimeUtils.ToDateTimeString(vehicle.LocationDateTime),
            String.valueOf(vehicle.Speed));
        // This text under "vehicleDetails" is what showCallOutForSelectedGraphic reads back when
        // the marker is tapped.
        graphic.getAttributes().put("vehicleDetails", vehicleDetails);

        // Add the graphic to the graphics overlay.
        graphicsOverlay.getGraphics().add(graphic);
      } else if (loadStatusChangedEvent.getNewLoadStatus() == LoadStatus.LOADED) {
        Point vehicleLocation = new Point(vehicle.Longitude, vehicle.Latitude, SpatialReferences.getWgs84());
        Graphic graphic = new Graphic(vehicleLocation, pictureMarkerSymbol);
        // Apply attributes to the graphic using the same code as the fallback marker symbol.
        String vehicleDetails = String.format("Vehicle : %s \nLocation : %s \nUpdated On : %s\nSpeed : %s ",
            String.valueOf(vehicle.VehicleID), vehicle.CurrentLocation, TimeUtils.ToDateTimeString(vehicle.LocationDateTime),
            String.valueOf(vehicle.Speed));
        graphic.getAttributes().put("vehicleDetails", vehicleDetails);

        // Add the graphic to the graphics overlay.
        graphicsOverlay.getGraphics().add(graphic);
      } else {
        // Still loading; nothing to add yet.
        return;
      }
    });
  }

  private void plotVehiclesOnWithClusterMap(List<Vehicle> vehicleList) {
    if (!Validate.isEmpty(vehicleList)) {
      // Each interval tick i indexes the list and take(size) stops after the last index, so a
      // three-item list emits items 0, 1 and 2 and then completes; the observer runs on the main
      // thread after observeOn.
      Disposable vehicleDisposable = Observable.interval(200, TimeUnit.MICROSECONDS)
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(i -> vehicleList.get(i.intValue()))
          .take(vehicleList.size())
          .subscribeWith(new DisposableObserver<Vehicle>() {
            // Both counters belong to this observer, so each refresh counts from zero in a new
            // subscription.
            long counterIncludedVehicle = 0;
            long counterExcludedVehicle = 0;

            @Override
            protected void onStart() {
              bottomPanel.setVisibility(View.VISIBLE);
              this.counterIncludedVehicle = 0;
              // show the radar animation while the vehicles are plotted
              ArcGISMapMonitorActivity.this.showProgressDialog();
              super.onStart();
            }

            @Override
            public void onNext(Vehicle vehicle) {
              // vehicles positioned at 0,0 are counted as excluded

              if (vehicle.getPosition().latitude == 0 && vehicle.getPosition().longitude == 0) {
                this.counterExcludedVehicle += 1;
              } else {
                this.counterIncludedVehicle += 1;
                lastAddedVehicle = vehicle;
              }

              // With 5 included and none excluded the text reads "5 Total Vehicle"; once 2 are
              // excluded it becomes "5 plotted, 2 excluded".
              String plottedVehicleText = String.format("%s Total Vehicle", String.valueOf(this.counterIncludedVehicle));

              if (this.counterExcludedVehicle > 0) {
                plottedVehicleText = String.format("%s plotted, %s excluded",
                    String.valueOf(this.counterIncludedVehicle), String.valueOf(this.counterExcludedVehicle));
              }

              txtPlottedVehicleCount.setText(plottedVehicleText);
              generateVehicleMarkers(vehicle);

            }

            @Override
            public void onError(Throwable e) {
              // On error only the radar stops; the overlay is not attached and no cluster layer is
              // built.
              ArcGISMapMonitorActivity.this.hideProgressDialog();
            }

            @Override
            public void onComplete() {

              // Attaching happens only here, so markers stay off the map until every vehicle has
              // been emitted.
              mMapView.getGraphicsOverlays().add(graphicsOverlay);
              clusterLayer = new ClusterLayer(mMapView, graphicsOverlay, getApplicationContext());
              ArcGISMapMonitorActivity.this.hideProgressDialog();
              // focus on the last plotted vehicle
              if (lastAddedVehicle != null)
                zoomToLocation(lastAddedVehicle.Latitude, lastAddedVehicle.Longitude);
            }
          });

      disposables.add(vehicleDisposable);
    }
  }

  private void zoomToLocation(double latitude, double longitude) {
    // Centres on the given coordinates with a scale of 11; the 3f passed to setViewpointAsync is
    // the animation duration in seconds.
    Viewpoint mViewPoint = new Viewpoint(latitude, longitude, 11d);
    mMapView.setViewpointAsync(mViewPoint, 3f);
  }

  private void showCallOutForSelectedGraphic(Graphic graphic, Callout mCallout) {

    // Reads the details text stored when the marker was built; null if the graphic carries none.
    String vehicleDetails = (String) graphic.getAttributes().get("vehicleDetails");

    // build callout content
    TextView calloutLayout = new TextView(getApplicationContext());
    calloutLayout.setTextColor(Color.BLACK);
    calloutLayout.setText(vehicleDetails);
    mCallout.setShowOptions(new Callout.ShowOptions(true, false, false));
    mCallout.setContent(calloutLayout);
    // Anchors the callout on the graphic at the location nearest the centre of its extent.
    mCallout.setGeoElement(graphic, graphic.computeCalloutLocation(graphic.getGeometry().getExtent().getCenter(), mMapView));
    mCallout.show();
  }

  /**
   * Overrides single-tap handling of the default map touch listener to show details of a tapped
   * marker; other gestures keep the default behaviour.
   */
  class MapTouchListener extends DefaultMapViewOnTouchListener {

    public MapTouchListener(Context context, MapView mapView) {
      super(context, mapView);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

      // get the screen point
      android.graphics.Point screenPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());
      // identify graphics on the graphics overlay
      final ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphics =
          mMapView.identifyGraphicsOverlaysAsync(screenPoint, 10.0, false);

      // The identify uses a 10 dp tolerance and false to return graphics rather than popups only;
      // this listener runs once it finishes.
      identifyGraphics.addDoneListener(new Runnable() {
        @Override
        public void run() {
          try {
            final Callout mCallout = mMapView.getCallout();
            if (mCallout != null) {
              // Any open callout closes first, so tapping empty map just dismisses it.
              mCallout.dismiss();
            }

            // Each level of the result is checked, so only the first graphic of the first overlay
            // hit gets a callout and a miss does nothing.
            if (identifyGraphics.get() != null && !identifyGraphics.get().isEmpty() &&
                identifyGraphics.get().get(0) != null &&
                identifyGraphics.get().get(0).getGraphics() != null &&
                !identifyGraphics.get().get(0).getGraphics().isEmpty() &&
                identifyGraphics.get().get(0).getGraphics().get(0) != null &&
                identifyGraphics.get().get(0).getGraphics().get(0).getAttributes() != null) {
              Graphic graphic = identifyGraphics.get().get(0).getGraphics().get(0);

              showCallOutForSelectedGraphic(graphic, mCallout);
            }
          } catch (ExecutionException e) {
            e.printStackTrace();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      });
      // Returning true marks the tap as consumed.
      return true;
    }
  }


  /**
   * Clears old markers and clusters in the background, then plots the new list back on the main
   * thread.
   */
  private class RemoveExistingGraphicsAsyncTask extends AsyncTask<Void, Void, Void> {
    List<Vehicle> vehicles;

    /**
     * Must be called before execute; onPostExecute passes this list on to the plot.
     */
    public void setVehicles(List<Vehicle> vehicles) {
      this.vehicles = vehicles;
    }

    @Override
    protected Void doInBackground(Void... voids) {

      if (graphicsOverlay != null) {
        graphicsOverlay.clearSelection();
        graphicsOverlay.getGraphics().clear();
      }

      // The next plot adds its graphics to this new overlay, which is not attached to the map yet.
      graphicsOverlay = new GraphicsOverlay();

      if (clusterLayer != null) {
        clusterLayer.clear();
      }

      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      plotVehiclesOnWithClusterMap(vehicles);
    }
  }
}
