/*
 * Holds one recorded vehicle position that Gson fills from the server, and turns its raw ignition
 * flag, status code and coordinates into Android resource ids and a map LatLng.
 */
package dt.android.fleetman.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

import dt.android.fleetman.R;

public class VehicleHistory {
    @Expose public String DriverDetails;
    @Expose public int DriverUno;
    @Expose public String DynamicVehicleStatusName;
    @Expose public int DynamicVehicleStatusUno;
    @Expose public double GPSDirection;
    @Expose public boolean IgnitionStatus;
    @Expose public double Latitude;
    @Expose public String Location;
    @Expose public long LocationDateTime;
    @Expose public String LocationReason;
    @Expose public long LocationUno;
    @Expose public double Longitude;
    @Expose public double Odometer;
    @Expose public String SeatSensorStatus;
    @Expose public double Speed;
    @Expose public String VehicleID;
    @Expose public int VehicleUno;
    /**
     * Starts as an empty string, so a reply without this key still leaves a non-null value.
     */
    @Expose public String VehicleStatusImageName="";

    /**
     * Returns a drawable resource id rather than the flag, so the result can go straight to an
     * image view.
     */
    public int getIgnitionStatus(){
        return IgnitionStatus ? R.drawable.ignition_on : R.drawable.ignition_off;
    }

    public int getIgnitionStatusText(){
        return IgnitionStatus ? R.string.txt_on : R.string.txt_off;
    }

    /**
     * Status codes 0 to 4 each get their own drawable, and any other code falls to the inactive
     * image used for code 3; for example, 7 gives that image.
     */
    public int getImageByStatus(){
        switch (DynamicVehicleStatusUno){
            case 0: return R.drawable.vehicle_status_stop;
            case 1: return R.drawable.vehicle_status_idle;
            case 2: return R.drawable.vehicle_status_move;
            case 3: return R.drawable.vehicle_status_inactive;
            case 4: return R.drawable.vehicle_status_nc;
            default: return R.drawable.vehicle_status_inactive;
        }
    }

    /**
     * Returns null when either coordinate is exactly 0, which is the value an unset double holds,
     * so callers must check the result before use.
     */
    public LatLng getPosition(){
        if(Latitude != 0 && Longitude != 0) return new LatLng(Latitude, Longitude);
        return null;
    }
}
