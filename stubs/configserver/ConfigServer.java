// Stand-in for the app's remote config/policy server (not a library; the real one can't be had). It listens
// on 127.0.0.1 only and answers from a JSON data file, under /m/:
//   POST api/queryConfigByKey (form: key)          -> "configs"[key], else {"code":0,...}
//   POST api/getPolicyInfo (form: umengid, channelId) -> "policies"[umengid], else {"code":0,...}
//   GET  <page>                                     -> "pages"[page] as HTML, else 404
// Run: java ... configserver.ConfigServer PORT [DATA_FILE]  (port 0 = any free port)
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {

    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/m/".length());
            Map<String, String> form = readForm(exchange);
            if (path.equals("api/queryConfigByKey")) {
                answer(exchange, 200, "application/json", lookup(data, "configs", form.get("key")));
            } else if (path.equals("api/getPolicyInfo")) {
                answer(exchange, 200, "application/json", lookup(data, "policies", form.get("umengid")));
            } else if (data.getAsJsonObject("pages").has(path)) {
                answer(exchange, 200, "text/html", data.getAsJsonObject("pages").get(path).getAsString());
            } else {
                answer(exchange, 404, "text/plain", "not found");
            }
        });
        server.start();
        return server;
    }

    private static String lookup(JsonObject data, String section, String key) {
        JsonElement entry = key == null ? null : data.getAsJsonObject(section).get(key);
        if (entry != null) {
            return entry.toString();
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("code", 0);
        unknown.addProperty("msg", "no entry for " + key);
        return unknown.toString();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/configserver/config.json");
        int port = start(Integer.parseInt(args[0]), dataFile).getAddress().getPort();
        String base = "http://127.0.0.1:" + port + "/m/";
        System.out.println("Config server at " + base);
        System.out.println("Run the app with -Dclock.baseUrl=" + base + " -Dclock.pageUrl=" + base);
    }
}
