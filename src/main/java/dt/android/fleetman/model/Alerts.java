/*
 * Gson-mapped alert-type summary row: a per-type count plus display hints such as color code,
 * image class name and a blink flag.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Alerts implements Serializable {
    @Expose
    public int AlertTypeUno;
    @Expose
    public String AlertTypeName;
    @Expose
    public String LargeImageClassName;
    @Expose
    public String DisplayColorCode;
    @Expose
    public boolean BlinkAlert;
    @Expose
    public int AlertCount;
    @Expose
    public String AlertDBPropertyName;
}
