/*
 * Part of the shop server's stand-in (see ShopServer): shopping and the cart. Goods lists, search,
 * details, specifications, collections, seckill rounds, and the member's cart with its totals.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class Goods {

    /** Rows per page of the lists that page. */
    private static final int PAGE_SIZE = 10;

    /** Round status codes, as config/Constants.SECKILL_SCREENING_STATUS_* names them. */
    private static final String ROUND_ENDED = "1";
    private static final String ROUND_UNDERWAY = "2";
    private static final String ROUND_NOT_STARTED = "3";

    static void register(ShopServer server) {
        Shop shop = server.shop;

        server.on("Goods/getCateGoods", request -> {
            JsonObject page = new JsonObject();
            JsonObject advert = new JsonObject();
            if (shop.data.has("cate_advert")) {
                JsonObject seed = shop.data.getAsJsonObject("cate_advert");
                advert.addProperty("ad_id", Shop.str(seed, "ad_id"));
                advert.addProperty("abs_url", shop.image(Shop.str(seed, "image")));
                advert.addProperty("target_rule", Shop.str(seed, "target_rule"));
                advert.addProperty("param", Shop.str(seed, "param"));
            } else {
                advert.addProperty("ad_id", "");
            }
            page.add("adverts", advert);
            JsonArray categories = new JsonArray();
            for (JsonElement entry : Shop.array(shop.data, "categories")) {
                JsonObject category = entry.getAsJsonObject();
                JsonArray goodsList = new JsonArray();
                for (JsonElement goods : Shop.array(shop.data, "goods")) {
                    if (Shop.str(category, "cate_id").equals(Shop.str(goods.getAsJsonObject(), "cate_id"))) {
                        goodsList.add(Catalog.row(shop, goods.getAsJsonObject()));
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("goods_cate_name", Shop.str(category, "goods_cate_name"));
                item.add("goods_list", goodsList);
                categories.add(item);
            }
            page.add("goods_cate_list", categories);
            return page;
        });

        server.on("System/getKeywords", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement keyword : Shop.array(shop.data, "keywords")) {
                JsonObject item = new JsonObject();
                item.addProperty("keywords", keyword.getAsString());
                list.add(item);
            }
            JsonObject keywords = new JsonObject();
            keywords.add("list", list);
            return keywords;
        });

        server.on("Goods/goodsList", request -> {
            String keywords = request.get("keywords");
            String category = request.get("spe_id");
            if (keywords.isEmpty() && category.isEmpty()) {
                throw new ShopServer.Refusal("请输入搜索内容");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement entry : Shop.array(shop.data, "goods")) {
                JsonObject goods = entry.getAsJsonObject();
                if (!category.isEmpty() && !category.equals(Shop.str(goods, "cate_id"))) {
                    continue;
                }
                if (!keywords.isEmpty() && !Shop.str(goods, "goods_name").contains(keywords)
                        && !Shop.str(goods, "main_material").contains(keywords)) {
                    continue;
                }
                found.add(goods);
            }
            Comparator<JsonObject> order;
            switch (request.get("sort_filed")) {
                case "2":
                    order = Comparator.comparingInt(goods -> num(Shop.str(goods, "sales")));
                    break;
                case "3":
                    order = Comparator.comparing(goods -> money(Shop.str(goods, "price")));
                    break;
                default:
                    // Synthesize: recommended goods first, then the better sellers.
                    order = Comparator.<JsonObject>comparingInt(goods -> goods.has("recommend") && goods.get("recommend").getAsBoolean() ? 1 : 0)
                            .thenComparingInt(goods -> num(Shop.str(goods, "sales")));
                    break;
            }
            found.sort("1".equals(request.get("sort")) ? order : order.reversed());
            JsonArray list = new JsonArray();
            for (JsonObject goods : found) {
                list.add(Catalog.row(shop, goods));
            }
            JsonObject goodsList = new JsonObject();
            goodsList.add("list", list);
            return goodsList;
        });

        server.on("Goods/goodsDetail", request -> {
            JsonObject goods = Catalog.goods(shop, request.get("goods_id"));
            JsonObject details = details(shop, request.get("m_id"), goods);
            details.addProperty("sales", Shop.str(goods, "sales"));
            details.addProperty("price", Shop.str(goods, "price"));
            details.addProperty("member_price", Shop.str(goods, "member_price"));
            return details;
        });

        server.on("Goods/getSeckillGoodsDetails", request -> {
            JsonObject goods = Catalog.goods(shop, request.get("goods_id"));
            JsonObject item = seckillItem(round(shop, request.get("seckill_list_id")), "goods_id", request.get("goods_id"));
            JsonObject details = details(shop, request.get("m_id"), goods);
            details.addProperty("sales_num", item.has("sold") ? Shop.str(item, "sold") : "0");
            details.addProperty("seckill_price", Shop.str(item, "seckill_price"));
            details.addProperty("price", Shop.str(goods, "price"));
            return details;
        });

        server.on("Goods/doCollect", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            String goodsId = Shop.str(Catalog.goods(shop, request.get("goods_id")), "goods_id");
            JsonArray collect = Shop.array(member, "collect");
            member.add("collect", collect);
            JsonPrimitive id = new JsonPrimitive(goodsId);
            // The app sends the state it shows and flips it on success, so that state decides
            // the direction; without it the stored state is toggled.
            boolean collected = request.get("is_coll").isEmpty() ? collect.contains(id) : "1".equals(request.get("is_coll"));
            collect.remove(id);
            if (collected) {
                return new ShopServer.Reply(null, "已取消收藏");
            }
            collect.add(id);
            return new ShopServer.Reply(null, "收藏成功");
        });

        server.on("Goods/getSpecGoodsAttr", request -> specs(Catalog.goods(shop, request.get("goods_id"))));

        server.on("Goods/getSeckillGoodsAttr", request -> {
            seckillItem(round(shop, request.get("seckill_list_id")), "goods_id", request.get("goods_id"));
            return specs(Catalog.goods(shop, request.get("goods_id")));
        });

        server.on("Goods/getAttrInfo", request -> {
            JsonObject goods = Catalog.goods(shop, request.get("goods_id"));
            JsonObject variant = variant(goods, request.get("goods_attr_ids"));
            JsonObject info = new JsonObject();
            info.addProperty("stock", String.valueOf(num(Shop.str(variant, "stock"))));
            info.addProperty("price", Shop.str(variant, "price"));
            info.addProperty("member_price", Shop.str(variant, "member_price"));
            info.addProperty("picture", shop.image("goods-" + Shop.str(goods, "goods_id")));
            info.addProperty("goods_name", Shop.str(goods, "goods_name"));
            return info;
        });

        server.on("Goods/getSeckillGoodsSku", request -> {
            JsonObject goods = Catalog.goods(shop, request.get("goods_id"));
            JsonObject round = round(shop, request.get("seckill_list_id"));
            JsonObject item = seckillItem(round, "goods_id", request.get("goods_id"));
            JsonObject variant = variant(goods, request.get("goods_attr_ids"));
            JsonObject sku = new JsonObject();
            sku.addProperty("skill_goods_id", Shop.str(item, "skill_goods_id"));
            sku.addProperty("stock", String.valueOf(ROUND_UNDERWAY.equals(roundStatus(round)) ? seckillStock(item, variant) : 0));
            sku.addProperty("skill_price", Shop.str(item, "seckill_price"));
            sku.addProperty("price", Shop.str(variant, "price"));
            sku.addProperty("cover", shop.image("goods-" + Shop.str(goods, "goods_id")));
            sku.addProperty("goods_name", Shop.str(goods, "goods_name"));
            return sku;
        });

        server.on("Goods/addToCart", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject goods = Catalog.goods(shop, request.get("goods_id"));
            JsonObject variant = variant(goods, request.get("goods_attr_ids"));
            String attrIds = goods.has("specs") ? Shop.str(variant, "goods_attr_ids") : "";
            int quantity = quantity(request);
            JsonObject entry = null;
            for (JsonObject candidate : entries(member)) {
                if (!"1".equals(Shop.str(candidate, "is_skill")) && Shop.str(goods, "goods_id").equals(Shop.str(candidate, "goods_id"))
                        && attrIds.equals(Shop.str(candidate, "goods_attr_ids"))) {
                    entry = candidate;
                }
            }
            if ("1".equals(request.get("add_type"))) {
                int inCart = entry == null ? 0 : num(Shop.str(entry, "quantity"));
                if (inCart + quantity > num(Shop.str(variant, "stock"))) {
                    throw new ShopServer.Refusal("库存不足");
                }
                if (entry == null) {
                    entry = newEntry(shop, member, Shop.str(goods, "goods_id"), attrIds);
                }
            }
            return change(member, entry, quantity, request.get("add_type"));
        });

        server.on("Goods/addSkillGoodsToCart", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject round = round(shop, request.get("skill_list_id"));
            String skillGoodsId = request.get("skill_goods_id");
            JsonObject item = seckillItem(round, "skill_goods_id", skillGoodsId);
            JsonObject goods = Catalog.goods(shop, Shop.str(item, "goods_id"));
            JsonObject variant = variant(goods, request.get("goods_attr_ids"));
            String attrIds = goods.has("specs") ? Shop.str(variant, "goods_attr_ids") : "";
            int quantity = quantity(request);
            JsonObject entry = null;
            int itemInCart = 0;
            for (JsonObject candidate : entries(member)) {
                if ("1".equals(Shop.str(candidate, "is_skill")) && skillGoodsId.equals(Shop.str(candidate, "skill_goods_id"))
                        && Shop.str(round, "seckill_list_id").equals(Shop.str(candidate, "skill_list_id"))) {
                    itemInCart += num(Shop.str(candidate, "quantity"));
                    if (attrIds.equals(Shop.str(candidate, "goods_attr_ids"))) {
                        entry = candidate;
                    }
                }
            }
            if ("1".equals(request.get("add_type"))) {
                String status = roundStatus(round);
                if (ROUND_NOT_STARTED.equals(status)) {
                    throw new ShopServer.Refusal("本场秒杀尚未开始");
                }
                if (ROUND_ENDED.equals(status)) {
                    throw new ShopServer.Refusal("本场秒杀已结束");
                }
                if (itemInCart + quantity > num(Shop.str(item, "number_limit"))) {
                    throw new ShopServer.Refusal("每人限购" + Shop.str(item, "number_limit") + "件");
                }
                int inCart = entry == null ? 0 : num(Shop.str(entry, "quantity"));
                if (inCart + quantity > seckillStock(item, variant)) {
                    throw new ShopServer.Refusal("库存不足");
                }
                if (entry == null) {
                    entry = newEntry(shop, member, Shop.str(goods, "goods_id"), attrIds);
                    entry.addProperty("is_skill", "1");
                    entry.addProperty("skill_list_id", Shop.str(round, "seckill_list_id"));
                    entry.addProperty("skill_goods_id", skillGoodsId);
                }
            }
            return change(member, entry, quantity, request.get("add_type"));
        });

        server.on("Goods/delFromCart", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            HashSet<String> ids = ids(request.get("cart_ids"));
            if (ids.isEmpty()) {
                throw new ShopServer.Refusal("请选择要删除的商品");
            }
            int removed = 0;
            for (Iterator<JsonElement> it = cart(member).iterator(); it.hasNext(); ) {
                if (ids.contains(Shop.str(it.next().getAsJsonObject(), "cart_id"))) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) {
                throw new ShopServer.Refusal("商品已不在购物车中");
            }
            return new ShopServer.Reply(null, "删除成功");
        });

        server.on("Goods/cartList", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonArray list = new JsonArray();
            for (JsonObject entry : entries(member)) {
                list.add(line(shop, member, entry));
            }
            JsonObject cartList = new JsonObject();
            cartList.add("list", list);
            return cartList;
        });

        server.on("Goods/getCartTotal", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            return totals(shop, member, entries(member));
        });

        server.on("Goods/cartGoodsAmounts", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            HashSet<String> ids = ids(request.get("cart_ids"));
            List<JsonObject> selected = new ArrayList<>();
            for (JsonObject entry : entries(member)) {
                if (ids.contains(Shop.str(entry, "cart_id"))) {
                    selected.add(entry);
                }
            }
            JsonObject totals = totals(shop, member, selected);
            JsonObject amounts = new JsonObject();
            amounts.addProperty("amounts", superMember(member) ? Shop.str(totals, "member_price_total") : Shop.str(totals, "price_total"));
            return amounts;
        });

        server.on("Goods/getSeckillList", request -> {
            JsonArray list = new JsonArray();
            LocalTime now = LocalTime.now();
            for (JsonElement entry : Shop.array(shop.data, "seckill")) {
                JsonObject round = entry.getAsJsonObject();
                String status = roundStatus(round);
                JsonObject item = new JsonObject();
                item.addProperty("seckill_list_id", Shop.str(round, "seckill_list_id"));
                item.addProperty("title", Shop.str(round, "title"));
                item.addProperty("status", status);
                long countDown;
                if (ROUND_UNDERWAY.equals(status)) {
                    item.addProperty("status_msg", "抢购中");
                    countDown = Duration.between(now, LocalTime.parse(Shop.str(round, "end"))).getSeconds();
                } else if (ROUND_NOT_STARTED.equals(status)) {
                    item.addProperty("status_msg", "即将开始");
                    countDown = Duration.between(now, LocalTime.parse(Shop.str(round, "start"))).getSeconds();
                } else {
                    item.addProperty("status_msg", "已结束");
                    // Nothing to count down to. The app reloads the rounds at once when it is
                    // given 0, so an ended round gives -1, which it shows as 00:00:00.
                    countDown = -1;
                }
                // A countdown ending within the second would be 0: make it 1, for the same reason.
                item.addProperty("count_down", String.valueOf(countDown == 0 ? 1 : countDown));
                list.add(item);
            }
            JsonObject rounds = new JsonObject();
            rounds.add("list", list);
            return rounds;
        });

        server.on("Goods/getSeckillGoods", request -> {
            JsonObject round = round(shop, request.get("seckill_list_id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : Shop.array(round, "goods")) {
                items.add(item.getAsJsonObject());
            }
            JsonArray list = new JsonArray();
            for (JsonObject item : page(items, request.get("p"))) {
                list.add(Catalog.seckillRow(shop, round, item));
            }
            JsonObject goods = new JsonObject();
            goods.add("list", list);
            return goods;
        });
    }

    /**
     * A cart entry of the member as the cart lists show it (CartListBean.CartCommodityBean's
     * fields, plus lunch_box_fee). Prices are per unit; status is "1" when the line can be
     * ordered: enough stock, and for a seckill line its round under way.
     */
    static JsonObject line(Shop shop, JsonObject member, JsonObject cartEntry) {
        JsonObject goods = Catalog.goods(shop, Shop.str(cartEntry, "goods_id"));
        JsonObject variant = variant(goods, Shop.str(cartEntry, "goods_attr_ids"));
        int quantity = num(Shop.str(cartEntry, "quantity"));
        boolean skill = "1".equals(Shop.str(cartEntry, "is_skill"));
        String price;
        String memberPrice;
        boolean available;
        if (skill) {
            JsonObject round = round(shop, Shop.str(cartEntry, "skill_list_id"));
            JsonObject item = seckillItem(round, "skill_goods_id", Shop.str(cartEntry, "skill_goods_id"));
            // Everybody pays the seckill price.
            price = Shop.str(item, "seckill_price");
            memberPrice = price;
            available = ROUND_UNDERWAY.equals(roundStatus(round)) && quantity <= seckillStock(item, variant);
        } else {
            price = Shop.str(variant, "price");
            memberPrice = Shop.str(variant, "member_price");
            available = quantity <= num(Shop.str(variant, "stock"));
        }
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", Shop.str(cartEntry, "cart_id"));
        line.addProperty("goods_id", Shop.str(goods, "goods_id"));
        line.addProperty("goods_name", Shop.str(goods, "goods_name"));
        line.addProperty("cover_path", shop.image("goods-" + Shop.str(goods, "goods_id")));
        line.addProperty("cart_price", money(price).toPlainString());
        line.addProperty("cart_member_price", money(memberPrice).toPlainString());
        line.addProperty("quantity", String.valueOf(quantity));
        line.addProperty("goods_attr_ids", Shop.str(cartEntry, "goods_attr_ids"));
        line.addProperty("goods_attr_desc", attrDesc(goods, Shop.str(cartEntry, "goods_attr_ids")));
        line.addProperty("status", available ? "1" : "0");
        line.addProperty("is_skill", skill ? "1" : "0");
        line.addProperty("skill_goods_id", skill ? Shop.str(cartEntry, "skill_goods_id") : "");
        line.addProperty("skill_list_id", skill ? Shop.str(cartEntry, "skill_list_id") : "");
        line.addProperty("lunch_box_fee", money(Shop.str(goods, "lunch_box_fee")).toPlainString());
        return line;
    }

    /**
     * The totals of the given cart entries as GetCartTotalBean names them. Only the lines that can
     * be ordered (status "1") count. delivery_amounts is the shop's fee ("delivery" in the seed),
     * waived when the goods the member pays for (member prices for a super member) reach its
     * threshold; is_place is "1" while the shop is open.
     */
    static JsonObject totals(Shop shop, JsonObject member, List<JsonObject> entries) {
        BigDecimal priceTotal = BigDecimal.ZERO;
        BigDecimal memberPriceTotal = BigDecimal.ZERO;
        BigDecimal lunchBoxFee = BigDecimal.ZERO;
        int quantityTotal = 0;
        for (JsonObject entry : entries) {
            JsonObject line = line(shop, member, entry);
            if (!"1".equals(Shop.str(line, "status"))) {
                continue;
            }
            BigDecimal quantity = new BigDecimal(Shop.str(line, "quantity"));
            quantityTotal += quantity.intValue();
            priceTotal = priceTotal.add(money(Shop.str(line, "cart_price")).multiply(quantity));
            memberPriceTotal = memberPriceTotal.add(money(Shop.str(line, "cart_member_price")).multiply(quantity));
            lunchBoxFee = lunchBoxFee.add(money(Shop.str(line, "lunch_box_fee")).multiply(quantity));
        }
        JsonObject delivery = shop.data.getAsJsonObject("delivery");
        BigDecimal goodsAmount = superMember(member) ? memberPriceTotal : priceTotal;
        boolean free = quantityTotal == 0 || goodsAmount.compareTo(money(Shop.str(delivery, "free_from"))) >= 0;
        JsonObject totals = new JsonObject();
        totals.addProperty("quantity_total", String.valueOf(quantityTotal));
        totals.addProperty("price_total", priceTotal.setScale(2).toPlainString());
        totals.addProperty("member_price_total", memberPriceTotal.setScale(2).toPlainString());
        totals.addProperty("delivery_amounts", free ? "0.00" : money(Shop.str(delivery, "fee")).toPlainString());
        totals.addProperty("is_place", isOpen(shop) ? "1" : "0");
        totals.addProperty("lunch_box_fee", lunchBoxFee.setScale(2).toPlainString());
        totals.addProperty("can_order", quantityTotal > 0 ? "1" : "0");
        return totals;
    }

    /** The details both kinds of goods share. */
    private static JsonObject details(Shop shop, String mId, JsonObject goods) {
        String goodsId = Shop.str(goods, "goods_id");
        JsonObject member = shop.members.get(mId);
        JsonArray pictures = new JsonArray();
        for (String name : new String[]{"goods-" + goodsId, "goods-" + goodsId + "-2"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("abs_url", shop.image(name));
            pictures.add(picture);
        }
        JsonObject details = new JsonObject();
        details.addProperty("goods_id", goodsId);
        details.add("pictures", pictures);
        details.addProperty("is_coll", member != null && Shop.array(member, "collect").contains(new JsonPrimitive(goodsId)) ? "1" : "0");
        details.addProperty("goods_name", Shop.str(goods, "goods_name"));
        details.addProperty("goods_desc", Shop.str(goods, "goods_desc"));
        details.addProperty("is_attr", goods.has("specs") ? "1" : "0");
        return details;
    }

    /** The goods' specification groups; a value can be chosen while some sku with it has stock. */
    private static JsonObject specs(JsonObject goods) {
        JsonArray attrList = new JsonArray();
        for (JsonElement entry : Shop.array(goods, "specs")) {
            JsonObject spec = entry.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement valueEntry : Shop.array(spec, "values")) {
                String id = Shop.str(valueEntry.getAsJsonObject(), "goods_attr_id");
                boolean available = false;
                for (JsonElement sku : Shop.array(goods, "skus")) {
                    available |= Arrays.asList(Shop.str(sku.getAsJsonObject(), "goods_attr_ids").split("\\|")).contains(id)
                            && num(Shop.str(sku.getAsJsonObject(), "stock")) > 0;
                }
                JsonObject value = new JsonObject();
                value.addProperty("goods_attr_id", id);
                value.addProperty("attr_value", Shop.str(valueEntry.getAsJsonObject(), "attr_value"));
                value.addProperty("attr_value_status", available ? "1" : "0");
                values.add(value);
            }
            JsonObject attr = new JsonObject();
            attr.addProperty("attr_name", Shop.str(spec, "attr_name"));
            attr.add("attr_values", values);
            attrList.add(attr);
        }
        JsonObject specs = new JsonObject();
        specs.add("attr_list", attrList);
        return specs;
    }

    /**
     * What is sold under the given specification ids ("21|24", in any order): the sku of a goods
     * with specifications, the goods itself otherwise. Both carry price, member_price and stock.
     */
    private static JsonObject variant(JsonObject goods, String attrIds) {
        if (!goods.has("specs")) {
            if (!attrIds.isEmpty()) {
                throw new ShopServer.Refusal("该商品没有规格可选");
            }
            return goods;
        }
        if (attrIds.isEmpty()) {
            throw new ShopServer.Refusal("请选择规格");
        }
        HashSet<String> wanted = new HashSet<>(Arrays.asList(attrIds.split("\\|")));
        for (JsonElement sku : Shop.array(goods, "skus")) {
            if (wanted.equals(new HashSet<>(Arrays.asList(Shop.str(sku.getAsJsonObject(), "goods_attr_ids").split("\\|"))))) {
                return sku.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("该规格不存在");
    }

    /** The specification values of the ids, e.g. "大份/微辣"; "" for a goods without them. */
    private static String attrDesc(JsonObject goods, String attrIds) {
        List<String> ids = Arrays.asList(attrIds.split("\\|"));
        List<String> values = new ArrayList<>();
        for (JsonElement spec : Shop.array(goods, "specs")) {
            for (JsonElement value : Shop.array(spec.getAsJsonObject(), "values")) {
                if (ids.contains(Shop.str(value.getAsJsonObject(), "goods_attr_id"))) {
                    values.add(Shop.str(value.getAsJsonObject(), "attr_value"));
                }
            }
        }
        return String.join("/", values);
    }

    private static JsonObject round(Shop shop, String seckillListId) {
        for (JsonElement round : Shop.array(shop.data, "seckill")) {
            if (seckillListId.equals(Shop.str(round.getAsJsonObject(), "seckill_list_id"))) {
                return round.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("秒杀场次不存在");
    }

    /** The round's seckill goods whose field has the value (goods_id or skill_goods_id). */
    private static JsonObject seckillItem(JsonObject round, String field, String value) {
        for (JsonElement item : Shop.array(round, "goods")) {
            if (value.equals(Shop.str(item.getAsJsonObject(), field))) {
                return item.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("该商品不在本场秒杀中");
    }

    /** Ended, under way or not started, by today's clock (a round runs from start to end). */
    private static String roundStatus(JsonObject round) {
        LocalTime now = LocalTime.now();
        if (now.isBefore(LocalTime.parse(Shop.str(round, "start")))) {
            return ROUND_NOT_STARTED;
        }
        return now.isBefore(LocalTime.parse(Shop.str(round, "end"))) ? ROUND_UNDERWAY : ROUND_ENDED;
    }

    /** What is left of the round's stock ("stock" less "sold"), bounded by the goods' own stock. */
    private static int seckillStock(JsonObject item, JsonObject variant) {
        int left = num(Shop.str(item, "stock")) - num(Shop.str(item, "sold"));
        return Math.max(0, Math.min(left, num(Shop.str(variant, "stock"))));
    }

    private static JsonObject newEntry(Shop shop, JsonObject member, String goodsId, String attrIds) {
        JsonObject entry = new JsonObject();
        entry.addProperty("cart_id", shop.newId());
        entry.addProperty("goods_id", goodsId);
        entry.addProperty("goods_attr_ids", attrIds);
        entry.addProperty("quantity", "0");
        entry.addProperty("is_skill", "0");
        entry.addProperty("skill_list_id", "");
        entry.addProperty("skill_goods_id", "");
        cart(member).add(entry);
        return entry;
    }

    /** Adds (add_type "1") or takes away ("2") the quantity; a line reaching 0 leaves the cart. */
    private static ShopServer.Reply change(JsonObject member, JsonObject entry, int quantity, String addType) {
        if ("1".equals(addType)) {
            entry.addProperty("quantity", String.valueOf(num(Shop.str(entry, "quantity")) + quantity));
            return new ShopServer.Reply(null, "已加入购物车");
        }
        if (!"2".equals(addType)) {
            throw new ShopServer.Refusal("操作类型错误");
        }
        if (entry == null) {
            throw new ShopServer.Refusal("购物车中没有该商品");
        }
        int left = num(Shop.str(entry, "quantity")) - quantity;
        if (left > 0) {
            entry.addProperty("quantity", String.valueOf(left));
            return new ShopServer.Reply(null, "已减少数量");
        }
        cart(member).remove(entry);
        return new ShopServer.Reply(null, "已移出购物车");
    }

    private static int quantity(ShopServer.Request request) {
        int quantity = num(request.get("quantity"));
        if (quantity < 1) {
            throw new ShopServer.Refusal("请输入正确的数量");
        }
        return quantity;
    }

    /** The member's cart, made when missing. */
    private static JsonArray cart(JsonObject member) {
        if (!member.has("cart")) {
            member.add("cart", new JsonArray());
        }
        return member.getAsJsonArray("cart");
    }

    private static List<JsonObject> entries(JsonObject member) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement entry : cart(member)) {
            entries.add(entry.getAsJsonObject());
        }
        return entries;
    }

    private static <T> List<T> page(List<T> all, String p) {
        int page = Math.max(1, num(p));
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static HashSet<String> ids(String commaList) {
        HashSet<String> ids = new HashSet<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static boolean superMember(JsonObject member) {
        return "1".equals(Shop.str(member, "is_super_member"));
    }

    /** Whether now is within the shop's opening time ("09:00-21:00"). */
    private static boolean isOpen(Shop shop) {
        String[] open = Shop.str(shop.data.getAsJsonObject("business_hours"), "open_time").split("-");
        LocalTime now = LocalTime.now();
        return !now.isBefore(LocalTime.parse(open[0])) && now.isBefore(LocalTime.parse(open[1]));
    }

    /** A whole number, 0 when empty or not one. */
    private static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount with two decimals, 0.00 when empty. */
    private static BigDecimal money(String text) {
        return (text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text)).setScale(2, java.math.RoundingMode.HALF_UP);
    }
}
