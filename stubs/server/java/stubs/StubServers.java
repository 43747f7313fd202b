// Starts the stand-ins for the app's two servers (ContentServer, LeanCloudServer) once per JVM, at the addresses
// and with the key that the app's own settings file names (src/main/res/values/settings.xml).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class StubServers {
    /** Paths relative to the working directory, which is the project root in the tests and the start command. */
    static final Path SETTINGS = Paths.get("src/main/res/values/settings.xml");
    static final Path DATA = Paths.get("stubs/server/data");

    /** The daemon thread that made the servers and stops them when interrupted; named so that a copy of this class can find it. */
    private static final String KEEPER = "stub-servers";
    private static Thread keeper;
    private static volatile ContentServer content;
    private static volatile LeanCloudServer leanCloud;

    private StubServers() {
    }

    /**
     * Starts both servers unless they already run; later calls do nothing. A copy of this class in another class loader
     * (another Robolectric sandbox) hands the ports over: its servers stop and these start afresh.
     */
    public static synchronized void start() {
        if (keeper != null && keeper.isAlive()) return;
        for (Thread other : Thread.getAllStackTraces().keySet()) {
            if (KEEPER.equals(other.getName()) && other != keeper) end(other);
        }
        Map<String, String> settings = readSettings(SETTINGS);
        URI base = URI.create(setting(settings, "server_base_url"));
        URI lean = URI.create(setting(settings, "leancloud_server"));
        String key = setting(settings, "des_key");
        System.setProperty("sun.net.httpserver.nodelay", "true");
        CompletableFuture<Void> ready = new CompletableFuture<>();
        Thread thread = new Thread(() -> keep(base, lean, key, ready), KEEPER);
        // A daemon: the servers' own threads inherit that, so they never keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        try {
            ready.join();
        } catch (CompletionException e) {
            throw new IllegalStateException("stand-in servers did not start", e.getCause());
        }
        keeper = thread;
    }

    public static void stop() {
        Thread thread;
        synchronized (StubServers.class) {
            thread = keeper;
            keeper = null;
        }
        if (thread != null) end(thread);
    }

    private static void keep(URI base, URI lean, String key, CompletableFuture<Void> ready) {
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        ContentServer c = null;
        LeanCloudServer l = null;
        try {
            c = new ContentServer(base, key, DATA.resolve("videos.json"), threads);
            l = new LeanCloudServer(lean, DATA.resolve("update.json"), threads);
            content = c;
            leanCloud = l;
            ready.complete(null);
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            // stop(), or a copy of this class taking the ports over
        } catch (Exception e) {
            ready.completeExceptionally(e);
        } finally {
            if (c != null) c.stop();
            if (l != null) l.stop();
            threads.shutdownNow();
        }
    }

    private static void end(Thread thread) {
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The running content server, started if need be. */
    public static ContentServer content() {
        start();
        return content;
    }

    /** The running LeanCloud server, started if need be. */
    public static LeanCloudServer leanCloud() {
        start();
        return leanCloud;
    }

    /** The string resources of a values file, by name. */
    static Map<String, String> readSettings(Path file) {
        try {
            NodeList strings = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
                    .parse(file.toFile()).getElementsByTagName("string");
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < strings.getLength(); i++) {
                Element e = (Element) strings.item(i);
                values.put(e.getAttribute("name"), e.getTextContent().trim());
            }
            return values;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
    }

    private static String setting(Map<String, String> settings, String name) {
        String value = settings.get(name);
        if (value == null || value.isEmpty()) throw new IllegalStateException("setting " + name + " missing from " + SETTINGS);
        return value;
    }

    // Shared by both servers.

    static InetSocketAddress address(URI url) {
        return new InetSocketAddress(url.getHost(), url.getPort());
    }

    /** Decodes a query string or a form body; a repeated name keeps its last value. */
    static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
