/*
 * Toggles the swipe-refresh spinner and receives one Pressure reading for the gauge display.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Pressure;

public interface IPressureGaugeMonitorView extends IBaseView {

    void showSwipeRefreshProgress(Boolean show);

    void setPressureGaugeData(Pressure pressure);
}
