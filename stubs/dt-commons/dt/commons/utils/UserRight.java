// Replacement for the maker's dt.commons library (not published): right ids; toString() is the id the server sends.
package dt.commons.utils;

public enum UserRight {
    FleetmanVehicleMonitor, FleetmanVehicleEnquiry, FleetmanLandfill, FleetmanMapMonitor, FleetmanVehicleUtilization,
    FleetmanVehicleAlerts, FleetmanCompanyRating, FleetmanDriverRating, FleetmanRestArea, FleetmanPumpMonitor,
    FleetmanRasidDashboard
}
