// Stand-in for the app's backend data: the shipped catalogue (catalogue.json) plus the per-account state kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The catalogue, the account checks and the state that the app changes (favourites, locks, settings, devices). */
final class Catalogue {
    static final String[] TYPES = {"live", "movie", "series"};
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject root;
    final String base;
    private final String transformation;
    private final SecretKeySpec key;

    /** Per activation code: type -> stream ids marked favourite. */
    private final Map<String, Map<String, Set<Integer>>> favourites = new ConcurrentHashMap<>();
    /** Per activation code: locked category ids. */
    private final Map<String, Set<Integer>> locks = new ConcurrentHashMap<>();
    /** Per activation code: its settings, starting as a copy of the catalogue's defaults. */
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    /** Activation code -> uid of the device it is bound to. */
    final Map<String, String> devices = new ConcurrentHashMap<>();
    /** Decrypted firewall reports, in arrival order. */
    final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    Catalogue(String base) {
        this.base = base;
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json unreadable", e);
        }
        JsonObject enc = root.getAsJsonObject("encryption");
        transformation = enc.get("transformation").getAsString();
        key = new SecretKeySpec(enc.get("key").getAsString().getBytes(StandardCharsets.UTF_8), "AES");
    }

    // ---- encryption of the `data` fields: Base64(IV || AES/CBC/PKCS5Padding ciphertext) ----

    String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance(transformation);
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + ct.length);
            System.arraycopy(ct, 0, out, 16, ct.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String wire) throws GeneralSecurityException {
        byte[] all = Base64.getDecoder().decode(wire.trim());
        if (all.length < 32) throw new GeneralSecurityException("too short");
        Cipher c = Cipher.getInstance(transformation);
        c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(all, 0, 16));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    // ---- lookups ----

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value.trim())) return o;
        }
        return null;
    }

    JsonObject byId(String list, String id) {
        return find(list, "id", id);
    }

    JsonObject user(String name) {
        return find("users", "username", name);
    }

    /** The user that a valid activation code belongs to. */
    JsonObject userOfCode(JsonObject code) {
        return user(code.get("username").getAsString());
    }

    /** The user with this name and password whose account has not run out, else null. */
    JsonObject login(String name, String password) {
        JsonObject u = user(name);
        return u != null && u.get("password").getAsString().equals(password) && !expired(u) ? u : null;
    }

    static boolean expired(JsonObject withExpiry) {
        return LocalDate.now(ZoneOffset.UTC).isAfter(LocalDate.parse(withExpiry.get("expires").getAsString()));
    }

    /** Dates are kept as ISO days in the file and sent as Unix seconds, as the app reads them. */
    static String epoch(String isoDay) {
        return String.valueOf(LocalDate.parse(isoDay).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
    }

    static String clock(long seconds) {
        return CLOCK.format(Instant.ofEpochSecond(seconds));
    }

    String media(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    String streamUrl(String kind, JsonObject user, int id, String ext) {
        return base + kind + "/" + user.get("username").getAsString() + "/" + user.get("password").getAsString() + "/" + id + "." + ext;
    }

    // ---- per-code state ----

    Set<Integer> favs(String code, String type) {
        return favourites.computeIfAbsent(code, c -> new ConcurrentHashMap<>())
                .computeIfAbsent(type, t -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** fav 1 adds, 0 removes, null toggles; answers whether the id is a favourite afterwards. */
    boolean setFav(String code, String type, int id, Integer fav) {
        Set<Integer> set = favs(code, type);
        boolean on = fav == null ? !set.contains(id) : fav != 0;
        if (on) set.add(id); else set.remove(id);
        return on;
    }

    int fav(String code, String type, int id) {
        return favs(code, type).contains(id) ? 1 : 0;
    }

    Set<Integer> locks(String code) {
        return locks.computeIfAbsent(code, c -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    JsonObject settings(String code) {
        return settings.computeIfAbsent(code, c -> root.getAsJsonObject("settings").deepCopy());
    }

    /** The type ("live", "movie", "series") of a category id, or null when there is none. */
    String categoryType(int id) {
        for (String t : TYPES) if (byId(categoriesOf(t), String.valueOf(id)) != null) return t;
        return null;
    }

    static String categoriesOf(String type) {
        return type + "_categories";
    }

    static String itemsOf(String type) {
        return "live".equals(type) ? "channels" : "movie".equals(type) ? "movies" : "series";
    }

    // ---- the JSON the app's models read ----

    /** A JSON object from key, value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    JsonArray categories(String code, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(categoriesOf(type))) {
            JsonObject c = e.getAsJsonObject();
            int locked = locks(code).contains(i(c, "id")) ? 1 : 0;
            out.add("live".equals(type)
                    ? obj("category_id", s(c, "id"), "category_name", s(c, "name"), "parent_id", 0, "isLocked", locked)
                    : obj("id", s(c, "id"), "category_name", s(c, "name"), "category_type", type, "isLocked", locked));
        }
        return out;
    }

    /** All categories with their lock flag, as LockCategoriesModel reads them. */
    JsonArray lockList(String code) {
        JsonArray out = new JsonArray();
        for (String t : TYPES) {
            for (JsonElement e : list(categoriesOf(t))) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("id", s(c, "id"), "category_name", s(c, "name"), "locked", locks(code).contains(i(c, "id")), "category_type", t));
            }
        }
        return out;
    }

    JsonObject channel(String code, JsonObject c) {
        int id = i(c, "id"), days = i(c, "archive_days");
        return obj("num", i(c, "num"), "name", s(c, "name"), "title", s(c, "name"), "id", id, "stream_type", "live", "stream_id", id,
                "stream_icon", media("media/poster.png"), "epg_channel_id", String.valueOf(id), "added", epoch(s(c, "added")),
                "category_id", s(c, "category"), "custom_sid", "", "tv_archive", days > 0 ? 1 : 0, "direct_source", "",
                "tv_archive_duration", days, "favorite", fav(code, "live", id));
    }

    JsonObject movie(String code, JsonObject m) {
        int id = i(m, "id");
        return obj("id", id, "streamID", id, "stream_display_name", s(m, "name"), "stream_type", "movie", "category_id", s(m, "category"),
                "added", epoch(s(m, "added")), "container_extension", "mp4", "movie_image", media("media/poster.png"),
                "rating", s(m, "rating"), "rating_5based", m.get("rating").getAsDouble() / 2, "Genre", s(m, "genre"),
                "year", s(m, "year"), "Country", s(m, "country"), "custom_sid", "", "direct_source", "",
                "favorite", fav(code, "movie", id));
    }

    JsonObject series(String code, JsonObject x) {
        int id = i(x, "id");
        String poster = media("media/poster.png");
        return obj("id", id, "title", s(x, "name"), "name", s(x, "name"), "category_id", s(x, "category"), "cover", poster,
                "cover_big", poster, "genre", s(x, "genre"), "plot", s(x, "plot"), "cast", s(x, "cast"), "director", s(x, "director"),
                "releaseDate", s(x, "year"), "year", s(x, "year"), "country", s(x, "country"), "rating", s(x, "rating"),
                "added", epoch(s(x, "added")), "last_modified", epoch(s(x, "added")), "tmdb_id", s(x, "tmdb_id"),
                "youtube_trailer", media(s(x, "trailer")), "favorite", fav(code, "series", id));
    }

    /** One movie in full, as SingleMovie.Data reads it. */
    JsonObject movieInfo(JsonObject user, JsonObject m) {
        int id = i(m, "id"), secs = i(m, "duration_secs");
        String poster = media("media/poster.png");
        JsonObject p = obj("actors", new JsonArray(), "age", "", "backdrop_path", strings(poster), "bitrate", 0,
                "cast", s(m, "cast"), "country", s(m, "country"), "cover_big", poster, "description", s(m, "plot"),
                "director", s(m, "director"), "directors", s(m, "director"),
                "duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60), "duration_secs", secs,
                "episode_run_time", "", "genre", s(m, "genre"), "kinopoisk_url", "", "movie_image", poster, "mpaa_rating", "",
                "name", s(m, "name"), "o_name", s(m, "name"), "plot", s(m, "plot"), "posters", new JsonArray(),
                "rating", s(m, "rating"), "rating_count_kinopoisk", 0, "releasedate", s(m, "year"), "tmdb_id", s(m, "tmdb_id"),
                "youtube_trailer", media(s(m, "trailer")));
        return obj("allow_record", 0, "category_id", i(m, "category"), "cmd", "", "epg_id", "", "genre", strings(s(m, "genre")),
                "has_epg", false, "id", id, "movie_propeties", p, "stream_display_name", s(m, "name"),
                "stream_url", streamUrl("movie", user, id, "mp4"), "target_container", strings("mp4"),
                "tmdb_id", s(m, "tmdb_id"), "type", 1);
    }

    /** One series with its seasons keyed "1", "2", ..., as SeriesTestModel.Data reads it. */
    JsonObject seriesInfo(JsonObject user, JsonObject x) {
        int id = i(x, "id");
        String poster = media("media/poster.png");
        JsonObject images = obj("type", "TVSeries", "year", i(x, "year"), "items", new JsonArray(), "title", s(x, "name"),
                "imDbId", s(x, "tmdb_id"), "fullTitle", s(x, "name") + " (" + s(x, "year") + ")", "errorMessage", "");
        JsonObject series = obj("id", id, "title", s(x, "name"), "category_id", i(x, "category"), "cover", poster,
                "cover_big", poster, "genre", strings(s(x, "genre")), "plot", s(x, "plot"), "cast", s(x, "cast"),
                "releaseDate", s(x, "year"), "rating", x.get("rating").getAsDouble(), "tmdb_id", s(x, "tmdb_id"),
                "director", s(x, "director"), "actors", new JsonArray(), "cmd", "", "poster_image", poster,
                "posters", new JsonArray(), "year", i(x, "year"), "images", images, "target_container", strings("mp4"));
        JsonObject seasons = new JsonObject();
        for (JsonElement se : x.getAsJsonArray("seasons")) {
            int season = i(se.getAsJsonObject(), "season");
            JsonArray eps = new JsonArray();
            for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject e = ee.getAsJsonObject();
                int n = eps.size() + 1;
                eps.add(obj("id", i(e, "id"), "series_id", id, "episode_name", s(e, "title"),
                        "title", s(x, "name") + " - S" + season + "E" + n + " - " + s(e, "title"), "series_image", poster,
                        "container_extension", "mp4", "stream_url", streamUrl("series", user, i(e, "id"), "mp4"),
                        "episode_num", n, "season", season, "type", "vod"));
            }
            seasons.add(String.valueOf(season), eps);
        }
        return obj("series", series, "seasons", seasons);
    }

    /**
     * The newest items of every kind, newest first, as LastUpdate / LastUpdate.Data read them; the
     * stored pages select fav_cat (the account's favourite mark, as the app's own favourite sync
     * writes it) and group by info_id (the movie, series or channel of the entry).
     */
    JsonArray lastUpdates(String code, JsonObject user, int limit) {
        List<JsonObject> items = new ArrayList<>();
        for (String t : TYPES) {
            for (JsonElement e : list(itemsOf(t))) {
                JsonObject x = e.getAsJsonObject();
                int id = i(x, "id");
                String ext = "live".equals(t) ? "ts" : "mp4";
                items.add(obj("id", String.valueOf(id), "stream_display_name", s(x, "name"), "stream_icon", media("media/poster.png"),
                        "type", t, "rating", x.has("rating") ? s(x, "rating") : "", "container", ext, "category_id", s(x, "category"),
                        "target_container", strings(ext), "url", streamUrl(t, user, id, ext), "favorite", fav(code, t, id),
                        "fav_cat", fav(code, t, id), "info_id", id, "added", epoch(s(x, "added"))));
            }
        }
        items.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(s(o, "added"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : items.subList(0, Math.min(limit, items.size()))) {
            o.addProperty("num", out.size() + 1);
            out.add(o);
        }
        return out;
    }

    /** The favourites of a code as the list FavoriDataSource reads (model.Data). */
    JsonArray favList(String code) {
        JsonArray out = new JsonArray();
        for (String t : TYPES) {
            for (int id : new ArrayList<>(favs(code, t))) {
                JsonObject item = byId(itemsOf(t), String.valueOf(id));
                out.add(obj("id", out.size() + 1, "code", code, "stream_id", id, "stream_type", t,
                        "category_id", item == null ? 0 : i(item, "category"), "fav", 1));
            }
        }
        return out;
    }

    /** The favourite and lock lists of FavouriteModel.favlist. */
    JsonObject favlist(String code) {
        JsonObject o = new JsonObject();
        for (String t : TYPES) {
            o.add(t, ints(favs(code, t)));
            JsonArray locked = new JsonArray();
            for (int id : new ArrayList<>(locks(code))) if (t.equals(categoryType(id))) locked.add(id);
            o.add("lock" + t, locked);
        }
        return o;
    }

    /** SettingModel (password, lang, qrcodeimage, qrcodeimage2) of a code. */
    JsonObject settingModel(String code) {
        JsonObject x = settings(code);
        return obj("password", s(x, "password_category"), "lang", s(x, "lang"),
                "qrcodeimage", media(s(x, "qr_android")), "qrcodeimage2", media(s(x, "qr_iphone")));
    }

    /** setting.Data of a code. */
    JsonObject settingData(String code) {
        JsonObject x = settings(code);
        return obj("first_sub_qr_code", media(s(x, "first_sub_qr_code")), "qr_android", media(s(x, "qr_android")),
                "qr_iphone", media(s(x, "qr_iphone")), "second_sub_qr_code", media(s(x, "second_sub_qr_code")),
                "lang", s(x, "lang"), "password_category", s(x, "password_category"));
    }

    /** The programme guide of a channel from `from` to `to` (Unix seconds), cycling its programmes from yesterday 00:00 UTC. */
    JsonArray epg(int channelId, long from, long to, int limit) {
        JsonObject guide = find("epg", "channel", String.valueOf(channelId));
        JsonObject ch = byId("channels", String.valueOf(channelId));
        JsonArray out = new JsonArray();
        if (guide == null || ch == null) return out;
        JsonArray progs = guide.getAsJsonArray("programmes");
        long now = Instant.now().getEpochSecond();
        long archiveFrom = now - ch.get("archive_days").getAsLong() * 86400;
        long t = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        Base64.Encoder b64 = Base64.getEncoder();
        for (int n = 0; t < to && out.size() < limit; n++) {
            JsonObject p = progs.get(n % progs.size()).getAsJsonObject();
            long end = t + p.get("minutes").getAsLong() * 60;
            if (end > from) {
                String id = String.valueOf(channelId * 100000L + n);
                int archived = end <= now && t >= archiveFrom ? 1 : 0;
                out.add(obj("id", id, "epg_id", id, "lang", "en", "channel_id", String.valueOf(channelId),
                        "title", b64.encodeToString(s(p, "title").getBytes(StandardCharsets.UTF_8)),
                        "description", b64.encodeToString(s(p, "description").getBytes(StandardCharsets.UTF_8)),
                        "start", clock(t), "end", clock(end), "day", clock(t).substring(0, 10),
                        "start_timestamp", String.valueOf(t), "stop_timestamp", String.valueOf(end),
                        "now_playing", t <= now && now < end ? 1 : 0, "has_archive", archived, "timeshiftstatus", archived,
                        "timeshiftlink", ""));
            }
            t = end;
        }
        return out;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonArray ints(Set<Integer> values) {
        JsonArray a = new JsonArray();
        for (int v : new ArrayList<>(values)) a.add(v);
        return a;
    }

    static String json(JsonElement e) {
        return GSON.toJson(e);
    }
}
