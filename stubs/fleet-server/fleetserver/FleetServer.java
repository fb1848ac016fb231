// Stand-in for the FleetMan fleet back end (io/AppApiService at R.string.base_url) and for Google's directions call
// (R.string.google_apis_url): a JDK HttpServer on localhost that answers from fleet-data.json. Router, start and stop.
package fleetserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FleetServer {

    interface Endpoint {
        Object answer(Call call) throws IOException;
    }

    /** A non-JSON answer: a status code with an optional body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply status(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("Message", message);
            return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static final Gson GSON = new Gson();
    /** AuthKey handed out by ValidateUser -> UserUno. */
    static final Map<String, Integer> AUTH_KEYS = new ConcurrentHashMap<>();
    /** API name -> the JSON bodies posted to it, oldest first. */
    private static final Map<String, List<JsonObject>> RECEIVED = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static FleetData data;
    private static volatile Integer versionCode;

    static {
        ENDPOINTS.put("UpdUserImage", AccountApi::updateUserImage);
        ENDPOINTS.put("GetVehicleMonitor", VehicleApi::vehicleMonitor);
        ENDPOINTS.put("GetFleetManDynamicDisplayVehicleMonitor", VehicleApi::dynamicVehicleMonitor);
        ENDPOINTS.put("GetVehicleLocationHistory", VehicleApi::locationHistory);
        ENDPOINTS.put("GetVehicleUtilizationSummary", VehicleApi::utilizationSummary);
        ENDPOINTS.put("FillMstCompany", VehicleApi::companies);
        ENDPOINTS.put("FillMstDriver", VehicleApi::drivers);
        ENDPOINTS.put("GetFleetManDashboard", DashboardApi::fleetManDashboard);
        ENDPOINTS.put("GetVehicleAlertsDashboard", DashboardApi::alertsDashboard);
        ENDPOINTS.put("GetIntGeofenceVehicleCount", DashboardApi::landfillSummary);
        ENDPOINTS.put("FillMstGeofence", DashboardApi::geofences);
        ENDPOINTS.put("GetRasidDMAuthorityDashBoardData", DashboardApi::rasidDashboard);
        ENDPOINTS.put("GetMstVehicleImpoundDashboard", DashboardApi::impoundDashboard);
        ENDPOINTS.put("GetVssDashboardCompanyRiskRatingData", RiskRatingApi::companyRiskRating);
        ENDPOINTS.put("GetVssDashboardDriverRiskRatingData", RiskRatingApi::driverRiskRating);
        ENDPOINTS.put("GetMstSite", PumpApi::sites);
        ENDPOINTS.put("GetPumpLastData", PumpApi::lastData);
        ENDPOINTS.put("GetPumpPressureHistory", PumpApi::pressureHistory);
    }

    private FleetServer() {
    }

    /** Starts the server on the host and port of the data's BaseUrl (localhost:8089); does nothing when it runs. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            data = FleetData.load();
            URL base = new URL(FleetData.s(data.config, "BaseUrl"));
            HttpServer created = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fleet-server");
                t.setDaemon(true);
                return t;
            });
            created.setExecutor(executor);
            created.createContext("/", FleetServer::handle);
            created.start();
            server = created;
        } catch (BindException e) {
            throw new UncheckedIOException("Port taken: is another FleetServer (another class loader, or the start command) running?", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server and forgets handed-out AuthKeys, received bodies, uploaded images and the version set by setVersionCode. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        AUTH_KEYS.clear();
        RECEIVED.clear();
        AccountApi.USER_IMAGES.clear();
        versionCode = null;
    }

    /** Test hook: the VersionCode that ValidateUser answers from now on (the data's is 0, so no update shows). */
    public static void setVersionCode(int code) {
        versionCode = code;
    }

    /** Test hook: the JSON bodies posted to the API name since the server started, oldest first. */
    public static List<JsonObject> received(String name) {
        return new ArrayList<>(RECEIVED.getOrDefault(name, Collections.emptyList()));
    }

    static int versionCode(FleetData data) {
        Integer code = versionCode;
        return code != null ? code : FleetData.i(data.config, "VersionCode");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Fleet back-end stand-in at " + FleetData.s(data.config, "BaseUrl"));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            send(exchange, route(exchange));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, Reply.status(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static Object route(HttpExchange exchange) throws IOException {
        FleetData fleet = data;
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/maps/api/directions/json")) return DirectionsApi.directions(fleet, query);
        String apiPath = new URL(FleetData.s(fleet.config, "BaseUrl")).getPath();
        if (!path.startsWith(apiPath)) return Reply.status(404, "No such resource.");
        String name = path.substring(apiPath.length());
        if (name.equals("Common/Attachment")) return AccountApi.attachment(fleet, query);
        if (name.startsWith(FleetData.s(fleet.config, "ImageFolder"))) return AccountApi.image(fleet, name);
        if (name.equals(FleetData.s(fleet.config, "UpdateFile"))) return AccountApi.updateFile();
        JsonObject body = body(exchange);
        RECEIVED.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(body);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (name.equals("ValidateUser") || name.equals("OldValidateUser")) {
            if (!Objects.equals(authorization, FleetData.s(fleet.config, "OpenAuthorizationKey"))) return unauthorized();
            return AccountApi.validateUser(new Call(fleet, body, query, null));
        }
        Endpoint endpoint = ENDPOINTS.get(name);
        if (endpoint == null) return Reply.status(404, "No such resource.");
        Integer userUno = authorization == null ? null : AUTH_KEYS.get(authorization);
        if (userUno == null) return unauthorized();
        return endpoint.answer(new Call(fleet, body, query, FleetData.find(fleet.users, "UserUno", userUno)));
    }

    private static Reply unauthorized() {
        return Reply.status(401, "Authorization has been denied for this request.");
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e = text.isBlank() ? null : JsonParser.parseString(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, Object answer) throws IOException {
        Reply reply = answer instanceof Reply ? (Reply) answer
                : new Reply(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body == null || reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body != null && reply.body.length > 0) exchange.getResponseBody().write(reply.body);
    }
}
