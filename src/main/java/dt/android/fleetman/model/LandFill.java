/*
 * Carries vehicle entry, exit and total counts for one geofence as Gson-exposed fields, with no
 * logic of its own.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class LandFill {

    @Expose
    public int GeofenceUno;

    @Expose
    public String GeofenceName;

    @Expose
    public int VehicleEntryCount;

    @Expose
    public int VehicleExitCount;

    @Expose
    public int TotalVehicleCount;

}
