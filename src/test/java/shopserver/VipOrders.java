package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Pays an order the way Alipay would: the payer asked to pay by Alipay, then its notice arrives. */
public class VipOrders {

    public static void pay(ShopServer server, String orderId) throws IOException {
        String sum = null;
        synchronized (server.shop) {
            for (JsonElement order : server.shop.orders) {
                if (orderId.equals(Shop.str(order.getAsJsonObject(), "order_id"))) {
                    order.getAsJsonObject().addProperty("pay_request", "1");
                    sum = Shop.str(order.getAsJsonObject(), "pay_amounts");
                }
            }
        }
        if (sum == null) {
            throw new AssertionError("no order " + orderId);
        }
        HttpURLConnection notice = (HttpURLConnection) new URL(server.baseUrl() + "OrderPay/notify").openConnection();
        notice.setDoOutput(true);
        try (OutputStream out = notice.getOutputStream()) {
            out.write(("out_trade_no=" + URLEncoder.encode(orderId, "UTF-8") + "&total_amount=" + sum).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = notice.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!reply.contains("\"success\"")) {
                throw new AssertionError(reply);
            }
        }
    }
}
