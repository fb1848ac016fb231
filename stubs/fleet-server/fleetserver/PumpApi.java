// Stand-in for the FleetMan fleet back end: pump sites, their latest reading and reading history.
package fleetserver;

import static fleetserver.FleetData.i;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PumpApi {

    private PumpApi() {
    }

    static Object sites(Call c) {
        JsonArray answer = new JsonArray();
        if (!c.data.companiesOf(c.user).contains(c.i("CompanyUno"))) return answer;
        for (JsonObject site : c.data.sites) {
            if (i(site, "CompanyUno") != c.i("CompanyUno")) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[]{"SiteUno", "SiteName", "SiteNumber", "PressureMax", "FlowMax"}) o.add(key, site.get(key));
            answer.add(o);
        }
        return answer;
    }

    private static JsonObject site(Call c) {
        JsonObject site = FleetData.find(c.data.sites, "SiteUno", c.i("SiteUno"));
        return site != null && c.data.companiesOf(c.user).contains(i(site, "CompanyUno")) ? site : null;
    }

    /** Readings oldest first; the newest at the last whole interval, the others one interval apart before it. */
    private static JsonArray readings(Call c, JsonObject site) {
        long interval = i(site, "IntervalMinutes") * 60L;
        long newest = c.now / interval * interval;
        JsonArray pressure = site.getAsJsonArray("Pressure"), flow = site.getAsJsonArray("Flow");
        JsonArray list = new JsonArray();
        for (int n = 0; n < pressure.size(); n++) {
            JsonObject o = new JsonObject();
            o.add("SiteUno", site.get("SiteUno"));
            o.addProperty("InsertDateTime", newest - (pressure.size() - 1 - n) * interval);
            o.add("Pressure", pressure.get(n));
            o.add("FlowValue", flow.get(n));
            list.add(o);
        }
        return list;
    }

    static Object lastData(Call c) {
        JsonObject site = site(c);
        if (site == null) return FleetServer.Reply.status(404, "No such site.");
        JsonArray readings = readings(c, site);
        JsonObject last = readings.get(readings.size() - 1).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("SiteUno", site.get("SiteUno"));
        o.add("Pressure", last.get("Pressure"));
        o.add("FlowValue", last.get("FlowValue"));
        o.add("LastUpdated", last.get("InsertDateTime"));
        return o;
    }

    static Object pressureHistory(Call c) {
        JsonObject site = site(c);
        return site == null ? new JsonArray() : readings(c, site);
    }
}
