/*
 * Chart formatter for both data labels and axis labels that reads each value as a number of
 * minutes, truncated to int, and shows it as minutes, whole hours, or hours and minutes.
 */
package dt.android.fleetman.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PressureGaugeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getHourlyData((int) value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
       return getHourlyData((int) value);}


    private String getHourlyData(int value)
    {
        int hour = value/60;
        int min = value%60;
        String hourMin = "";

        // 45 gives 45 min, 120 gives 2 h and 135 gives 2 h 15 min, each ending with a space.
        if (value<60)
        {
            hourMin = value+" min ";
        }
        else if(min <=0)
        {
            hourMin = hour+" h ";
        }
        else
        {
            hourMin = hour+" h "+min+ " min ";
        }

        return hourMin;
    }
}
