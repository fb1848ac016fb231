/*
 * Popup marker for MPAndroidChart charts: when an entry is highlighted, it builds label text from
 * the object attached to the entry, choosing a format by which of four model types it is, and
 * falls back to the entry's y value. The text goes into one text view from the inflated layout,
 * and the offset places the marker centred above the touched point.
 */
package dt.android.fleetman.utils;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import dt.android.fleetman.R;
import dt.android.fleetman.model.LandFill;
import dt.android.fleetman.model.RASIDDashBoard;
import dt.android.fleetman.model.VehicleUtilization;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.text.MessageFormat;

public class ChartMarkerView extends MarkerView
{

    private TypeFacedTextView tvContent;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout must contain a tvContent view; otherwise this stays null and setText in
        // refreshContent throws.
        tvContent =  findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

       String textShown = getMarkerText(e.getData(), e.getY());

        // Data of any other type, or none, gives an empty string, so the y value is shown with no
        // decimal places and thousands grouping.
        if (Validate.isEmpty(textShown))
        {
            textShown = String.format("%s", Utils.formatNumber(e.getY(), 0, true));
        }
        tvContent.setText(textShown);

        // Called after setText so the base marker measures and lays itself out with the new text.
        super.refreshContent(e, highlight);
    }

    private String getMarkerText(Object data, float value)
    {
        if (data instanceof VehicleUtilization)
        {
            VehicleUtilization utilization = (VehicleUtilization) data;
            // Puts each label on its own line above its value, giving four lines.
            return MessageFormat.format("{0}\n{1}\n{2}\n{3}",
                    getContext().getString(R.string.label_vehicle_id),
                    utilization.VehicleID,
                    getContext().getString(R.string.label_utilization),
                    utilization.Utilization);
        }
        else if (data instanceof LandFill)
        {
            LandFill fill = (LandFill) data;
            // For name Depot, entry 3, exit 2 and total 5 this gives Depot, then (entry :3 ,Exit
            // :2)5, with the total right after the parenthesis.
            return fill.GeofenceName+"\n(entry :"+fill.VehicleEntryCount+" ,Exit :"+fill.VehicleExitCount+")"+fill.TotalVehicleCount;
        }
        else if(data instanceof RASIDDashBoard.Items1)
        {
            RASIDDashBoard.Items1 data2 = (RASIDDashBoard.Items1) data;
            // Names Validate.isEmpty rejects become blank; value is the float y, so 7 shows as
            // 7.0.
            String name = Validate.isEmpty(data2.GeofenceName)?"":data2.GeofenceName;
            return name+"\nTotal Count : "+value;
        }
        else if(data instanceof RASIDDashBoard.Items2)
        {
            RASIDDashBoard.Items2 data2 = (RASIDDashBoard.Items2) data;
            String name = Validate.isEmpty(data2.GeofenceName)?"":data2.GeofenceName;
            return name+"\nTotal Count : "+value;
        }
        return "";
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height so the bottom centre sits on the
        // point; a 200 by 80 view gets (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
