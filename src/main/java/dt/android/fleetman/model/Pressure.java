/*
 * Latest pressure and flow reading for one site, mapped through Gson-exposed fields.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class Pressure {

    @Expose
    public int SiteUno;

    @Expose
    public float Pressure;

    @Expose
    public float FlowValue;

    @Expose
    public int LastUpdated;

}
