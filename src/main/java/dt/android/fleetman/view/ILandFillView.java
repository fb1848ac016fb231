/*
 * Receives landfill summary rows and, through a separate call, an MPAndroidChart BarData already
 * built for the screen's bar chart.
 */
package dt.android.fleetman.view;

import com.github.mikephil.charting.data.BarData;

import dt.android.fleetman.model.LandFill;

import java.util.List;

public interface ILandFillView extends IBaseView {

    void fillLandFillSummeryReport(List<LandFill> landFills);

    void setDataSet(BarData barData);
}
