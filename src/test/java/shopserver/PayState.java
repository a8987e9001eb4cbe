package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Lets a payment test call the stand-in, read its orders and play the payment platform. */
public class PayState {

    /** Posts the fields (name, value, ...) to the stand-in and returns its data; a refusal fails. */
    public static JsonElement post(ShopServer server, String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"success".equals(reply.get("flag").getAsString())) {
                throw new AssertionError(path + ": " + reply.get("message").getAsString());
            }
            return reply.get("data");
        }
    }

    /** The order with the id, or the newest one when the id is null. */
    public static JsonObject order(ShopServer server, String orderId) {
        synchronized (server.shop) {
            JsonObject found = null;
            for (JsonElement entry : server.shop.orders) {
                if (orderId == null || orderId.equals(Shop.str(entry.getAsJsonObject(), "order_id"))) {
                    found = entry.getAsJsonObject();
                }
            }
            return found;
        }
    }

    /** Marks the order paid the way the payment platform's notice would have it booked. */
    public static void paid(ShopServer server, JsonObject order) {
        synchronized (server.shop) {
            Orders.settle(server.shop, order, Shop.str(order, "pay_request"));
        }
    }
}
