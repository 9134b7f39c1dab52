// Stand-in for the app's backend, which can't be had: the shop server (HTTPS, JDK HttpsServer + fastjson).
package shopserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every URL the app fetches, by path (all the hosts the app names resolve to this server):
 * <ul>
 * <li>the config chain: GET /config/speciatly/remotever.json ({"data":{"ver":n}}),
 * /config/speciatly/config_&lt;n&gt;.json and /zhixuan/api/mall.php?c=config (the config object);</li>
 * <li>the API: /speciatly/api/app.php?app_type=1&amp;c=&lt;command&gt; (see {@link Commands});</li>
 * <li>the region lists: /api/region.php?c=getProvinceList|getCityList|getCountryList, as commands;</li>
 * <li>the pages under /speciatly/*.php (see {@link Pages});</li>
 * <li>files: uploads, the app package, and a PNG for any image path the state names.</li>
 * </ul>
 * Each start begins from a fresh state seeded from shop-data.json.
 */
public final class ShopServer {
    private static final Pattern CONFIG = Pattern.compile("/config/speciatly/config_([^/]+)\\.json");

    private final HttpsServer server;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Command> commands = Commands.registry();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private ShopServer(HttpsServer server, ExecutorService pool, State state) {
        this.server = server;
        this.pool = pool;
        this.state = state;
    }

    /** Starts on port of 127.0.0.1 (or the address in the shop.ip property) with the PKCS12 keystore (password "changeit") at p12Path. */
    public static ShopServer start(String p12Path, int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(p12Path)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("shop.ip", "127.0.0.1"), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        https.setExecutor(pool);
        ShopServer shop = new ShopServer(https, pool, new State());
        https.createContext("/", shop::handle);
        https.start();
        return shop;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The live state: what commands changed (carts, orders, balances, SMS codes) reads from here. */
    public State state() {
        return state;
    }

    /**
     * From now on, requests for this path answer HTTP 500. The path alone ("/config/speciatly/
     * remotever.json") fails it on every host; host and path ("cdn-one.example/config/speciatly/
     * remotever.json") only on that host.
     */
    public void failPath(String path) {
        failing.add(path);
    }

    /** Args: keystore path, port. Defaults: ${shop.tls.dir:-target/test-tls}/server.p12, 443. */
    public static void main(String[] args) throws Exception {
        String p12 = args.length > 0 ? args[0]
                : System.getProperty("shop.tls.dir", "target/test-tls") + "/server.p12";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        start(p12, port);
        System.out.println("shop server listening on " + port);
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Read from the raw target: java.net.URI takes the "speciatly" of "//speciatly/..."
            // (Cofig's CDNCS + "/speciatly/...") for a host.
            String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            Req req = new Req(ex, path, state);
            String c = req.param("c");
            System.out.println("[shop] " + req.method + " " + path + (c.isEmpty() ? "" : " c=" + c));
            if (failing.contains(path) || failing.contains(req.host + path)) {
                send(ex, 500, "text/plain; charset=utf-8", "failing on purpose".getBytes(StandardCharsets.UTF_8));
                return;
            }
            route(ex, req, path, c);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | IllegalStateException alreadySent) {
                // the reply had begun: the client sees a cut-off response
            }
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, Req req, String path, String c) throws IOException {
        if (path.equals("/config/speciatly/remotever.json")) {
            JSONObject data = new JSONObject(true);
            data.put("ver", state.value("config_ver"));
            json(ex, Reply.ok(data).json());
            return;
        }
        Matcher m = CONFIG.matcher(path);
        if (m.matches()) {
            if (m.group(1).equals(state.value("config_ver"))) {
                json(ex, state.object("config").toJSONString());
            } else {
                notFound(ex);
            }
            return;
        }
        if (path.equals("/zhixuan/api/mall.php")) {
            if ("config".equals(c)) {
                json(ex, state.object("config").toJSONString());
            } else {
                notFound(ex);
            }
            return;
        }
        if (path.equals("/speciatly/api/app.php") || path.equals("/api/region.php")) {
            Reply reply = command(c, req);
            send(ex, 200, reply.contentType(), reply.bytes());
            return;
        }
        if (path.startsWith("/speciatly/") && path.endsWith(".php")) {
            String html;
            synchronized (state) {
                html = Pages.page(state, path.substring("/speciatly/".length()), req.param("id"));
            }
            if (html == null) {
                notFound(ex);
            } else {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String file = path.substring(1);
        byte[] upload = state.file(file);
        if (upload != null) {
            send(ex, 200, Images.contentType(file), upload);
        } else if (file.equals(state.object("app").getString("package"))) {
            send(ex, 200, "application/vnd.android.package-archive", appPackage());
        } else if (state.namesImage(file)) {
            send(ex, 200, "image/png", Images.png(file));
        } else {
            notFound(ex);
        }
    }

    private Reply command(String c, Req req) {
        Command command = commands.get(c);
        if (command == null) {
            System.out.println("[shop] unknown command: " + c);
            return Reply.fail("未知命令: " + c);
        }
        synchronized (state) {
            return command.run(state, req);
        }
    }

    /** The update package GET new_url downloads: a zip naming the shop's current version. */
    private byte[] appPackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("version=" + state.object("app").getString("version") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
