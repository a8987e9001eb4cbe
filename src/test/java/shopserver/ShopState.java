package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Lets a test set up the stand-in's state the way the shop's staff would. */
public class ShopState {

    public static JsonObject member(ShopServer server, String mId) {
        return server.shop.members.get(mId);
    }

    public static JsonArray orders(ShopServer server) {
        return server.shop.orders;
    }

    public static JsonObject data(ShopServer server) {
        return server.shop.data;
    }
}
