// Stand-in for the FleetMan fleet back end: one request as the handlers read it (JSON body, query, calling user, time).
package fleetserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class Call {
    final FleetData data;
    final JsonObject body;
    final Map<String, String> query;
    final JsonObject user;
    final long now;

    Call(FleetData data, JsonObject body, Map<String, String> query, JsonObject user) {
        this.data = data;
        this.body = body;
        this.query = query;
        this.user = user;
        this.now = System.currentTimeMillis() / 1000;
    }

    boolean has(String key) {
        return FleetData.has(body, key);
    }

    int i(String key) {
        return FleetData.i(body, key);
    }

    long l(String key) {
        return has(key) ? body.get(key).getAsLong() : 0;
    }

    String s(String key) {
        return FleetData.s(body, key);
    }

    /** The asked [from, to] in epoch seconds, or today so far when the request names no range. */
    long[] range(String fromKey, String toKey) {
        if (has(fromKey) && has(toKey)) return new long[]{l(fromKey), l(toKey)};
        return new long[]{FleetData.midnight(now), now};
    }
}
