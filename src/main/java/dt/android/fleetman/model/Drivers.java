/*
 * Gson-mapped driver entry holding the id, short name, details text and DriverID string.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class Drivers {
    @Expose
    public int DriverUno;
    @Expose
    public String DriverDetails;
    @Expose
    public String DriverShortName;
    @Expose
    public String DriverID;
}
