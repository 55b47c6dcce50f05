/*
 * Stand-in for the content server that a server bundle points at (the real one can't be had here).
 * A small working server on the JDK's HTTP server: it reads the catalogue in server/catalogue.json
 * (on the class path, next to this class) and answers the requests of remote.ApplicationConfig and
 * app.ads.BundleValidator from it, with paging, search by name, genre filtering, link resolution and a
 * view counter. Every reply is {"status", "msg", "datas": [...]}, with the HTTP code as status.
 * It also serves the pictures the catalogue names at /uploads/movies|series|episodes/<img>, with no
 * key: one plain picture per kind (movies.png, series.png, episodes.png beside the catalogue).
 * Start it with: java -cp app/target/classes:<gson jar> server.ContentServer 127.0.0.1 8090
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class ContentServer {
    private final HttpServer http;
    private final JsonObject data;

    /** Starts serving at once; port 0 takes a free port (see getPort). */
    public ContentServer(String host, int port) throws IOException {
        try (Reader in = new InputStreamReader(ContentServer.class.getResourceAsStream("catalogue.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/uploads/", this::picture);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(args[0], Integer.parseInt(args[1]));
        System.out.println("Content server at http://" + args[0] + ":" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int code = 200;
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            // Only the bundle itself is open; it hands out the api key the other requests carry.
            if (!name.equals("bundle") && !key().equals(exchange.getRequestHeaders().getFirst("X-Api-Key"))) {
                throw new Failure(401, "Invalid api key");
            }
            synchronized (data) {
                reply.add("datas", answer(name, query, exchange.getRequestMethod(), reply));
            }
            if (!reply.has("msg")) reply.addProperty("msg", "Success");
        } catch (Failure failure) {
            code = failure.code;
            reply.addProperty("msg", failure.getMessage());
        } catch (NumberFormatException e) {
            code = 400;
            reply.addProperty("msg", "Bad number: " + e.getMessage());
        }
        reply.addProperty("status", code);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The folder of a kind's pictures, and the table whose items name them.
    private static final Map<String, String> PICTURES = Map.of("movies", "videos", "series", "series",
            "episodes", "episodes");

    private void picture(HttpExchange exchange) throws IOException {
        // "", "uploads", the folder, the picture's name
        String[] path = exchange.getRequestURI().getPath().split("/", 4);
        String table = path.length == 4 ? PICTURES.get(path[2]) : null;
        boolean named = false;
        if (table != null) {
            synchronized (data) {
                named = items(table).stream().anyMatch(item -> path[3].equals(item.get("img").getAsString()));
            }
        }
        if (!named) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = ContentServer.class.getResourceAsStream(path[2] + ".png").readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonArray answer(String name, Map<String, String> q, String method, JsonObject reply) {
        switch (name) {
            case "bundle":
                return one(data.getAsJsonObject("bundle"));
            case "home": {
                JsonObject home = new JsonObject();
                home.add("featured_movies", page(filter(items("videos"), v -> v.get("featured").getAsBoolean()), q));
                home.add("newest_movies", page(newest(items("videos")), q));
                home.add("genres", page(items("genres"), q));
                home.add("series", page(items("series"), q));
                return one(home);
            }
            case "genres":
                return toArray(items("genres"));
            case "feed":
                return page(named(filter(items("videos"), v -> v.get("featured").getAsBoolean()), q), q);
            case "videos":
                if (q.containsKey("genre_id")) {
                    JsonObject genre = find("genres", q.get("genre_id"));
                    return page(named(filter(items("videos"),
                            v -> v.getAsJsonArray("genre_ids").contains(genre.get("id"))), q), q);
                }
                return page(named(newest(items("videos")), q), q);
            case "search": {
                // A search without words finds nothing; otherwise every video whose name has them.
                String words = q.getOrDefault("query", "").trim();
                List<JsonObject> found = words.isEmpty() ? new ArrayList<>() : named(items("videos"), q);
                found.sort(Comparator.comparing(v -> v.get("name").getAsString()));
                return page(found, q);
            }
            case "series":
                return page(named(items("series"), q), q);
            case "seasons":
                return page(named(children("seasons", "series_id", find("series", q.get("series_id"))), q), q);
            case "episodes":
                return page(named(children("episodes", "season_id", find("seasons", q.get("season_id"))), q), q);
            case "link": {
                JsonObject link = new JsonObject();
                link.addProperty("lan", q.get("lan"));
                link.addProperty("link_play", resolve(q.get("link_play")));
                link.addProperty("link_download", resolve(q.get("link_download")));
                return one(link);
            }
            case "views": {
                if (!method.equals("POST")) throw new Failure(405, "Views are counted by POST");
                JsonObject video = find("videos", q.get("video_id"));
                long views = video.get("views").getAsLong() + Long.parseLong(q.getOrDefault("count", "1"));
                video.addProperty("views", views);
                reply.addProperty("msg", video.get("name").getAsString() + ": " + views + " views");
                return new JsonArray();
            }
            default:
                throw new Failure(404, "Unknown request " + name);
        }
    }

    private String key() {
        return data.getAsJsonObject("bundle").get("api_key").getAsString();
    }

    // An encrypted link (not http) is looked up in the stream table; empty stays empty.
    private String resolve(String link) {
        if (link == null || link.isEmpty() || link.startsWith("http")) return link;
        JsonElement url = data.getAsJsonObject("streams").get(link);
        if (url == null) throw new Failure(404, "Unknown link " + link);
        return url.getAsString();
    }

    private List<JsonObject> items(String table) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray(table).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject find(String table, String id) {
        if (id == null) throw new Failure(400, "Missing id of " + table);
        long wanted = Long.parseLong(id);
        for (JsonObject item : items(table)) {
            if (item.get("id").getAsLong() == wanted) return item;
        }
        throw new Failure(404, "No " + table + " " + id);
    }

    private List<JsonObject> children(String table, String parentKey, JsonObject parent) {
        return filter(items(table), c -> c.get(parentKey).equals(parent.get("id")));
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        list.removeIf(keep.negate());
        return list;
    }

    private static List<JsonObject> newest(List<JsonObject> videos) {
        videos.sort(Comparator.comparing((JsonObject v) -> v.get("created_date").getAsString()).reversed());
        return videos;
    }

    // Keeps the items whose name contains the query, ignoring case; no query keeps all.
    private static List<JsonObject> named(List<JsonObject> list, Map<String, String> q) {
        String words = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        return filter(list, item -> item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(words));
    }

    // Pages count from 0; the default page size is the app's, 21.
    private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        int size = Integer.parseInt(q.getOrDefault("page_size", "21"));
        if (page < 0 || size < 1) throw new Failure(400, "Bad page " + page + " of size " + size);
        long from = Math.min((long) page * size, list.size());
        return toArray(list.subList((int) from, (int) Math.min(from + size, list.size())));
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) return map;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
