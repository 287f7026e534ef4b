// Stand-in for the app's two outside servers, on loopback: the config server (GET /config) and the
// call-verification service (GET /call places a call whose caller number ends in the code; GET /calls
// lists the calls placed). It places no real call: it records and prints each one.
// Run: java stubs/StubServer.java [port, default 8089] [web url, default https://example.org/; "" for none]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final List<String> calls = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String webUrl = args.length > 1 ? args[1] : "https://example.org/";
        String base = "http://127.0.0.1:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", ex -> answer(ex, "{\"url\":\"" + webUrl + "\",\"verifyPhoneUrl\":\"" + base
                + "/call?phone=PHONE_PLACEHOLDER&code=CODE_PLACEHOLDER\"}"));
        server.createContext("/call", ex -> {
            Map<String, String> query = query(ex);
            String phone = query.getOrDefault("phone", "");
            String code = query.getOrDefault("code", "");
            boolean placed = phone.matches("\\d{10,15}") && code.matches("\\d{4}");
            if (placed) {
                synchronized (calls) {
                    calls.add("{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
                }
                System.out.println("call to +" + phone + " from a number ending in " + code);
            }
            answer(ex, "{\"placed\":" + placed + "}");
        });
        server.createContext("/calls", ex -> {
            synchronized (calls) {
                answer(ex, "[" + String.join(",", calls) + "]");
            }
        });
        server.start();
        System.out.println("stand-in listening on " + base + ", web url '" + webUrl + "'");
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
