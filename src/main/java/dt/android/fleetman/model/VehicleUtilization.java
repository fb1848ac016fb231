/*
 * Carries one vehicle's utilization row, which Gson fills by field name; the hour totals stay as
 * unparsed strings, while distance and utilization arrive as numbers.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class VehicleUtilization {
    @Expose public String DepartmentName;
    @Expose public double DistanceTravelled;
    @Expose public String RegionName;
    @Expose public String SectionName;
    @Expose public String TotalIdleHours;
    @Expose public String TotalMoveHours;
    @Expose public String TotalStopHours;
    @Expose public String UnitName;
    @Expose public float   Utilization;
    @Expose public String VehicleID;
    @Expose public String VehicleTypeName;
    @Expose public String WorkingHours;
}
