// Stand-in for the app's backend (its real server cannot be had): the JDK's HTTP server on loopback, answering every call the app makes.
package standin;

import static standin.Catalogue.obj;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (tests) or {@link #main} (prints the base URL; Ctrl+C stops it).
 * Paths are chosen for the app's Constants (see README.md); a path it does not know is routed by the
 * query parameters and by words in the path, so other spellings of the same call still land.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 18089;

    /** Constants member path -> route. */
    private static final Map<String, String> PATHS = Map.ofEntries(
            Map.entry("remote-config", "config"), Map.entry("ip", "ip"), Map.entry("api/media", "report"),
            Map.entry("player_api.php", "xtream"), Map.entry("api/mobile/activate", "activate"),
            Map.entry("api/mobile/check_code", "checkcode"), Map.entry("api/mobile/reset", "reset"),
            Map.entry("api/mobile/categories", "categories"), Map.entry("api/mobile/movies", "movies"),
            Map.entry("api/mobile/series", "series"), Map.entry("api/mobile/last_updates", "updates"),
            Map.entry("api/mobile/movie", "movie"), Map.entry("api/mobile/series_info", "seriesinfo"),
            Map.entry("api/mobile/trailer", "trailer"), Map.entry("api/mobile/fav", "fav"),
            Map.entry("api/mobile/favourites", "favourites"), Map.entry("api/mobile/set_favourite", "setfav"),
            Map.entry("api/mobile/settings", "settings"), Map.entry("api/mobile/set_settings", "setsettings"),
            Map.entry("api/mobile/lock_categories", "locks"));

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Catalogue cat;
    private final String base;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        cat = new Catalogue(base);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on loopback (port 0 picks a free one) with fresh state; answers its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = new StandInServer(port);
        return running.base;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    /** Base URL of the running server, e.g. http://127.0.0.1:18089/ (null when stopped). */
    public static synchronized String baseUrl() {
        return running == null ? null : running.base;
    }

    /** The decrypted firewall reports received so far. */
    public static synchronized List<String> reports() {
        return running == null ? List.of() : new ArrayList<>(running.cat.reports);
    }

    public static void main(String[] args) throws Exception {
        String url = start(Integer.getInteger("standin.port", DEFAULT_PORT));
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("Stand-in server listening at " + url + " (remote config: " + url + "remote-config); Ctrl+C stops it");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    /** A refused request: HTTP status and the message of the failure envelope. */
    private static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonObject body = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            parse(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            else if (!text.isEmpty()) parse(text);
        }

        private void parse(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                q.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String get(String k) {
            String v = q.get(k);
            if (v == null && body.has(k) && body.get(k).isJsonPrimitive()) v = body.get(k).getAsString();
            return v;
        }

        boolean has(String k) {
            return get(k) != null;
        }

        /** First present parameter of the names given. */
        String any(String... keys) {
            for (String k : keys) if (has(k)) return get(k);
            return null;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            try {
                if (!media(r)) {
                    String route = route(r);
                    if (route == null) throw new Refusal(404, "No such endpoint: /" + r.path);
                    api(route, r);
                }
            } catch (Refusal f) {
                JsonObject o = failure(f.getMessage());
                if ("report".equals(route(r))) o.addProperty("errors", f.getMessage());
                send(r, f.status, "application/json", Catalogue.json(o).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try {
                byte[] b = Catalogue.json(failure("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void send(Req r, int status, String type, byte[] body) throws IOException {
        r.ex.getResponseHeaders().set("Content-Type", type);
        r.ex.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = "HEAD".equals(r.method);
        r.ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream out = r.ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void json(Req r, JsonElement e) throws IOException {
        send(r, 200, "application/json; charset=utf-8", Catalogue.json(dual(e)).getBytes(StandardCharsets.UTF_8));
    }

    /** The {data, is_encrypted, message, success} answer with the payload's JSON encrypted in data. */
    private void envelope(Req r, JsonElement payload, String message) throws IOException {
        json(r, obj("data", cat.encrypt(Catalogue.json(dual(payload))), "is_encrypted", true, "message", message, "success", true));
    }

    private static JsonObject failure(String message) {
        return obj("data", "", "is_encrypted", false, "message", message, "success", false);
    }

    /**
     * Copy of the JSON in which every snake_case key also appears in camelCase: the models name some
     * fields only through Moshi's @Json, so a Gson reader looks for the Kotlin property name instead.
     */
    static JsonElement dual(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(dual(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), dual(m.getValue()));
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            String k = m.getKey();
            if (!k.contains("_") || k.startsWith("_")) continue;
            StringBuilder c = new StringBuilder();
            boolean up = false;
            for (char ch : k.toCharArray()) {
                if (ch == '_') up = true;
                else {
                    c.append(up ? Character.toUpperCase(ch) : ch);
                    up = false;
                }
            }
            if (!o.has(c.toString())) o.add(c.toString(), dual(m.getValue()));
        }
        return o;
    }

    // ---------------------------------------------------------------- routing

    private static String route(Req r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        if (PATHS.containsKey(p)) return PATHS.get(p);
        if (p.endsWith("player_api.php") || r.has("username") && r.has("password")) return "xtream";
        if (r.has("appver") || r.has("code") && r.has("mac")) return "activate";
        if (r.has("cat_id[]") || r.has("streamid")) return "setfav";
        if (r.has("series_id")) return "seriesinfo";
        if (r.has("movie_id")) return "movie";
        if (r.has("imdb_id")) return "trailer";
        if (r.has("password_category")) return "settings";
        if (r.has("activecode") && r.has("macaddress")) return "reset";
        if (r.has("activecode") && r.has("lang")) return "setsettings";
        if (r.has("activecode")) return "favourites";
        if (r.has("uid") && !r.has("code")) return "checkcode";
        if (r.has("stream_id") && "POST".equals(r.method)) return "fav";
        String t = r.any("type", "action");
        if (t != null && (t.startsWith("get_live") || t.matches("live|movie|series"))) return "categories";
        String[][] words = {{"lock", "locks"}, {"update", "updates"}, {"trailer", "trailer"}, {"fav", "fav"},
                {"setting", "settings"}, {"categor", "categories"}, {"series", "series"}, {"movie", "movies"},
                {"activ", "activate"}, {"config", "config"}, {"media", "report"}};
        for (String[] w : words) if (p.contains(w[0])) return w[1];
        return null;
    }

    private void api(String route, Req r) throws IOException, Refusal {
        switch (route) {
            case "config":
                json(r, obj("imo", base, "firewall", base.substring(0, base.length() - 1), "user_ip_address", base + "ip?format=json"));
                return;
            case "ip": {
                String ip = r.ex.getRemoteAddress().getAddress().getHostAddress();
                if ("json".equalsIgnoreCase(r.get("format"))) json(r, obj("ip", ip));
                else send(r, 200, "text/plain", ip.getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "report": report(r); return;
            case "xtream": xtream(r); return;
            case "activate": activate(r); return;
            case "checkcode": {
                String uid = r.get("uid");
                String code = null;
                for (Map.Entry<String, String> d : cat.devices.entrySet()) if (d.getValue().equals(uid)) code = d.getKey();
                json(r, obj("status", code != null, "activecode", code == null ? "" : code));
                return;
            }
            case "reset": {
                String code = account(r)[0].get("code").getAsString();
                String bound = cat.devices.get(code);
                if (bound != null && !bound.equals(r.any("uid"))) throw new Refusal(409, "Activation code is bound to another device");
                cat.devices.remove(code);
                json(r, new JsonPrimitive("Activation code reset"));
                return;
            }
            default: accountRoute(route, r);
        }
    }

    /** Routes that need a valid activation code (query `code` or `activecode`). */
    private void accountRoute(String route, Req r) throws IOException, Refusal {
        JsonObject[] acc = account(r);
        String code = acc[0].get("code").getAsString();
        JsonObject user = acc[1];
        switch (route) {
            case "categories": {
                String t = r.any("type", "action");
                t = t == null ? "" : t.toLowerCase(Locale.ROOT);
                if (t.equals("movie") || t.equals("series")) envelope(r, cat.categories(code, t), "Categories");
                else if (t.contains("stream") || t.contains("channel")) json(r, items(r, code, "live"));
                else if (t.contains("live")) json(r, cat.categories(code, "live"));
                else throw new Refusal(400, "Unknown category type: " + t);
                return;
            }
            case "movies": envelope(r, items(r, code, "movie"), "Movies"); return;
            case "series": envelope(r, items(r, code, "series"), "Series"); return;
            case "updates": envelope(r, cat.lastUpdates(code, user, intOr(r.get("limit"), 10)), "Last updates"); return;
            case "movie": envelope(r, cat.movieInfo(user, item("movies", r.any("movie_id", "vod_id"))), "Movie"); return;
            case "seriesinfo": envelope(r, cat.seriesInfo(user, item("series", r.get("series_id"))), "Series"); return;
            case "trailer": {
                String id = r.get("imdb_id");
                for (String list : new String[]{"movies", "series"}) {
                    JsonObject o = cat.find(list, "tmdb_id", id);
                    if (o != null && !o.get("trailer").getAsString().isEmpty()) {
                        envelope(r, new JsonPrimitive(cat.media(o.get("trailer").getAsString())), "Trailer");
                        return;
                    }
                }
                throw new Refusal(404, "No trailer for " + id);
            }
            case "fav": {
                if (!"POST".equals(r.method) || !r.has("stream_id")) {
                    envelope(r, cat.favList(code), "Favourites");
                    return;
                }
                String type = streamType(r.get("type"), r.get("stream_id"));
                boolean on = cat.setFav(code, type, Integer.parseInt(r.get("stream_id").trim()), intOrNull(r.get("fav")));
                json(r, obj("data", cat.encrypt(Catalogue.json(dual(cat.favList(code)))), "is_encrypted", true,
                        "message", on ? "Added to favourites" : "Removed from favourites", "success", true));
                return;
            }
            case "favourites": json(r, favouriteModel(code, true, "Favourites")); return;
            case "setfav": {
                if ("lock".equalsIgnoreCase(r.get("action")) || r.has("cat_id[]")) {
                    lock(r, code);
                    return;
                }
                String type = streamType(r.get("type"), r.get("streamid"));
                boolean on = cat.setFav(code, type, Integer.parseInt(r.get("streamid").trim()), intOrNull(r.get("fav")));
                json(r, favouriteModel(code, true, on ? "Added to favourites" : "Removed from favourites"));
                return;
            }
            case "settings": {
                String pass = r.get("password_category");
                if (pass != null) {
                    if (pass.trim().length() < 3) throw new Refusal(400, "The password needs at least 3 characters");
                    cat.settings(code).addProperty("password_category", pass.trim());
                }
                envelope(r, cat.settingData(code), pass != null ? "Password changed" : "Settings");
                return;
            }
            case "setsettings": {
                JsonObject s = cat.settings(code);
                String pass = r.get("password"), lang = r.get("lang"), auto = r.get("autoplay");
                if (pass != null && !pass.trim().isEmpty()) {
                    if (pass.trim().length() < 3) {
                        json(r, settingsResponse(code, false, "The password needs at least 3 characters"));
                        return;
                    }
                    s.addProperty("password_category", pass.trim());
                }
                if (lang != null && !lang.trim().isEmpty()) s.addProperty("lang", lang.trim());
                if (auto != null) s.addProperty("autoplay", Boolean.parseBoolean(auto));
                json(r, settingsResponse(code, true, "Settings saved"));
                return;
            }
            case "locks": {
                if ("POST".equals(r.method)) {
                    JsonElement ids = r.body.get("category_id");
                    if (ids == null || !ids.isJsonArray()) throw new Refusal(400, "category_id list missing");
                    List<Integer> list = new ArrayList<>();
                    for (JsonElement id : ids.getAsJsonArray()) {
                        if (cat.categoryType(id.getAsInt()) == null) throw new Refusal(400, "Unknown category " + id);
                        list.add(id.getAsInt());
                    }
                    Set<Integer> locks = cat.locks(code);
                    synchronized (locks) {
                        locks.clear();
                        locks.addAll(list);
                    }
                }
                envelope(r, cat.lockList(code), "POST".equals(r.method) ? "Locked categories saved" : "Locked categories");
                return;
            }
            default: throw new Refusal(404, "No such endpoint: /" + r.path);
        }
    }

    /** [code entry, its user] for the request's activation code, or the failure the app shows. */
    private JsonObject[] account(Req r) throws Refusal {
        String c = r.any("code", "activecode");
        if (c == null || c.trim().isEmpty()) throw new Refusal(401, "Activation code missing");
        JsonObject code = cat.find("codes", "code", c);
        if (code == null) throw new Refusal(401, "Unknown activation code");
        if (Catalogue.expired(code)) throw new Refusal(403, "Activation code expired on " + code.get("expires").getAsString());
        JsonObject user = cat.userOfCode(code);
        if (Catalogue.expired(user)) throw new Refusal(403, "Subscription expired on " + user.get("expires").getAsString());
        return new JsonObject[]{code, user};
    }

    private void activate(Req r) throws IOException, Refusal {
        JsonObject[] acc = account(r);
        String code = acc[0].get("code").getAsString();
        String uid = r.any("uid", "mac", "mac_address");
        if (uid == null || uid.trim().isEmpty()) throw new Refusal(400, "Device id missing");
        String bound = cat.devices.putIfAbsent(code, uid.trim());
        if (bound != null && !bound.equals(uid.trim())) throw new Refusal(409, "Activation code is in use on another device");
        JsonObject user = acc[1];
        envelope(r, obj("domain_name", "127.0.0.1", "exp_date", Catalogue.epoch(acc[0].get("expires").getAsString()),
                "host", "127.0.0.1", "password", user.get("password").getAsString(), "port", port(), "status", "active",
                "username", user.get("username").getAsString()), "Activated");
    }

    /** Firewall report: {code_data: Base64(IV||ciphertext)} -> decrypted, kept, acknowledged. */
    private void report(Req r) throws IOException, Refusal {
        if (!"POST".equals(r.method)) {
            JsonArray a = new JsonArray();
            for (String s : new ArrayList<>(cat.reports)) a.add(s);
            json(r, a);
            return;
        }
        String data = r.get("code_data");
        if (data == null || data.trim().isEmpty()) throw new Refusal(400, "code_data missing");
        try {
            cat.reports.add(cat.decrypt(data));
        } catch (Exception e) {
            throw new Refusal(400, "code_data cannot be decrypted");
        }
        json(r, obj("message", "Report stored", "success", true));
    }

    /** player_api.php: user name/password login and the Xtream-style `action` calls. */
    private void xtream(Req r) throws IOException, Refusal {
        JsonObject u = cat.user(r.get("username"));
        if (u == null || !u.get("password").getAsString().equals(r.get("password"))) {
            json(r, obj("user_info", obj("auth", 0)));
            return;
        }
        boolean expired = Catalogue.expired(u);
        String expiry = "Subscription expired on " + u.get("expires").getAsString();
        JsonObject info = obj("username", u.get("username").getAsString(), "password", u.get("password").getAsString(),
                "message", "", "auth", expired ? 0 : 1, "status", expired ? "Expired" : "Active",
                "exp_date", Catalogue.epoch(u.get("expires").getAsString()), "is_trial", u.get("trial").getAsBoolean() ? "1" : "0",
                "active_cons", "0", "created_at", Catalogue.epoch(u.get("created").getAsString()),
                "max_connections", u.get("max_connections").getAsString());
        if (expired) {
            json(r, obj("user_info", info, "status", expiry, "message", expiry));
            return;
        }
        String key = u.get("username").getAsString();
        JsonObject code = cat.find("codes", "username", key);
        if (code != null) key = code.get("code").getAsString();
        String action = r.get("action") == null ? "" : r.get("action").toLowerCase(Locale.ROOT);
        long now = Instant.now().getEpochSecond();
        if (action.isEmpty()) {
            json(r, obj("user_info", info, "server_info", obj("url", "127.0.0.1", "port", String.valueOf(port()), "https_port", "",
                    "server_protocol", "http", "rtmp_port", "", "timezone", cat.root.get("timezone").getAsString(),
                    "timestamp_now", now, "time_now", Catalogue.clock(now))));
        } else if (action.equals("get_live_categories")) {
            json(r, cat.categories(key, "live"));
        } else if (action.equals("get_live_streams")) {
            json(r, items(r, key, "live"));
        } else if (action.equals("get_series_info")) {
            JsonObject d = cat.seriesInfo(u, item("series", r.get("series_id")));
            JsonArray seasons = new JsonArray();
            for (String s : d.getAsJsonObject("seasons").keySet()) seasons.add(obj("season_number", Integer.parseInt(s), "name", "Season " + s));
            json(r, obj("episodes", d.get("seasons"), "info", d.get("series"), "seasons", seasons));
        } else if (action.equals("get_vod_info")) {
            JsonObject m = cat.movieInfo(u, item("movies", r.any("vod_id", "movie_id")));
            json(r, obj("info", m.get("movie_propeties"), "movie_data", obj("stream_id", m.get("id").getAsInt(),
                    "name", m.get("stream_display_name").getAsString(), "container_extension", "mp4",
                    "category_id", m.get("category_id").getAsString())));
        } else if (r.has("stream_id")) {
            int id = item("channels", r.get("stream_id")).get("id").getAsInt();
            long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
            json(r, obj("epg_listings", action.contains("short") ? cat.epg(id, now, now + 2 * 86400, intOr(r.get("limit"), 4))
                    : cat.epg(id, dayStart - 86400, dayStart + 2 * 86400, 1000)));
        } else throw new Refusal(400, "Unknown action: " + action);
    }

    // ---------------------------------------------------------------- helpers of the routes

    /** Channels, movies or series of the catalogue, filtered by `category_id` and by `search` (part of the name). */
    private JsonArray items(Req r, String code, String type) {
        String category = r.get("category_id");
        String search = r.get("search");
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.list(Catalogue.itemsOf(type))) {
            JsonObject o = e.getAsJsonObject();
            if (category != null && !category.isEmpty() && !o.get("category").getAsString().equals(category.trim())) continue;
            if (search != null && !o.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT))) continue;
            out.add("live".equals(type) ? cat.channel(code, o) : "movie".equals(type) ? cat.movie(code, o) : cat.series(code, o));
        }
        return out;
    }

    private JsonObject item(String list, String id) throws Refusal {
        JsonObject o = id == null ? null : cat.byId(list, id);
        if (o == null) throw new Refusal(404, "Unknown id " + id);
        return o;
    }

    /** The stream type named in the request, or the one whose catalogue holds the id. */
    private String streamType(String type, String id) throws Refusal {
        if (id == null) throw new Refusal(400, "Stream id missing");
        for (String t : Catalogue.TYPES) {
            if ((type == null || type.equalsIgnoreCase(t)) && cat.byId(Catalogue.itemsOf(t), id) != null) return t;
        }
        throw new Refusal(404, "Unknown " + (type == null ? "stream" : type) + " " + id);
    }

    private void lock(Req r, String code) throws IOException, Refusal {
        String id = r.any("cat_id[]", "cat_id", "category_id");
        int catId = intOr(id, -1);
        String type = r.get("type");
        String actual = cat.categoryType(catId);
        if (actual == null || type != null && type.matches("(?i)live|movie|series") && !type.equalsIgnoreCase(actual)) {
            json(r, obj("data", false, "message", "Unknown " + (type == null ? "" : type + " ") + "category " + id));
            return;
        }
        Set<Integer> locks = cat.locks(code);
        Integer lock = intOrNull(r.get("lock"));
        boolean on = lock == null ? !locks.contains(catId) : lock != 0;
        if (on) locks.add(catId); else locks.remove(catId);
        json(r, obj("data", true, "message", on ? "Category locked" : "Category unlocked"));
    }

    private JsonObject favouriteModel(String code, boolean data, String message) {
        return obj("data", data, "message", message, "favlist", cat.favlist(code), "settings", cat.settingModel(code));
    }

    private JsonObject settingsResponse(String code, boolean data, String message) {
        return obj("data", data, "message", message, "settings", cat.settingModel(code));
    }

    private int port() {
        return http.getAddress().getPort();
    }

    private static int intOr(String s, int fallback) {
        Integer i = intOrNull(s);
        return i == null ? fallback : i;
    }

    private static Integer intOrNull(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- media

    /** Serves media files and the stream URLs the app builds; false when the path is not a media path. */
    private boolean media(Req r) throws IOException, Refusal {
        String[] p = r.path.split("/");
        if (p.length == 2 && p[0].equals("media")) {
            if (!p[1].matches("[A-Za-z0-9._-]+")) throw new Refusal(404, "No such file");
            file(r, p[1]);
            return true;
        }
        if (p.length == 4 && p[0].matches("movie|series|live")) {
            String[] idExt = p[3].split("\\.", 2);
            credentials(p[1], p[2]);
            String ext = idExt.length > 1 ? idExt[1] : "";
            if (p[0].equals("live")) {
                item("channels", idExt[0]);
                if (ext.equals("m3u8")) playlist(r, -1);
                else file(r, "live.ts");
            } else {
                if (p[0].equals("movie")) item("movies", idExt[0]);
                else if (cat.byId("series", idExt[0]) == null && !isEpisode(idExt[0])) throw new Refusal(404, "Unknown id " + idExt[0]);
                file(r, "movie.mp4");
            }
            return true;
        }
        if (p.length == 6 && p[0].equals("timeshift")) {
            credentials(p[1], p[2]);
            item("channels", p[5].replaceAll("\\..*", ""));
            playlist(r, intOr(p[3], 60));
            return true;
        }
        if (r.path.equals("streaming/timeshift.php")) {
            credentials(r.get("username"), r.get("password"));
            item("channels", r.get("stream"));
            playlist(r, intOr(r.get("duration"), 60));
            return true;
        }
        return false;
    }

    private void credentials(String user, String password) throws Refusal {
        JsonObject u = cat.user(user);
        if (u == null || !u.get("password").getAsString().equals(password)) throw new Refusal(403, "Wrong user name or password");
        if (Catalogue.expired(u)) throw new Refusal(403, "Subscription expired");
    }

    private boolean isEpisode(String id) {
        for (JsonElement s : cat.list("series"))
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons"))
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes"))
                    if (e.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        return false;
    }

    /** HLS playlist of 2-second segments: live (minutes < 0, a sliding window) or an archive of the given minutes. */
    private void playlist(Req r, int minutes) throws IOException {
        long seq = Instant.now().getEpochSecond() / 2;
        int count = minutes < 0 ? 3 : Math.max(1, Math.min(30, minutes * 30));
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n");
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(minutes < 0 ? seq : 0).append('\n');
        b.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(minutes < 0 ? seq : 0).append('\n');
        for (int i = 0; i < count; i++) {
            if (i > 0) b.append("#EXT-X-DISCONTINUITY\n");
            b.append("#EXTINF:2.0,\n").append(base).append("media/live.ts?n=").append(minutes < 0 ? seq + i : i).append('\n');
        }
        if (minutes >= 0) b.append("#EXT-X-ENDLIST\n");
        send(r, 200, "application/vnd.apple.mpegurl", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A file of resources/media, honouring a single byte range. */
    private static void file(Req r, String name) throws IOException, Refusal {
        byte[] all;
        try (InputStream in = StandInServer.class.getResourceAsStream("/media/" + name)) {
            if (in == null) throw new Refusal(404, "No such file: " + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            all = out.toByteArray();
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = r.ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] se = range.substring(6).split("-", -1);
            int from = se[0].isEmpty() ? Math.max(0, all.length - Integer.parseInt(se[1])) : Integer.parseInt(se[0]);
            int to = se[0].isEmpty() || se[1].isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(se[1]));
            if (from >= all.length || from > to) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                send(r, 416, type, new byte[0]);
                return;
            }
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(all, from, part, 0, part.length);
            send(r, 206, type, part);
        } else send(r, 200, type, all);
    }
}
