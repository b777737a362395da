/*
 * Stand-in for the app's REST server, which is not part of this project. Written from the app's
 * own callers (data/remote) and the notes on them; plain JDK HTTP server + Gson, data in memory.
 * It serves, on 127.0.0.1, the paths that DataConfigurationImpl builds from the remote-config
 * defaults ("<base>/auth" and "<base>/api"): the OAuth2 password grant (Basic client auth), the
 * account (register, read, update user/baby/device, bond), device info, display information,
 * firmware check, pediatricians and their authorisation, privileges, push, remote logs, statuses,
 * system diagnosis, terminals, vital signals and their per-minute and per-hour summaries.
 *
 * A new account is disabled ("User is disabled") until confirmed: confirmUser(email) or
 * GET /auth/confirm?email=<address> (the link the server prints, as its e-mail would carry).
 * It starts with the app's demo account (DEMO_EMAIL / DEMO_PASSWORD, the remote-config defaults
 * demo_user_email / demo_user_password): confirmed, with a baby and a wearable.
 * Every device is answered as needing a subscription that is not paid; only test code may change
 * that, through setDevicePaid. Firmware, pediatricians, diagnosis verdicts and privileges are data
 * its caller sets through the public methods below (main sets some from system properties).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    /** The OAuth client of the app (its remote-config defaults data_oauth_client_id / _secret). */
    public static final String DEFAULT_CLIENT_ID = "parents-app";
    public static final String DEFAULT_CLIENT_SECRET = "parents-app-secret";
    /** The demo account the app logs in to (its remote-config defaults demo_user_email / _password). */
    public static final String DEMO_EMAIL = "demo@example.org";
    public static final String DEMO_PASSWORD = "demo-1234";
    /** The privilege names the app checks; main grants them to new accounts unless told otherwise. */
    public static final String[] KNOWN_PRIVILEGES = {"PRIVILEGE_ACTIVATE_CUSTOMIZE_MODE_APP",
            "PRIVILEGE_PUSH_NOTIFICATIONS", "PRIVILEGE_PRESENCE_HELP", "PRIVILEGE_REMOTE_LOG",
            "PRIVILEGE_BABY_EDIT", "PRIVILEGE_USER_EDIT", "PRIVILEGE_BATTERY_INFO_SIMPLIFIED"};

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final long TOKEN_SECONDS = 3600;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String clientId;
    private final String clientSecret;
    private final AtomicLong ids = new AtomicLong();
    private final List<Route> routes = new ArrayList<>();

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Grant> tokens = new HashMap<>();
    private final List<JsonObject> firmwares = new ArrayList<>();
    private final List<JsonObject> pediatricians = new ArrayList<>();
    private final Set<String> newAccountPrivileges = new TreeSet<>();
    private String[] requiredAppVersion;   // {version, resultLevel, text}
    private String[] diagnosisNotice;      // {resultLevel, text}
    private OffsetDateTime lastNow;

    private static final class Account {
        JsonObject user, baby, device, deviceInfo, displayInformation;
        String passwordHash;
        boolean enabled, paid;
        final Set<String> privileges = new TreeSet<>();
        final Set<Long> authorizedPediatricians = new HashSet<>();
        final Map<String, JsonObject> terminals = new LinkedHashMap<>();      // by imei
        final Map<String, JsonObject> remoteLogs = new LinkedHashMap<>();     // by UUID
        final Map<String, JsonObject> statuses = new LinkedHashMap<>();       // by UUID
        final Map<Long, JsonObject> vitalSignals = new LinkedHashMap<>();
        final Map<Long, JsonObject> minutes = new LinkedHashMap<>();
        final Map<Instant, JsonObject> hours = new LinkedHashMap<>();         // by start of the hour
        final List<JsonObject> outbox = new ArrayList<>();                    // pushes to deliver

        long id(JsonObject o) { return o.get("id").getAsLong(); }
    }

    private static final class Grant {
        final Account account;
        final Instant expires;
        Grant(Account account, Instant expires) { this.account = account; this.expires = expires; }
    }

    private static final class Reply {
        final int status;
        final String body;
        Reply(int status, String body) { this.status = status; this.body = body; }
    }

    /** Ends a request early with the given reply (401, 403, 400 …). */
    private static final class Failure extends RuntimeException {
        final Reply reply;
        Failure(Reply reply) { super(reply.body); this.reply = reply; }
    }

    private static final class Call {
        final HttpExchange exchange;
        final String body;
        final Map<String, String> query;
        final String[] path;
        Call(HttpExchange exchange, String body, Map<String, String> query, String[] path) {
            this.exchange = exchange; this.body = body; this.query = query; this.path = path;
        }
        long id(int i) { return Long.parseLong(path[i]); }
    }

    private interface Handler { Reply handle(Call call); }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        Route(String method, String regex, Handler handler) {
            this.method = method; this.pattern = Pattern.compile(regex); this.handler = handler;
        }
    }

    public StandInServer(int port) throws IOException {
        this(port, DEFAULT_CLIENT_ID, DEFAULT_CLIENT_SECRET);
    }

    public StandInServer(int port, String clientId, String clientSecret) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);

        String id = "(\\d+)";
        route("POST", "/auth/oauth/token", this::token);
        route("GET", "/auth/confirm", c -> confirmUser(c.query.get("email"))
                ? new Reply(200, json("message", "Account confirmed"))
                : error(404, "not_found", "No account for that e-mail"));
        route("POST", "/api/account/register", this::register);
        route("GET", "/api/account", c -> ok(accountJson(auth(c))));
        route("PUT", "/api/account/users/" + id, c -> updateUser(user(c, 0), object(c)));
        route("PUT", "/api/account/babies/" + id, c -> ok(merge(baby(c, 0).baby, object(c))));
        route("PUT", "/api/account/devices/" + id, c -> updateDevice(device(c, 0), object(c)));
        route("POST", "/api/account/babies/" + id + "/devices/" + id + "/bond", this::bond);
        route("POST", "/api/devices/" + id + "/info", c -> saveDeviceInfo(device(c, 0), object(c)));
        route("GET", "/api/devices/" + id + "/info", c -> ok(device(c, 0).deviceInfo));
        route("POST", "/api/babies/" + id + "/displayinformation", c -> saveDisplayInformation(baby(c, 0), object(c)));
        route("GET", "/api/babies/" + id + "/displayinformation/last", c -> ok(baby(c, 0).displayInformation));
        route("GET", "/api/firmwares/upgrade", this::firmwareUpgrade);
        route("GET", "/api/babies/" + id + "/pediatricians", c -> pediatriciansOf(baby(c, 0)));
        route("POST", "/api/pediatricians/" + id + "/devices/" + id + "/authorization", c -> authorize(c, true));
        route("DELETE", "/api/pediatricians/" + id + "/devices/" + id + "/authorization", c -> authorize(c, false));
        route("GET", "/api/users/" + id + "/privileges", c -> privilegesOf(user(c, 0)));
        route("POST", "/api/users/" + id + "/pushnotifications", c -> push(user(c, 0), object(c)));
        route("POST", "/api/users/" + id + "/remotelogs", c -> ok(upsertByUuid(user(c, 0).remoteLogs, array(c))));
        route("POST", "/api/babies/" + id + "/statuses", c -> ok(upsertByUuid(baby(c, 0).statuses, array(c))));
        route("GET", "/api/babies/" + id + "/statuses", c -> ok(since(baby(c, 0).statuses.values(), c)));
        route("POST", "/api/systemdiagnosis/mobile", c -> diagnose(object(c)));
        route("POST", "/api/users/" + id + "/terminals", c -> saveTerminals(user(c, 0), array(c)));
        route("POST", "/api/babies/" + id + "/vitalsignals", c -> ok(upsertById(baby(c, 0).vitalSignals, array(c))));
        route("POST", "/api/babies/" + id + "/vitalsignals/minutes", this::saveMinutes);
        route("GET", "/api/babies/" + id + "/vitalsignals/minutes", c -> ok(since(baby(c, 0).minutes.values(), c)));
        route("GET", "/api/babies/" + id + "/vitalsignals/hours", c -> ok(since(baby(c, 0).hours.values(), c)));
    }

    // ------------------------------------------------------------------ life cycle and caller's data

    public void start() {
        addDemoAccount();
        http.start();
    }

    /** Registers and confirms the demo account, with the privileges new accounts get, unless it is there. */
    private synchronized void addDemoAccount() {
        if (byEmail(DEMO_EMAIL) != null) return;
        register(new Call(null, "{\"user\":{\"email\":\"" + DEMO_EMAIL + "\",\"password\":\"" + DEMO_PASSWORD
                + "\",\"timezone\":\"Europe/Madrid\",\"language\":\"es\",\"country\":\"ES\"},"
                + "\"baby\":{\"name\":\"Demo\",\"surnames\":\"Demo\",\"sex\":\"female\",\"dateOfBirth\":\""
                + OffsetDateTime.now().minusMonths(3).format(DATE) + "\"},"
                + "\"device\":{\"name\":\"Liip DE40\",\"code\":\"-1\",\"address\":\"DE:40:00:00:00:01\"}}",
                Map.of(), new String[0]));
        confirmUser(DEMO_EMAIL);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Enables the account with that e-mail, as its confirmation link does; false if there is none. */
    public synchronized boolean confirmUser(String email) {
        Account account = byEmail(email);
        if (account == null) return false;
        account.enabled = true;
        return true;
    }

    /** Marks the subscription of the device of that account paid or unpaid. For tests only. */
    public synchronized void setDevicePaid(String email, boolean paid) {
        Account account = byEmail(email);
        if (account == null) throw new IllegalArgumentException("No account for " + email);
        account.paid = paid;
    }

    /** Privileges every account registered from now on gets. */
    public synchronized void setNewAccountPrivileges(String... names) {
        newAccountPrivileges.clear();
        for (String name : names) if (!name.trim().isEmpty()) newAccountPrivileges.add(name.trim());
    }

    /** Replaces the privileges of an existing account. */
    public synchronized void setPrivileges(String email, String... names) {
        Account account = byEmail(email);
        if (account == null) throw new IllegalArgumentException("No account for " + email);
        account.privileges.clear();
        account.privileges.addAll(List.of(names));
    }

    /** Offers a firmware (the DFU zip) to devices running an older version; returns its id. */
    public synchronized long addFirmware(String version, byte[] zip, String requiredAndroidVersion, String requiredIosVersion) {
        JsonObject firmware = new JsonObject();
        firmware.addProperty("id", ids.incrementAndGet());
        firmware.addProperty("version", version);
        firmware.addProperty("active", true);
        firmware.addProperty("zipFileEncoded", Base64.getEncoder().encodeToString(zip));
        firmware.addProperty("requiredAndroidVersion", requiredAndroidVersion);
        firmware.addProperty("requiredIosVersion", requiredIosVersion);
        firmwares.add(firmware);
        return firmware.get("id").getAsLong();
    }

    /** Adds a pediatrician that parents may authorise; returns its id. */
    public synchronized long addPediatrician(String name, String surnames, String collegiateMember, String hospitalName,
                                             String hospitalCity, String email, String country) {
        JsonObject pediatrician = new JsonObject();
        pediatrician.addProperty("id", ids.incrementAndGet());
        pediatrician.addProperty("name", name);
        pediatrician.addProperty("surnames", surnames);
        pediatrician.addProperty("collegiateMember", collegiateMember);
        pediatrician.addProperty("hospitalName", hospitalName);
        pediatrician.addProperty("hospitalCity", hospitalCity);
        pediatrician.addProperty("email", email);
        pediatrician.addProperty("country", country);
        pediatricians.add(pediatrician);
        return pediatrician.get("id").getAsLong();
    }

    /**
     * Mobiles with an app older than minimumVersion get this verdict (resultLevel OK, INFORMATION,
     * WARNING or ERROR; result code APP_VERSION_UPGRADE_REQUIRED); null clears the rule.
     */
    public synchronized void requireAppVersion(String minimumVersion, String resultLevel, String text) {
        requiredAppVersion = minimumVersion == null ? null : new String[]{minimumVersion, resultLevel, text};
    }

    /** A verdict without result code for every mobile the version rule lets pass; null clears it. */
    public synchronized void setDiagnosisNotice(String resultLevel, String text) {
        diagnosisNotice = resultLevel == null ? null : new String[]{resultLevel, text};
    }

    /** The pushes the server was asked to deliver to the terminals of that account, oldest first. */
    public synchronized List<JsonObject> outbox(String email) {
        Account account = byEmail(email);
        return account == null ? List.of() : account.outbox.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The terminals (their imei) that the account with that e-mail has registered. */
    public synchronized List<String> terminals(String email) {
        Account account = byEmail(email);
        return account == null ? List.of() : new ArrayList<>(account.terminals.keySet());
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            reply = error(404, "not_found", "No endpoint " + path);
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (!matcher.matches()) continue;
                if (!route.method.equals(exchange.getRequestMethod())) {
                    reply = error(405, "method_not_allowed", "Request method '" + exchange.getRequestMethod() + "' not supported");
                    continue;
                }
                String[] groups = new String[matcher.groupCount()];
                for (int i = 0; i < groups.length; i++) groups[i] = matcher.group(i + 1);
                Call call = new Call(exchange, body, decodeForm(exchange.getRequestURI().getRawQuery()), groups);
                synchronized (this) {
                    reply = route.handler.handle(call);
                }
                break;
            }
        } catch (Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {   // unparsable JSON, wrong types, bad numbers
            reply = error(400, "invalid_request", "Malformed request: " + e.getMessage());
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Map<String, String> decodeForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) return values;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private Reply ok(JsonElement body) {
        return body == null ? new Reply(204, null) : new Reply(200, gson.toJson(body));
    }

    private Reply error(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Reply(status, gson.toJson(body));
    }

    private String json(String key, String value) {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        return gson.toJson(body);
    }

    private JsonObject object(Call call) {
        JsonElement element = JsonParser.parseString(call.body);
        if (!element.isJsonObject()) throw new Failure(error(400, "invalid_request", "A JSON object is required"));
        return element.getAsJsonObject();
    }

    private JsonArray array(Call call) {
        JsonElement element = JsonParser.parseString(call.body);
        if (!element.isJsonArray()) throw new Failure(error(400, "invalid_request", "A JSON array is required"));
        return element.getAsJsonArray();
    }

    // ------------------------------------------------------------------ authentication

    private Reply token(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return error(401, "unauthorized", "Full authentication is required to access this resource");
        }
        String client;
        try {
            client = new String(Base64.getMimeDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            client = "";
        }
        if (!client.equals(clientId + ":" + clientSecret)) {
            return error(401, "invalid_client", "Bad client credentials");
        }
        Map<String, String> form = decodeForm(call.body);
        if (!"password".equals(form.get("grant_type"))) {
            return error(400, "unsupported_grant_type", "Unsupported grant type: " + form.get("grant_type"));
        }
        Account account = byEmail(form.get("username"));
        if (account == null || form.get("password") == null || !account.passwordHash.equals(hash(form.get("password")))) {
            return error(400, "invalid_grant", "Bad credentials");
        }
        if (!account.enabled) {
            return error(400, "invalid_grant", "User is disabled");
        }
        Instant now = Instant.now();
        tokens.values().removeIf(grant -> grant.expires.isBefore(now));
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, new Grant(account, now.plusSeconds(TOKEN_SECONDS)));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "bearer");
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("expires_in", TOKEN_SECONDS);
        token.addProperty("scope", form.getOrDefault("scope", "read"));
        return ok(token);
    }

    private Account auth(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7).trim()) : null;
        if (grant == null || grant.expires.isBefore(Instant.now())) {
            throw new Failure(error(401, "invalid_token", "Invalid access token"));
        }
        return grant.account;
    }

    // The id in the path must be the caller's own user, baby or device.
    private Account user(Call call, int index) {
        return owned(call, auth(call), auth(call).user, index);
    }

    private Account baby(Call call, int index) {
        return owned(call, auth(call), auth(call).baby, index);
    }

    private Account device(Call call, int index) {
        return owned(call, auth(call), auth(call).device, index);
    }

    private Account owned(Call call, Account account, JsonObject entity, int index) {
        if (entity.get("id").getAsLong() != call.id(index)) {
            throw new Failure(error(403, "access_denied", "Access is denied"));
        }
        return account;
    }

    private Account byEmail(String email) {
        if (email == null) return null;
        for (Account account : accounts) {
            if (account.user.get("email").getAsString().equalsIgnoreCase(email.trim())) return account;
        }
        return null;
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ account

    private Reply register(Call call) {
        JsonObject body = object(call);
        JsonObject user = child(body, "user"), baby = child(body, "baby"), device = child(body, "device");
        String email = text(user, "email"), password = text(user, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty() || baby == null || device == null) {
            return error(400, "invalid_request", "user (email, password), baby and device are required");
        }
        if (byEmail(email) != null) {
            return error(409, "UserAlreadyExistsException", "A user with e-mail " + email + " already exists");
        }
        Account account = new Account();
        account.user = user.deepCopy();
        account.user.remove("password");
        account.user.addProperty("id", ids.incrementAndGet());
        account.passwordHash = hash(password);
        account.baby = baby.deepCopy();
        account.baby.addProperty("id", ids.incrementAndGet());
        account.device = device.deepCopy();
        account.device.addProperty("id", ids.incrementAndGet());
        account.privileges.addAll(newAccountPrivileges);
        accounts.add(account);
        System.out.println("[stand-in server] confirm " + email + ": http://127.0.0.1:" + getPort()
                + "/auth/confirm?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8));
        return ok(accountJson(account));
    }

    private JsonObject accountJson(Account account) {
        JsonObject json = new JsonObject();
        json.add("user", account.user.deepCopy());
        json.add("baby", account.baby.deepCopy());
        json.add("device", deviceJson(account));
        return json;
    }

    // Every device needs a subscription; it is active only once paid.
    private JsonObject deviceJson(Account account) {
        JsonObject device = account.device.deepCopy();
        device.addProperty("subscription", true);
        device.addProperty("subscriptionActive", account.paid);
        return device;
    }

    private Reply updateUser(Account account, JsonObject body) {
        String email = text(body, "email");
        if (email != null && !email.equalsIgnoreCase(text(account.user, "email"))) {
            if (byEmail(email) != null) {
                return error(409, "UserAlreadyExistsException", "A user with e-mail " + email + " already exists");
            }
        }
        String password = text(body, "password");
        if (password != null && !password.isEmpty()) account.passwordHash = hash(password);
        body.remove("password");
        return ok(merge(account.user, body));
    }

    private Reply updateDevice(Account account, JsonObject body) {
        body.remove("subscription");
        body.remove("subscriptionActive");
        merge(account.device, body);
        return ok(deviceJson(account));
    }

    private Reply bond(Call call) {
        Account account = baby(call, 0);
        device(call, 1);   // the device must be the one of the same account
        return ok(deviceJson(account));
    }

    // Copies the given fields (ids excepted) onto the stored entity and returns it.
    private static JsonObject merge(JsonObject stored, JsonObject changes) {
        for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) stored.add(field.getKey(), field.getValue());
        }
        return stored;
    }

    // ------------------------------------------------------------------ device and display state

    private Reply saveDeviceInfo(Account account, JsonObject info) {
        if (!info.has("id") || info.get("id").isJsonNull() || info.get("id").getAsLong() == 0) {
            info.addProperty("id", ids.incrementAndGet());
        }
        account.deviceInfo = info;
        return ok(info);
    }

    private Reply saveDisplayInformation(Account account, JsonObject information) {
        if (text(information, "id") == null) information.addProperty("id", UUID.randomUUID().toString());
        information.addProperty("babyId", account.id(account.baby));
        Instant last = account.displayInformation == null ? null : instant(account.displayInformation, "datetime");
        Instant sent = instant(information, "datetime");
        if (last == null || (sent != null && !sent.isBefore(last))) account.displayInformation = information;
        return ok(information);
    }

    // ------------------------------------------------------------------ firmware, pediatricians, privileges, push

    private Reply firmwareUpgrade(Call call) {
        auth(call);
        String version = call.query.get("version");
        if (version == null || version.isEmpty()) return error(400, "invalid_request", "version is required");
        JsonObject newest = null;
        for (JsonObject firmware : firmwares) {
            if (firmware.get("active").getAsBoolean() && compareVersions(text(firmware, "version"), version) > 0
                    && (newest == null || compareVersions(text(firmware, "version"), text(newest, "version")) > 0)) {
                newest = firmware;
            }
        }
        return ok(newest != null ? newest : new JsonObject());   // no id: nothing newer
    }

    private Reply pediatriciansOf(Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject pediatrician : pediatricians) {
            JsonObject row = pediatrician.deepCopy();
            row.addProperty("authorized", account.authorizedPediatricians.contains(account.id(pediatrician)));
            list.add(row);
        }
        return ok(list);
    }

    private Reply authorize(Call call, boolean authorized) {
        Account account = device(call, 1);
        long pediatricianId = call.id(0);
        if (pediatricians.stream().noneMatch(p -> p.get("id").getAsLong() == pediatricianId)) {
            return error(404, "not_found", "No pediatrician " + pediatricianId);
        }
        if (authorized) account.authorizedPediatricians.add(pediatricianId);
        else account.authorizedPediatricians.remove(pediatricianId);
        return ok(null);
    }

    private Reply privilegesOf(Account account) {
        JsonArray list = new JsonArray();
        for (String name : account.privileges) {
            JsonObject privilege = new JsonObject();
            privilege.addProperty("name", name);
            list.add(privilege);
        }
        return ok(list);
    }

    // Queued for the account's terminals that have an FCM token, except the sender.
    private Reply push(Account account, JsonObject push) {
        if (child(push, "notificationPayload") == null && child(push, "dataPayload") == null) {
            return error(400, "invalid_request", "notificationPayload or dataPayload is required");
        }
        JsonArray to = new JsonArray();
        for (JsonObject terminal : account.terminals.values()) {
            String token = text(terminal, "fcmToken");
            if (token != null && !token.equals(text(push, "sender"))) to.add(token);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("datetime", now());
        entry.add("to", to);
        entry.add("push", push);
        account.outbox.add(entry);
        return ok(null);
    }

    private Reply saveTerminals(Account account, JsonArray terminals) {
        if (terminals.isEmpty()) return error(400, "invalid_request", "At least one terminal is required");
        JsonArray saved = new JsonArray();
        for (JsonElement element : terminals) {
            JsonObject terminal = element.getAsJsonObject();
            String imei = text(terminal, "imei");
            if (imei == null) return error(400, "invalid_request", "imei is required");
            account.terminals.put(imei, terminal);
            saved.add(terminal);
        }
        return ok(saved);
    }

    // ------------------------------------------------------------------ system diagnosis

    private Reply diagnose(JsonObject mobile) {
        JsonObject result = new JsonObject();
        result.addProperty("datetime", now());
        String appVersion = text(mobile, "appVersion");
        if (requiredAppVersion != null && (appVersion == null || compareVersions(appVersion, requiredAppVersion[0]) < 0)) {
            result.addProperty("resultLevel", requiredAppVersion[1]);
            result.addProperty("resultCode", "APP_VERSION_UPGRADE_REQUIRED");
            result.addProperty("text", requiredAppVersion[2]);
        } else if (diagnosisNotice != null) {
            result.addProperty("resultLevel", diagnosisNotice[0]);
            result.addProperty("text", diagnosisNotice[1]);
        } else {
            result.addProperty("resultLevel", "OK");
        }
        return ok(result);
    }

    // ------------------------------------------------------------------ synchronised rows

    // Rows keyed by a client UUID: stored, stamped with synchronizedAt and sent back.
    private JsonArray upsertByUuid(Map<String, JsonObject> store, JsonArray rows) {
        String now = now();
        JsonArray saved = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "id") == null) row.addProperty("id", UUID.randomUUID().toString());
            row.addProperty("synchronizedAt", now);
            store.put(text(row, "id"), row);
            saved.add(row);
        }
        return saved;
    }

    // Rows with a server id: a known id is updated, else a row at the same datetime, else a new id.
    private JsonArray upsertById(Map<Long, JsonObject> store, JsonArray rows) {
        String now = now();
        JsonArray saved = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            Instant datetime = instant(row, "datetime");
            if (datetime == null) throw new Failure(error(400, "invalid_request", "datetime is required"));
            Long id = row.has("id") && !row.get("id").isJsonNull() ? row.get("id").getAsLong() : null;
            if (id == null || !store.containsKey(id)) {
                id = store.values().stream().filter(stored -> datetime.equals(instant(stored, "datetime")))
                        .map(stored -> stored.get("id").getAsLong()).findFirst().orElseGet(ids::incrementAndGet);
            }
            row.addProperty("id", id);
            row.addProperty("synchronizedAt", now);
            store.put(id, row);
            saved.add(row);
        }
        return saved;
    }

    private Reply saveMinutes(Call call) {
        Account account = baby(call, 0);
        JsonArray saved = upsertById(account.minutes, array(call));
        Set<OffsetDateTime> hours = new TreeSet<>(Comparator.comparing(OffsetDateTime::toInstant));
        for (JsonElement row : saved) {
            hours.add(OffsetDateTime.parse(text(row.getAsJsonObject(), "datetime"), DATE).truncatedTo(ChronoUnit.HOURS));
        }
        for (OffsetDateTime hour : hours) summarizeHour(account, hour);
        return ok(saved);
    }

    // The hour's summary: the mean of the valid (positive) minute values of each sign, -1 if none.
    private void summarizeHour(Account account, OffsetDateTime hour) {
        Instant from = hour.toInstant(), to = from.plus(1, ChronoUnit.HOURS);
        List<JsonObject> inHour = account.minutes.values().stream().filter(minute -> {
            Instant at = instant(minute, "datetime");
            return at != null && !at.isBefore(from) && at.isBefore(to);
        }).collect(Collectors.toList());
        JsonObject summary = account.hours.computeIfAbsent(from, key -> {
            JsonObject created = new JsonObject();
            created.addProperty("id", ids.incrementAndGet());
            created.addProperty("datetime", hour.format(DATE));
            return created;
        });
        for (String sign : new String[]{"hr", "spO2", "temperature"}) {
            double[] valid = inHour.stream().map(minute -> minute.get(sign))
                    .filter(value -> value != null && value.isJsonPrimitive() && value.getAsDouble() > 0)
                    .mapToDouble(JsonElement::getAsDouble).toArray();
            double mean = valid.length == 0 ? -1.0 : Math.round(java.util.Arrays.stream(valid).average().getAsDouble() * 10) / 10.0;
            summary.addProperty(sign, mean);
        }
        summary.addProperty("synchronizedAt", now());
    }

    // Rows synchronised after ?lastSynchronized=, oldest datetime first.
    private JsonArray since(Collection<JsonObject> rows, Call call) {
        Instant last = parseDate(call.query.get("lastSynchronized"));
        if (last == null) throw new Failure(error(400, "invalid_request", "lastSynchronized is required"));
        JsonArray list = new JsonArray();
        rows.stream().filter(row -> {
            Instant synchronizedAt = instant(row, "synchronizedAt");
            return synchronizedAt != null && synchronizedAt.isAfter(last);
        }).sorted(Comparator.comparing(row -> instant(row, "datetime"), Comparator.nullsFirst(Comparator.naturalOrder())))
                .forEach(list::add);
        return list;
    }

    // ------------------------------------------------------------------ small helpers

    private static JsonObject child(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    // Strictly increasing, so that no row is stamped in the millisecond a download asked from.
    private String now() {
        OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.MILLIS);
        if (lastNow != null && !now.isAfter(lastNow)) now = lastNow.plus(1, ChronoUnit.MILLIS);
        lastNow = now;
        return now.format(DATE);
    }

    private static Instant instant(JsonObject object, String name) {
        return parseDate(text(object, name));
    }

    private static Instant parseDate(String value) {
        if (value == null) return null;
        try {
            return OffsetDateTime.parse(value, DATE).toInstant();
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(value).toInstant();
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    // Dot-wise numeric comparison of the part before any '-': "1.10" > "1.9".
    static int compareVersions(String a, String b) {
        String[] x = a.split("-")[0].split("\\."), y = b.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ------------------------------------------------------------------ start command

    /**
     * java stubs.server.StandInServer [port]   (or -Dstandin.port; default 8089). Optional:
     * -Dstandin.privileges=A,B (privileges of new accounts; default all KNOWN_PRIVILEGES),
     * -Dstandin.firmware=version:zipFile[:requiredAndroidVersion],
     * -Dstandin.requiredAppVersion=version[:LEVEL[:text]],
     * -Dstandin.pediatricians=name;surnames;collegiateMember;hospital;city;email;country|...
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        StandInServer server = new StandInServer(port);
        server.setNewAccountPrivileges(System.getProperty("standin.privileges", String.join(",", KNOWN_PRIVILEGES)).split(","));
        String firmware = System.getProperty("standin.firmware");
        if (firmware != null) {
            String[] f = firmware.split(":");
            server.addFirmware(f[0], Files.readAllBytes(Paths.get(f[1])), f.length > 2 ? f[2] : "0", f.length > 3 ? f[3] : "0");
        }
        String required = System.getProperty("standin.requiredAppVersion");
        if (required != null) {
            String[] r = required.split(":", 3);
            server.requireAppVersion(r[0], r.length > 1 ? r[1] : "ERROR", r.length > 2 ? r[2] : "Please update the app");
        }
        for (String p : System.getProperty("standin.pediatricians", "").split("\\|")) {
            String[] f = (p + ";;;;;;").split(";", -1);
            if (!p.isBlank()) server.addPediatrician(f[0], f[1], f[2], f[3], f[4], f[5], f[6]);
        }
        server.start();
        System.out.println("[stand-in server] listening on http://127.0.0.1:" + server.getPort());
    }
}
