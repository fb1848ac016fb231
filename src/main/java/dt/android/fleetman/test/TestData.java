/*
 * Supplies sample data: a vehicle list repeated ten times and a map position drawn between two
 * fixed latitude/longitude bounds.
 */
package dt.android.fleetman.test;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import dt.android.fleetman.model.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestData {
    private final Context context;

    public TestData(Context context) {
        this.context = context;
    }

    /**
     * Appends the same list ten times in order, so 3 vehicles give 30 entries that are the same
     * objects, each repeated.
     */
    public static List<Vehicle> getMultipliedList(List<Vehicle> vehicles) {
        List<Vehicle> mVehicleList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mVehicleList.addAll(vehicles);
        }
        return mVehicleList;
    }

    public LatLng position() {
        // Latitude is picked between about 51.38 and 51.67, longitude between about -0.35 and
        // 0.15.
        LatLng barnet = new LatLng(random(51.6723432, 51.38494009999999), random(0.148271, -0.3514683));
        return barnet;
    }

    private double random(double min, double max) {
        // A new generator with the fixed seed gives the same first fraction on every call, so both
        // coordinates use one fraction and repeated calls return the same point.
        Random r = new Random(1984);
        return min + (max - min) * r.nextDouble();
    }
}
