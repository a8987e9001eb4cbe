/*
 * Part of the shop server's stand-in (see ShopServer): checkout, payment, recharges, super-member
 * plans and the member's orders. Every payable thing is an order in shop.orders with its
 * order_type ("1" goods, "2" recharge, "3" super-member plan). A paid goods order moves on as time
 * passes: the rider takes it DISPATCH_AFTER after payment and brings it ARRIVE_AFTER after
 * payment; the shop agrees to a refund REFUND_AFTER after it was asked for. Alipay and WeChat
 * payments are only requested here (unsigned: nothing is charged), so such an order stays unpaid.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

class Orders {

    /** Order types, as config/Constants.ORDER_TYPE_* names them. */
    private static final String TYPE_ORDER = "1";
    private static final String TYPE_RECHARGE = "2";
    private static final String TYPE_PLAN = "3";

    /** Goods order status codes, as config/Constants.ORDER_STATUS_* names them. */
    private static final String UNPAID = "1";
    private static final String AWAIT_DISPATCH = "2";
    private static final String DISPATCHING = "3";
    private static final String FINISHED = "4";
    private static final String AFTER_SALE = "7";
    private static final String CANCELLED = "11";

    /** Refund status codes, as config/Constants.REFUND_STATUS_* names them. */
    private static final String REFUND_APPLYING = "1";
    private static final String REFUND_DONE = "2";

    /** Payment ways, as config/Constants.PAYMENT_TYPE_* names them. */
    private static final String ALIPAY = "1";
    private static final String WECHAT = "2";
    private static final String BALANCE = "3";

    private static final long MINUTE = 60_000L;
    private static final long DISPATCH_AFTER = 2 * MINUTE;
    private static final long ARRIVE_AFTER = 20 * MINUTE;
    private static final long REFUND_AFTER = 2 * MINUTE;
    /** The kitchen's lead time: a delivery slot must start at least this far ahead. */
    private static final long PREPARE_MINUTES = 30;

    private static final int PAGE_SIZE = 10;
    private static final BigDecimal NONE = new BigDecimal("0.00");

    /** The app id the app registers with WeChat (config/AppConfig), and a made-up merchant. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_PARTNER_ID = "1900000109";
    private static final String ALIPAY_APP_ID = "2021000000000000";

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHORT_TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    private static final DateTimeFormatter SN_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static void register(ShopServer server) {
        Shop shop = server.shop;

        server.on("Flow/confirmOrder", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            List<JsonObject> entries = chosen(shop, member, request.get("cart_ids"));
            JsonObject address = address(member, request.get("address_id"));
            JsonArray slots = slots(shop);
            JsonObject confirm = bill(shop, member, entries, request.get("coupons"), false);
            JsonArray goodsList = new JsonArray();
            for (JsonObject entry : entries) {
                goodsList.add(Goods.line(shop, member, entry));
            }
            confirm.add("goods_list", goodsList);
            confirm.add("address", address == null ? JsonNull.INSTANCE : address.deepCopy());
            confirm.addProperty("possible", address != null && deliverable(shop, address) ? "1" : "0");
            confirm.add("dlv_time", slots);
            confirm.add("is_possible", slots.size() == 0 ? JsonNull.INSTANCE : slots.get(0));
            return confirm;
        });

        server.on("Flow/getCouponList", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            BigDecimal goodsAmount = money(request.get("goods_amounts"));
            JsonArray coupons = new JsonArray();
            for (JsonElement entry : Shop.array(member, "coupons")) {
                JsonObject held = entry.getAsJsonObject();
                JsonObject coupon = coupon(shop, Shop.str(held, "cpn_id"));
                if (!"1".equals(Shop.str(held, "status")) || coupon == null || expired(coupon)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("m_cpn_id", Shop.str(held, "m_cpn_id"));
                item.addProperty("coupon_name", Shop.str(coupon, "name"));
                item.addProperty("coupon_condition", condition(coupon));
                item.addProperty("effective_date", Shop.str(coupon, "effective_date").replace('-', '.'));
                item.addProperty("invalid_date", Shop.str(coupon, "invalid_date").replace('-', '.'));
                item.addProperty("face_value", money(Shop.str(coupon, "face_value")).toPlainString());
                // The coupon list reads status "0" as "can be picked" (MyCouponsBean.isEffective).
                item.addProperty("status", couponProblem(shop, member, Shop.str(held, "m_cpn_id"), goodsAmount) == null ? "0" : "1");
                coupons.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("coupons", coupons);
            return list;
        });

        server.on("Flow/submitOrder", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            List<JsonObject> entries = chosen(shop, member, request.get("cart_ids"));
            JsonObject address = address(member, request.get("address_id"));
            if (address == null) {
                throw new ShopServer.Refusal("请选择收货地址");
            }
            if (!deliverable(shop, address)) {
                throw new ShopServer.Refusal("该地址超出配送范围，请更换收货地址");
            }
            if (!"1".equals(Shop.str(Goods.totals(shop, member, entries), "is_place"))) {
                throw new ShopServer.Refusal("店铺休息中，暂不接单");
            }
            JsonObject slot = slot(shop, request.get("dlv_time"));
            JsonObject bill = bill(shop, member, entries, request.get("coupons"), true);
            boolean superMember = "1".equals(Shop.str(member, "is_super_member"));

            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            String orderId = shop.newId();
            order.addProperty("order_id", orderId);
            order.addProperty("order_type", TYPE_ORDER);
            order.addProperty("m_id", Shop.str(member, "m_id"));
            order.addProperty("order_sn", format(now, SN_TIME) + orderId);
            order.addProperty("status", UNPAID);
            order.addProperty("refund_status", "");
            JsonArray lines = new JsonArray();
            for (JsonObject entry : entries) {
                JsonObject line = Goods.line(shop, member, entry);
                // The unit price as the checkout showed it to this member.
                line.addProperty("price", Shop.str(line, superMember ? "cart_member_price" : "cart_price"));
                lines.add(line);
            }
            order.add("lines", lines);
            for (String field : new String[]{"goods_amounts", "lunch_box_fee", "delivery_amounts", "first_order_cut",
                    "discount_amounts", "coupon_amounts", "pay_amounts", "coupons"}) {
                order.addProperty(field, Shop.str(bill, field));
            }
            order.add("address", address.deepCopy());
            order.addProperty("dlv_time", Shop.str(slot, "date") + " " + Shop.str(slot, "time_title").replace("明天 ", ""));
            order.addProperty("remark", request.get("remark"));
            order.addProperty("payment", "");
            order.addProperty("create_time", now);
            order.add("track", new JsonArray());
            event(order, now, "订单已提交", "请尽快完成支付");

            reserve(shop, entries, 1);
            if (!Shop.str(bill, "coupons").isEmpty()) {
                held(member, Shop.str(bill, "coupons")).addProperty("status", "2");
            }
            HashSet<String> ordered = new HashSet<>();
            for (JsonObject entry : entries) {
                ordered.add(Shop.str(entry, "cart_id"));
            }
            JsonArray cart = Shop.array(member, "cart");
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (ordered.contains(Shop.str(cart.get(i).getAsJsonObject(), "cart_id"))) {
                    cart.remove(i);
                }
            }
            shop.orders.add(order);

            JsonObject submitted = new JsonObject();
            submitted.addProperty("order_id", orderId);
            submitted.addProperty("pay_amounts", Shop.str(order, "pay_amounts"));
            return new ShopServer.Reply(submitted, "下单成功");
        });

        server.on("System/getPayNotice", request -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("notice", Shop.str(shop.data, "pay_notice"));
            return notice;
        });

        server.on("OrderPay/doPay", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = payable(shop, member, request.get("order_id"), request.get("order_type"));
            String type = Shop.str(order, "order_type");
            String payment = request.get("payment");
            if (BALANCE.equals(payment)) {
                if (TYPE_RECHARGE.equals(type)) {
                    throw new ShopServer.Refusal("充值请使用支付宝或微信支付");
                }
                if (Shop.str(member, "pay_pass").isEmpty()) {
                    throw new ShopServer.Refusal("您还未设置支付密码，请先设置支付密码");
                }
                if (!Shop.str(member, "pay_pass").equals(request.get("pay_pass"))) {
                    throw new ShopServer.Refusal("支付密码错误");
                }
                BigDecimal sum = money(Shop.str(order, "pay_amounts"));
                BigDecimal balance = money(Shop.str(member, "balance"));
                if (balance.compareTo(sum) < 0) {
                    throw new ShopServer.Refusal("余额不足，请先充值");
                }
                member.addProperty("balance", balance.subtract(sum).toPlainString());
                record(member, System.currentTimeMillis(), sum, false, TYPE_PLAN.equals(type) ? "开通会员" : "订单支付");
                settle(shop, order, BALANCE);
                return new ShopServer.Reply(null, "支付成功");
            }
            if (!ALIPAY.equals(payment) && !WECHAT.equals(payment)) {
                throw new ShopServer.Refusal("请选择支付方式");
            }
            // Nothing is charged here: the order only keeps the way its payment was asked for.
            order.addProperty("pay_request", payment);
            return ALIPAY.equals(payment) ? alipay(order) : wechat(order);
        });

        server.on("OrderPay/appCallback", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), request.get("order_type"));
            if (!paid(order)) {
                throw new ShopServer.Refusal(CANCELLED.equals(Shop.str(order, "status")) ? "订单已取消" : "订单未支付");
            }
            switch (Shop.str(order, "order_type")) {
                case TYPE_RECHARGE:
                    return new ShopServer.Reply(null, "充值成功，到账" + Shop.str(order, "credit_amounts") + "元");
                case TYPE_PLAN:
                    return new ShopServer.Reply(null, "开通成功，会员有效期至" + Shop.str(member, "member_expiration_date"));
                default:
                    return new ShopServer.Reply(null, "支付成功");
            }
        });

        server.on("Center/rechargeInfo", request -> {
            shop.member(request.get("m_id"));
            JsonArray rules = new JsonArray();
            for (JsonElement rule : Shop.array(shop.data, "recharge_rule")) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"recharge_id", "recharge_amounts", "give_amounts"}) {
                    item.addProperty(field, Shop.str(rule.getAsJsonObject(), field));
                }
                rules.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("notice", Shop.str(shop.data, "recharge_notice"));
            info.add("recharge_rule", rules);
            return info;
        });

        server.on("Center/createRechargeOrder", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.get("recharge_amounts"));
            } catch (NumberFormatException e) {
                throw new ShopServer.Refusal("请输入正确的充值金额");
            }
            if (amount.signum() <= 0 || amount.scale() > 2 || amount.compareTo(new BigDecimal("50000")) > 0) {
                throw new ShopServer.Refusal("请输入正确的充值金额");
            }
            // The give of the highest rule the amount reaches.
            JsonObject best = null;
            for (JsonElement entry : Shop.array(shop.data, "recharge_rule")) {
                JsonObject rule = entry.getAsJsonObject();
                if (amount.compareTo(money(Shop.str(rule, "recharge_amounts"))) >= 0
                        && (best == null || money(Shop.str(rule, "recharge_amounts")).compareTo(money(Shop.str(best, "recharge_amounts"))) > 0)) {
                    best = rule;
                }
            }
            JsonObject order = recharge(shop, member, amount, best == null ? NONE : money(Shop.str(best, "give_amounts")));
            JsonObject created = new JsonObject();
            created.addProperty("recharge_order_id", Shop.str(order, "order_id"));
            created.addProperty("pay_amounts", Shop.str(order, "pay_amounts"));
            return created;
        });

        server.on("Center/openSuperMember", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order;
            if (TYPE_RECHARGE.equals(request.get("type"))) {
                JsonObject rule = rule(shop, "recharge_rule", "recharge_id", request.get("recharge_id"), "请选择充值套餐");
                order = recharge(shop, member, money(Shop.str(rule, "recharge_amounts")), money(Shop.str(rule, "give_amounts")));
            } else if (TYPE_PLAN.equals(request.get("type"))) {
                JsonObject rule = rule(shop, "super_member_rule", "super_member_rule_id", request.get("super_member_rule_id"), "请选择开通套餐");
                order = newPayable(shop, member, TYPE_PLAN, money(Shop.str(rule, "super_member_rule_amounts")));
                order.addProperty("super_member_rule_id", Shop.str(rule, "super_member_rule_id"));
                order.addProperty("months", Shop.str(rule, "months"));
            } else {
                throw new ShopServer.Refusal("请选择开通方式");
            }
            JsonObject opened = new JsonObject();
            boolean plan = TYPE_PLAN.equals(Shop.str(order, "order_type"));
            opened.addProperty("open_order_id", plan ? Shop.str(order, "order_id") : "");
            opened.addProperty("recharge_order_id", plan ? "" : Shop.str(order, "order_id"));
            opened.addProperty("pay_amounts", Shop.str(order, "pay_amounts"));
            return opened;
        });

        server.on("OrderInfo/orderList", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            String status = request.get("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : goodsOrders(shop, member)) {
                if (status.isEmpty() || "-1".equals(status) || status.equals(Shop.str(order, "status"))) {
                    found.add(0, order);
                }
            }
            int page = Math.max(1, num(request.get("p")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                JsonObject order = found.get(i);
                JsonObject row = new JsonObject();
                for (String field : new String[]{"order_id", "order_sn", "status", "refund_status", "pay_amounts"}) {
                    row.addProperty(field, Shop.str(order, field));
                }
                row.addProperty("status_name", statusName(order));
                row.add("goods_list", goodsList(order));
                list.add(row);
            }
            JsonObject orderList = new JsonObject();
            orderList.add("list", list);
            return orderList;
        });

        server.on("OrderInfo/orderDetail", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), TYPE_ORDER);
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"order_id", "order_sn", "status", "refund_status", "pay_amounts", "goods_amounts",
                    "lunch_box_fee", "delivery_amounts", "first_order_cut", "discount_amounts", "coupon_amounts", "dlv_time", "remark",
                    "refund_reason", "refund_amounts", "refuse_refund_reason"}) {
                detail.addProperty(field, Shop.str(order, field));
            }
            String status = Shop.str(order, "status");
            detail.addProperty("status_name", statusName(order));
            detail.addProperty("status_notice", statusNotice(order));
            detail.addProperty("can_refund", canRefund(order) ? "1" : "0");
            JsonObject address = order.getAsJsonObject("address");
            for (String field : new String[]{"contacts", "gender", "mobile", "lat", "lng"}) {
                detail.addProperty(field, Shop.str(address, field));
            }
            detail.addProperty("address", Shop.str(address, "detail_address"));
            detail.addProperty("create_time", format(order.get("create_time").getAsLong(), DATE_TIME));
            detail.addProperty("payment_name", paymentName(Shop.str(order, "payment")));
            detail.addProperty("shop_mobile", Shop.str(shop.data.getAsJsonObject("about"), "shop_mobile"));
            detail.addProperty("pms_mobile", DISPATCHING.equals(status) || FINISHED.equals(status)
                    ? Shop.str(shop.data.getAsJsonObject("dispatch"), "rider_mobile") : "");
            detail.add("goods_list", goodsList(order));
            return detail;
        });

        server.on("OrderInfo/getOrderInfo", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), TYPE_ORDER);
            String status = Shop.str(order, "status");
            if (!AWAIT_DISPATCH.equals(status) && !DISPATCHING.equals(status)) {
                throw new ShopServer.Refusal("该订单不在配送中");
            }
            double[] rider = rider(shop, order);
            JsonObject address = order.getAsJsonObject("address");
            JsonObject info = new JsonObject();
            info.addProperty("lat", String.format("%.6f", rider[0]));
            info.addProperty("lng", String.format("%.6f", rider[1]));
            info.addProperty("distance", String.valueOf(Math.round(meters(rider[0], rider[1], dbl(Shop.str(address, "lat")), dbl(Shop.str(address, "lng"))))));
            return info;
        });

        server.on("OrderInfo/orderTrack", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), TYPE_ORDER);
            JsonArray list = new JsonArray();
            for (JsonElement entry : Shop.array(order, "track")) {
                JsonObject event = entry.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", Shop.str(event, "title"));
                item.addProperty("time_str", format(event.get("time").getAsLong(), SHORT_TIME));
                item.addProperty("notice", Shop.str(event, "notice"));
                list.add(item);
            }
            JsonObject track = new JsonObject();
            track.add("list", list);
            return track;
        });

        server.on("System/getReason", request -> {
            JsonObject reasons = new JsonObject();
            reasons.add("list", Shop.array(shop.data, "cancel_reasons").deepCopy());
            return reasons;
        });

        server.on("System/getRefundReason", request -> {
            JsonObject reasons = new JsonObject();
            reasons.add("list", Shop.array(shop.data, "refund_reasons").deepCopy());
            return reasons;
        });

        server.on("OrderInfo/cancelOrder", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), TYPE_ORDER);
            if (!UNPAID.equals(Shop.str(order, "status"))) {
                throw new ShopServer.Refusal("只有待付款的订单可以取消");
            }
            JsonObject reason = reason(shop, "cancel_reasons", "reason_id", request.get("reason_id"));
            if (reason == null) {
                throw new ShopServer.Refusal("请选择取消原因");
            }
            order.addProperty("status", CANCELLED);
            order.addProperty("cancel_reason", Shop.str(reason, "reason_title"));
            event(order, System.currentTimeMillis(), "订单已取消", Shop.str(reason, "reason_title"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement line : Shop.array(order, "lines")) {
                lines.add(line.getAsJsonObject());
            }
            reserve(shop, lines, -1);
            if (!Shop.str(order, "coupons").isEmpty()) {
                held(member, Shop.str(order, "coupons")).addProperty("status", "1");
            }
            return new ShopServer.Reply(null, "订单已取消");
        });

        server.on("OrderInfo/delOrder", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), TYPE_ORDER);
            String status = Shop.str(order, "status");
            if (!FINISHED.equals(status) && !CANCELLED.equals(status) && !REFUND_DONE.equals(Shop.str(order, "refund_status"))) {
                throw new ShopServer.Refusal("只能删除已完成、已取消或已退款的订单");
            }
            // Kept (it still counts for the first-order cut), but the member no longer sees it.
            order.addProperty("deleted", "1");
            return new ShopServer.Reply(null, "订单已删除");
        });

        server.on("OrderInfo/applyRefund", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject order = find(shop, member, request.get("order_id"), TYPE_ORDER);
            if (!canRefund(order)) {
                throw new ShopServer.Refusal(REFUND_APPLYING.equals(Shop.str(order, "refund_status")) ? "退款申请已提交，请耐心等待" : "该订单不能申请退款");
            }
            JsonObject reason = reason(shop, "refund_reasons", "refund_reason_id", request.get("refund_reason_id"));
            if (reason == null) {
                throw new ShopServer.Refusal("请选择退款原因");
            }
            String text = Shop.str(reason, "refund_reason_title");
            if (!request.get("apply_refund_reason").isEmpty()) {
                text += "：" + request.get("apply_refund_reason");
            }
            long now = System.currentTimeMillis();
            order.addProperty("status_before_refund", Shop.str(order, "status"));
            order.addProperty("status", AFTER_SALE);
            order.addProperty("refund_status", REFUND_APPLYING);
            order.addProperty("refund_reason", text);
            order.addProperty("refund_amounts", Shop.str(order, "pay_amounts"));
            order.addProperty("refund_time", now);
            event(order, now, "申请退款", text);
            return new ShopServer.Reply(null, "退款申请已提交，请等待商家处理");
        });

        server.on("System/getLately", request -> {
            JsonObject member = shop.member(request.get("m_id"));
            JsonObject lately = new JsonObject();
            lately.addProperty("order_id", "");
            lately.addProperty("status_str", "");
            lately.addProperty("distance", "");
            for (JsonObject order : goodsOrders(shop, member)) {
                String status = Shop.str(order, "status");
                if (UNPAID.equals(status) || AWAIT_DISPATCH.equals(status) || DISPATCHING.equals(status)) {
                    lately.addProperty("order_id", Shop.str(order, "order_id"));
                    lately.addProperty("status_str", statusNotice(order));
                    String distance = "";
                    if (DISPATCHING.equals(status)) {
                        double[] rider = rider(shop, order);
                        JsonObject address = order.getAsJsonObject("address");
                        distance = String.valueOf(Math.round(meters(rider[0], rider[1], dbl(Shop.str(address, "lat")), dbl(Shop.str(address, "lng")))));
                    }
                    lately.addProperty("distance", distance);
                }
            }
            return lately;
        });
    }

    // ------------------------------------------------------------------ checkout

    /**
     * The member's cart entries the ids name (comma-joined; "" = the whole cart). Refuses an
     * empty choice, an id no longer in the cart and a line that can't be ordered now.
     */
    private static List<JsonObject> chosen(Shop shop, JsonObject member, String cartIds) {
        HashSet<String> ids = new HashSet<>();
        for (String id : cartIds.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement entry : Shop.array(member, "cart")) {
            if (ids.isEmpty() || ids.contains(Shop.str(entry.getAsJsonObject(), "cart_id"))) {
                entries.add(entry.getAsJsonObject());
            }
        }
        if (entries.isEmpty()) {
            throw new ShopServer.Refusal("购物车中没有商品");
        }
        if (entries.size() < ids.size()) {
            throw new ShopServer.Refusal("部分商品已不在购物车中，请刷新购物车");
        }
        for (JsonObject entry : entries) {
            JsonObject line = Goods.line(shop, member, entry);
            if (!"1".equals(Shop.str(line, "status"))) {
                throw new ShopServer.Refusal("「" + Shop.str(line, "goods_name") + "」库存不足或已停售，请修改后再下单");
            }
        }
        return entries;
    }

    /** The member's address with the id; "" = the default one (else the first); null when none. */
    private static JsonObject address(JsonObject member, String addressId) {
        JsonArray addresses = Shop.array(member, "addresses");
        for (JsonElement entry : addresses) {
            JsonObject address = entry.getAsJsonObject();
            if (addressId.isEmpty() ? "1".equals(Shop.str(address, "is_default")) : addressId.equals(Shop.str(address, "address_id"))) {
                return address;
            }
        }
        if (!addressId.isEmpty()) {
            throw new ShopServer.Refusal("收货地址不存在");
        }
        return addresses.size() == 0 ? null : addresses.get(0).getAsJsonObject();
    }

    /** Whether the address lies within the shop's delivery radius. */
    private static boolean deliverable(Shop shop, JsonObject address) {
        JsonObject dispatch = shop.data.getAsJsonObject("dispatch");
        return meters(dbl(Shop.str(dispatch, "lat")), dbl(Shop.str(dispatch, "lng")),
                dbl(Shop.str(address, "lat")), dbl(Shop.str(address, "lng"))) <= dbl(Shop.str(dispatch, "radius"));
    }

    /**
     * The delivery slots on offer: hourly slots of today's delivery hours that start at least
     * PREPARE_MINUTES from now; when none is left today, tomorrow's.
     */
    private static JsonArray slots(Shop shop) {
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(PREPARE_MINUTES);
        JsonArray slots = new JsonArray();
        for (int day = 0; day < 2 && slots.size() == 0; day++) {
            LocalDate date = LocalDate.now().plusDays(day);
            for (JsonElement range : Shop.array(shop.data.getAsJsonObject("business_hours"), "delivery_time")) {
                String[] bounds = range.getAsString().split("-");
                LocalDateTime end = date.atTime(LocalTime.parse(bounds[1]));
                for (LocalDateTime at = date.atTime(LocalTime.parse(bounds[0])); at.isBefore(end); at = at.plusHours(1)) {
                    if (at.isBefore(earliest)) {
                        continue;
                    }
                    LocalDateTime until = at.plusHours(1).isAfter(end) ? end : at.plusHours(1);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("timestamp", String.valueOf(at.atZone(ZoneId.systemDefault()).toEpochSecond()));
                    slot.addProperty("is_possible", "1");
                    slot.addProperty("time_title", (day == 0 ? "" : "明天 ") + at.toLocalTime() + "-" + until.toLocalTime());
                    slots.add(slot);
                }
            }
        }
        return slots;
    }

    /** The slot the timestamp names ("" = the first one), with its date, or a refusal. */
    private static JsonObject slot(Shop shop, String timestamp) {
        JsonArray slots = slots(shop);
        if (slots.size() == 0) {
            throw new ShopServer.Refusal("暂无可选的配送时间");
        }
        for (JsonElement entry : slots) {
            JsonObject slot = entry.getAsJsonObject();
            if (timestamp.isEmpty() || timestamp.equals(Shop.str(slot, "timestamp"))) {
                JsonObject chosen = slot.deepCopy();
                chosen.addProperty("date", format(Long.parseLong(Shop.str(slot, "timestamp")) * 1000, DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                return chosen;
            }
        }
        throw new ShopServer.Refusal("所选配送时间已不可用，请重新选择");
    }

    /**
     * The sums of an order of the entries, with the coupon (an m_cpn_id or "") applied. A coupon
     * that doesn't apply is dropped (coupons "") when checking out, and refused when ordering.
     */
    private static JsonObject bill(Shop shop, JsonObject member, List<JsonObject> entries, String mCpnId, boolean strict) {
        JsonObject totals = Goods.totals(shop, member, entries);
        BigDecimal goods = money(Shop.str(totals, "price_total"));
        BigDecimal lunchBox = money(Shop.str(totals, "lunch_box_fee"));
        BigDecimal delivery = money(Shop.str(totals, "delivery_amounts"));
        BigDecimal discount = "1".equals(Shop.str(member, "is_super_member"))
                ? goods.subtract(money(Shop.str(totals, "member_price_total"))) : NONE;
        BigDecimal firstCut = NONE;
        if (firstOrder(shop, member)) {
            firstCut = money(Shop.str(shop.data, "first_order_cut"));
        }
        BigDecimal couponCut = NONE;
        if (!mCpnId.isEmpty()) {
            String problem = couponProblem(shop, member, mCpnId, goods);
            if (problem == null) {
                couponCut = money(Shop.str(coupon(shop, Shop.str(held(member, mCpnId), "cpn_id")), "face_value"));
            } else if (strict) {
                throw new ShopServer.Refusal(problem);
            } else {
                mCpnId = "";
            }
        }
        BigDecimal pay = goods.add(lunchBox).add(delivery).subtract(discount).subtract(firstCut).subtract(couponCut).max(NONE);
        JsonObject bill = new JsonObject();
        bill.addProperty("goods_amounts", goods.toPlainString());
        bill.addProperty("lunch_box_fee", lunchBox.toPlainString());
        bill.addProperty("delivery_amounts", delivery.toPlainString());
        bill.addProperty("first_order_cut", firstCut.toPlainString());
        bill.addProperty("discount_amounts", discount.toPlainString());
        bill.addProperty("coupon_amounts", couponCut.toPlainString());
        bill.addProperty("coupons", mCpnId);
        bill.addProperty("pay_amounts", pay.toPlainString());
        return bill;
    }

    /** A member's first order: none of their goods orders so far, other than cancelled ones. */
    private static boolean firstOrder(Shop shop, JsonObject member) {
        for (JsonElement entry : shop.orders) {
            JsonObject order = entry.getAsJsonObject();
            if (TYPE_ORDER.equals(Shop.str(order, "order_type")) && Shop.str(member, "m_id").equals(Shop.str(order, "m_id"))
                    && !CANCELLED.equals(Shop.str(order, "status"))) {
                return false;
            }
        }
        return true;
    }

    /** Why the member's coupon can't take off the goods amount, or null when it can. */
    private static String couponProblem(Shop shop, JsonObject member, String mCpnId, BigDecimal goodsAmount) {
        JsonObject held = null;
        for (JsonElement entry : Shop.array(member, "coupons")) {
            if (mCpnId.equals(Shop.str(entry.getAsJsonObject(), "m_cpn_id"))) {
                held = entry.getAsJsonObject();
            }
        }
        JsonObject coupon = held == null ? null : coupon(shop, Shop.str(held, "cpn_id"));
        if (coupon == null) {
            return "红包不存在";
        }
        if (!"1".equals(Shop.str(held, "status"))) {
            return "该红包已使用";
        }
        if (expired(coupon)) {
            return "该红包已过期";
        }
        if (LocalDate.now().isBefore(date(Shop.str(coupon, "effective_date")))) {
            return "该红包尚未到使用时间";
        }
        if (goodsAmount.compareTo(money(Shop.str(coupon, "coupon_condition"))) < 0) {
            return "商品金额未满" + money(Shop.str(coupon, "coupon_condition")).toPlainString() + "元，不能使用该红包";
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        return LocalDate.now().isAfter(date(Shop.str(coupon, "invalid_date")));
    }

    /** The condition as the coupon lists show it. */
    private static String condition(JsonObject coupon) {
        BigDecimal minimum = money(Shop.str(coupon, "coupon_condition"));
        return minimum.signum() == 0 ? "无门槛" : "满" + minimum.stripTrailingZeros().toPlainString() + "元可用";
    }

    private static JsonObject coupon(Shop shop, String cpnId) {
        for (JsonElement coupon : Shop.array(shop.data, "coupons")) {
            if (cpnId.equals(Shop.str(coupon.getAsJsonObject(), "cpn_id"))) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's received coupon with the id (known to be there). */
    private static JsonObject held(JsonObject member, String mCpnId) {
        for (JsonElement entry : Shop.array(member, "coupons")) {
            if (mCpnId.equals(Shop.str(entry.getAsJsonObject(), "m_cpn_id"))) {
                return entry.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("红包不存在");
    }

    /**
     * Takes the quantities of the cart entries (or order lines) out of stock (sign 1) or puts them
     * back (-1): the goods' or sku's stock, and for a seckill line the round's sold count.
     */
    private static void reserve(Shop shop, List<JsonObject> entries, int sign) {
        for (JsonObject entry : entries) {
            int quantity = num(Shop.str(entry, "quantity")) * sign;
            JsonObject goods = Catalog.goods(shop, Shop.str(entry, "goods_id"));
            JsonObject stocked = goods;
            HashSet<String> attrIds = new HashSet<>(Arrays.asList(Shop.str(entry, "goods_attr_ids").split("\\|")));
            for (JsonElement sku : Shop.array(goods, "skus")) {
                if (attrIds.equals(new HashSet<>(Arrays.asList(Shop.str(sku.getAsJsonObject(), "goods_attr_ids").split("\\|"))))) {
                    stocked = sku.getAsJsonObject();
                }
            }
            stocked.addProperty("stock", String.valueOf(num(Shop.str(stocked, "stock")) - quantity));
            if ("1".equals(Shop.str(entry, "is_skill"))) {
                for (JsonElement round : Shop.array(shop.data, "seckill")) {
                    for (JsonElement item : Shop.array(round.getAsJsonObject(), "goods")) {
                        JsonObject skill = item.getAsJsonObject();
                        if (Shop.str(entry, "skill_goods_id").equals(Shop.str(skill, "skill_goods_id"))) {
                            skill.addProperty("sold", String.valueOf(num(Shop.str(skill, "sold")) + quantity));
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ payment

    /** The member's order of the type (any type when ""), or a refusal. */
    private static JsonObject find(Shop shop, JsonObject member, String orderId, String type) {
        for (JsonElement entry : shop.orders) {
            JsonObject order = entry.getAsJsonObject();
            if (orderId.equals(Shop.str(order, "order_id")) && Shop.str(member, "m_id").equals(Shop.str(order, "m_id"))
                    && (type.isEmpty() || type.equals(Shop.str(order, "order_type"))) && !order.has("deleted")) {
                advance(shop, order);
                return order;
            }
        }
        throw new ShopServer.Refusal("订单不存在");
    }

    /** The member's order that is still to be paid, or a refusal. */
    private static JsonObject payable(Shop shop, JsonObject member, String orderId, String type) {
        if (!type.equals(TYPE_ORDER) && !type.equals(TYPE_RECHARGE) && !type.equals(TYPE_PLAN)) {
            throw new ShopServer.Refusal("订单类型错误");
        }
        JsonObject order = find(shop, member, orderId, type);
        if (paid(order)) {
            throw new ShopServer.Refusal("订单已支付，请勿重复支付");
        }
        if (CANCELLED.equals(Shop.str(order, "status"))) {
            throw new ShopServer.Refusal("订单已取消");
        }
        return order;
    }

    private static boolean paid(JsonObject order) {
        return order.has("pay_time");
    }

    /** A recharge order of the amount; paying it adds the amount and the give to the balance. */
    private static JsonObject recharge(Shop shop, JsonObject member, BigDecimal amount, BigDecimal give) {
        JsonObject order = newPayable(shop, member, TYPE_RECHARGE, amount);
        order.addProperty("give_amounts", give.toPlainString());
        order.addProperty("credit_amounts", money(amount.toPlainString()).add(give).toPlainString());
        return order;
    }

    private static JsonObject newPayable(Shop shop, JsonObject member, String type, BigDecimal sum) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", shop.newId());
        order.addProperty("order_type", type);
        order.addProperty("m_id", Shop.str(member, "m_id"));
        order.addProperty("status", UNPAID);
        order.addProperty("pay_amounts", money(sum.toPlainString()).toPlainString());
        order.addProperty("create_time", System.currentTimeMillis());
        shop.orders.add(order);
        return order;
    }

    private static JsonObject rule(Shop shop, String key, String idField, String id, String missing) {
        if (id.isEmpty()) {
            throw new ShopServer.Refusal(missing);
        }
        for (JsonElement rule : Shop.array(shop.data, key)) {
            if (id.equals(Shop.str(rule.getAsJsonObject(), idField))) {
                return rule.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("套餐不存在");
    }

    /** Books the payment of the order: what it was for happens now. */
    static void settle(Shop shop, JsonObject order, String payment) {
        long now = System.currentTimeMillis();
        order.addProperty("pay_time", now);
        order.addProperty("payment", payment);
        JsonObject member = shop.members.get(Shop.str(order, "m_id"));
        switch (Shop.str(order, "order_type")) {
            case TYPE_ORDER:
                order.addProperty("status", AWAIT_DISPATCH);
                event(order, now, "支付成功", "商家正在备货，等待骑手取货");
                break;
            case TYPE_RECHARGE:
                order.addProperty("status", "2");
                BigDecimal credit = money(Shop.str(order, "credit_amounts"));
                member.addProperty("balance", money(Shop.str(member, "balance")).add(credit).toPlainString());
                record(member, now, credit, true, "账户充值");
                break;
            default:
                order.addProperty("status", "2");
                LocalDate from = LocalDate.now();
                String until = Shop.str(member, "member_expiration_date");
                if ("1".equals(Shop.str(member, "is_super_member")) && !until.isEmpty() && date(until).isAfter(from)) {
                    from = date(until);
                }
                member.addProperty("is_super_member", "1");
                member.addProperty("member_expiration_date", from.plusMonths(num(Shop.str(order, "months"))).toString());
                break;
        }
    }

    /** Adds a balance movement to the member's records. */
    private static void record(JsonObject member, long time, BigDecimal amount, boolean in, String trend) {
        if (!member.has("records")) {
            member.add("records", new JsonArray());
        }
        JsonObject record = new JsonObject();
        record.addProperty("amounts", amount.toPlainString());
        record.addProperty("create_time", format(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.addProperty("symbol_name", in ? "收入" : "支出");
        record.addProperty("trend_name", trend);
        record.addProperty("symbol", in ? "1" : "0");
        member.getAsJsonArray("records").add(record);
    }

    /** An Alipay app-payment order string (unsigned: nothing is really charged here). */
    private static JsonObject alipay(JsonObject order) {
        String content = "{\"out_trade_no\":\"" + Shop.str(order, "order_id") + "\",\"total_amount\":\"" + Shop.str(order, "pay_amounts")
                + "\",\"subject\":\"" + subject(order) + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String orderString = "app_id=" + ALIPAY_APP_ID
                + "&biz_content=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&timestamp=" + URLEncoder.encode(format(System.currentTimeMillis(), DATE_TIME), StandardCharsets.UTF_8)
                + "&version=1.0";
        JsonObject request = new JsonObject();
        request.addProperty("sign", orderString);
        return request;
    }

    /** A WeChat app-payment request (unsigned: nothing is really charged here). */
    private static JsonObject wechat(JsonObject order) {
        JsonObject request = new JsonObject();
        request.addProperty("appid", WECHAT_APP_ID);
        request.addProperty("partnerid", WECHAT_PARTNER_ID);
        request.addProperty("prepayid", "wx" + format(System.currentTimeMillis(), SN_TIME) + Shop.str(order, "order_id"));
        request.addProperty("package", "Sign=WXPay");
        request.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        request.addProperty("timestamp", System.currentTimeMillis() / 1000);
        request.addProperty("sign", "");
        return request;
    }

    private static String subject(JsonObject order) {
        switch (Shop.str(order, "order_type")) {
            case TYPE_RECHARGE:
                return "账户充值";
            case TYPE_PLAN:
                return "开通超级会员";
            default:
                return "商城订单" + Shop.str(order, "order_sn");
        }
    }

    private static String paymentName(String payment) {
        switch (payment) {
            case ALIPAY:
                return "支付宝";
            case WECHAT:
                return "微信支付";
            case BALANCE:
                return "余额支付";
            default:
                return "未支付";
        }
    }

    // ------------------------------------------------------------------ orders

    /** The member's goods orders that aren't deleted, oldest first, brought up to date. */
    private static List<JsonObject> goodsOrders(Shop shop, JsonObject member) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement entry : shop.orders) {
            JsonObject order = entry.getAsJsonObject();
            if (TYPE_ORDER.equals(Shop.str(order, "order_type")) && Shop.str(member, "m_id").equals(Shop.str(order, "m_id"))
                    && !order.has("deleted")) {
                advance(shop, order);
                orders.add(order);
            }
        }
        return orders;
    }

    /** Moves a goods order on by the time passed: dispatch, arrival, the shop agreeing to a refund. */
    private static void advance(Shop shop, JsonObject order) {
        if (!TYPE_ORDER.equals(Shop.str(order, "order_type"))) {
            return;
        }
        long now = System.currentTimeMillis();
        if (paid(order)) {
            long payTime = order.get("pay_time").getAsLong();
            if (AWAIT_DISPATCH.equals(Shop.str(order, "status")) && now >= payTime + DISPATCH_AFTER) {
                order.addProperty("status", DISPATCHING);
                event(order, payTime + DISPATCH_AFTER, "骑手已取货", "骑手正在为您配送");
            }
            if (DISPATCHING.equals(Shop.str(order, "status")) && now >= payTime + ARRIVE_AFTER) {
                order.addProperty("status", FINISHED);
                event(order, payTime + ARRIVE_AFTER, "订单已送达", "感谢您的惠顾，欢迎再次光临");
            }
        }
        if (REFUND_APPLYING.equals(Shop.str(order, "refund_status")) && now >= order.get("refund_time").getAsLong() + REFUND_AFTER) {
            long at = order.get("refund_time").getAsLong() + REFUND_AFTER;
            order.addProperty("refund_status", REFUND_DONE);
            BigDecimal sum = money(Shop.str(order, "refund_amounts"));
            JsonObject member = shop.members.get(Shop.str(order, "m_id"));
            if (BALANCE.equals(Shop.str(order, "payment")) && member != null) {
                member.addProperty("balance", money(Shop.str(member, "balance")).add(sum).toPlainString());
                record(member, at, sum, true, "订单退款");
            }
            event(order, at, "退款成功", sum.toPlainString() + "元已原路退回" + paymentName(Shop.str(order, "payment")).replace("支付", ""));
        }
    }

    private static void event(JsonObject order, long time, String title, String notice) {
        JsonObject event = new JsonObject();
        event.addProperty("title", title);
        event.addProperty("notice", notice);
        event.addProperty("time", time);
        order.getAsJsonArray("track").add(event);
    }

    private static boolean canRefund(JsonObject order) {
        String status = Shop.str(order, "status");
        return Shop.str(order, "refund_status").isEmpty()
                && (AWAIT_DISPATCH.equals(status) || DISPATCHING.equals(status) || FINISHED.equals(status));
    }

    private static String statusName(JsonObject order) {
        switch (Shop.str(order, "status")) {
            case UNPAID:
                return "待付款";
            case AWAIT_DISPATCH:
                return "待配送";
            case DISPATCHING:
                return "配送中";
            case FINISHED:
                return "已完成";
            case AFTER_SALE:
                return REFUND_DONE.equals(Shop.str(order, "refund_status")) ? "已退款" : "退款中";
            case CANCELLED:
                return "已取消";
            default:
                return "";
        }
    }

    private static String statusNotice(JsonObject order) {
        switch (Shop.str(order, "status")) {
            case UNPAID:
                return "订单待支付，请尽快完成支付";
            case AWAIT_DISPATCH:
                return "商家正在备货，等待骑手取货";
            case DISPATCHING:
                return "骑手正在配送，预计" + format(order.get("pay_time").getAsLong() + ARRIVE_AFTER, DateTimeFormatter.ofPattern("HH:mm")) + "送达";
            case FINISHED:
                return "订单已送达，感谢您的惠顾";
            case AFTER_SALE:
                return REFUND_DONE.equals(Shop.str(order, "refund_status")) ? "退款已原路退回，请注意查收" : "退款申请已提交，等待商家处理";
            case CANCELLED:
                return "订单已取消：" + Shop.str(order, "cancel_reason");
            default:
                return "";
        }
    }

    /** The order's lines as OrderCommodityBean names their fields. */
    private static JsonArray goodsList(JsonObject order) {
        JsonArray list = new JsonArray();
        for (JsonElement entry : Shop.array(order, "lines")) {
            JsonObject line = entry.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"cover_path", "goods_name", "goods_attr_desc", "price", "quantity"}) {
                item.addProperty(field, Shop.str(line, field));
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Where the rider is: at the shop until dispatch, then on the straight way to the address,
     * which they reach ARRIVE_AFTER after payment.
     */
    private static double[] rider(Shop shop, JsonObject order) {
        JsonObject dispatch = shop.data.getAsJsonObject("dispatch");
        JsonObject address = order.getAsJsonObject("address");
        double fromLat = dbl(Shop.str(dispatch, "lat"));
        double fromLng = dbl(Shop.str(dispatch, "lng"));
        double toLat = dbl(Shop.str(address, "lat"));
        double toLng = dbl(Shop.str(address, "lng"));
        long leftAt = order.get("pay_time").getAsLong() + DISPATCH_AFTER;
        double part = Math.max(0, Math.min(1, (System.currentTimeMillis() - leftAt) / (double) (ARRIVE_AFTER - DISPATCH_AFTER)));
        return new double[]{fromLat + (toLat - fromLat) * part, fromLng + (toLng - fromLng) * part};
    }

    /** The distance in metres between two points (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject reason(Shop shop, String key, String idField, String id) {
        for (JsonElement reason : Shop.array(shop.data, key)) {
            if (!id.isEmpty() && id.equals(Shop.str(reason.getAsJsonObject(), idField))) {
                return reason.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ small helpers

    private static String format(long millis, DateTimeFormatter formatter) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(formatter);
    }

    /** A date as the seed writes it ("2026-12-31", possibly followed by a time). */
    private static LocalDate date(String text) {
        return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount with two decimals, 0.00 when empty or not a number. */
    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return NONE;
        }
    }
}
