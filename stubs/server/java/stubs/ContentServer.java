// Stands in for the app's content server (the base URL of ServerConfig, the endpoints of net/ApiService), working from
// the videos of stubs/server/data/videos.json, plus the media files the episode lists and posters point at (/media/).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Every answer is JSON with {@code result} (0 = done) and {@code timestamp} (now, in ms, the unit the app's clock check
 * uses). The GET endpoints take {@code params} = Base64(DES(values joined by "_")) and {@code code}; the lists come
 * {@link #PAGE_SIZE} to a page. An episode list ({@code url1..url9}, one per source) reads
 * {@code name$url#name$url...}; relative URLs in the data file are answered against the base URL.
 */
public final class ContentServer {
    /**
     * Loads the videos and category parents from the data file at construction, resolves their
     * poster and episode URLs against the base, then serves every path under the base on the given
     * executor. handle sends paths under media/ to serveMedia, which returns one generated silent
     * MP4 for .mp4 and a cached generated PNG for .png, honouring a single byte range; other paths
     * go to answer with query and form fields merged. answer logs each call with its decrypted
     * params, spends one pending failNext failure if any, then dispatches by endpoint name. Search
     * counts, uploaded libraries, feedback and mail logs persist until reset.
     */
    public static final int PAGE_SIZE = 21;
    static final int RECOMMEND_SIZE = 15;
    static final int HOT_SIZE = 10;

    private final HttpServer server;
    private final String basePath;
    private final SecretKey key;
    private final List<JsonObject> videos = new ArrayList<>();
    /** Top-level category ids of the app's category list, each standing for one bigType group. */
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final byte[] movie = silentMp4(10);
    private final Map<String, byte[]> posters = new ConcurrentHashMap<>();

    private final Map<String, int[]> searches = new LinkedHashMap<>();    // keyword -> {count, order of last search}
    private int searchOrder;
    private final Map<String, String[]> libraries = new ConcurrentHashMap<>(); // email -> {love, history} as sent
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> passwordMails = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger failures = new AtomicInteger();
    private volatile boolean mediaFails;
    private volatile long clockSkew;

    ContentServer(URI base, String desKey, Path data, Executor threads) throws IOException, GeneralSecurityException {
        key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8)));
        URI root = base.getPath().endsWith("/") ? base : URI.create(base + "/");
        basePath = root.getPath();
        JsonObject file = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        file.getAsJsonObject("parents").entrySet()
                .forEach(e -> parents.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt()));
        for (JsonElement e : file.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            for (int i = 1; i <= 9; i++) {
                if (v.has("url" + i)) v.addProperty("url" + i, resolveEpisodes(root, v.get("url" + i).getAsString()));
            }
            if (v.has("vod_pic") && !v.get("vod_pic").getAsString().isEmpty()) {
                v.addProperty("vod_pic", root.resolve(v.get("vod_pic").getAsString()).toString());
            }
            videos.add(v);
        }
        server = HttpServer.create(StubServers.address(root), 0);
        server.setExecutor(threads);
        server.createContext(basePath, this::handle);
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    // Test hooks.

    /** Every API call received, oldest first: "endpoint", "params" (decrypted) and the other fields as sent. */
    public List<Map<String, String>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Feedback received (feedback3): "type", "email", "title". */
    public List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** Password mails asked for (sendEmail3): "email", "pwd". */
    public List<Map<String, String>> passwordMails() {
        synchronized (passwordMails) {
            return new ArrayList<>(passwordMails);
        }
    }

    /** The JSON lists last uploaded for an email ("love", "history"), or null. */
    public Map<String, String> library(String email) {
        String[] kept = libraries.get(email);
        if (kept == null) return null;
        Map<String, String> lists = new HashMap<>();
        lists.put("love", URLDecoder.decode(kept[0], StandardCharsets.UTF_8));
        lists.put("history", URLDecoder.decode(kept[1], StandardCharsets.UTF_8));
        return lists;
    }

    /** Keeps JSON lists for an email as if that account had uploaded them. */
    public void setLibrary(String email, String loveJson, String historyJson) {
        libraries.put(email, new String[]{URLEncoder.encode(loveJson, StandardCharsets.UTF_8),
                URLEncoder.encode(historyJson, StandardCharsets.UTF_8)});
    }

    /** The hot searches queryHot answers now. */
    public synchronized List<String> hotSearches() {
        List<Map.Entry<String, int[]>> seen = new ArrayList<>(searches.entrySet());
        seen.sort(Comparator.<Map.Entry<String, int[]>>comparingInt(e -> -e.getValue()[0]).thenComparingInt(e -> -e.getValue()[1]));
        List<String> hot = new ArrayList<>();
        for (Map.Entry<String, int[]> e : seen) {
            if (hot.size() < HOT_SIZE) hot.add(e.getKey());
        }
        // Until enough has been searched, the best-rated titles fill the list.
        List<JsonObject> rated = new ArrayList<>(videos);
        rated.sort(byScore());
        for (JsonObject v : rated) {
            String name = str(v, "vod_name");
            if (hot.size() < HOT_SIZE && !hot.contains(name)) hot.add(name);
        }
        return hot;
    }

    /** The next n API calls answer result 1. */
    public void failNext(int n) {
        failures.set(n);
    }

    /** While on, every episode and poster request answers 404. */
    public void failMedia(boolean on) {
        mediaFails = on;
    }

    /** Shifts the timestamps of the answers, e.g. by three days to trip the app's clock check. */
    public void setClockSkew(long millis) {
        clockSkew = millis;
    }

    /** Forgets everything received and kept, as after a fresh start. */
    public synchronized void reset() {
        searches.clear();
        libraries.clear();
        feedbacks.clear();
        passwordMails.clear();
        requests.clear();
        failures.set(0);
        mediaFails = false;
        clockSkew = 0;
    }

    // Serving.

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(basePath.length());
            if (name.startsWith("media/")) {
                serveMedia(exchange, name.substring("media/".length()));
                return;
            }
            Map<String, String> fields = StubServers.decodeForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) fields.putAll(StubServers.decodeForm(StubServers.readBody(exchange)));
            JsonObject reply = answer(name, fields);
            StubServers.sendJson(exchange, reply == null ? 404 : 200, (reply == null ? result(1) : reply).toString());
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> fields) {
        Map<String, String> seen = new LinkedHashMap<>(fields);
        seen.put("endpoint", endpoint);
        String params = null;
        try {
            if (fields.containsKey("params")) params = decrypt(fields.get("params"));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            params = null;
        }
        seen.put("params", params);
        requests.add(seen);
        if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) return result(1);
        try {
            switch (endpoint) {
                case "fetchData3": {
                    String[] p = split(params, 2);
                    int type = Integer.parseInt(p[0]);
                    return videoList(page(sorted(find(v -> inCategory(v, type)), newestFirst()), Integer.parseInt(p[1])));
                }
                case "search3": {
                    int cut = params.lastIndexOf('_');
                    return videoList(search(params.substring(0, cut).trim(), Integer.parseInt(params.substring(cut + 1))));
                }
                case "fetchDataList3": {
                    String[] p = split(params, 5);
                    return videoList(page(sorted(filter(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p[2],
                            Integer.parseInt(p[3])), newestFirst()), Integer.parseInt(p[4])));
                }
                case "fetchRank": {
                    int bigType = Integer.parseInt(params);
                    return videoList(sorted(find(v -> num(v, "bigType") == bigType), byScore()));
                }
                case "fetchDetailById3": {
                    int id = Integer.parseInt(params);
                    return videoList(find(v -> num(v, "vod_id") == id));
                }
                case "recommend3":
                    return videoList(recommend(Integer.parseInt(params)));
                case "queryHot": {
                    JsonObject reply = result(0);
                    JsonArray data = new JsonArray();
                    hotSearches().forEach(data::add);
                    reply.add("data", data);
                    return reply;
                }
                case "fetchHistoryLove": {
                    String[] kept = libraries.getOrDefault(params, new String[]{"", ""});
                    JsonObject data = new JsonObject();
                    data.addProperty("love", kept[0]);
                    data.addProperty("history", kept[1]);
                    JsonObject reply = result(0);
                    reply.add("data", data);
                    return reply;
                }
                case "updateLoveHistory": {
                    String email = fields.getOrDefault("email", "");
                    if (email.isEmpty()) return result(1);
                    libraries.put(email, new String[]{fields.getOrDefault("love", ""), fields.getOrDefault("history", "")});
                    return result(0);
                }
                case "feedback3": {
                    String[] p = splitAroundEmail(params);
                    feedbacks.add(Map.of("type", p[0], "email", p[1], "title", p[2]));
                    return result(0);
                }
                case "sendEmail3": {
                    String[] p = splitAroundEmail(params);
                    passwordMails.add(Map.of("email", p[1], "pwd", p[2]));
                    return result(0);
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {   // missing or malformed params
            return result(1);
        }
    }

    private JsonObject result(int result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        reply.addProperty("timestamp", Calendar.getInstance().getTimeInMillis() + clockSkew);
        return reply;
    }

    private JsonObject videoList(List<JsonObject> list) {
        JsonObject reply = result(0);
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        reply.add("data", data);
        return reply;
    }

    // The work on the data.

    private List<JsonObject> find(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            if (test.test(v)) found.add(v);
        }
        return found;
    }

    /** A sub-category id names videos of that vod_cid; a top-level id names its whole bigType group. */
    private boolean inCategory(JsonObject v, int id) {
        Integer bigType = parents.get(id);
        return bigType != null ? num(v, "bigType") == bigType : num(v, "vod_cid") == id;
    }

    /** The category screen: bigType group (0 = any), category (0 = any), year ("0" = any, "100" = before 2006), area code (0 = any). */
    private List<JsonObject> filter(int all, int cid, String year, int areaType) {
        return find(v -> (all == 0 || num(v, "bigType") == all)
                && (cid == 0 || inCategory(v, cid))
                && (year.isEmpty() || year.equals("0") || (year.equals("100") ? yearOf(v) < 2006 : year.equals(str(v, "vod_year"))))
                && (areaType == 0 || num(v, "area_type") == areaType));
    }

    private synchronized List<JsonObject> search(String keyword, int page) {
        if (page <= 1 && !keyword.isEmpty()) {
            int[] seen = searches.computeIfAbsent(keyword, k -> new int[2]);
            seen[0]++;
            seen[1] = ++searchOrder;
        }
        if (keyword.isEmpty()) return Collections.emptyList();
        String k = keyword.toLowerCase(Locale.ROOT);
        Predicate<JsonObject> byName = v -> str(v, "vod_name").toLowerCase(Locale.ROOT).contains(k);
        List<JsonObject> found = sorted(find(byName), byScore());
        found.addAll(sorted(find(v -> !byName.test(v) && (str(v, "vod_actor").toLowerCase(Locale.ROOT).contains(k)
                || str(v, "vod_director").toLowerCase(Locale.ROOT).contains(k)
                || str(v, "list_name").contains(keyword))), byScore()));
        return page(found, page);
    }

    /** The same category first, then the rest of its bigType group, best rated first. */
    private List<JsonObject> recommend(int cid) {
        List<JsonObject> same = sorted(find(v -> inCategory(v, cid)), byScore());
        Integer group = parents.get(cid);
        if (group == null && !same.isEmpty()) group = num(same.get(0), "bigType");
        int bigType = group == null ? -1 : group;
        List<JsonObject> list = new ArrayList<>(same);
        list.addAll(sorted(find(v -> num(v, "bigType") == bigType && !same.contains(v)), byScore()));
        return list.subList(0, Math.min(RECOMMEND_SIZE, list.size()));
    }

    private static List<JsonObject> page(List<JsonObject> list, int page) {
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        list.sort(order);
        return list;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.<JsonObject>comparingInt(v -> -yearOf(v)).thenComparingInt(v -> num(v, "vod_id"));
    }

    private static Comparator<JsonObject> byScore() {
        return Comparator.<JsonObject>comparingDouble(v -> -Double.parseDouble(str(v, "vod_score"))).thenComparingInt(v -> num(v, "vod_id"));
    }

    private static int yearOf(JsonObject v) {
        try {
            return Integer.parseInt(str(v, "vod_year"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(JsonObject v, String field) {
        return v.has(field) ? v.get(field).getAsInt() : 0;
    }

    private static String str(JsonObject v, String field) {
        return v.has(field) && !v.get(field).isJsonNull() ? v.get(field).getAsString() : "";
    }

    private static String resolveEpisodes(URI root, String list) {
        if (list.isEmpty()) return list;
        List<String> episodes = new ArrayList<>();
        for (String episode : list.split("#")) {
            int cut = episode.indexOf('$');
            episodes.add(episode.substring(0, cut + 1) + root.resolve(episode.substring(cut + 1)));
        }
        return String.join("#", episodes);
    }

    // The request encoding.

    /** Base64 (the app's may hold line breaks, and a '+' may arrive as a space), then DES/ECB/PKCS5Padding. */
    private String decrypt(String value) throws GeneralSecurityException {
        byte[] sealed = Base64.getMimeDecoder().decode(value.replace(' ', '+'));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(sealed), StandardCharsets.UTF_8);
    }

    private static String[] split(String joined, int parts) {
        String[] p = joined.split("_", -1);
        if (p.length != parts) throw new IllegalArgumentException(joined);
        return p;
    }

    /** "first_email_rest": an email holds no '_' after its '@', and the rest may hold any. */
    private static String[] splitAroundEmail(String joined) {
        int first = joined.indexOf('_');
        int at = joined.indexOf('@', first + 1);
        int second = joined.indexOf('_', at < 0 ? first + 1 : at);
        if (first < 0 || second < 0) throw new IllegalArgumentException(joined);
        return new String[]{joined.substring(0, first), joined.substring(first + 1, second), joined.substring(second + 1)};
    }

    // Media.

    private void serveMedia(HttpExchange exchange, String file) throws IOException {
        byte[] body;
        String type;
        if (mediaFails) {
            StubServers.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (file.endsWith(".mp4")) {
            body = movie;
            type = "video/mp4";
        } else if (file.endsWith(".png")) {
            body = posters.computeIfAbsent(file, ContentServer::poster);
            type = "image/png";
        } else {
            StubServers.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            StubServers.send(exchange, 200, type, body);
            return;
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        int from = Integer.parseInt(bounds[0]);
        int to = bounds[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(bounds[1]), body.length - 1);
        if (from >= body.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            StubServers.send(exchange, 416, type, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        StubServers.send(exchange, 206, type, Arrays.copyOfRange(body, from, to + 1));
    }

    /**
     * An MP4 holding one track of silent MPEG-1 Layer III audio (48 kHz, mono, 32 kbit/s): frames whose side information
     * is all zero decode to silence, so no encoder is needed.
     */
    static byte[] silentMp4(int seconds) {
        int frameSize = 96;                         // 144 * 32000 / 48000
        int frames = seconds * 48000 / 1152;
        byte[] data = new byte[frames * frameSize];
        for (int i = 0; i < frames; i++) {
            data[i * frameSize] = (byte) 0xFF;
            data[i * frameSize + 1] = (byte) 0xFB;  // MPEG-1, Layer III, no CRC
            data[i * frameSize + 2] = (byte) 0x14;  // 32 kbit/s, 48 kHz, no padding
            data[i * frameSize + 3] = (byte) 0xC4;  // mono, original
        }
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomiso2mp41"));
        int offset = ftyp.length + moov(frames, frameSize, 0).length + 8;   // where the frames start, inside mdat
        return concat(ftyp, moov(frames, frameSize, offset), box("mdat", data));
    }

    private static byte[] moov(int frames, int frameSize, int offset) {
        int samples = frames * 1152;
        int millis = samples / 48;
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] esds = box("esds", ints(0), bytes(0x03, 21, 0, 1, 0,
                0x04, 13, 0x6B, 0x15, 0, 0x02, 0, 0, 0, 0x7D, 0, 0, 0, 0x7D, 0,   // MPEG-1 audio, 32000 bit/s
                0x06, 1, 0x02));
        byte[] mp4a = box("mp4a", bytes(0, 0, 0, 0, 0, 0, 0, 1), ints(0, 0), bytes(0, 1, 0, 16, 0, 0, 0, 0), ints(48000 << 16), esds);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 1, frames, 1152)),
                box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(0, frameSize, frames)), box("stco", ints(0, 1, offset)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 48000, samples, 0x55C40000)),
                box("hdlr", ints(0, 0), ascii("soun"), ints(0, 0, 0), ascii("SoundHandler\0")), minf);
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, millis, 0, 0, 0, 0x01000000), ints(matrix), ints(0, 0));
        return box("moov", box("mvhd", ints(0, 0, 0, 1000, millis, 0x10000, 0x01000000, 0, 0), ints(matrix), ints(0, 0, 0, 0, 0, 0, 2)),
                box("trak", tkhd, mdia));
    }

    /** A 240x360 PNG poster in two colours picked from the file name. */
    static byte[] poster(String file) {
        int width = 240, height = 360;
        int top = (file.hashCode() & 0x7F7F7F) + 0x606060, bottom = (top >> 2) & 0x3F3F3F;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0);                        // no filter
            for (int x = 0; x < width; x++) {
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int a = (top >> shift) & 0xFF, b = (bottom >> shift) & 0xFF;
                    pixels.write(a + (b - a) * y / height);
                }
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed, new Deflater(9))) {
            z.write(pixels.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] header = concat(ints(width, height), bytes(8, 2, 0, 0, 0));   // 8-bit RGB
        return concat(bytes(0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'),
                chunk("IHDR", header), chunk("IDAT", packed.toByteArray()), chunk("IEND", new byte[0]));
    }

    private static byte[] chunk(String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        return concat(ints(data.length), ascii(type), data, ints((int) crc.getValue()));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] content = concat(parts);
        return concat(ints(8 + content.length), ascii(type), content);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
