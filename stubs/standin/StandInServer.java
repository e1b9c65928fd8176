package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server, which cannot be had here: it answers on 127.0.0.1 each request
 * that the SDK makes, from what the request carries and a small data file (server-data.json).
 * Run it alone with: java -cp target/classes:ANDROID_ALL_JAR standin.StandInServer [port] [data file]
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_DATA = "stubs/standin/server-data.json";

    public final HttpServer server;
    public final JSONObject data;
    /** every request, as its path and parameters, in the order they came */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    public StandInServer(int port, String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StandInServer(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) {
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            params.put("path", path);
            requests.add(params);
            JSONObject answer = answer(path, params);
            byte[] body = (answer == null ? "{\"code\":404,\"msg\":\"unknown\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    public JSONObject answer(String path, Map<String, String> params) throws Exception {
        JSONObject ok = new JSONObject().put("code", 200).put("msg", "ok");
        switch (path) {
            case "/cymezo/api/getServerTime":
                return ok.put("data", System.currentTimeMillis());
            case "/cymezo/api/getAppProductList":
                return ok.put("data", data.getJSONArray("products"));
            case "/cymezo/api/getPolicy":
                return ok.put("data", data.getJSONObject("policy"));
            case "/statistics/nl/report/event":
                return ok.put("data", new JSONObject().put("key", params.get("key")));
            case "/statistics/api/reportClientAction":
                return ok.put("data", new JSONObject().put("action", params.get("action")));
            case "/third/nl/idCard/wclLoginout":
                return ok.put("data", new JSONObject().put("checkPi", params.get("checkPi"))
                        .put("online", Long.parseLong(params.get("logoutTime")) - Long.parseLong(params.get("loginTime"))));
            case "/cymezo/api/checkOrder":
                int code = data.getJSONObject("orders").optInt(params.get("orderId"), 402);
                return new JSONObject().put("code", code).put("msg", code == 200 ? "paid" : code == 402 ? "not paid" : "unchecked");
            case "/config/union/v1/initconfig":
                return data.getJSONObject("mediation");
            default:
                return null;
        }
    }

    /**
     * The query, and the body as a form or a JSON object.
     */
    public static Map<String, String> params(HttpExchange exchange) throws Exception {
        Map<String, String> params = new TreeMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toString("UTF-8");
        }
        String query = exchange.getRequestURI().getRawQuery();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key).toString());
            }
            body = "";
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
