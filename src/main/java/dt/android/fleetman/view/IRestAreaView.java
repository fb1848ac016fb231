/*
 * Feeds a map screen companies, vehicles and rest-area geofences. Vehicles arrive as a full list,
 * as a replacement list or one at a time, and rest areas can be replaced or cleared.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Companies;
import dt.android.fleetman.model.Geofence;
import dt.android.fleetman.model.Vehicle;

import java.util.List;

public interface IRestAreaView extends IBaseView {

    void fillCompanyList(List<Companies> companies);

    void setAllVehicleList(List<Vehicle> vehicleList);

    void updateVehicle(Vehicle vehicle);

    void updateRestAreas(List<Geofence> restAreas);

    void clearRestAreas();

    void updateVehicleList(List<Vehicle> vehicleList);
}
