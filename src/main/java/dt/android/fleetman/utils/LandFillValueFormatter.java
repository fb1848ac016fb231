/*
 * Axis label formatter that treats each axis value as an index into a list of land fill records
 * and shows that record's geofence name cut to at most 12 characters.
 */
package dt.android.fleetman.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import dt.android.fleetman.model.LandFill;

import java.util.List;

public class LandFillValueFormatter implements IAxisValueFormatter {

    List<LandFill> mylist;
    public LandFillValueFormatter(List<LandFill> alList) {
        mylist = alList;

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String trimmedString = "";
        try {
            // A value of 2.7 reads index 2; an index outside the list or a null name throws, the
            // error is swallowed and the label stays empty; Northern Zone 1A shows as Northern
            // Zon.
            if (mylist.get((int)value).GeofenceName.length() > 0) {
                trimmedString = mylist.get((int)value).GeofenceName;
                if (mylist.get((int)value).GeofenceName.length() > 12) {
                    trimmedString = mylist.get((int)value).GeofenceName.substring(0, 12);

                }
            }
        }catch (Exception e){
        }
        return trimmedString;
    }
}
