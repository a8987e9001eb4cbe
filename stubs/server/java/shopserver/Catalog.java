/*
 * Part of the shop server's stand-in (see ShopServer): the home feed, goods, messages and the
 * lucky-draw page.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalTime;

class Catalog {

    static void register(ShopServer server) {
        Shop shop = server.shop;

        server.on("Index/index", request -> {
            JsonObject index = new JsonObject();
            index.add("adverts", Account.withImages(shop, Shop.array(shop.data, "adverts")));
            JsonArray navigation = new JsonArray();
            for (JsonElement entry : Shop.array(shop.data, "navigation")) {
                JsonObject item = entry.getAsJsonObject().deepCopy();
                item.addProperty("icon_path", shop.image(Shop.str(item, "image")));
                item.remove("image");
                navigation.add(item);
            }
            index.add("navigation", navigation);
            index.addProperty("notice", Shop.str(shop.data, "notice"));
            index.add("kill", kill(shop));
            JsonArray section = new JsonArray();
            for (JsonElement entry : Shop.array(shop.data, "section")) {
                JsonObject item = entry.getAsJsonObject().deepCopy();
                item.add("list", Account.withImages(shop, item.getAsJsonArray("list")));
                section.add(item);
            }
            index.add("section", section);
            JsonArray recommend = new JsonArray();
            for (JsonElement goods : Shop.array(shop.data, "goods")) {
                if (goods.getAsJsonObject().get("recommend").getAsBoolean()) {
                    recommend.add(row(shop, goods.getAsJsonObject()));
                }
            }
            index.add("recommend_goods", recommend);
            return index;
        });

        server.on("Index/getMsgCount", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            int count = 0;
            for (JsonElement message : Shop.array(shop.data, "messages")) {
                String id = Shop.str(message.getAsJsonObject(), "home_msg_id");
                if (!Shop.array(member, "read").contains(new com.google.gson.JsonPrimitive(id))
                        && !Shop.array(member, "deleted").contains(new com.google.gson.JsonPrimitive(id))) {
                    count++;
                }
            }
            JsonObject msgCount = new JsonObject();
            msgCount.addProperty("msg_count", String.valueOf(count));
            return msgCount;
        });

        server.on("System/getTurntableUrl", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject turntable = new JsonObject();
            turntable.addProperty("url", Shop.str(shop.data, "turntable_url") + "?m_id=" + Shop.str(member, "m_id"));
            return turntable;
        });
    }

    /** The seckill round under way now, as the home feed shows it; status -1 when none is. */
    static JsonObject kill(Shop shop) {
        JsonObject kill = new JsonObject();
        kill.addProperty("status", -1);
        LocalTime now = LocalTime.now();
        for (JsonElement entry : Shop.array(shop.data, "seckill")) {
            JsonObject round = entry.getAsJsonObject();
            LocalTime end = LocalTime.parse(Shop.str(round, "end"));
            if (!now.isBefore(LocalTime.parse(Shop.str(round, "start"))) && now.isBefore(end)) {
                kill.addProperty("status", 1);
                kill.addProperty("count_down", String.valueOf(Duration.between(now, end).getSeconds()));
                JsonArray list = new JsonArray();
                for (JsonElement item : round.getAsJsonArray("goods")) {
                    list.add(seckillRow(shop, round, item.getAsJsonObject()));
                }
                kill.add("list", list);
            }
        }
        return kill;
    }

    static JsonObject goods(Shop shop, String goodsId) {
        for (JsonElement goods : Shop.array(shop.data, "goods")) {
            if (goodsId.equals(Shop.str(goods.getAsJsonObject(), "goods_id"))) {
                return goods.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("商品不存在");
    }

    /** A commodity as the lists show it. */
    static JsonObject row(Shop shop, JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "price", "member_price", "sales", "main_material"}) {
            row.addProperty(field, Shop.str(goods, field));
        }
        row.addProperty("cover_path", shop.image("goods-" + Shop.str(goods, "goods_id")));
        row.addProperty("is_attr", goods.has("specs") ? "1" : "0");
        return row;
    }

    /** A commodity of a seckill round as its lists show it. */
    static JsonObject seckillRow(Shop shop, JsonObject round, JsonObject item) {
        JsonObject goods = goods(shop, Shop.str(item, "goods_id"));
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", Shop.str(goods, "goods_id"));
        row.addProperty("seckill_list_id", Shop.str(round, "seckill_list_id"));
        row.addProperty("cover", shop.image("goods-" + Shop.str(goods, "goods_id")));
        row.addProperty("goods_name", Shop.str(goods, "goods_name"));
        row.addProperty("seckill_price", Shop.str(item, "seckill_price"));
        row.addProperty("price", Shop.str(goods, "price"));
        // What the round offers: the app shows it and counts the goods sold out once sales_num
        // reaches it (the seed's number_limit is the limit per member, kept by the cart).
        row.addProperty("number_limit", Shop.str(item, "stock"));
        row.addProperty("sales_num", item.has("sold") ? Shop.str(item, "sold") : "0");
        return row;
    }
}
