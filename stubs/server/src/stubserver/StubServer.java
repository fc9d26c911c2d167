// Part of the stand-in backend for the teacher app: the server, its start and stop, and dispatch by host.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's calls by host and path. Reached as an HTTP proxy (http.proxyHost/proxyPort),
 * so request lines carry absolute URLs; the Host header names the host either way.
 */
public class StubServer {

    static final String API_PREFIX = "/tuoguan/v3/";

    private final Store store;
    private final Http.Router router = new Http.Router();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(String seedPath) {
        Path seed = seedPath != null ? Paths.get(seedPath) : defaultSeed();
        try {
            store = Store.load(seed);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed.toAbsolutePath(), e);
        }
        CoreApi.register(router, store);
        PersonalApi.register(router, store);
        PickupLessonApi.register(router, store);
        StateApi.register(router, store);
        StudentsApi.register(router, store);
        NoticeFeedbackWrongHomeworkApi.register(router, store);
    }

    private static Path defaultSeed() {
        String prop = System.getProperty("stub.seed");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(p)) {
                return p;
            }
            dir = dir.getParent();
        }
        return Paths.get("stubs/server/seed.json");
    }

    public StubServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last SMS code issued for a mobile number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = new StubServer(null).start(port);
        System.out.println("stub server on port " + s.getPort());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        Http.Raw reply;
        Http.Req req = new Http.Req();
        try {
            req.method = ex.getRequestMethod().toUpperCase();
            req.headers = ex.getRequestHeaders();
            req.host = hostOf(ex);
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath().replaceAll("/{2,}", "/");
            req.path = Http.decode(path);
            req.query = Http.parseQuery(uri.getRawQuery());
            req.raw = readAll(ex.getRequestBody());
            synchronized (store) {
                reply = HostsApi.serve(store, req);
                if (reply == null) {
                    reply = api(req);
                }
            }
        } catch (Http.Fail f) {
            reply = Http.fail(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Http.text(500, "text/plain; charset=utf-8", "stub server error: " + e);
        }
        send(ex, req, reply);
    }

    private Http.Raw api(Http.Req req) {
        if (!req.path.startsWith(API_PREFIX)) {
            return Http.text(404, "text/plain; charset=utf-8", "no such page: " + req.path);
        }
        String p = req.path.substring(API_PREFIX.length());
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        req.path = p;
        req.user = sessionUser(req);
        try {
            Http.parseBody(req);
            Object out = router.dispatch(req);
            return out instanceof Http.Raw ? (Http.Raw) out : Http.ok(out);
        } catch (Http.Fail f) {
            if (f.status == 404 || f.status == 405) {
                Http.Raw r = Http.fail(f.status, f.getMessage());
                return new Http.Raw(f.status, r.type, r.body);
            }
            return Http.fail(f.status, f.getMessage());
        }
    }

    private Store.Teacher sessionUser(Http.Req req) {
        for (String header : req.headers.getOrDefault("Cookie", java.util.List.of())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(CoreApi.COOKIE)) {
                    Integer id = store.sessions.get(kv[1]);
                    if (id != null) {
                        return store.teacher(id);
                    }
                }
            }
        }
        return null;
    }

    private static String hostOf(HttpExchange ex) {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        if (host == null) {
            return "";
        }
        host = host.trim().toLowerCase();
        int colon = host.lastIndexOf(':');
        if (colon > 0 && !host.endsWith("]")) {
            host = host.substring(0, colon);
        }
        return host;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, Http.Req req, Http.Raw reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        for (Map.Entry<String, String> h : req.replyHeaders.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equals(req.method);
        if (head || reply.body.length == 0) {
            if (head) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            }
            ex.sendResponseHeaders(reply.code, -1);
        } else {
            ex.sendResponseHeaders(reply.code, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }
}
