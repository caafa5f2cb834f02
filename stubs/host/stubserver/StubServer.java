// Stand-in for the app's admin-panel API and file storage: serves stubserver/data.json and stubserver/upload/ over HTTP on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class StubServer {
    private static final int PAGE_SIZE = 6;
    private static final String DATA = "stubserver/data.json";
    private static final String UPLOAD = "stubserver/upload/";
    private static final Gson GSON = new Gson();

    /** One wallpaper; download changes at runtime, poster names the still image of a video. */
    private static final class Wallpaper {
        final String id, image, poster, tags, color, type;
        final int cid, premium, view;
        int download;

        Wallpaper(JsonObject o) {
            id = o.get("id").getAsString();
            image = o.get("image").getAsString();
            poster = o.has("poster") ? o.get("poster").getAsString() : null;
            tags = o.get("tags").getAsString();
            color = o.get("color").getAsString();
            type = o.get("type").getAsString();
            cid = o.get("cid").getAsInt();
            premium = o.get("premium").getAsInt();
            view = o.get("view").getAsInt();
            download = o.get("download").getAsInt();
        }

        boolean hasTag(String tag) {
            for (String t : tags.split(",")) if (t.trim().equalsIgnoreCase(tag.trim())) return true;
            return false;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final List<Wallpaper> wallpapers = new ArrayList<>();
    private volatile long randomSeed = System.nanoTime();

    private StubServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        byte[] raw = resource(DATA);
        if (raw == null) throw new IOException("missing resource " + DATA);
        data = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("wallpapers")) wallpapers.add(new Wallpaper(e.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) {
                sendJson(ex, 405, message("method not allowed"));
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + host(ex) + "/upload/";
            if (path.startsWith("/upload/thumbnail/")) thumbnail(ex, path.substring("/upload/thumbnail/".length()));
            else if (path.startsWith("/upload/")) file(ex, path.substring("/upload/".length()));
            else switch (path) {
                case "/api/settings" -> sendJson(ex, 200, settings(base));
                case "/api/admob" -> sendJson(ex, 200, data.getAsJsonObject("admob"));
                case "/api/categories" -> sendJson(ex, 200, categories(base, page(q)));
                case "/api/random" -> {
                    // A new order on page 1; later pages page through that order, as a seeded query does.
                    if (page(q) == 1) randomSeed = System.nanoTime();
                    List<Wallpaper> l = snapshot(w -> true);
                    Collections.shuffle(l, new Random(randomSeed));
                    sendJson(ex, 200, pageOf(l, page(q), base));
                }
                case "/api/popular" -> sendJson(ex, 200, pageOf(sorted(Comparator.comparingInt(w -> -w.view)), page(q), base));
                case "/api/most_downloaded" -> sendJson(ex, 200, pageOf(sorted(Comparator.comparingInt(w -> -w.download)), page(q), base));
                case "/api/premium_or_free" -> {
                    int id = intParam(q, "id", -1);
                    sendJson(ex, 200, pageOf(snapshot(w -> w.premium == id), page(q), base));
                }
                case "/api/hashtag" -> {
                    String tag = q.getOrDefault("hashtag", "");
                    sendJson(ex, 200, pageOf(snapshot(w -> w.hasTag(tag)), page(q), base));
                }
                case "/api/wallpaper" -> {
                    Wallpaper w = find(q.get("id"));
                    if (w == null) sendJson(ex, 404, message("not found"));
                    else sendJson(ex, 200, toJson(w, base));
                }
                case "/api/add_view" -> {
                    Wallpaper w = find(q.get("id"));
                    if (w == null) {
                        sendJson(ex, 404, message("not found"));
                        return;
                    }
                    int count;
                    synchronized (this) { count = ++w.download; }
                    JsonObject o = new JsonObject();
                    o.addProperty("success", true);
                    o.addProperty("download", count);
                    sendJson(ex, 200, o);
                }
                default -> sendJson(ex, 404, message("not found"));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, message(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    // ---- API responses ----

    private JsonObject settings(String base) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("settings").entrySet()) {
            String v = e.getValue().getAsString();
            out.addProperty(e.getKey(), e.getKey().endsWith("_icon") ? base + v : v);
        }
        return out;
    }

    private JsonObject categories(String base, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("image", base + c.get("image").getAsString());
            all.add(c);
        }
        return paged(all, page);
    }

    private JsonObject pageOf(List<Wallpaper> list, int page, String base) {
        List<JsonObject> all = new ArrayList<>();
        for (Wallpaper w : list) all.add(toJson(w, base));
        return paged(all, page);
    }

    private static JsonObject paged(List<JsonObject> all, int page) {
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) arr.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", arr);
        o.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return o;
    }

    private synchronized JsonObject toJson(Wallpaper w, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", w.cid);
        o.addProperty("download", w.download);
        o.addProperty("id", w.id);
        o.addProperty("image", base + w.image);
        o.addProperty("premium", w.premium);
        o.addProperty("tags", w.tags);
        o.addProperty("color", w.color);
        o.addProperty("type", w.type);
        o.addProperty("view", w.view);
        return o;
    }

    private synchronized List<Wallpaper> snapshot(Predicate<Wallpaper> filter) {
        List<Wallpaper> l = new ArrayList<>();
        for (Wallpaper w : wallpapers) if (filter.test(w)) l.add(w);
        return l;
    }

    private synchronized List<Wallpaper> sorted(Comparator<Wallpaper> order) {
        List<Wallpaper> l = snapshot(w -> true);
        l.sort(order);
        return l;
    }

    private Wallpaper find(String id) {
        if (id == null) return null;
        for (Wallpaper w : wallpapers) if (w.id.equals(id.trim())) return w;
        return null;
    }

    // ---- files ----

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes = validName(name) ? resource(UPLOAD + name) : null;
        if (bytes == null) sendJson(ex, 404, message("not found"));
        else send(ex, 200, contentType(name), bytes);
    }

    private void thumbnail(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        int width = slash > 0 ? parseInt(rest.substring(0, slash), -1) : -1;
        String name = slash > 0 ? rest.substring(slash + 1) : "";
        if (width < 1 || width > 4096 || !validName(name)) {
            sendJson(ex, 404, message("not found"));
            return;
        }
        String source = name;
        if (name.toLowerCase().endsWith(".mp4")) {
            source = null;
            for (Wallpaper w : wallpapers) if (w.image.equals(name) && w.poster != null) source = w.poster;
        }
        byte[] bytes = source == null ? null : resource(UPLOAD + source);
        BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) {
            sendJson(ex, 404, message("not found"));
            return;
        }
        int height = Math.max(1, Math.round(img.getHeight() * (float) width / img.getWidth()));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, width, height, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static boolean validName(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.contains("..");
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] resource(String path) {
        ClassLoader ctx = Thread.currentThread().getContextClassLoader();
        InputStream in = ctx == null ? null : ctx.getResourceAsStream(path);
        if (in == null) in = StubServer.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (InputStream stream = in) {
            return stream.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- HTTP helpers ----

    private String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null || h.isBlank() ? "127.0.0.1:" + server.getAddress().getPort() : h.trim();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int page(Map<String, String> q) {
        return Math.max(1, intParam(q, "page", 1));
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        return parseInt(q.get(key), def);
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
