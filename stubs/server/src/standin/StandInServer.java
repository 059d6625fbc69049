package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app calls (its API host, the download host, WeChat's sign-in API, the older screens'
 * hosts): the JDK's HTTP server answering every path whatever the Host header, state in memory (Store) seeded from
 * seed.json.
 * Start: StandInServer [bind address] [port] [seed file] (defaults: loopback, 80, seed.json on the
 * class path or stubs/server/seed.json).
 */
public final class StandInServer {
    private final HttpServer http;
    private HttpServer alt;
    private HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;

    private StandInServer(InetSocketAddress address, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(address, 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
        // the older screens' hosts with a port of their own (www.appserver.example:8080): the same answers there
        if (address.getPort() == 80) {
            alt = HttpServer.create(new InetSocketAddress(address.getAddress(), 8080), 0);
            alt.createContext("/", this::exchange);
            alt.setExecutor(pool);
            alt.start();
        }
        // https hosts (api.weixin.qq.com and the older screens' https hosts of stubs/server/hosts): port 443 on the same
        // address, with the key store the JVM is given (-Djavax.net.ssl.keyStore=stubs/server/standin.p12, a self-signed
        // certificate the test JVM also trusts, naming each https host; made by (the SAN list as one word)
        // keytool -genkeypair -alias standin -keyalg RSA -validity 36500 -dname CN=api.weixin.qq.com
        //   -ext SAN=dns:api.weixin.qq.com,dns:admin.appsite.example,dns:api.circle-app.example,
        //     dns:api.recharge.example,dns:api.service.example,dns:api.sportapp.example,dns:api.sportsvenue.example,
        //     dns:api.ticketing.example,dns:api.venue-booking.example,dns:api.venue.example,
        //     dns:api.venuebooking.example,dns:api.wallet.example,dns:apis.appsite.example,dns:apis.booking.example,
        //     dns:apis.circle-app.example,dns:apis.service.example,dns:apis.sportbooking.example,
        //     dns:apis.sportsite.example,dns:apis.sportsvenue.example,dns:apis.venuebooking.example,
        //     dns:www.sportclub.example,dns:www.sportsite.example
        //   -storetype PKCS12 -keystore standin.p12 -storepass standin)
        if (System.getProperty("javax.net.ssl.keyStore") != null) {
            try {
                https = HttpsServer.create(new InetSocketAddress(address.getAddress(), 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            https.createContext("/", this::exchange);
            https.setExecutor(pool);
            https.start();
        }
    }

    public static StandInServer start(InetSocketAddress address) throws IOException {
        return start(address, null);
    }

    public static StandInServer start(InetSocketAddress address, Path seed) throws IOException {
        InputStream in = seed != null ? Files.newInputStream(seed) : StandInServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs/server/seed.json"));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new StandInServer(address, new Store(reader));
        }
    }

    public void stop() {
        http.stop(0);
        if (alt != null) alt.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        return store.smsCode(phone);
    }

    /** Publishes a new version of the app on the download host (ver.json). */
    public void publish(String verCode, String verName, String verMsg) {
        store.publish(verCode, verName, verMsg);
    }

    /** Marks an unpaid order paid, as the payment provider's notice would (no payment is made here). */
    public boolean paid(String orderId) {
        return store.paid(orderId);
    }

    public static void main(String[] args) throws IOException {
        InetAddress host = args.length > 0 ? InetAddress.getByName(args[0]) : InetAddress.getLoopbackAddress();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        start(new InetSocketAddress(host, port), args.length > 2 ? Path.of(args[2]) : null);
        System.out.println("Stand-in server on " + host.getHostAddress() + ":" + port);
    }

    /** One request as the endpoints read it: query, form and multipart fields, JSON body, token. */
    static final class Request {
        String method, path, host, token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();

        /** Query or form field, "" when absent. */
        String p(String name) {
            return params.getOrDefault(name, "").trim();
        }

        /** Top-level JSON body member as text, "" when absent or null. */
        String j(String name) {
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
    }

    /** A reply: HTTP code, content type and body. */
    record Reply(int code, String type, byte[] body) {
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            // some older screens write "host//api/...", whose "//api" the URI would take for a host
            r.path = URI.create(ex.getRequestURI().toString().replaceFirst("^/{2,}", "/")).getPath();
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            form(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.json = e.getAsJsonObject();
                } catch (JsonParseException ignored) {
                    // answered as a request without body
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            }
            Reply reply = store.handle(r);
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
            ex.getResponseBody().write(reply.body());
        } finally {
            ex.close();
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts go to params, file parts to files (their file name to params). */
    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
            Matcher name = NAME.matcher(head), file = FILE.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content);
                    r.params.put(name.group(1), file.group(1));
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) if (data[i + k] != pattern[k]) continue outer;
            return i;
        }
        return -1;
    }
}
