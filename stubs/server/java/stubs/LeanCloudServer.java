// Stands in for LeanCloud's REST storage as the storage-core SDK calls it (/1.1/classes/...): class Update starts with
// the row of stubs/server/data/update.json, class Login (and any other) starts empty.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Answers find ({@code GET /1.1/classes/C} with an equality {@code where}, {@code order}, {@code skip}, {@code limit},
 * {@code count}), get ({@code GET /1.1/classes/C/id}), create ({@code POST /1.1/classes/C}, 201) and update
 * ({@code PUT /1.1/classes/C/id}, fields merged). Dates are plain UTC strings, as the SDK reads them.
 */
public final class LeanCloudServer {
    /**
     * Keeps each class as an insertion-ordered map from objectId to row, all under the instance
     * lock, and reset, which the constructor runs, reloads the Update row from its file. handle
     * logs every request, answers a pending failNext with its status and error, and otherwise
     * routes /1.1/classes/C to onClass and /1.1/classes/C/id to onObject, turning a 404 into error
     * 101 and other unanswered statuses into 107.
     */
    private static final String CLASSES = "/1.1/classes/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final Path updateRow;
    private final Map<String, Map<String, JsonObject>> classes = new HashMap<>();
    private final List<Map<String, String>> received = new ArrayList<>();
    private long ids;
    private int failures;
    private int failStatus;
    private int failCode;
    private String failError;

    LeanCloudServer(URI url, Path updateRow, Executor threads) throws IOException {
        this.updateRow = updateRow;
        reset();
        server = HttpServer.create(StubServers.address(url), 0);
        server.setExecutor(threads);
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    // Test hooks.

    /** Adds a row, or replaces the one with the same objectId; objectId and dates are filled in when absent. */
    public synchronized JsonObject put(String className, JsonObject row) {
        JsonObject kept = row.deepCopy();
        String now = DATE.format(Instant.now());
        if (!kept.has("objectId")) kept.addProperty("objectId", newId());
        if (!kept.has("createdAt")) kept.addProperty("createdAt", now);
        kept.addProperty("updatedAt", now);
        table(className).put(kept.get("objectId").getAsString(), kept);
        return kept.deepCopy();
    }

    /** Copies of the rows of a class, oldest first. */
    public synchronized List<JsonObject> rows(String className) {
        List<JsonObject> copies = new ArrayList<>();
        table(className).values().forEach(r -> copies.add(r.deepCopy()));
        return copies;
    }

    public synchronized void clear(String className) {
        table(className).clear();
    }

    /** Every request received, oldest first: "method", "path", "query" (decoded), "body". */
    public synchronized List<Map<String, String>> received() {
        return new ArrayList<>(received);
    }

    /** The next n requests fail with this HTTP status and LeanCloud error (the SDK's exception message is error). */
    public synchronized void failNext(int n, int status, int code, String error) {
        failures = n;
        failStatus = status;
        failCode = code;
        failError = error;
    }

    /** The next n requests fail with a server error. */
    public void failNext(int n) {
        failNext(n, 503, 1, "The stand-in was told to fail.");
    }

    /** Back to the start: Update holds the row of the data file, every other class is empty, nothing received. */
    public synchronized void reset() {
        classes.clear();
        received.clear();
        failures = 0;
        try {
            put("Update", JsonParser.parseString(Files.readString(updateRow)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + updateRow, e);
        }
    }

    // Serving.

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = StubServers.readBody(exchange);
            int status;
            JsonObject reply;
            synchronized (this) {
                // No application id or key header is checked here, whereas LeanCloud refuses
                // requests that lack them.
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = StubServers.decodeForm(exchange.getRequestURI().getRawQuery());
                Map<String, String> seen = new LinkedHashMap<>();
                seen.put("method", method);
                seen.put("path", path);
                seen.put("query", exchange.getRequestURI().getQuery());
                seen.put("body", body);
                received.add(seen);
                if (failures > 0) {
                    failures--;
                    status = failStatus;
                    reply = error(failCode, failError);
                } else {
                    String[] parts = path.startsWith(CLASSES) ? path.substring(CLASSES.length()).split("/") : new String[0];
                    JsonObject[] answer = {null};
                    try {
                        status = parts.length == 1 ? onClass(method, parts[0], query, body, answer)
                                : parts.length == 2 ? onObject(method, parts[0], parts[1], body, answer) : 404;
                    } catch (RuntimeException e) {   // malformed JSON or numbers
                        status = 400;
                        answer[0] = null;
                    }
                    reply = answer[0] != null ? answer[0] : error(status == 404 ? 101 : 107, status == 404 ? "Object not found." : "Bad request.");
                }
            }
            StubServers.sendJson(exchange, status, reply.toString());
        } finally {
            exchange.close();
        }
    }

    private int onClass(String method, String className, Map<String, String> query, String body, JsonObject[] answer) {
        if ("GET".equals(method)) {
            List<JsonObject> found = new ArrayList<>();
            JsonObject where = query.containsKey("where") ? JsonParser.parseString(query.get("where")).getAsJsonObject() : new JsonObject();
            for (JsonObject row : table(className).values()) {
                // Each where value must equal the stored field as a whole, so an operator object
                // such as {"$gt": 1} matches only a row holding that same object, whereas
                // LeanCloud applies it as a condition.
                if (where.entrySet().stream().allMatch(c -> c.getValue().equals(row.get(c.getKey())))) found.add(row);
            }
            if (query.containsKey("order")) found.sort(order(query.get("order")));
            int skip = Math.min(found.size(), Integer.parseInt(query.getOrDefault("skip", "0")));
            int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
            JsonArray results = new JsonArray();
            found.subList(skip, Math.min(found.size(), skip + limit)).forEach(r -> results.add(r.deepCopy()));
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            if ("1".equals(query.get("count"))) reply.addProperty("count", found.size());
            answer[0] = reply;
            return 200;
        }
        if ("POST".equals(method)) {
            JsonObject row = JsonParser.parseString(body).getAsJsonObject();
            row.remove("objectId");
            row.remove("createdAt");
            JsonObject kept = put(className, row);
            JsonObject reply = new JsonObject();
            reply.add("objectId", kept.get("objectId"));
            reply.add("createdAt", kept.get("createdAt"));
            answer[0] = reply;
            return 201;
        }
        return 405;
    }

    private int onObject(String method, String className, String id, String body, JsonObject[] answer) {
        JsonObject row = table(className).get(id);
        if (row == null) return 404;
        if ("GET".equals(method)) {
            answer[0] = row.deepCopy();
            return 200;
        }
        if ("PUT".equals(method)) {
            // Field values are stored as sent, so an {"__op": "Increment"} object replaces the
            // field instead of being applied as LeanCloud would.
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!field.getKey().equals("objectId") && !field.getKey().equals("createdAt")) row.add(field.getKey(), field.getValue());
            }
            row.addProperty("updatedAt", DATE.format(Instant.now()));
            JsonObject reply = new JsonObject();
            reply.addProperty("objectId", id);
            reply.add("updatedAt", row.get("updatedAt"));
            answer[0] = reply;
            return 200;
        }
        // DELETE on an existing object also ends here with 405, though LeanCloud deletes the
        // object.
        return 405;
    }

    /** "-score,name": by score descending, then by name. */
    private static Comparator<JsonObject> order(String keys) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String key : keys.split(",")) {
            boolean descending = key.startsWith("-");
            String field = descending ? key.substring(1) : key;
            Comparator<JsonObject> byField = (a, b) -> compare(a.get(field), b.get(field));
            order = order.thenComparing(descending ? byField.reversed() : byField);
        }
        return order;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.toString().compareTo(b.toString());
    }

    private Map<String, JsonObject> table(String className) {
        return classes.computeIfAbsent(className, c -> new LinkedHashMap<>());
    }

    private String newId() {
        return String.format("%08x%016x", Instant.now().getEpochSecond(), ++ids);
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return error;
    }
}
