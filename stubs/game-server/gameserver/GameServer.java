// Stand-in for the game's HTTP server: start/stop, routing, the {code,message,data} envelope, token auth, rate limit.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {
    static final String EXPIRED = "登录已过期，请重新登录";
    static final String TOO_FAST = "操作过于频繁，请稍后再试";
    private static final Set<String> OPEN = Set.of("/auth/login", "/auth/register", "/auth/check-factory-name");

    public final GameState state = new GameState();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Deque<Long>> hits = new HashMap<>();
    private final HttpServer http;

    public static GameServer start() {
        try {
            return new GameServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private GameServer() throws IOException {
        AuthPlayerRoutes.register(this);
        EmployeeRoutes.register(this);
        EquipmentRoutes.register(this);
        ProductionRoutes.register(this);
        InventoryRoutes.register(this);
        OrderRoutes.register(this);
        MarketRoutes.register(this);
        TechnologyRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The next request carrying this token answers HTTP 401. */
    public void expireToken(String token) {
        synchronized (state) {
            state.tokens.remove(token);
        }
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req q);
    }

    private record Route(String method, String[] parts, Handler handler) {}

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/"), handler));
    }

    /** A business failure: HTTP 200 with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        GameState.Player player;
        final List<String> params = new ArrayList<>();
        JSONObject body = new JSONObject();
        final Map<String, String> query = new HashMap<>();
        long now;

        String str(String key) {
            Object v = body.opt(key);
            return v == null || v == JSONObject.NULL ? "" : v.toString().trim();
        }

        long num(String key) {
            return toLong(body.opt(key), key);
        }

        long param(int i) {
            try {
                return Long.parseLong(params.get(i));
            } catch (NumberFormatException e) {
                throw new Fail(404, "资源不存在");
            }
        }

        /** A path segment that names the player must be the token's player. */
        void self(int i) {
            if (param(i) != player.id) throw new Fail(403, "无权操作其他玩家的数据");
        }
    }

    /** Numbers arrive as JSON numbers or as strings ("1", "1.0"). */
    static long toLong(Object v, String key) {
        try {
            return (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误：" + key);
        }
    }

    static void check(boolean ok, int code, String message) {
        if (!ok) throw new Fail(code, message);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200, code = 200;
        String message = "ok";
        Object data = null;
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String[] segs = path.substring(1).split("/", -1);
            Req q = new Req();
            Route found = null;
            int bestLiterals = -1;
            for (Route r : routes) {
                if (!r.method.equals(method) || r.parts.length != segs.length) continue;
                List<String> ps = new ArrayList<>();
                int literals = 0;
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    if (r.parts[i].equals("{}")) ps.add(segs[i]);
                    else if (r.parts[i].equals(segs[i])) literals++;
                    else ok = false;
                }
                if (ok && literals > bestLiterals) {
                    found = r;
                    bestLiterals = literals;
                    q.params.clear();
                    q.params.addAll(ps);
                }
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) q.query.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            q.now = System.currentTimeMillis();
            synchronized (state) {
                if (found == null) {
                    status = 404;
                    throw new Fail(404, "接口不存在");
                }
                if (!OPEN.contains(path)) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String token = auth == null ? null : auth.substring("Bearer ".length());
                    q.player = state.byToken(token);
                    if (q.player == null) {
                        status = 401;
                        throw new Fail(401, EXPIRED);
                    }
                    Deque<Long> times = hits.computeIfAbsent(token + " " + method + " " + path, k -> new ArrayDeque<>());
                    while (!times.isEmpty() && times.peekFirst() <= q.now - 1000) times.pollFirst();
                    if (times.size() >= 10) {
                        status = 429;
                        throw new Fail(429, TOO_FAST);
                    }
                    times.addLast(q.now);
                    state.refresh(q.player, q.now);
                }
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty() && !method.equals("GET")) {
                    try {
                        q.body = new JSONObject(text);
                    } catch (JSONException e) {
                        throw new Fail(400, "请求格式错误");
                    }
                }
                data = found.handler.handle(q);
            }
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            code = 500;
            message = "服务器内部错误";
        }
        byte[] out = GameState.obj("code", code, "message", message, "data", data).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
