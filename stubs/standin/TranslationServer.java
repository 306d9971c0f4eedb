// Stand-in for the translation server the adapters call (the real one can't be reached here): a
// plain HTTP server on 127.0.0.1 at a free port. It checks the signature as the service does and
// answers each text marked with its target language.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TranslationServer {

    private final HttpServer server;
    private final String appid;
    private final String key;

    /** Starts serving GET /translate for the one app whose id and key are given. */
    public TranslationServer(String appid, String key) throws IOException {
        this.appid = appid;
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate", this::translate);
        server.start();
    }

    /** The base URL to give the app's translation.base.url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String q = params.getOrDefault("q", "");
        String to = params.getOrDefault("to", "en");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!appid.equals(params.get("appid"))
                || !md5(appid + q + params.get("salt") + key).equals(params.get("sign"))) {
            answer.put("error_code", "54001");
            answer.put("error_msg", "Invalid Sign");
        } else {
            String from = params.getOrDefault("from", "auto");
            if (from.equals("auto")) {
                // Unlike the service's own language detection, text made only of ASCII characters
                // counts as "en" and any other text as "zh".
                from = q.chars().allMatch(c -> c < 128) ? "en" : "zh";
            }
            Map<String, String> pair = new LinkedHashMap<>();
            pair.put("src", q);
            // The service returns a real translation, but here dst is only the source text with
            // the target code in front: q "hello" with to "zh" gives "[zh] hello".
            pair.put("dst", "[" + to + "] " + q);
            answer.put("from", from);
            answer.put("to", to);
            answer.put("trans_result", Collections.singletonList(pair));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
