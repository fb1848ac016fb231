// Stand-in for the FleetMan fleet back end: vehicle monitor lists, location history, utilization, companies and drivers.
package fleetserver;

import static fleetserver.FleetData.d;
import static fleetserver.FleetData.i;
import static fleetserver.FleetData.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fleetserver.FleetData.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

final class VehicleApi {

    private VehicleApi() {
    }

    /** Conditions as enums/Operation.FetchVehicle numbers them. */
    static Object vehicleMonitor(Call c) {
        List<JsonObject> list = c.data.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno"));
        switch (c.i("Condition")) {
            case 0:
            case 2:
                break;
            case 1:
                list = withVehicleUno(list, c.i("VehicleUno"));
                break;
            case 3:
                list = search(list, c.s("VehicleID"));
                break;
            case 4:
                List<Integer> statuses = Arrays.stream(String.valueOf(c.s("DynamicVehicleStatusUno")).split(","))
                        .map(String::trim).filter(t -> t.matches("\\d+")).map(Integer::valueOf).collect(Collectors.toList());
                list = list.stream().filter(v -> statuses.contains(FleetData.last(c.data.track(v, c.now)).status)).collect(Collectors.toList());
                break;
            case 5:
                JsonObject type = FleetData.find(c.data.alertTypes, "AlertTypeUno", c.i("AlertTypeUno"));
                list = type == null ? new ArrayList<>() : list.stream().filter(v -> hasAlert(v, s(type, "AlertDBPropertyName"))).collect(Collectors.toList());
                break;
            case 6:
                if (c.has("VehicleUno")) list = withVehicleUno(list, c.i("VehicleUno"));
                break;
            default:
                list = new ArrayList<>();
        }
        JsonArray answer = new JsonArray();
        for (JsonObject v : page(c, list)) answer.add(vehicleJson(c, v));
        return answer;
    }

    /** Conditions as enums/Operation.FetchDynamicVehicle numbers them: 0 general (paged), 1 search by VehicleID. */
    static Object dynamicVehicleMonitor(Call c) {
        List<JsonObject> list = c.data.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno"));
        if (c.i("Condition") == 1) list = search(list, c.s("VehicleID"));
        else if (c.i("Condition") != 0) list = new ArrayList<>();
        JsonArray answer = new JsonArray();
        for (JsonObject v : page(c, list)) {
            JsonObject o = vehicleJson(c, v);
            o.add("DynamicDisplay", dynamicDisplay(c, o));
            answer.add(o);
        }
        return answer;
    }

    private static List<JsonObject> withVehicleUno(List<JsonObject> list, int vehicleUno) {
        return list.stream().filter(v -> i(v, "VehicleUno") == vehicleUno).collect(Collectors.toList());
    }

    private static List<JsonObject> search(List<JsonObject> list, String vehicleId) {
        String text = vehicleId == null ? "" : vehicleId.trim().toLowerCase(Locale.ROOT);
        return list.stream().filter(v -> s(v, "VehicleID").toLowerCase(Locale.ROOT).contains(text)).collect(Collectors.toList());
    }

    static boolean hasAlert(JsonObject vehicle, String alertProperty) {
        for (JsonElement e : vehicle.getAsJsonArray("Alerts")) if (e.getAsString().equals(alertProperty)) return true;
        return false;
    }

    /** RowIndex counts from 1 (0 or none: from the start), RowCount rows; no RowCount: everything. */
    private static List<JsonObject> page(Call c, List<JsonObject> list) {
        if (!c.has("RowCount")) return list;
        int from = Math.max(c.i("RowIndex") - 1, 0);
        if (from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(list.size(), from + Math.max(c.i("RowCount"), 0)));
    }

    static JsonObject vehicleJson(Call c, JsonObject v) {
        FleetData d = c.data;
        List<Point> track = d.track(v, c.now);
        Point p = FleetData.last(track);
        long since = p.time;
        for (int n = track.size() - 1; n >= 0 && track.get(n).status == p.status; n--) since = track.get(n).time;
        JsonObject status = d.status(p.status);
        JsonObject company = FleetData.find(d.companies, "CompanyUno", i(v, "CompanyUno"));
        JsonObject region = FleetData.find(d.regions, "RegionUno", i(v, "RegionUno"));
        JsonObject department = FleetData.find(d.departments, "DepartmentUno", i(v, "DepartmentUno"));
        JsonObject driver = FleetData.find(d.drivers, "DriverUno", i(v, "DriverUno"));
        JsonObject o = v.deepCopy();
        o.remove("Track");
        o.remove("Alerts");
        o.addProperty("LocationDateTime", p.time);
        o.addProperty("Latitude", p.lat);
        o.addProperty("Longitude", p.lng);
        o.addProperty("Speed", p.speed);
        o.addProperty("Odometer", Math.round((d(v, "Odometer") + distance(track, 0, Long.MAX_VALUE) / 1000) * 10) / 10.0);
        o.addProperty("DynamicVehicleStatusUno", p.status);
        o.addProperty("DynamicVehicleStatusName", s(status, "Name"));
        o.addProperty("VehicleStatusImageName", s(status, "Image"));
        o.addProperty("IgnitionStatus", p.status == 1 || p.status == 2);
        o.addProperty("DynamicStatusTime", (c.now - since) / 60);
        o.addProperty("LastStatusDuration", FleetData.hoursMinutes(c.now - since));
        o.addProperty("CurrentLocation", d.placeName(p.lat, p.lng));
        for (String key : new String[]{"CompanyName", "CompanyNameAR", "CompanyCode", "VehicleAuthorityName", "PickUpPermitName", "PickUpPermitNameAr"}) {
            o.add(key, company.get(key));
        }
        o.addProperty("CompanyLogoImageFile", Base64.getEncoder().encodeToString(FleetData.png(FleetData.color(s(company, "Color")), 32)));
        o.addProperty("RegionName", s(region, "RegionName"));
        o.addProperty("DepartmentName", s(department, "DepartmentName"));
        o.addProperty("SectionName", s(department, "SectionName"));
        o.addProperty("UnitName", s(department, "UnitName"));
        if (driver != null) {
            for (String key : new String[]{"DriverID", "DriverFullName", "DriverFullNameAr", "DriverMobileNumber", "CountryName", "CountryNameAr"}) {
                o.add(key, driver.get(key));
            }
            o.addProperty("DriverDetails", s(driver, "DriverID") + " - " + s(driver, "DriverFullName"));
            o.addProperty("DateOfBirth", FleetData.epochOfDate(s(driver, "DateOfBirth")));
            o.addProperty("DriverImageFile", Base64.getEncoder().encodeToString(FleetData.png(0x2980b9, 32)));
        }
        for (JsonElement alert : v.getAsJsonArray("Alerts")) o.addProperty(alert.getAsString(), true);
        return o;
    }

    private static JsonArray dynamicDisplay(Call c, JsonObject vehicle) {
        JsonArray fields = new JsonArray();
        field(fields, 32, "Vehicle", s(vehicle, "VehicleID"));
        field(fields, 11, "Registration", s(vehicle, "RegistrationNumber"));
        field(fields, 11, "Type", s(vehicle, "VehicleTypeName"));
        field(fields, 11, "Driver", s(vehicle, "DriverFullName"));
        field(fields, 11, "Location", s(vehicle, "CurrentLocation"));
        field(fields, 11, "Speed", Math.round(d(vehicle, "Speed")) + " km/h");
        field(fields, 11, "Status", s(vehicle, "DynamicVehicleStatusName") + " (" + s(vehicle, "LastStatusDuration") + ")");
        field(fields, 34, "Status Colour", s(c.data.status(i(vehicle, "DynamicVehicleStatusUno")), "Color"));
        return fields;
    }

    private static void field(JsonArray fields, int controlType, String label, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("ControlTypeUno", controlType);
        f.addProperty("Label", label);
        f.addProperty("Value", value);
        fields.add(f);
    }

    /** Metres driven between consecutive points that both lie in [from, to]. */
    static double distance(List<Point> track, long from, long to) {
        double meters = 0;
        for (int n = 1; n < track.size(); n++) {
            Point a = track.get(n - 1), b = track.get(n);
            if (a.time >= from && b.time <= to) meters += FleetData.meters(a.lat, a.lng, b.lat, b.lng);
        }
        return meters;
    }

    /** History of one vehicle in the user's scope, for FromDate/ToDate or FromTime/ToTime, else today; newest first. */
    static Object locationHistory(Call c) {
        FleetData d = c.data;
        List<JsonObject> vehicles = withVehicleUno(d.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno")), c.i("VehicleUno"));
        long[] range = c.has("FromDate") ? c.range("FromDate", "ToDate") : c.range("FromTime", "ToTime");
        JsonArray answer = new JsonArray();
        if (vehicles.isEmpty()) return answer;
        JsonObject v = vehicles.get(0);
        JsonObject driver = FleetData.find(d.drivers, "DriverUno", i(v, "DriverUno"));
        List<Point> track = d.track(v, c.now);
        double odometer = d(v, "Odometer") * 1000;
        for (int n = 0; n < track.size(); n++) {
            Point p = track.get(n);
            if (n > 0) odometer += FleetData.meters(track.get(n - 1).lat, track.get(n - 1).lng, p.lat, p.lng);
            if (p.time < range[0] || p.time > range[1]) continue;
            Point next = n + 1 < track.size() ? track.get(n + 1) : p;
            JsonObject status = d.status(p.status);
            JsonObject h = new JsonObject();
            h.addProperty("LocationUno", i(v, "VehicleUno") * 1000L + n);
            h.addProperty("VehicleUno", i(v, "VehicleUno"));
            h.addProperty("VehicleID", s(v, "VehicleID"));
            h.addProperty("DriverUno", i(v, "DriverUno"));
            h.addProperty("DriverDetails", driver == null ? null : s(driver, "DriverID") + " - " + s(driver, "DriverFullName"));
            h.addProperty("LocationDateTime", p.time);
            h.addProperty("Latitude", p.lat);
            h.addProperty("Longitude", p.lng);
            h.addProperty("Speed", p.speed);
            h.addProperty("GPSDirection", Math.round(bearing(p, next)));
            h.addProperty("Odometer", Math.round(odometer / 100) / 10.0);
            h.addProperty("Location", d.placeName(p.lat, p.lng));
            h.addProperty("DynamicVehicleStatusUno", p.status);
            h.addProperty("DynamicVehicleStatusName", s(status, "Name"));
            h.addProperty("VehicleStatusImageName", s(status, "Image"));
            h.addProperty("IgnitionStatus", p.status == 1 || p.status == 2);
            h.addProperty("LocationReason", n == 0 || track.get(n - 1).status != p.status ? "Status Change" : "Periodic");
            h.addProperty("SeatSensorStatus", p.status == 1 || p.status == 2 ? "Occupied" : "Vacant");
            answer.add(h);
        }
        JsonArray newestFirst = new JsonArray();
        for (int n = answer.size() - 1; n >= 0; n--) newestFirst.add(answer.get(n));
        return newestFirst;
    }

    private static double bearing(Point a, Point b) {
        double lat1 = Math.toRadians(a.lat), lat2 = Math.toRadians(b.lat), dLng = Math.toRadians(b.lng - a.lng);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Per vehicle of the company: time moving, idle and stopped, distance and utilization within FromTime..ToTime. */
    static Object utilizationSummary(Call c) {
        FleetData d = c.data;
        long from = c.l("FromTime"), to = Math.min(c.l("ToTime"), c.now);
        JsonArray answer = new JsonArray();
        for (JsonObject v : d.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno"))) {
            List<Point> track = d.track(v, c.now);
            long[] seconds = new long[5];
            for (int n = 0; n < track.size(); n++) {
                long start = Math.max(track.get(n).time, from);
                long end = Math.min(n + 1 < track.size() ? track.get(n + 1).time : c.now, to);
                if (end > start) seconds[track.get(n).status] += end - start;
            }
            long working = seconds[1] + seconds[2];
            JsonObject department = FleetData.find(d.departments, "DepartmentUno", i(v, "DepartmentUno"));
            JsonObject region = FleetData.find(d.regions, "RegionUno", i(v, "RegionUno"));
            JsonObject u = new JsonObject();
            u.addProperty("VehicleID", s(v, "VehicleID"));
            u.addProperty("VehicleTypeName", s(v, "VehicleTypeName"));
            u.addProperty("RegionName", s(region, "RegionName"));
            u.addProperty("DepartmentName", s(department, "DepartmentName"));
            u.addProperty("SectionName", s(department, "SectionName"));
            u.addProperty("UnitName", s(department, "UnitName"));
            u.addProperty("DistanceTravelled", Math.round(distance(track, from, to) / 10) / 100.0);
            u.addProperty("TotalMoveHours", FleetData.hoursMinutes(seconds[2]));
            u.addProperty("TotalIdleHours", FleetData.hoursMinutes(seconds[1]));
            u.addProperty("TotalStopHours", FleetData.hoursMinutes(seconds[0]));
            u.addProperty("WorkingHours", FleetData.hoursMinutes(working));
            u.addProperty("Utilization", to > from ? Math.round(working * 1000.0 / (to - from)) / 10.0 : 0);
            answer.add(u);
        }
        return answer;
    }

    static Object companies(Call c) {
        JsonArray answer = new JsonArray();
        for (int companyUno : c.data.companiesOf(c.user)) {
            JsonObject company = FleetData.find(c.data.companies, "CompanyUno", companyUno);
            JsonObject o = new JsonObject();
            o.addProperty("CompanyUno", companyUno);
            o.addProperty("CompanyName", s(company, "CompanyName"));
            o.addProperty("CompanyDetails", s(company, "CompanyCode") + " - " + s(company, "CompanyName"));
            o.add("CertificateNumber", company.get("CertificateNumber"));
            o.add("HasHierarchyDependency", company.get("HasHierarchyDependency"));
            answer.add(o);
        }
        return answer;
    }

    /** Drivers of DriverCompanyUno (or CompanyUno) when the user may see that company. */
    static Object drivers(Call c) {
        int companyUno = c.has("DriverCompanyUno") ? c.i("DriverCompanyUno") : c.i("CompanyUno");
        JsonArray answer = new JsonArray();
        if (!c.data.companiesOf(c.user).contains(companyUno)) return answer;
        for (JsonObject driver : c.data.drivers) {
            if (i(driver, "CompanyUno") != companyUno) continue;
            JsonObject o = new JsonObject();
            o.add("DriverUno", driver.get("DriverUno"));
            o.add("DriverID", driver.get("DriverID"));
            o.add("DriverShortName", driver.get("DriverShortName"));
            o.addProperty("DriverDetails", s(driver, "DriverID") + " - " + s(driver, "DriverFullName"));
            answer.add(o);
        }
        return answer;
    }
}
