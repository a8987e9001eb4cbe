package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Lets a test place the member's orders through the stand-in and move them on as time would. */
public class OrderDesk {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Calls the stand-in's endpoint with the fields (name, value, ...); its reply's envelope. */
    public static JsonObject call(ShopServer server, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts one of the goods in the member's cart and checks it out: the new unpaid order's id. */
    public static String place(ShopServer server, String mId) {
        call(server, "Goods/addToCart", "m_id", mId, "goods_id", "1", "add_type", "1", "quantity", "1");
        JsonObject reply = call(server, "Flow/submitOrder", "m_id", mId);
        if (!"success".equals(reply.get("flag").getAsString())) {
            throw new AssertionError(reply);
        }
        return reply.getAsJsonObject("data").get("order_id").getAsString();
    }

    /** Pays the order from the member's balance. */
    public static void pay(ShopServer server, String mId, String orderId) {
        ShopState.member(server, mId).addProperty("balance", "10000.00");
        JsonObject reply = call(server, "OrderPay/doPay", "m_id", mId, "order_id", orderId, "order_type", "1", "payment", "3",
                "pay_pass", Shop.str(ShopState.member(server, mId), "pay_pass"));
        if (!"success".equals(reply.get("flag").getAsString())) {
            throw new AssertionError(reply);
        }
    }

    /** Lets the minutes pass for the order: its times move that far back, and the stand-in moves it on. */
    public static void passTime(ShopServer server, String orderId, int minutes) {
        JsonObject order = order(server, orderId);
        for (String field : new String[]{"pay_time", "refund_time"}) {
            if (order.has(field)) {
                order.addProperty(field, order.get(field).getAsLong() - minutes * 60_000L);
            }
        }
        for (JsonElement event : order.getAsJsonArray("track")) {
            event.getAsJsonObject().addProperty("time", event.getAsJsonObject().get("time").getAsLong() - minutes * 60_000L);
        }
    }

    /** Takes every order away, so that a test starts with none. */
    public static void clear(ShopServer server) {
        while (server.shop.orders.size() > 0) {
            server.shop.orders.remove(0);
        }
    }

    /** The order as the stand-in keeps it. */
    public static JsonObject order(ShopServer server, String orderId) {
        for (JsonElement order : server.shop.orders) {
            if (orderId.equals(Shop.str(order.getAsJsonObject(), "order_id"))) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
