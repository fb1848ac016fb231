// Stand-in for the FleetMan fleet back end: the fleet read from /fleet-data.json, with scope, time and geometry helpers.
package fleetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dt.commons.enums.UserTypes;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class FleetData {

    /** Track points this many minutes old or newer are "today's" and are spread over today before 06:00. */
    private static final int RECENT_MINUTES = 360;

    final JsonObject config;
    final List<JsonObject> companies, regions, departments, users, drivers, statuses, alertTypes, places, vehicles,
            geofences, sites, impoundTypes, nationalities, impounds;
    final JsonArray violations;

    private FleetData(JsonObject root) {
        config = root.getAsJsonObject("Config");
        companies = list(root, "Companies");
        regions = list(root, "Regions");
        departments = list(root, "Departments");
        users = list(root, "Users");
        drivers = list(root, "Drivers");
        statuses = list(root, "Statuses");
        alertTypes = list(root, "AlertTypes");
        places = list(root, "Places");
        vehicles = list(root, "Vehicles");
        geofences = list(root, "Geofences");
        sites = list(root, "Sites");
        impoundTypes = list(root, "ImpoundTypes");
        nationalities = list(root, "Nationalities");
        impounds = list(root, "Impounds");
        violations = root.getAsJsonArray("Violations");
        for (JsonObject u : users) {
            if (u.has("UserType")) u.addProperty("UserTypeUno", UserTypes.valueOf(s(u, "UserType")).getValue());
        }
    }

    static FleetData load() throws IOException {
        try (InputStream in = FleetServer.class.getResourceAsStream("/fleet-data.json")) {
            if (in == null) throw new FileNotFoundException("/fleet-data.json is not on the class path");
            return new FleetData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    private static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    //region Field access
    static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    static int i(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsInt() : 0;
    }

    static double d(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsDouble() : 0;
    }

    static String s(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    static JsonObject find(List<JsonObject> list, String key, int value) {
        for (JsonObject o : list) if (i(o, key) == value) return o;
        return null;
    }

    String url(String relative) {
        return s(config, "BaseUrl") + relative;
    }

    JsonObject status(int uno) {
        return find(statuses, "Uno", uno);
    }
    //endregion

    //region Scope: companies, regions and departments a user may see
    boolean isAuthority(JsonObject user) {
        int type = i(user, "UserTypeUno");
        return type == UserTypes.Authority.getValue() || type == UserTypes.SuperAdmin.getValue();
    }

    List<Integer> companiesOf(JsonObject user) {
        if (!isAuthority(user)) return List.of(i(user, "CompanyUno"));
        return companies.stream().map(c -> i(c, "CompanyUno")).collect(Collectors.toList());
    }

    /** Vehicles of companyUno (0: every company the user may see), within the user's and the asked region and department. */
    List<JsonObject> vehiclesOf(JsonObject user, int companyUno, int regionUno, int departmentUno) {
        List<Integer> allowed = companiesOf(user);
        int userRegion = i(user, "PreferredRegionUno"), userDepartment = i(user, "PreferredDepartmentUno");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : vehicles) {
            int company = i(v, "CompanyUno"), region = i(v, "RegionUno"), department = i(v, "DepartmentUno");
            if (!allowed.contains(company) || (companyUno != 0 && company != companyUno)) continue;
            if ((userRegion != 0 && region != userRegion) || (regionUno != 0 && region != regionUno)) continue;
            if ((userDepartment != 0 && department != userDepartment) || (departmentUno != 0 && department != departmentUno)) continue;
            list.add(v);
        }
        list.sort((a, b) -> s(a, "VehicleID").compareTo(s(b, "VehicleID")));
        return list;
    }

    String permitted(JsonObject user, boolean departmentsWanted) {
        int region = i(user, "PreferredRegionUno"), department = i(user, "PreferredDepartmentUno");
        List<Integer> companyUnos = companiesOf(user);
        List<Integer> regionUnos = regions.stream().filter(r -> companyUnos.contains(i(r, "CompanyUno")))
                .map(r -> i(r, "RegionUno")).filter(r -> region == 0 || r == region).collect(Collectors.toList());
        if (!departmentsWanted) return join(regionUnos);
        return join(departments.stream().filter(x -> regionUnos.contains(i(x, "RegionUno")))
                .map(x -> i(x, "DepartmentUno")).filter(x -> department == 0 || x == department).collect(Collectors.toList()));
    }

    private static String join(List<Integer> unos) {
        return unos.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
    //endregion

    //region Times (epoch seconds)
    static long midnight(long now) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate();
        return today.atStartOfDay(zone).toEpochSecond();
    }

    static long time(double minutesAgo, long now) {
        double seconds = minutesAgo * 60;
        long sinceMidnight = now - midnight(now);
        if (minutesAgo <= RECENT_MINUTES && sinceMidnight < RECENT_MINUTES * 60 + 60) {
            seconds = seconds * Math.max(0, sinceMidnight - 60) / (RECENT_MINUTES * 60.0);
        }
        return now - Math.round(seconds);
    }

    static long epochOfDate(String date) {
        return date == null ? 0 : LocalDate.parse(date).atStartOfDay(ZoneId.of("UTC")).toEpochSecond();
    }

    static String hoursMinutes(long seconds) {
        return String.format("%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    static final class Point {
        long time;
        double lat, lng, speed;
        int status;
    }

    List<Point> track(JsonObject vehicle, long now) {
        List<Point> points = new ArrayList<>();
        for (JsonElement e : vehicle.getAsJsonArray("Track")) {
            JsonArray a = e.getAsJsonArray();
            Point p = new Point();
            p.time = time(a.get(0).getAsDouble(), now);
            p.lat = a.get(1).getAsDouble();
            p.lng = a.get(2).getAsDouble();
            p.speed = a.get(3).getAsDouble();
            p.status = a.get(4).getAsInt();
            points.add(p);
        }
        return points;
    }

    static Point last(List<Point> track) {
        return track.get(track.size() - 1);
    }
    //endregion

    //region Geometry
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    String placeName(double lat, double lng) {
        JsonObject best = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonObject p : places) {
            double m = meters(lat, lng, d(p, "Latitude"), d(p, "Longitude"));
            if (m < bestMeters) {
                bestMeters = m;
                best = p;
            }
        }
        return best == null ? String.format(Locale.ROOT, "%.5f, %.5f", lat, lng) : bestMeters < 500 ? s(best, "Name") : "Near " + s(best, "Name");
    }

    List<JsonObject> geofencesOfType(int type) {
        return geofences.stream().filter(g -> i(g, "GeofenceTypeUno") == type).collect(Collectors.toList());
    }

    /** One stay of a vehicle inside a round geofence: approach (first point within three radii, 0 if none), entry, exit (0 while inside). */
    static final class Visit {
        JsonObject vehicle;
        long approach, entry, exit;
    }

    List<Visit> visits(JsonObject geofence, List<JsonObject> vehicleList, long now) {
        List<Visit> visits = new ArrayList<>();
        double lat = d(geofence, "Latitude"), lng = d(geofence, "Longitude"), radius = d(geofence, "Radius");
        for (JsonObject v : vehicleList) {
            Visit current = null;
            long approach = 0;
            for (Point p : track(v, now)) {
                double m = meters(p.lat, p.lng, lat, lng);
                if (m <= radius) {
                    if (current == null) {
                        current = new Visit();
                        current.vehicle = v;
                        current.approach = approach;
                        current.entry = p.time;
                        visits.add(current);
                    }
                } else if (current != null) {
                    current.exit = p.time;
                    current = null;
                    approach = 0;
                } else {
                    approach = m <= 3 * radius ? (approach == 0 ? p.time : approach) : 0;
                }
            }
        }
        return visits;
    }
    //endregion

    //region Generated images
    static int color(String hex) {
        return hex == null ? 0x7f8c8d : Integer.parseInt(hex.substring(1), 16);
    }

    /** A round PNG image of the given colour, size pixels wide. */
    static byte[] png(int rgb, int size) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double centre = (size - 1) / 2.0;
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
                raw.write(Math.hypot(x - centre, y - centre) <= size / 2.0 ? 255 : 0);
            }
        }
        try {
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
                raw.writeTo(out);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6).array());
            chunk(png, "IDAT", deflated.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(name);
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Colour of a served image: the status or alert type that names it, else grey. */
    int imageColor(String name) {
        for (JsonObject s : statuses) if (Objects.equals(s(s, "Image"), name)) return color(s(s, "Color"));
        for (JsonObject a : alertTypes) if (Objects.equals(s(a, "LargeImageClassName"), name)) return color(s(a, "DisplayColorCode"));
        return color(null);
    }
    //endregion
}
