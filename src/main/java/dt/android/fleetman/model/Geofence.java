/*
 * Describes a geofence as received through Gson-exposed fields, with a helper that turns its
 * centre coordinates into a map LatLng.
 */
package dt.android.fleetman.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

public class Geofence {

    @Expose
    public int GeofenceUno;

    @Expose
    public String GeofenceName;

    @Expose
    public String GeofenceCode;

    @Expose
    public int GeofenceShapeUno;

    @Expose
    public double Latitude;

    @Expose
    public double Longitude;

    @Expose
    public float Radius;

    @Expose
    public String Coordinates;

    @Expose
    public int GeofenceTypeUno;

    @Expose
    public String GeofenceRouteList;

    /**
     * Treats zero as unset: (25.2, 55.3) gives a LatLng, while (25.2, 0) or (0, 0) returns null,
     * so callers must check the result.
     */
    public LatLng getLocation()
    {
        if(Latitude!=0 && Longitude!=0)
        {
            return new LatLng(Latitude,Longitude);
        }
        return null;
    }


}
