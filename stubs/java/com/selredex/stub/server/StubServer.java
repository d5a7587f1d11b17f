/*
 * Stand-in for the company's servers that the app talks to: the OAuth token host
 * (oauth.eldservice.example, AuthApiService), the REST API host (api.eldservice.example,
 * CommonApiService and EmailUploadApiService), the password-recovery page (fm.portal.example), the
 * Amazon S3 bucket that LogFileService uploads logs to, and ReactiveNetwork's internet probe
 * (GET /generate_204). It runs on 127.0.0.1 on the JDK's com.sun.net.httpserver; its state is
 * kept in memory, seeded from stubs/resources/stub-server-seed.json; what the app posts is stored
 * and read back.
 */
package com.selredex.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class StubServer {

    /** The OAuth client NetworkModule sends as HTTP Basic: apk / CLIENT_SECRET_PLACEHOLDER. */
    static final String CLIENT_ID = "apk";
    static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";

    /** A file the app sent to an FMCSA transfer endpoint, with the comment and the answered status. */
    public static final class ReceivedFile {
        public final String id, endpoint, fileName, comment, status;
        public final byte[] data;

        ReceivedFile(String id, String endpoint, String fileName, byte[] data, String comment, String status) {
            this.id = id;
            this.endpoint = endpoint;
            this.fileName = fileName;
            this.data = data;
            this.comment = comment;
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<Long, JsonObject> carriers = new LinkedHashMap<>();
    private final Map<Long, JsonObject> homeTerminals = new LinkedHashMap<>();
    private final Map<Long, JsonObject> drivers = new LinkedHashMap<>();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> activities = new LinkedHashMap<>();
    private final Map<Long, JsonObject> vehicles = new LinkedHashMap<>();
    private JsonObject features;
    private JsonObject apkCompatibility;

    /** access token / refresh token to the id of the user it was given to. */
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();

    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    private final Map<String, JsonObject> dvirs = new LinkedHashMap<>();
    private final Map<Long, JsonObject> signatures = new LinkedHashMap<>();
    private final List<JsonObject> driverLocations = new ArrayList<>();
    private final Map<Long, JsonObject> syncPoints = new HashMap<>();
    private final Map<String, ReceivedFile> receivedFiles = new LinkedHashMap<>();
    private final Map<String, byte[]> s3Objects = new LinkedHashMap<>();
    private long nextId = 9001;

    private HttpServer httpServer;
    private ExecutorService executor;

    public StubServer() {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server-seed.json")) {
            if (in == null) throw new IllegalStateException("stub-server-seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        putAll(carriers, seed.getAsJsonArray("carriers"));
        putAll(homeTerminals, seed.getAsJsonArray("homeTerminals"));
        putAll(drivers, seed.getAsJsonArray("drivers"));
        putAll(users, seed.getAsJsonArray("users"));
        putAll(activities, seed.getAsJsonArray("driverActivities"));
        putAll(vehicles, seed.getAsJsonArray("vehicles"));
        features = seed.getAsJsonObject("features");
        apkCompatibility = seed.getAsJsonObject("apkCompatibility");
    }

    private static void putAll(Map<Long, JsonObject> map, JsonArray array) {
        for (JsonElement e : array) map.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
    }

    /** Starts on 127.0.0.1 at the port (0: any free port) and answers its base URL. */
    public synchronized String start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        httpServer.setExecutor(executor);
        httpServer.createContext("/", this::handle);
        httpServer.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /** Forgets every access token it gave out; with refreshTokensToo, the refresh tokens as well. */
    public synchronized void forgetTokens(boolean refreshTokensToo) {
        accessTokens.clear();
        if (refreshTokensToo) refreshTokens.clear();
    }

    public synchronized Map<String, ReceivedFile> receivedFiles() {
        return new LinkedHashMap<>(receivedFiles);
    }

    /** The objects put as S3 would store them, by path (/bucket/key or /key). */
    public synchronized Map<String, byte[]> s3Objects() {
        return new LinkedHashMap<>(s3Objects);
    }

    public synchronized JsonObject driver(long id) {
        return drivers.get(id).deepCopy();
    }

    public synchronized JsonObject lastSyncPoint(long driverId) {
        return syncPoints.get(driverId);
    }

    public synchronized List<JsonObject> driverLocations() {
        return new ArrayList<>(driverLocations);
    }

    /** The features the context answers with (logs, contextUpdateDelayInSecs); changes apply to the next answer. */
    public synchronized JsonObject features() {
        return features;
    }

    /** The apkCompatibility the context answers with (minVersion); changes apply to the next answer. */
    public synchronized JsonObject apkCompatibility() {
        return apkCompatibility;
    }

    /** A home terminal as the context answers it (timeZone, address); changes apply to the next answer. */
    public synchronized JsonObject homeTerminal(long id) {
        return homeTerminals.get(id);
    }

    /** The carrier lets the driver go: the driver's activities are gone, and the context answers 406. */
    public synchronized void dropDriverActivities(long driverId) {
        activities.values().removeIf(activity -> activity.get("driverId").getAsLong() == driverId);
    }

    /** Adds an activity of the driver at the seed home terminal (inactive unless active); answers it, live. */
    public synchronized JsonObject addDriverActivity(long driverId, boolean active) {
        JsonObject activity = activities.values().iterator().next().deepCopy();
        activity.addProperty("id", Long.parseLong(newId()));
        activity.addProperty("driverId", driverId);
        activity.addProperty("active", active);
        activities.put(activity.get("id").getAsLong(), activity);
        return activity;
    }

    /** The events the app uploaded (POST /v2/events/identified), in the order stored. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject event : events.values()) list.add(event.deepCopy());
        return list;
    }

    /** The DVIRs the server holds (POST/PUT /v1/dvirs, less those deleted), by id. */
    public synchronized Map<String, JsonObject> dvirs() {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : dvirs.entrySet()) map.put(e.getKey(), e.getValue().deepCopy());
        return map;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** One request: its parts, and the answer the handlers set. */
    private static final class Call {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        byte[] body;
        Long userId;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] answer;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            return JsonParser.parseString(text());
        }

        void json(int status, JsonElement element) {
            this.status = status;
            this.answer = GSON.toJson(element).getBytes(StandardCharsets.UTF_8);
        }

        void json(JsonElement element) {
            json(200, element);
        }

        void empty(int status) {
            this.status = status;
            this.answer = null;
        }

        void error(int status, String error) {
            JsonObject o = new JsonObject();
            o.addProperty("error", error);
            json(status, o);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            call.body = readBody(exchange);
            synchronized (this) {
                try {
                    route(call);
                } catch (RuntimeException e) {
                    call.error(400, String.valueOf(e));
                }
            }
            if (call.answer == null) {
                exchange.sendResponseHeaders(call.status, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", call.contentType);
                exchange.sendResponseHeaders(call.status, call.answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(call.answer);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The request body, gunzipped when NetworkModule's GzipRequestInterceptor gzipped it. */
    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Matcher match(Call call, String method, String regex) {
        if (!call.method.equals(method)) return null;
        Matcher m = Pattern.compile(regex).matcher(call.path);
        return m.matches() ? m : null;
    }

    // ------------------------------------------------------------------ routes

    private void route(Call call) throws IOException {
        Matcher m;
        if (match(call, "POST", "/oauth/token") != null) {
            token(call);
            return;
        }
        if (match(call, "GET", "/generate_204") != null) {
            call.empty(204);
            return;
        }
        if (match(call, "GET", "/forgot-password") != null) {
            call.contentType = "text/html; charset=utf-8";
            call.answer = "<html><body><h1>Password recovery</h1><p>Ask your fleet manager for a new password.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            return;
        }
        if (call.method.equals("PUT") && !call.path.startsWith("/v1/")) {
            putS3Object(call);
            return;
        }
        if (!call.path.startsWith("/v1/") && !call.path.startsWith("/v2/")) {
            call.error(404, "not_found");
            return;
        }
        String auth = call.header("Authorization");
        call.userId = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
        if (call.userId == null) {
            call.exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            call.error(401, "invalid_token");
            return;
        }
        JsonObject user = users.get(call.userId);
        long driverId = user.get("driverId").getAsLong();

        if (match(call, "GET", "/v1/me/driver") != null) {
            call.json(drivers.get(driverId));
        } else if (match(call, "GET", "/v1/me/user") != null) {
            call.json(publicUser(user));
        } else if (match(call, "GET", "/v1/me/driver/context") != null && activeActivity(driverId) == null) {
            call.error(406, "no_active_driver_activity");
        } else if (match(call, "GET", "/v1/me/driver/context") != null) {
            JsonObject context = driverContext(driverId);
            String hash = call.query.get("hash");
            // The app sends the hash it has stored: an unchanged context is answered without a hash.
            call.json(hash != null && hash.equals(context.get("hash").getAsString()) ? new JsonObject() : context);
        } else if (match(call, "GET", "/v1/me/driver/context/co-drivers") != null) {
            call.json(coDriversContext(driverId));
        } else if (match(call, "GET", "/v1/me/driver/context/vehicles") != null) {
            call.json(vehiclesContext());
        } else if (match(call, "GET", "/v1/me/driver/context/activity") != null) {
            JsonObject activity = activeActivity(driverId);
            if (activity == null) call.error(404, "no_active_driver_activity");
            else call.json(activityContext(activity));
        } else if (match(call, "GET", "/v2/me/driverActivities/tiny") != null) {
            call.json(tinyActivities(driverId));
        } else if ((m = match(call, "POST", "/v1/me/driverActivities/(\\d+)/activate")) != null) {
            activate(call, driverId, Long.parseLong(m.group(1)));
        } else if ((m = match(call, "GET", "/v1/carriers/(\\d+)")) != null) {
            found(call, carriers.get(Long.parseLong(m.group(1))));
        } else if ((m = match(call, "GET", "/v1/homeTerminals/(\\d+)")) != null) {
            JsonObject terminal = homeTerminals.get(Long.parseLong(m.group(1)));
            found(call, terminal == null ? null : fullHomeTerminal(terminal));
        } else if ((m = match(call, "GET", "/v1/driverActivities/(\\d+)")) != null) {
            found(call, activities.get(Long.parseLong(m.group(1))));
        } else if ((m = match(call, "PUT", "/v1/driverActivities/(\\d+)")) != null) {
            updateActivity(call, driverId, Long.parseLong(m.group(1)));
        } else if ((m = match(call, "PUT", "/v1/drivers/(\\d+)")) != null) {
            update(call, drivers, Long.parseLong(m.group(1)), driverId == Long.parseLong(m.group(1)));
        } else if ((m = match(call, "PUT", "/v1/users/(\\d+)")) != null) {
            long id = Long.parseLong(m.group(1));
            update(call, users, id, id == call.userId);
            if (call.status == 200) call.json(publicUser(users.get(id)));
        } else if (match(call, "POST", "/v1/me/user/change-password") != null) {
            changePassword(call, user);
        } else if (match(call, "POST", "/v2/events/identified") != null) {
            upsertEvents(call, driverId);
        } else if (match(call, "GET", "/v1/events/identified/listByShiftDays") != null) {
            call.json(listByShiftDays(events.values(), call, "day"));
        } else if (match(call, "POST", "/v1/driverLocations") != null) {
            for (JsonElement e : call.json().getAsJsonArray()) driverLocations.add(e.getAsJsonObject());
            call.empty(204);
        } else if (match(call, "PUT", "/v1/driverStates/sync-point") != null) {
            syncPoints.put(Long.parseLong(call.query.get("driverId")), call.json().getAsJsonObject());
            call.empty(204);
        } else if (match(call, "POST", "/v1/dvirs") != null) {
            createDvir(call, driverId);
        } else if ((m = match(call, "PUT", "/v1/dvirs/([^/]+)")) != null) {
            updateDvir(call, m.group(1));
        } else if ((m = match(call, "DELETE", "/v1/dvirs/([^/]+)")) != null) {
            call.empty(dvirs.remove(m.group(1)) == null ? 404 : 204);
        } else if (match(call, "GET", "/v1/dvirs/listByShiftDays") != null) {
            call.json(listByShiftDays(dvirs.values(), call, "shiftDay"));
        } else if ((m = match(call, "GET", "/v1/signatures/(\\d+)")) != null) {
            found(call, signatures.get(Long.parseLong(m.group(1))));
        } else if (match(call, "POST", "/v1/signatures") != null) {
            createSignature(call, driverId);
        } else if (match(call, "POST", "/v1/fmcsa-reports/web-services/send") != null) {
            call.json(statusOf(receiveFile(call, "web-services")));
        } else if (match(call, "POST", "/v1/fmcsa-reports/email-services/send") != null) {
            call.json(statusOf(receiveFile(call, "email-services")));
        } else if (match(call, "POST", "/v1/fmcsa-reports/email-services/sendAsync") != null) {
            call.json(new JsonPrimitive(receiveFile(call, "email-services").id));
        } else if ((m = match(call, "GET", "/v1/fmcsa-reports/email-services/([^/]+)")) != null) {
            ReceivedFile file = receivedFiles.get(m.group(1));
            found(call, file == null ? null : statusOf(file));
        } else {
            call.error(404, "not_found");
        }
    }

    private static void found(Call call, JsonObject object) {
        if (object == null) call.error(404, "not_found");
        else call.json(object);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ------------------------------------------------------------------ OAuth

    /**
     * POST /oauth/token: the client must come as HTTP Basic apk (else 401 with a Basic challenge,
     * which NetworkModule's auth client answers); grant_type=password checks the user's password,
     * grant_type=refresh_token renews a known refresh token with a new access token.
     */
    private void token(Call call) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (CLIENT_ID + ":" + CLIENT_SECRET).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(call.header("Authorization"))) {
            call.exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"oauth\"");
            call.error(401, "unauthorized");
            return;
        }
        Map<String, String> form = new HashMap<>(call.query);
        parseForm(call.text(), form);
        String grantType = form.get("grant_type");
        Long userId = null;
        String refreshToken = null;
        if ("password".equals(grantType)) {
            for (JsonObject user : users.values()) {
                if (user.get("username").getAsString().equals(form.get("username"))
                        && user.get("password").getAsString().equals(form.get("password"))) {
                    userId = user.get("id").getAsLong();
                    refreshToken = randomToken();
                    refreshTokens.put(refreshToken, userId);
                }
            }
        } else if ("refresh_token".equals(grantType)) {
            refreshToken = form.get("refresh_token");
            userId = refreshToken == null ? null : refreshTokens.get(refreshToken);
        } else {
            call.error(400, "unsupported_grant_type");
            return;
        }
        if (userId == null) {
            call.error(401, "invalid_grant");
            return;
        }
        String accessToken = randomToken();
        accessTokens.put(accessToken, userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("expires_in", 3600);
        answer.addProperty("scope", "read write");
        call.json(answer);
    }

    // ------------------------------------------------------------------ driver context

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("driverId");
        return copy;
    }

    /** A home terminal with its carrier under "carrier", as FullHomeTerminal reads it. */
    private JsonObject fullHomeTerminal(JsonObject terminal) {
        JsonObject copy = terminal.deepCopy();
        copy.add("carrier", carriers.get(terminal.get("carrierId").getAsLong()));
        return copy;
    }

    private JsonObject activeActivity(long driverId) {
        for (JsonObject activity : activities.values()) {
            if (activity.get("driverId").getAsLong() == driverId && activity.get("active").getAsBoolean()) return activity;
        }
        return null;
    }

    private static JsonObject withHash(JsonObject object) {
        object.remove("hash");
        object.addProperty("hash", GSON.toJson(object).hashCode() & 0x7fffffff);
        return object;
    }

    private JsonObject activityContext(JsonObject activity) {
        JsonObject context = activity.deepCopy();
        context.add("driver", drivers.get(activity.get("driverId").getAsLong()));
        context.add("homeTerminal", fullHomeTerminal(homeTerminals.get(activity.get("homeTerminalId").getAsLong())));
        return withHash(context);
    }

    /** The driver's co-drivers: every other driver of the carrier, in TinyDriver form. */
    private JsonObject coDriversContext(long driverId) {
        JsonArray coDrivers = new JsonArray();
        for (JsonObject driver : drivers.values()) {
            if (driver.get("id").getAsLong() == driverId) continue;
            JsonObject tiny = new JsonObject();
            for (String key : new String[]{"id", "version", "firstName", "lastName", "licenseNumber", "licenseState"}) {
                tiny.add(key, driver.get(key));
            }
            coDrivers.add(tiny);
        }
        JsonObject context = new JsonObject();
        context.add("coDrivers", coDrivers);
        return withHash(context);
    }

    private JsonObject vehiclesContext() {
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : vehicles.values()) list.add(vehicle);
        JsonObject context = new JsonObject();
        context.add("vehicles", list);
        return withHash(context);
    }

    private JsonObject driverContext(long driverId) {
        JsonObject context = new JsonObject();
        context.add("features", withHash(features.deepCopy()));
        context.add("apkCompatibility", apkCompatibility);
        JsonObject activity = activeActivity(driverId);
        if (activity != null) context.add("driverActivityContext", activityContext(activity));
        context.add("driverCoDriversContext", coDriversContext(driverId));
        context.add("driverVehiclesContext", vehiclesContext());
        return withHash(context);
    }

    private JsonObject tinyActivities(long driverId) {
        JsonArray list = new JsonArray();
        for (JsonObject activity : activities.values()) {
            if (activity.get("driverId").getAsLong() != driverId) continue;
            JsonObject carrier = carriers.get(homeTerminals.get(activity.get("homeTerminalId").getAsLong())
                    .get("carrierId").getAsLong());
            JsonObject tiny = new JsonObject();
            tiny.add("id", activity.get("id"));
            tiny.add("active", activity.get("active"));
            tiny.add("name", carrier.get("companyName"));
            list.add(tiny);
        }
        JsonObject answer = new JsonObject();
        answer.add("apkCompatibility", apkCompatibility);
        answer.add("activities", list);
        return answer;
    }

    /** Makes the driver's activity the active one and the driver's others inactive. */
    private void activate(Call call, long driverId, long activityId) {
        JsonObject target = activities.get(activityId);
        if (target == null || target.get("driverId").getAsLong() != driverId) {
            call.error(404, "not_found");
            return;
        }
        for (JsonObject activity : activities.values()) {
            if (activity.get("driverId").getAsLong() == driverId) {
                activity.addProperty("active", activity == target);
            }
        }
        // Retrofit hands a 204 to Single<ResponseBody> as a null body, which RxJava refuses.
        call.json(target);
    }

    /** PUT of a DriverActivityCustom: only the custom carrier may change, and only where allowed. */
    private void updateActivity(Call call, long driverId, long id) {
        JsonObject activity = activities.get(id);
        if (activity == null || activity.get("driverId").getAsLong() != driverId) {
            call.error(404, "not_found");
        } else if (!activity.get("driverCanChangeCustomCarrier").getAsBoolean()) {
            call.error(403, "custom_carrier_not_allowed");
        } else {
            activity.add("customCarrier", call.json().getAsJsonObject().get("customCarrier"));
            activity.addProperty("version", activity.get("version").getAsInt() + 1);
            call.json(activity);
        }
    }

    /** PUT of a driver or user: the sent fields replace the stored ones; id stays, version goes up. */
    private static void update(Call call, Map<Long, JsonObject> map, long id, boolean own) {
        JsonObject stored = map.get(id);
        if (stored == null || !own) {
            call.error(stored == null ? 404 : 403, stored == null ? "not_found" : "forbidden");
            return;
        }
        for (Map.Entry<String, JsonElement> e : call.json().getAsJsonObject().entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("password") && !e.getKey().equals("driverId")) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        stored.addProperty("version", stored.get("version").getAsInt() + 1);
        call.json(stored);
    }

    private static void changePassword(Call call, JsonObject user) {
        String password = call.text();
        if (password.trim().isEmpty()) {
            call.error(400, "empty_password");
            return;
        }
        user.addProperty("password", password);
        call.empty(204);
    }

    // ------------------------------------------------------------------ events, DVIRs, signatures

    /**
     * POST /v2/events/identified: stores each event under the posting driver; an event with a
     * known id replaces it, any other gets a new id. Answers the ids in the order posted.
     */
    private void upsertEvents(Call call, long driverId) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : call.json().getAsJsonArray()) {
            JsonObject event = e.getAsJsonObject();
            String id = event.has("id") && !event.get("id").isJsonNull() ? event.get("id").getAsString() : null;
            if (id == null || !events.containsKey(id)) id = newId();
            event.addProperty("id", id);
            event.addProperty("driverId", driverId);
            events.put(id, event);
            ids.add(id);
        }
        call.json(ids);
    }

    /** The stored items of driverId whose shift day (field dayField) lies in dayFrom..dayTo. */
    private static JsonArray listByShiftDays(Iterable<JsonObject> items, Call call, String dayField) {
        long driverId = Long.parseLong(call.query.get("driverId"));
        long from = Long.parseLong(call.query.get("dayFrom"));
        long to = Long.parseLong(call.query.get("dayTo"));
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            long day = item.has(dayField) ? item.get(dayField).getAsLong() : Long.MIN_VALUE;
            if (item.get("driverId").getAsLong() == driverId && day >= from && day <= to) {
                JsonObject copy = item.deepCopy();
                copy.remove("driverId");
                list.add(copy);
            }
        }
        return list;
    }

    private void createDvir(Call call, long driverId) {
        JsonObject report = call.json().getAsJsonObject();
        String id = newId();
        report.addProperty("id", id);
        report.addProperty("driverId", driverId);
        dvirs.put(id, report);
        // CommonApiService.createDvir reads the new id as a JSON string.
        call.json(new JsonPrimitive(id));
    }

    private void updateDvir(Call call, String id) {
        JsonObject stored = dvirs.get(id);
        if (stored == null) {
            call.error(404, "not_found");
            return;
        }
        JsonObject report = call.json().getAsJsonObject();
        report.addProperty("id", id);
        report.add("driverId", stored.get("driverId"));
        dvirs.put(id, report);
        JsonObject copy = report.deepCopy();
        copy.remove("driverId");
        call.json(copy);
    }

    private void createSignature(Call call, long driverId) {
        JsonObject dto = call.json().getAsJsonObject();
        if (!dto.has("data") || dto.get("data").isJsonNull()) {
            call.error(400, "no_signature_data");
            return;
        }
        JsonObject signature = new JsonObject();
        long id = Long.parseLong(newId());
        signature.addProperty("id", id);
        signature.addProperty("driverId", dto.has("driverId") ? dto.get("driverId").getAsLong() : driverId);
        signature.add("data", dto.get("data"));
        signature.addProperty("version", 1);
        signatures.put(id, signature);
        call.json(signature);
    }

    // ------------------------------------------------------------------ FMCSA transfer, S3

    /**
     * Keeps the multipart upload's part "file" and its "comment"; the status is "error" when no
     * file (or an empty one) came, else "sent".
     */
    private ReceivedFile receiveFile(Call call, String endpoint) {
        String contentType = call.header("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        String fileName = null, comment = null;
        byte[] data = new byte[0];
        if (b.find()) {
            // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                if (name.group(1).equals("file")) {
                    fileName = file.find() ? file.group(1) : null;
                    data = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name.group(1).equals("comment")) {
                    comment = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
        }
        ReceivedFile received = new ReceivedFile(newId(), endpoint, fileName, data, comment,
                data.length == 0 ? "error" : "sent");
        receivedFiles.put(received.id, received);
        return received;
    }

    private static JsonObject statusOf(ReceivedFile file) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", file.id);
        answer.addProperty("status", file.status);
        answer.addProperty("fileName", file.fileName);
        return answer;
    }

    /**
     * A PUT Object as the AWS SDK's TransferUtility makes it (path-style /bucket/key or virtual-host
     * style /key). A SigV4 streaming body (aws-chunked) is decoded; the ETag is the MD5 of the
     * bytes, which the SDK checks.
     */
    private void putS3Object(Call call) throws IOException {
        byte[] data = call.body;
        // The aws-chunked body is unwrapped by reading each hex size line and copying that many
        // bytes. Whatever follows the ';' on a size line (the chunk signature) is dropped without
        // a check, unlike S3, which verifies every chunk signature and refuses the upload on a
        // mismatch.
        if (call.header("x-amz-decoded-content-length") != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int pos = 0;
            while (pos < data.length) {
                int lineEnd = indexOfCrLf(data, pos);
                String sizeLine = new String(data, pos, lineEnd - pos, StandardCharsets.ISO_8859_1);
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) break;
                out.write(data, lineEnd + 2, size);
                pos = lineEnd + 2 + size + 2;
            }
            data = out.toByteArray();
        }
        // The object is stored without checking the request's Authorization header or any
        // Content-MD5 header. S3 differs: it refuses a PUT whose SigV4 signature does not match
        // (SignatureDoesNotMatch) and one whose Content-MD5 differs from the body's digest
        // (BadDigest).
        s3Objects.put(URLDecoder.decode(call.path, "UTF-8"), data);
        try {
            StringBuilder etag = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) etag.append(String.format("%02x", x));
            call.exchange.getResponseHeaders().set("ETag", etag.append('"').toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        call.empty(200);
    }

    private static int indexOfCrLf(byte[] data, int from) {
        for (int i = from; i + 1 < data.length; i++) {
            if (data[i] == '\r' && data[i + 1] == '\n') return i;
        }
        return data.length;
    }

    /** Runs the stand-in alone: java ... com.selredex.stub.server.StubServer [port, default 8080]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + url + " (users jdoe/secret1, jroe/secret2); Ctrl-C stops it.");
    }
}
