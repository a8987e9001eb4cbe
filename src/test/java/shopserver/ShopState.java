package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Supplier;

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

    /** Has the stand-in answer the path with success and the supplier's data, until restore. */
    public static void answer(ShopServer server, String path, Supplier<Object> data) {
        server.on(path, request -> data.get());
    }

    /** Puts the stand-in's own answers back. */
    public static void restore(ShopServer server) {
        server.register();
    }
}
