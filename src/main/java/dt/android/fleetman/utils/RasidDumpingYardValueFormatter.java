/*
 * Labels the x axis by treating the axis value as an index into the first data set of the chart
 * passed in, then reading the yard name from that entry's attached data. Missing data, an index
 * outside the data set, or an entry carrying another type all give an empty label.
 */
package dt.android.fleetman.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import dt.android.fleetman.model.RASIDDashBoard;

/**
 * X-axis labels for the RASID dump-yard bar charts. The axis value is the entry's index, and the
 * label is the name of the yard the entry carries (RASIDDashBoard.Items1 or Items2).
 */
public class RasidDumpingYardValueFormatter implements IAxisValueFormatter {

    private final BarChart chart;

    public RasidDumpingYardValueFormatter(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The chart's data is read when a label is drawn, since the formatter is set before it.
        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) return "";
        IBarDataSet dataSet = chart.getData().getDataSetByIndex(0);
        // The cast truncates, so 2.7 selects entry 2.
        int index = (int) value;
        // Guards against axis values outside the entries, such as negative ticks or values past
        // the last bar.
        if (index < 0 || index >= dataSet.getEntryCount()) return "";
        BarEntry entry = dataSet.getEntryForIndex(index);
        String name = null;
        // Only the two item types carry a name; any other attached data, or none, leaves name
        // null.
        if (entry.getData() instanceof RASIDDashBoard.Items1) {
            name = ((RASIDDashBoard.Items1) entry.getData()).GeofenceName;
        } else if (entry.getData() instanceof RASIDDashBoard.Items2) {
            name = ((RASIDDashBoard.Items2) entry.getData()).GeofenceName;
        }
        if (name == null) return "";
        // Names longer than 12 characters are cut to their first 12, as on the landfill chart.
        return name.length() > 12 ? name.substring(0, 12) : name;
    }
}
