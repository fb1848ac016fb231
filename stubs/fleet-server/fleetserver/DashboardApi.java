// Stand-in for the FleetMan fleet back end: dashboards (status and alert counts, Rasid dump yards, impounds),
// landfill entries and exits, and geofences.
package fleetserver;

import static fleetserver.FleetData.d;
import static fleetserver.FleetData.i;
import static fleetserver.FleetData.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fleetserver.FleetData.Point;
import fleetserver.FleetData.Visit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class DashboardApi {

    private DashboardApi() {
    }

    private static int status(Call c, JsonObject vehicle) {
        return FleetData.last(c.data.track(vehicle, c.now)).status;
    }

    /** Alert type -> number of the vehicles that raise it, for the alert types vehicles carry. */
    private static Map<JsonObject, Integer> alertCounts(Call c, List<JsonObject> vehicles) {
        Map<JsonObject, Integer> counts = new LinkedHashMap<>();
        for (JsonObject type : c.data.alertTypes) {
            String property = s(type, "AlertDBPropertyName");
            counts.put(type, (int) vehicles.stream().filter(v -> VehicleApi.hasAlert(v, property)).count());
        }
        return counts;
    }

    static Object fleetManDashboard(Call c) {
        FleetData d = c.data;
        List<JsonObject> vehicles = d.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno"));
        int[] byStatus = new int[5];
        int utilized = 0;
        long midnight = FleetData.midnight(c.now);
        for (JsonObject v : vehicles) {
            byStatus[status(c, v)]++;
            for (Point p : d.track(v, c.now)) {
                if (p.status == 2 && p.time >= midnight) {
                    utilized++;
                    break;
                }
            }
        }
        JsonObject monitor = item(1, "Total Vehicles", vehicles.size());
        int[][] shown = {{2}, {1}, {0}, {3, 4}};
        for (int n = 0; n < shown.length; n++) {
            List<String> names = new ArrayList<>();
            int count = 0;
            for (int status : shown[n]) {
                names.add(s(d.status(status), "Name"));
                count += byStatus[status];
            }
            set(monitor, n + 1, String.join(" / ", names), s(d.status(shown[n][0]), "Color"), count);
        }
        List<Map.Entry<JsonObject, Integer>> alerts = new ArrayList<>(alertCounts(c, vehicles).entrySet());
        alerts.sort((a, b) -> b.getValue() - a.getValue());
        JsonObject alert = item(2, "Total Alerts", alerts.stream().mapToInt(Map.Entry::getValue).sum());
        for (int n = 0; n < 3 && n < alerts.size(); n++) {
            JsonObject type = alerts.get(n).getKey();
            set(alert, n + 1, s(type, "AlertTypeName"), s(type, "LargeImageClassName"), alerts.get(n).getValue());
        }
        JsonObject utilization = item(3, "Total Vehicles", vehicles.size());
        set(utilization, 1, "Utilized Today", null, utilized);
        set(utilization, 2, "Not Utilized Today", null, vehicles.size() - utilized);
        JsonArray items = new JsonArray();
        items.add(monitor);
        items.add(alert);
        items.add(utilization);
        JsonObject answer = new JsonObject();
        answer.add("Items_0", items);
        return answer;
    }

    private static JsonObject item(int type, String totalLabel, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("DashboardItemUno", type);
        o.addProperty("DashItemTypeUno", type);
        o.addProperty("TotalLabel", totalLabel);
        o.addProperty("TotalLabelValue", String.valueOf(total));
        return o;
    }

    private static void set(JsonObject item, int n, String label, String attr, int value) {
        item.addProperty("Item" + n + "Label", label);
        item.addProperty("Item" + n + "Attr", attr);
        item.addProperty("Item" + n + "Value", value);
    }

    static Object alertsDashboard(Call c) {
        List<JsonObject> vehicles = c.data.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno"));
        JsonArray answer = new JsonArray();
        for (Map.Entry<JsonObject, Integer> e : alertCounts(c, vehicles).entrySet()) {
            JsonObject a = new JsonObject();
            for (String key : new String[]{"AlertTypeUno", "AlertTypeName", "AlertDBPropertyName", "LargeImageClassName", "DisplayColorCode", "BlinkAlert"}) {
                a.add(key, e.getKey().get(key));
            }
            a.addProperty("AlertCount", e.getValue());
            answer.add(a);
        }
        return answer;
    }

    /** Entries into and exits from each landfill by the company's vehicles: today (Condition 0) or FromTime..ToTime (1). */
    static Object landfillSummary(Call c) {
        FleetData d = c.data;
        long[] range = c.i("Condition") == 1 ? c.range("FromTime", "ToTime") : new long[]{FleetData.midnight(c.now), c.now};
        List<JsonObject> vehicles = d.vehiclesOf(c.user, c.i("CompanyUno"), c.i("RegionUno"), c.i("DepartmentUno"));
        JsonArray answer = new JsonArray();
        for (JsonObject g : d.geofencesOfType(i(d.config, "LandfillGeofenceType"))) {
            List<Visit> visits = d.visits(g, vehicles, c.now);
            List<Visit> entered = visits.stream().filter(v -> in(v.entry, range)).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("GeofenceUno", g.get("GeofenceUno"));
            o.add("GeofenceName", g.get("GeofenceName"));
            o.addProperty("VehicleEntryCount", entered.size());
            o.addProperty("VehicleExitCount", visits.stream().filter(v -> v.exit > 0 && in(v.exit, range)).count());
            o.addProperty("TotalVehicleCount", entered.stream().map(v -> v.vehicle).distinct().count());
            answer.add(o);
        }
        return answer;
    }

    private static boolean in(long time, long[] range) {
        return time >= range[0] && time <= range[1];
    }

    /** Geofences of FillGeofenceType (0: all) that are public or belong to a company the user may see. */
    static Object geofences(Call c) {
        int type = c.i("FillGeofenceType");
        List<Integer> companies = c.data.companiesOf(c.user);
        JsonArray answer = new JsonArray();
        for (JsonObject g : c.data.geofences) {
            if ((type != 0 && i(g, "GeofenceTypeUno") != type) || (i(g, "CompanyUno") != 0 && !companies.contains(i(g, "CompanyUno")))) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[]{"GeofenceUno", "GeofenceName", "GeofenceCode", "GeofenceShapeUno", "GeofenceTypeUno", "Latitude", "Longitude", "Radius"}) {
                o.add(key, g.get(key));
            }
            o.addProperty("Coordinates", d(g, "Latitude") + "," + d(g, "Longitude"));
            answer.add(o);
        }
        return answer;
    }

    /** Dump-yard figures for the vehicles of every company the user may see (of AuthorityUno when given), FromDate..ToDate. */
    static Object rasidDashboard(Call c) {
        FleetData d = c.data;
        long[] range = c.range("FromDate", "ToDate");
        int authority = c.i("AuthorityUno");
        List<JsonObject> vehicles = d.vehiclesOf(c.user, 0, c.i("RegionUno"), c.i("DepartmentUno")).stream()
                .filter(v -> authority == 0 || i(FleetData.find(d.companies, "CompanyUno", i(v, "CompanyUno")), "VehicleAuthorityUno") == authority)
                .collect(Collectors.toList());
        List<Integer> drivers = vehicles.stream().map(v -> i(v, "DriverUno")).collect(Collectors.toList());
        JsonArray alerts = new JsonArray();
        for (JsonObject type : d.alertTypes) {
            int count = 0;
            for (JsonElement e : d.violations) {
                JsonArray violation = e.getAsJsonArray();
                if (drivers.contains(violation.get(0).getAsInt()) && violation.get(1).getAsInt() == i(type, "AlertTypeUno")
                        && in(FleetData.time(violation.get(2).getAsDouble(), c.now), range)) count++;
            }
            if (count == 0) continue;
            JsonObject a = new JsonObject();
            a.add("AlertTypeUno", type.get("AlertTypeUno"));
            a.add("AlertTypeName", type.get("AlertTypeName"));
            a.add("DisplayColorCode", type.get("DisplayColorCode"));
            a.addProperty("AlertsCount", count);
            alerts.add(a);
        }
        List<JsonObject> yards = d.geofencesOfType(i(d.config, "DumpYardGeofenceType"));
        Map<JsonObject, List<Visit>> trips = new LinkedHashMap<>();
        JsonArray trafficPerYard = new JsonArray(), presencePerYard = new JsonArray();
        for (JsonObject g : yards) {
            List<Visit> visits = d.visits(g, vehicles, c.now).stream().filter(v -> in(v.entry, range)).collect(Collectors.toList());
            trips.put(g, visits);
            JsonObject t = yard(g);
            t.add("Latitude", g.get("Latitude"));
            t.add("Longitude", g.get("Longitude"));
            t.addProperty("TotalTrips", visits.size());
            t.addProperty("AverageDumpingTime", averageMinutes(visits.stream().filter(v -> v.exit > 0).map(v -> v.exit - v.entry).collect(Collectors.toList())));
            t.addProperty("AverageWaitingTime", averageMinutes(visits.stream().filter(v -> v.approach > 0).map(v -> v.entry - v.approach).collect(Collectors.toList())));
            trafficPerYard.add(t);
            int inside = 0, near = 0;
            for (JsonObject v : vehicles) {
                Point p = FleetData.last(d.track(v, c.now));
                double m = FleetData.meters(p.lat, p.lng, d(g, "Latitude"), d(g, "Longitude"));
                if (m <= d(g, "Radius")) inside++;
                else if (m <= 3 * d(g, "Radius")) near++;
            }
            JsonObject nearest = null;
            for (JsonObject other : yards) {
                if (other != g && (nearest == null || distance(g, other) < distance(g, nearest))) nearest = other;
            }
            JsonObject presence = yard(g);
            presence.addProperty("InsideDumpYard", inside);
            presence.addProperty("NearDumpYard", near);
            presence.addProperty("OutsideDumpYard", vehicles.size() - inside - near);
            presence.addProperty("NearerDumpYardGeofence", nearest == null ? null : s(nearest, "GeofenceName"));
            presencePerYard.add(presence);
        }
        JsonArray companies = new JsonArray();
        for (int companyUno : d.companiesOf(c.user)) {
            List<JsonObject> fleet = vehicles.stream().filter(v -> i(v, "CompanyUno") == companyUno).collect(Collectors.toList());
            if (fleet.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("CompanyName", s(FleetData.find(d.companies, "CompanyUno", companyUno), "CompanyName"));
            o.addProperty("FleetSize", fleet.size());
            int total = 0;
            for (Map.Entry<JsonObject, List<Visit>> e : trips.entrySet()) {
                int count = (int) e.getValue().stream().filter(v -> fleet.contains(v.vehicle)).count();
                o.addProperty(s(e.getKey(), "GeofenceCode"), count);
                total += count;
            }
            o.addProperty("TotalTrips", total);
            companies.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("Items_0", alerts);
        answer.add("Items_1", trafficPerYard);
        answer.add("Items_2", presencePerYard);
        answer.add("Items_3", companies);
        return answer;
    }

    private static JsonObject yard(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("GeofenceUno", g.get("GeofenceUno"));
        o.add("GeofenceName", g.get("GeofenceName"));
        o.add("GeofenceEntryGateUno", g.get("GeofenceEntryGateUno"));
        return o;
    }

    private static double distance(JsonObject a, JsonObject b) {
        return FleetData.meters(d(a, "Latitude"), d(a, "Longitude"), d(b, "Latitude"), d(b, "Longitude"));
    }

    private static int averageMinutes(List<Long> seconds) {
        return seconds.isEmpty() ? 0 : (int) Math.round(seconds.stream().mapToLong(Long::longValue).average().orElse(0) / 60);
    }

    /** Impounded vehicles of the companies the user may see, by impound type and by nationality. */
    static Object impoundDashboard(Call c) {
        FleetData d = c.data;
        List<Integer> companies = d.companiesOf(c.user);
        List<JsonObject> impounds = d.impounds.stream().filter(x -> companies.contains(i(x, "CompanyUno"))).collect(Collectors.toList());
        JsonArray byType = new JsonArray(), byNationality = new JsonArray();
        for (JsonObject type : d.impoundTypes) {
            JsonObject o = type.deepCopy();
            o.addProperty("VehicleCount", impounds.stream().filter(x -> i(x, "ImpoundTypeID") == i(type, "ImpoundTypeID")).count());
            byType.add(o);
        }
        for (JsonObject nationality : d.nationalities) {
            JsonObject o = nationality.deepCopy();
            o.addProperty("VehicleCount", impounds.stream().filter(x -> i(x, "NationalityUno") == i(nationality, "NationalityUno")).count());
            byNationality.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("Items_0", byType);
        answer.add("Items_1", byNationality);
        return answer;
    }
}
