// Stand-in for the app's backend server (the real one is not available):
// serves the app's article endpoints and a YouTube-search-like endpoint from a JSON data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Small HTTP server on 127.0.0.1 answering the requests the app makes to its backend.
 * Data: {"articles":[...], "videos":[...]} (see sample-data.json).
 */
public final class BackendServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final String RESOURCE = "/backend/sample-data.json";
    static final String SOURCE_FILE = "stubs/backend/sample-data.json";
    static final int PAGE_SIZE = 10;
    static final int RELATED_MAX = 10;
    static final int DEFAULT_MAX_RESULTS = 5;
    static final int MAX_MAX_RESULTS = 50;
    // Whole numbers stay Long (ids, catids, timestamps); nulls and HTML are written as they are.
    static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Map<String, Object>> articles; // newest first
    private final List<Map<String, Object>> videos;   // data file order

    private BackendServer(HttpServer server, ExecutorService executor,
                          List<Map<String, Object>> articles, List<Map<String, Object>> videos) {
        this.server = server;
        this.executor = executor;
        this.articles = articles;
        this.videos = videos;
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port).
     * dataFile null = the sample data (class path resource /backend/sample-data.json,
     * or the file stubs/backend/sample-data.json relative to the working directory).
     */
    public static BackendServer start(int port, String dataFile) {
        try {
            Map<String, Object> data = asMap(JSON.fromJson(readData(dataFile), Object.class));
            List<Map<String, Object>> articles = mapList(data.get("articles"));
            List<Map<String, Object>> videos = mapList(data.get("videos"));
            Collections.sort(articles, NEWEST_ARTICLE_FIRST);

            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend-stub");
                    t.setDaemon(true);
                    return t;
                }
            });
            final BackendServer backend = new BackendServer(server, executor, articles, videos);
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange exchange) throws IOException {
                    backend.handle(exchange);
                }
            });
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** args: [port] [dataFile]; default port from -Dbackend.port or 8089. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("backend.port", 8089);
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        }
        String dataFile = args.length > 1 ? args[1] : null;
        final BackendServer backend = start(port, dataFile);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            public void run() {
                backend.stop();
            }
        }));
        System.out.println("backend listening on http://127.0.0.1:" + backend.port());
        System.out.flush();
        Thread.currentThread().join(); // serve until killed
    }

    // ---- data loading ----

    private static String readData(String dataFile) throws IOException {
        if (dataFile != null) {
            return new String(Files.readAllBytes(new File(dataFile).toPath()), UTF8);
        }
        InputStream in = BackendServer.class.getResourceAsStream(RESOURCE);
        if (in != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), UTF8);
            } finally {
                in.close();
            }
        }
        File file = new File(SOURCE_FILE);
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), UTF8);
        }
        throw new IOException("sample data not found: neither class path resource " + RESOURCE
                + " nor file " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) {
            throw new IllegalArgumentException("data file: top level must be a JSON object");
        }
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> mapList(Object o) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if (o instanceof List) {
            for (Object item : (List<Object>) o) {
                if (item instanceof Map) {
                    result.add((Map<String, Object>) item);
                }
            }
        }
        return result;
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path == null) {
                path = "/";
            }
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                notFound(exchange);
            } else if (path.equals("/get_arc_by_catid")) {
                Long catid = parseLong(q.get("catid"));
                List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : articles) {
                    if (catid != null && catid.equals(parseLong(a.get("catid")))) {
                        result.add(a);
                    }
                }
                send(exchange, 200, JSON.toJson(result));
            } else if (path.equals("/get_featured")) {
                List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : articles) {
                    if (Boolean.TRUE.equals(a.get("featured"))) {
                        result.add(a);
                    }
                }
                send(exchange, 200, JSON.toJson(result));
            } else if (path.matches("/category/[^/]+/page/[0-9]+")) {
                String[] parts = path.split("/");
                String slug = parts[2];
                Long page = parseLong(parts[4]);
                List<Map<String, Object>> inCategory = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : articles) {
                    if (slug.equals(a.get("category"))) {
                        inCategory.add(a);
                    }
                }
                send(exchange, 200, JSON.toJson(slice(inCategory, page, PAGE_SIZE)));
            } else if (path.equals("/get_related_arc")) {
                Map<String, Object> article = findArticle(q.get("arcid"));
                List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
                if (article != null) {
                    Long catid = parseLong(article.get("catid"));
                    for (Map<String, Object> a : articles) {
                        if (a != article && catid != null && catid.equals(parseLong(a.get("catid")))
                                && result.size() < RELATED_MAX) {
                            result.add(a);
                        }
                    }
                }
                send(exchange, 200, JSON.toJson(result));
            } else if (path.equals("/get_noi_dung_tin_new")) {
                Map<String, Object> article = findArticle(q.get("arcid"));
                if (article == null) {
                    send(exchange, 404, "[]");
                } else {
                    send(exchange, 200, JSON.toJson(Collections.singletonList(article)));
                }
            } else if (path.equals("/youtube/v3/search")) {
                send(exchange, 200, JSON.toJson(searchVideos(q)));
            } else {
                notFound(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, JSON.toJson(Collections.singletonMap("error", String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> findArticle(String id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> a : articles) {
            if (id.equals(String.valueOf(a.get("id")))) {
                return a;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> slice(List<Map<String, Object>> list, Long page, int size) {
        if (page == null || page < 1 || (page - 1) * size >= list.size()) {
            return new ArrayList<Map<String, Object>>();
        }
        int from = (int) ((page - 1) * size);
        return list.subList(from, Math.min(from + size, list.size()));
    }

    /**
     * The YouTube Data API search ranks results by relevance unless an order is given, and it
     * requires key and part. This stub ignores key and part, and keeps every video whose
     * normalized title or channel holds each query word, in data file order unless order is date.
     */
    private Map<String, Object> searchVideos(Map<String, String> q) {
        String[] words = normalize(q.containsKey("q") ? q.get("q") : "").split(" ");
        List<Map<String, Object>> matches = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> v : videos) {
            String title = normalize(String.valueOf(v.get("title")));
            String channel = normalize(String.valueOf(v.get("channelTitle")));
            boolean all = true;
            for (String w : words) {
                if (w.length() > 0 && !title.contains(w) && !channel.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                matches.add(v);
            }
        }
        if ("date".equals(q.get("order"))) {
            Collections.sort(matches, NEWEST_VIDEO_FIRST);
        }

        Long max = parseLong(q.get("maxResults"));
        int maxResults = max == null ? DEFAULT_MAX_RESULTS : (int) Math.max(0, Math.min(MAX_MAX_RESULTS, max));
        int offset = 0;
        String token = q.get("pageToken");
        // YouTube page tokens are opaque strings. Here a token is "o" plus an offset into the
        // matches, and any other token serves the first page.
        if (token != null && token.matches("o[0-9]{1,9}")) {
            offset = Integer.parseInt(token.substring(1));
        }
        int from = Math.min(offset, matches.size());
        int to = Math.min(from + maxResults, matches.size());

        List<Object> items = new ArrayList<Object>();
        for (Map<String, Object> v : matches.subList(from, to)) {
            Map<String, Object> id = new LinkedHashMap<String, Object>();
            id.put("videoId", v.get("videoId"));
            Map<String, Object> thumbDefault = new LinkedHashMap<String, Object>();
            thumbDefault.put("url", v.get("thumbnail"));
            Map<String, Object> thumbnails = new LinkedHashMap<String, Object>();
            thumbnails.put("default", thumbDefault);
            Map<String, Object> snippet = new LinkedHashMap<String, Object>();
            snippet.put("title", v.get("title"));
            snippet.put("channelTitle", v.get("channelTitle"));
            snippet.put("publishedAt", v.get("publishedAt"));
            snippet.put("thumbnails", thumbnails);
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("id", id);
            item.put("snippet", snippet);
            items.add(item);
        }
        // Items carry only id.videoId and a snippet with title, channelTitle, publishedAt and a
        // default thumbnail URL. The reply has no kind, etag, pageInfo or prevPageToken, all of
        // which YouTube's search replies include.
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("items", items);
        if (to < matches.size()) {
            result.put("nextPageToken", "o" + to);
        }
        return result;
    }

    /** Lower case, NFC, whitespace runs collapsed to one space. */
    private static String normalize(String s) {
        String n = Normalizer.normalize(s, Normalizer.Form.NFC).toLowerCase(Locale.ROOT);
        return n.trim().replaceAll("\\s+", " ");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new HashMap<String, String>();
        if (rawQuery == null || rawQuery.length() == 0) {
            return result;
        }
        for (String part : rawQuery.split("&")) {
            if (part.length() == 0) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = decode(eq < 0 ? part : part.substring(0, eq));
            String value = eq < 0 ? "" : decode(part.substring(eq + 1));
            if (!result.containsKey(name)) {
                result.put(name, value);
            }
        }
        return result;
    }

    private static String decode(String part) {
        // The HTTP server reads the request line byte by byte (ISO-8859-1), so raw UTF-8
        // bytes show up as chars 0x80-0xFF: percent-encode them back before decoding.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (c >= 0x80 && c <= 0xFF) {
                sb.append('%').append(String.format("%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        try {
            return URLDecoder.decode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return part; // malformed percent escape: use as is
        }
    }

    private static Long parseLong(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o == null) {
            return null;
        }
        try {
            return Long.valueOf(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, JSON.toJson(Collections.singletonMap("error", "not found")));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static final Comparator<Map<String, Object>> NEWEST_ARTICLE_FIRST =
            new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    int c = compareLongs(parseLong(b.get("timestamp")), parseLong(a.get("timestamp")));
                    if (c != 0) {
                        return c;
                    }
                    return compareLongs(parseLong(b.get("id")), parseLong(a.get("id")));
                }
            };

    private static final Comparator<Map<String, Object>> NEWEST_VIDEO_FIRST =
            new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    int c = String.valueOf(b.get("publishedAt")).compareTo(String.valueOf(a.get("publishedAt")));
                    if (c != 0) {
                        return c;
                    }
                    return String.valueOf(b.get("videoId")).compareTo(String.valueOf(a.get("videoId")));
                }
            };

    private static int compareLongs(Long x, Long y) {
        long a = x == null ? Long.MIN_VALUE : x;
        long b = y == null ? Long.MIN_VALUE : y;
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
