// Stand-in for Google's directions call (maps/api/directions/json), served by the fleet back-end stand-in: one route
// through origin, waypoints and destination on straight segments (with a corner point where both coordinates change),
// in Google's JSON shape with encoded polylines.
package fleetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DirectionsApi {

    /** Assumed driving speed, metres per second (40 km/h). */
    private static final double SPEED = 40 / 3.6;

    private DirectionsApi() {
    }

    static Object directions(FleetData d, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        answer.add("routes", new JsonArray());
        answer.add("geocoded_waypoints", new JsonArray());
        String key = query.get("key");
        if (key == null || key.isBlank()) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "You must use an API key to authenticate each request.");
            return answer;
        }
        if (isBlank(query.get("origin")) || isBlank(query.get("destination"))) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        List<double[]> stops = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        texts.add(query.get("origin"));
        if (!isBlank(query.get("waypoints"))) {
            // Here each via: waypoint becomes a full stop that ends one leg and starts the next,
            // whereas Google passes through via: points without splitting the route into legs. Any
            // element starting with optimize:, which asks Google to reorder the stops, is dropped,
            // so the stops always stay in the given order.
            for (String w : query.get("waypoints").split("\\|")) if (!w.startsWith("optimize:")) texts.add(w.replaceFirst("^via:", ""));
        }
        texts.add(query.get("destination"));
        for (String text : texts) {
            // Only plain "lat,lng" text is understood: an address or place name, which Google
            // would geocode, ends the whole request with NOT_FOUND here.
            double[] point = parse(text);
            if (point == null) {
                answer.addProperty("status", "NOT_FOUND");
                return answer;
            }
            stops.add(point);
        }
        JsonArray geocoded = answer.getAsJsonArray("geocoded_waypoints");
        for (double[] stop : stops) {
            JsonObject g = new JsonObject();
            g.addProperty("geocoder_status", "OK");
            g.addProperty("place_id", "fleetman:" + stop[0] + "," + stop[1]);
            JsonArray types = new JsonArray();
            types.add("street_address");
            g.add("types", types);
            geocoded.add(g);
        }
        List<double[]> path = new ArrayList<>();
        path.add(stops.get(0));
        JsonArray legs = new JsonArray();
        for (int n = 1; n < stops.size(); n++) {
            double[] from = stops.get(n - 1), to = stops.get(n);
            List<double[]> corners = new ArrayList<>();
            corners.add(from);
            // Legs run along straight segments with at most one corner, instead of following roads
            // as Google's routes do, so distances and polylines only approximate a real drive.
            if (from[0] != to[0] && from[1] != to[1]) corners.add(new double[]{from[0], to[1]});
            corners.add(to);
            JsonArray steps = new JsonArray();
            double legMeters = 0;
            for (int k = 1; k < corners.size(); k++) {
                double[] a = corners.get(k - 1), b = corners.get(k);
                double meters = FleetData.meters(a[0], a[1], b[0], b[1]);
                legMeters += meters;
                JsonObject step = new JsonObject();
                step.add("distance", amount(distanceText(meters), meters));
                step.add("duration", amount(durationText(meters / SPEED), meters / SPEED));
                step.add("start_location", location(a));
                step.add("end_location", location(b));
                step.addProperty("html_instructions", "Head toward <b>" + d.placeName(b[0], b[1]) + "</b>");
                JsonObject polyline = new JsonObject();
                polyline.addProperty("points", encode(List.of(a, b)));
                step.add("polyline", polyline);
                step.addProperty("travel_mode", "DRIVING");
                steps.add(step);
                path.add(b);
            }
            JsonObject leg = new JsonObject();
            leg.add("distance", amount(distanceText(legMeters), legMeters));
            leg.add("duration", amount(durationText(legMeters / SPEED), legMeters / SPEED));
            leg.addProperty("start_address", d.placeName(from[0], from[1]));
            leg.addProperty("end_address", d.placeName(to[0], to[1]));
            leg.add("start_location", location(from));
            leg.add("end_location", location(to));
            leg.add("steps", steps);
            leg.add("traffic_speed_entry", new JsonArray());
            leg.add("via_waypoint", new JsonArray());
            legs.add(leg);
        }
        double[] min = {Double.MAX_VALUE, Double.MAX_VALUE}, max = {-Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] p : path) {
            for (int n = 0; n < 2; n++) {
                min[n] = Math.min(min[n], p[n]);
                max[n] = Math.max(max[n], p[n]);
            }
        }
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", location(max));
        bounds.add("southwest", location(min));
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encode(path));
        JsonArray order = new JsonArray();
        // waypoint_order always lists the waypoints in the order given, 0, 1, 2 and so on, because
        // this stub never optimizes the route as Google can.
        for (int n = 0; n < stops.size() - 2; n++) order.add(n);
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.addProperty("copyrights", "Route from the FleetMan back-end stand-in");
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.addProperty("summary", d.placeName(stops.get(stops.size() - 1)[0], stops.get(stops.size() - 1)[1]));
        route.add("warnings", new JsonArray());
        route.add("waypoint_order", order);
        answer.getAsJsonArray("routes").add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    private static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    private static double[] parse(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject location(double[] point) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", point[0]);
        o.addProperty("lng", point[1]);
        return o;
    }

    private static JsonObject amount(String text, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", Math.round(value));
        return o;
    }

    private static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000);
    }

    private static String durationText(double seconds) {
        return Math.max(1, Math.round(seconds / 60)) + " mins";
    }

    /** Google's encoded polyline: each coordinate in 1e-5 degrees, as a delta from the previous point. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(out, lat - lastLat);
            encode(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
