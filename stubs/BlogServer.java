/*
 * Stand-in for the Blogger blog that the app reads, for tests and the start command only: a small
 * HTTP server that builds Blogger-style JSON feeds from stubs/posts.json and serves
 * stubs/placeholder.png for every image. "{blog}" in a post's content becomes this server's
 * address.
 */
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlogServer {

    private static final String FEED = "/feeds/posts/default";
    private final List<Map<String, Object>> posts;
    private final HttpServer server;

    public BlogServer(int port) throws IOException {
        posts = new Gson().fromJson(Files.readString(Path.of("stubs/posts.json")),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The query string is never read. This server always answers JSON and returns every
        // matching post, whereas Blogger answers in Atom XML unless alt=json is asked for.
        String path = exchange.getRequestURI().getPath();
        String blog = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Object json = null;
        if (path.startsWith("/images/")) {
            send(exchange, 200, Files.readAllBytes(Path.of("stubs/placeholder.png")));
            return;
        } else if (path.equals(FEED)) {
            json = Map.of("feed", feed(blog, null));
        } else if (path.startsWith(FEED + "/-/")) {
            json = Map.of("feed", feed(blog, path.substring(FEED.length() + 3)));
        } else if (path.startsWith(FEED + "/")) {
            for (Map<String, Object> post : posts) {
                if (post.get("id").equals(path.substring(FEED.length() + 1))) json = Map.of("entry", entry(blog, post));
            }
        }
        send(exchange, json == null ? 404 : 200, json == null ? new byte[0] : new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Every category of the blog, and the posts of category (all of them when it is null). */
    private Map<String, Object> feed(String blog, String category) {
        Set<Map<String, Object>> categories = new LinkedHashSet<>();
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            List<Map<String, Object>> terms = terms(post);
            categories.addAll(terms);
            if (category == null || terms.contains(Map.of("term", category))) entries.add(entry(blog, post));
        }
        // A feed here carries only category and entry, fewer fields than a Blogger feed, which
        // also gives a title, author and result counts.
        return Map.of("category", categories, "entry", entries);
    }

    private static List<Map<String, Object>> terms(Map<String, Object> post) {
        List<Map<String, Object>> terms = new ArrayList<>();
        for (Object term : (List<?>) post.get("categories")) terms.add(Map.of("term", term));
        return terms;
    }

    /** A post as Blogger writes an entry, with its five links in Blogger's order. */
    private Map<String, Object> entry(String blog, Map<String, Object> post) {
        String id = (String) post.get("id");
        String self = blog + FEED.substring(1) + "/" + id;
        String page = blog + "post-" + id + ".html";
        Map<String, Object> entry = new LinkedHashMap<>();
        // Each entry gets only these fields plus content, category and link; Blogger entries also
        // carry fields such as author.
        for (String key : new String[]{"id", "title", "published", "updated"}) entry.put(key, Map.of("$t", post.get(key)));
        entry.put("content", Map.of("type", "html", "$t", ((String) post.get("content")).replace("{blog}", blog)));
        entry.put("category", terms(post));
        entry.put("link", List.of(
                link("replies", "application/atom+xml", blog + "feeds/" + id + "/comments/default"),
                link("replies", "text/html", page + "#comment-form"),
                link("edit", "application/atom+xml", self),
                link("self", "application/atom+xml", self),
                link("alternate", "text/html", page)));
        return entry;
    }

    private static Map<String, Object> link(String rel, String type, String href) {
        return Map.of("rel", rel, "type", type, "href", href);
    }
}
