/*
 * One historical pressure and flow sample for a site, with its insert time stored as a long.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class PressureHistory {

    @Expose
    public int SiteUno;

    @Expose
    public long InsertDateTime;

    @Expose
    public float Pressure;

    @Expose
    public float FlowValue;

}
