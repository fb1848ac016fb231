/*
 * Toggles the swipe-refresh spinner and receives the pressure history records, then, through a
 * separate call, MPAndroidChart LineData already built for the line chart.
 */
package dt.android.fleetman.view;

import com.github.mikephil.charting.data.LineData;

import dt.android.fleetman.model.PressureHistory;

import java.util.List;

public interface IPressureHistoryMonitorView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setPressureGaugeHistory(List<PressureHistory> pressureHistories);

    void setDataSet(LineData lineData);
}
