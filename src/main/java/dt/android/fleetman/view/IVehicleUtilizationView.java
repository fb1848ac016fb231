/*
 * Receives vehicle utilization summary rows for the screen's report.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.VehicleUtilization;

import java.util.List;

public interface IVehicleUtilizationView extends IBaseView {

    void fillVehicleUtilizationSummeryReport(List<VehicleUtilization> utilizations);
}
