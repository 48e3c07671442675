package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers (the app server under /api2/scan/api/ and the update server's
 * version file), a JDK HttpServer on 127.0.0.1. The app reaches it when the system property
 * scanner.server (config.AppConfig) holds its base, e.g. http://127.0.0.1:8090.
 * Every account logs in (the first time: registered), has vipTime 0 and every payment check
 * answers unpaid. Start by hand (after a build): java -cp target/classes appserver.AppServer 8090
 */
public class AppServer {

    /** The version file the update check reads. */
    public String versionFile = "{\"versionName\":\"1.0\",\"versionCode\":13,\"isForceUpdate\":0,"
            + "\"downurl\":\"\",\"money_year\":9.9,\"money_forever\":16,\"updateLog\":\"\"}";
    /** Files the download server holds, by path (the update APK that downurl names). */
    public final Map<String, byte[]> downloads = new HashMap<>();
    public final Set<String> accounts = new HashSet<>();
    public final Map<String, String> lastQuery = new HashMap<>();
    public final HttpServer server;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        byte[] form = exchange.getRequestBody().readAllBytes();
        query.putAll(parse(new String(form, StandardCharsets.UTF_8)));
        lastQuery.clear();
        lastQuery.putAll(query);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        String body;
        if (downloads.containsKey(path)) {
            exchange.sendResponseHeaders(200, downloads.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(downloads.get(path));
            }
            return;
        } else if (!"version_scanner.ini".equals(name) && !"scanner".equals(exchange.getRequestHeaders().getFirst("verify"))) {
            code = 403;
            body = "{}";
        } else {
            switch (name) {
                case "version_scanner.ini":
                    body = versionFile;
                    break;
                case "login":
                    body = "{\"code\":200,\"data\":\"" + (accounts.add(query.get("uuid")) ? "注册成功" : "登录成功") + "\"}";
                    break;
                case "getUserMessage":
                    body = "{\"code\":200,\"data\":[{\"vipTime\":" + vipTime(query.get("uuid")) + "}]}";
                    break;
                case "checkPayResultWechat":
                case "checkPayResultAlipay":
                case "checkPayList":
                    body = payResult();
                    break;
                case "deleteUuid":
                    accounts.remove(query.get("uuid"));
                    body = "{\"code\":200}";
                    break;
                default:
                    code = 404;
                    body = "{}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The vipTime of an account's user message: none, as no payment goes through. */
    protected long vipTime(String uuid) {
        return 0;
    }

    /** The payment checks' answer: unpaid. */
    protected String payResult() {
        return "{\"status\":\"未支付\",\"vipTime\":0}";
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("app server stand-in at " + server.baseUrl());
    }
}
