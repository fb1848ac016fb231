/*
 * Site record with its name, number, and maximum pressure and flow, made Serializable so it can
 * pass through Java serialization.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Site implements Serializable {

    @Expose
    public int SiteUno;

    @Expose
    public String SiteName;

    @Expose
    public double PressureMax;

    @Expose
    public double FlowMax;

    @Expose
    public String SiteNumber;

}
