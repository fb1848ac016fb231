/*
 * Loads every vehicle visible to the logged-in user for the map monitor and shows only those
 * within an optional distance of the user's last known location. getVehicles either reuses
 * vehiclesCache or posts a request, stores a non-empty result in the cache and passes it to
 * filterVehicleList. Filtering first resolves the user's position, then runs an Rx pipeline whose
 * subscription is held in disposables until onDestroy disposes it. updateFilterDistance changes
 * filterDistance and filters again, from the cache when it has data.
 */
package dt.android.fleetman.presenter;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.view.IMapMonitorView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapMonitorPresenter extends BasePresenter<IMapMonitorView> {

    /**
     * Maximum distance in metres, compared with meterDistanceBetweenPoints. Null turns distance
     * filtering off, so every vehicle passes.
     */
    Integer                 filterDistance = null;
    /**
     * Holds the last non-empty vehicle list from the server; an empty reply leaves the earlier
     * list in place.
     */
    private List<Vehicle>   vehiclesCache = null;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MapMonitorPresenter(IMapMonitorView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a pending filter result, so showVehicleList is not called after
        // destruction.
        if (!disposables.isDisposed())
            disposables.dispose();

        super.onDestroy();
    }

    public void getVehicles() {
        getVehicles(false);
    }

    public void getVehicles(boolean usePreviousList) {

        // The cache is used only when requested and non-empty. Otherwise the call goes to the
        // network, which includes getVehicles(true) before any data has arrived.
        if (usePreviousList && vehiclesCache != null && vehiclesCache.size() > 0) {
            filterVehicleList(vehiclesCache);
            return;
        }

        if (!isDeviceOnline())
            return;

        JsonObject jRequest = new JsonObject();
        jRequest.addProperty("UserUno", getLoggedInUser().UserUno);
        jRequest.addProperty("LanguageUno", getLanguageUno());
        jRequest.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jRequest.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jRequest.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jRequest.addProperty("ProductTypeUno", 0);
        // Condition is 0 here, whereas MapPresenter sends the single-vehicle condition together
        // with a VehicleUno.
        jRequest.addProperty("Condition", 0);

        if (mView != null)
            mView.showProgressDialog();

        getLoginAuthAPIService()
                .GetVehicleMonitor(getRequestBody(jRequest))
                .enqueue(new Callback<List<Vehicle>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                        if (!isValidContext())
                            return;

                        mView.hideProgressDialog();
                        if (isValidResponse(response)) {
                            // An empty body only hides the progress dialog, leaving both the cache
                            // and the displayed list unchanged.
                            if (!Validate.isEmpty(response.body())) {
                                List<Vehicle> list = response.body();
                                vehiclesCache = list;
                                filterVehicleList(list);
                            }
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                        if (!isValidContext())
                            return;

                        onError();
                    }
                });
    }

    private void filterVehicleList(List<Vehicle> vehicles) {
        // In case last location was not fetched
        if (getUserSession().getLastLocation() == null) {
            // Falls back to the device's last location and stores it in the session so later
            // filters skip this lookup. With neither available, a toast is shown and no list
            // reaches the view.
            Location location = getDeviceLastLocation();
            if (location == null) {
                ToastUtils.showShortMessage("User location not found", getContext());
                return;
            }
            getUserSession().setLastLocation(location);
        }

        // Because observeOn comes before filter, vehicles are emitted on the io scheduler but the
        // distance checks, toList and showVehicleList all run on the main thread. toList emits
        // once, so the view gets one list, which may be empty.
        LatLng latLng = getUserSession().getLastLocation();

        // Keep only vehicles within the filter distance of the user's location
        disposables.add(Observable
                .fromIterable(vehicles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(vehicle -> isVehicleWithinSpecifiedRange(vehicle, latLng))
                .toList()
                .subscribe(list -> mView.showVehicleList(list)));

    }

    /**
     * Returns true without measuring when no distance is set or no position is known, so missing
     * data widens the list instead of emptying it.
     */
    public boolean isVehicleWithinSpecifiedRange(Vehicle vehicle, LatLng latLng) {
        if(filterDistance == null)
            return true;

        if(latLng == null)
            return true;

        // A vehicle exactly at the limit is kept, because the test is <=.
        double calculatedDistance = meterDistanceBetweenPoints(vehicle.Latitude, vehicle.Longitude, latLng.latitude, latLng.longitude);
        return (calculatedDistance <= filterDistance);
    }

    public Integer getFilterDistance() {
        return filterDistance;
    }

    /**
     * Passing null clears the filter. Once data has loaded, the new distance takes effect from the
     * cache without a server call.
     */
    public void updateFilterDistance(@Nullable Integer updatedFilterDistance) {
        filterDistance = updatedFilterDistance;
        getVehicles(true);
    }

    /**
     * Converts degrees to radians, takes the dot product of the two points as unit vectors on a
     * sphere, and multiplies the resulting angle by a radius of 6,366,000 m. Example: 10.0,20.0
     * against 11.0,20.0 gives a dot product of cos(1°), an angle of about 0.017453 rad and so
     * about 111,100 m.
     */
    private double meterDistanceBetweenPoints(double lat_a, double lng_a, double lat_b, double lng_b) {
        // pk is degrees per radian, about 57.2958. It passes through a float first, so it carries
        // only float precision.
        double pk = (float) (180.f/Math.PI);
        lat_a /= pk; lng_a /= pk;
        lat_b /= pk; lng_b /= pk;
        double t1 = Math.cos(lat_a) * Math.cos(lng_a) * Math.cos(lat_b) * Math.cos(lng_b);
        double t2 = Math.cos(lat_a) * Math.sin(lng_a) * Math.cos(lat_b) * Math.sin(lng_b);
        double t3 = Math.sin(lat_a) * Math.sin(lat_b);
        double tt = Math.acos(t1 + t2 + t3);
        return 6366000 * tt;
    }
}
