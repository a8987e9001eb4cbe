/*
 * Stand-in for the shop's server (the app's Urls.getBaseUrl()), which can't be had here: a small
 * working replacement on the JDK's HTTP server. It takes the app's form-encoded (and multipart)
 * POSTs, answers in the envelope the app parses, {"flag": "success" or "error", "message", "data"},
 * keeps its state in memory, seeded from shop.json beside it, and serves placeholder images and
 * uploaded files. Run alone: mvn -q test-compile exec:java -Dexec.mainClass=shopserver.ShopServer
 * [-Dexec.args=PORT].
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {

    /** One call of the app: its form fields and uploaded files. */
    public static class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** The field's value, "" when it was not sent. */
        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }
    }

    /** An answer with a flag other than success; its message reaches the user. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** A successful answer: its data and the message the app may show. */
    static class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    interface Endpoint {
        Object call(Request request);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    final Shop shop;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        shop = new Shop(this);
        http.createContext("/", this::handle);
        register();
    }

    /** Puts every endpoint in place, replacing any answer put there before. */
    void register() {
        Account.register(this);
        Catalog.register(this);
        Goods.register(this);
        Center.register(this);
        Orders.register(this);
    }

    /** Starts a server on 127.0.0.1 at the given port (0: a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in listening on " + server.baseUrl());
    }

    /** The address the app takes as its base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The verification code last sent to the account for the purpose, as the SMS would show it. */
    public String sentCode(String account, String purpose) {
        return shop.codes.get(account + "|" + purpose);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("upload/") && shop.uploads.containsKey(path)) {
                send(exchange, 200, "image/png", shop.uploads.get(path));
            } else if (path.equals("index.php")) {
                String page = shop.page(exchange.getRequestURI().getQuery());
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer(path, read(exchange)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String path, Request request) {
        JsonObject envelope = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                throw new Refusal("接口不存在：" + path);
            }
            Object result;
            synchronized (shop) {
                result = endpoint.call(request);
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(result, "操作成功");
            envelope.addProperty("flag", "success");
            envelope.addProperty("message", reply.message);
            envelope.add("data", GSON.toJsonTree(reply.data));
        } catch (Refusal refusal) {
            envelope.addProperty("flag", "error");
            envelope.addProperty("message", refusal.getMessage());
            envelope.add("data", null);
        }
        return GSON.toJson(envelope);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            String form = new String(body, StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getRawQuery() != null) {
                form = exchange.getRequestURI().getRawQuery() + "&" + form;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return request;
    }

    private static void readMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name, bytes);
            } else {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one solid colour taken from the image's name, so images tell apart. */
    static byte[] placeholder(String name) {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[64 * (1 + 64 * 3)];
        for (int y = 0, i = 0; y < 64; y++) {
            raw[i++] = 0;
            for (int x = 0; x < 64; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, data.length);
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
