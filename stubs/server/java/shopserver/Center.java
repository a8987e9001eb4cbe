/*
 * Part of the shop server's stand-in (see ShopServer): the member's own pages (profile, phone and
 * passwords, collection, balance, addresses, messages, VIP page, coupons) and the shop's texts
 * (about, FAQ, feedback, recommend, version).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Center {

    /** Rows per page of the lists that page. */
    private static final int PAGE_SIZE = 10;

    static void register(ShopServer server) {
        Shop shop = server.shop;

        server.on("System/upload", request -> {
            if (request.files.isEmpty()) {
                throw new ShopServer.Refusal("请选择要上传的图片");
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                if (file.getValue().length == 0) {
                    throw new ShopServer.Refusal("上传的文件是空的");
                }
                String id = shop.newId();
                shop.uploads.put(uploadPath(id), file.getValue());
                JsonObject image = new JsonObject();
                image.addProperty("id", id);
                image.addProperty("abs_url", shop.image(uploadPath(id)));
                list.add(image);
            }
            JsonObject upload = new JsonObject();
            upload.add("list", list);
            return upload;
        });

        server.on("Center/modifyInfo", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            String avatar = request.get("avatar");
            String nickname = request.get("nickname");
            if (nickname.isEmpty()) {
                throw new ShopServer.Refusal("请输入昵称");
            }
            // The app sends the avatar it shows: the current one, or an upload made just before.
            if (!avatar.isEmpty() && !avatar.equals(Shop.str(member, "avatar"))) {
                if (!shop.uploads.containsKey(uploadPath(avatar))) {
                    throw new ShopServer.Refusal("头像不存在，请重新上传");
                }
                member.addProperty("avatar", avatar);
                member.addProperty("avatar_path", uploadPath(avatar));
            }
            member.addProperty("nickname", nickname);
            return new ShopServer.Reply(null, "修改成功");
        });

        server.on("Center/modifyPassword", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            String password = request.get("new_password");
            if (!request.get("password").equals(Shop.str(member, "password"))) {
                throw new ShopServer.Refusal("原密码错误");
            }
            if (password.length() < 6) {
                throw new ShopServer.Refusal("密码至少6位");
            }
            if (!password.equals(request.get("re_new_password"))) {
                throw new ShopServer.Refusal("两次输入的密码不一致");
            }
            if (password.equals(Shop.str(member, "password"))) {
                throw new ShopServer.Refusal("新密码不能与原密码相同");
            }
            member.addProperty("password", password);
            return new ShopServer.Reply(null, "密码修改成功");
        });

        server.on("Center/modifyAccount", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            String account = request.get("account");
            String newAccount = request.get("new_account");
            if (!account.equals(Shop.str(member, "account"))) {
                throw new ShopServer.Refusal("原手机号不正确");
            }
            if (!newAccount.matches("1\\d{10}")) {
                throw new ShopServer.Refusal("请输入正确的手机号");
            }
            if (newAccount.equals(account)) {
                throw new ShopServer.Refusal("新手机号不能与原手机号相同");
            }
            if (shop.memberByAccount(newAccount) != null) {
                throw new ShopServer.Refusal("该手机号已注册");
            }
            // Both codes are checked before either is spent, so one wrong code keeps the other.
            checkCode(shop, account, "modify_mobile", request.get("verify"), "原手机号验证码错误");
            checkCode(shop, newAccount, "register", request.get("new_verify"), "新手机号验证码错误");
            shop.useCode(account, "modify_mobile", request.get("verify"));
            shop.useCode(newAccount, "register", request.get("new_verify"));
            member.addProperty("account", newAccount);
            return new ShopServer.Reply(null, "手机号修改成功");
        });

        server.on("Center/modifyPayPass", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            String account = request.get("account");
            String payPass = request.get("pay_pass");
            if (!account.equals(Shop.str(member, "account"))) {
                throw new ShopServer.Refusal("手机号不正确");
            }
            if (!payPass.matches("\\d{6}")) {
                throw new ShopServer.Refusal("支付密码须为6位数字");
            }
            if (!payPass.equals(request.get("re_pay_pass"))) {
                throw new ShopServer.Refusal("两次输入的支付密码不一致");
            }
            shop.useCode(account, "set_pay_pass", request.get("verify"));
            member.addProperty("pay_pass", payPass);
            return new ShopServer.Reply(null, "支付密码设置成功");
        });

        server.on("Center/myCollGoods", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            List<JsonObject> collected = new ArrayList<>();
            JsonArray collect = Shop.array(member, "collect");
            // Latest collected first; goods gone from the shop are left out.
            for (int i = collect.size() - 1; i >= 0; i--) {
                JsonObject goods = seedGoods(shop, collect.get(i).getAsString());
                if (goods != null) {
                    collected.add(Catalog.row(shop, goods));
                }
            }
            return list(page(collected, request.get("p")));
        });

        server.on("Center/myBalance", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonArray records = new JsonArray();
            JsonArray kept = Shop.array(member, "records");
            for (int i = kept.size() - 1; i >= 0; i--) {
                records.add(copy(kept.get(i).getAsJsonObject(), "amounts", "create_time", "symbol_name", "trend_name", "symbol"));
            }
            JsonObject balance = new JsonObject();
            balance.addProperty("balance", money(member.has("balance") ? new BigDecimal(Shop.str(member, "balance")) : BigDecimal.ZERO));
            balance.add("list", records);
            return balance;
        });

        server.on("Center/addresses", request -> {
            JsonObject addresses = new JsonObject();
            addresses.add("list", Shop.array(member(shop, request.get("m_id")), "addresses").deepCopy());
            return addresses;
        });

        server.on("Center/recommend", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonObject seed = shop.data.getAsJsonObject("recommend");
            JsonObject recommend = copy(seed, "title", "share_content", "content");
            // The link carries the inviter, so that sign-ups through it can be credited.
            recommend.addProperty("share_url", Shop.str(seed, "share_url") + "?inviter=" + Shop.str(member, "m_id"));
            recommend.addProperty("picture", shop.image(Shop.str(seed, "picture")));
            recommend.addProperty("logo", shop.image(Shop.str(seed, "logo")));
            return recommend;
        });

        server.on("System/about", request -> {
            JsonObject seed = shop.data.getAsJsonObject("about");
            JsonObject about = copy(seed, "shop_name", "shop_address", "shop_mobile");
            about.addProperty("open_name", Shop.str(shop.data.getAsJsonObject("business_hours"), "open_time"));
            JsonArray qualifications = new JsonArray();
            for (JsonElement image : Shop.array(seed, "qualifications")) {
                qualifications.add(shop.image(image.getAsString()));
            }
            about.add("shop_qualification_path", qualifications);
            return about;
        });

        server.on("System/msgList", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject message : messages(shop, member)) {
                JsonObject row = copy(message, "home_msg_id", "subject", "create_time");
                row.addProperty("status", Shop.array(member, "read").contains(id(message)) ? "1" : "0");
                rows.add(row);
            }
            return list(page(rows, request.get("p")));
        });

        server.on("Index/setRead", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonArray read = Shop.array(member, "read");
            for (JsonObject message : messages(shop, member)) {
                if (!read.contains(id(message))) {
                    read.add(id(message));
                }
            }
            member.add("read", read);
            return new ShopServer.Reply(null, "已全部标为已读");
        });

        server.on("System/deleteMessage", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonObject message = message(shop, member, request.get("home_msg_id"));
            JsonArray deleted = Shop.array(member, "deleted");
            deleted.add(id(message));
            member.add("deleted", deleted);
            return new ShopServer.Reply(null, "删除成功");
        });

        server.on("System/msgDetail", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonObject message = message(shop, member, request.get("home_msg_id"));
            JsonArray read = Shop.array(member, "read");
            if (!read.contains(id(message))) {
                read.add(id(message));
            }
            member.add("read", read);
            return copy(message, "subject", "create_time", "content");
        });

        server.on("System/checkVersion", request -> {
            JsonObject version = copy(shop.data.getAsJsonObject("version"), "version_code", "version_name", "content", "url");
            long installed;
            try {
                installed = Long.parseLong(request.get("version_code"));
            } catch (NumberFormatException e) {
                installed = 0;
            }
            boolean newer = Long.parseLong(Shop.str(version, "version_code")) > installed;
            version.addProperty("is_update", newer ? "1" : "0");
            return new ShopServer.Reply(version, newer ? "发现新版本" : "已是最新版本");
        });

        server.on("Center/memberCancel", request -> {
            member(shop, request.get("m_id")).addProperty("status", "0");
            return new ShopServer.Reply(null, "账号已注销");
        });

        server.on("System/getFaqList", request -> {
            JsonArray faqList = new JsonArray();
            for (JsonElement faq : Shop.array(shop.data, "faqs")) {
                faqList.add(copy(faq.getAsJsonObject(), "f_id", "question"));
            }
            JsonObject faqs = new JsonObject();
            faqs.add("faqList", faqList);
            return faqs;
        });

        server.on("System/getFaqDetail", request -> {
            for (JsonElement faq : Shop.array(shop.data, "faqs")) {
                if (request.get("f_id").equals(Shop.str(faq.getAsJsonObject(), "f_id"))) {
                    return copy(faq.getAsJsonObject(), "question", "answer");
                }
            }
            throw new ShopServer.Refusal("该问题不存在");
        });

        server.on("System/feedBack", request -> {
            if (request.get("content").isEmpty()) {
                throw new ShopServer.Refusal("请输入您的意见或建议");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", request.get("content"));
            feedback.addProperty("contact", request.get("contact"));
            feedback.addProperty("create_time", now());
            JsonArray all = Shop.array(shop.data, "feedback");
            all.add(feedback);
            shop.data.add("feedback", all);
            return new ShopServer.Reply(null, "感谢您的反馈");
        });

        server.on("Center/superMember", request -> {
            JsonObject user = Account.user(shop, member(shop, request.get("m_id")));
            JsonObject seed = shop.data.getAsJsonObject("super_member");
            JsonObject page = new JsonObject();
            page.add("member_info", copy(user, "avatar_path", "nickname", "is_super_member", "member_expiration_date"));
            JsonArray plans = new JsonArray();
            for (JsonElement plan : Shop.array(shop.data, "super_member_rule")) {
                plans.add(copy(plan.getAsJsonObject(), "super_member_rule_id", "super_member_rule_amounts"));
            }
            page.add("super_member_rule", plans);
            JsonArray recharges = new JsonArray();
            for (JsonElement rule : Shop.array(shop.data, "recharge_rule")) {
                recharges.add(copy(rule.getAsJsonObject(), "recharge_id", "recharge_amounts", "give_amounts"));
            }
            page.add("recharge_rule", recharges);
            page.addProperty("member_equity1", Shop.str(seed, "member_equity1"));
            JsonArray equity = new JsonArray();
            for (JsonElement entry : Shop.array(seed, "member_equity")) {
                JsonObject right = copy(entry.getAsJsonObject(), "title", "desc");
                right.addProperty("icon_path", shop.image(Shop.str(entry.getAsJsonObject(), "image")));
                equity.add(right);
            }
            page.add("member_equity", equity);
            page.addProperty("banner", shop.image(Shop.str(seed, "banner")));
            return page;
        });

        server.on("Center/receiveCouponCenter", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            // The bean has no "received" flag: the centre lists what this member may still
            // receive, so a coupon leaves the list once it is received (or once it expires).
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement entry : Shop.array(shop.data, "coupons")) {
                JsonObject coupon = entry.getAsJsonObject();
                if (!expired(coupon) && received(member, Shop.str(coupon, "cpn_id")) == null) {
                    JsonObject row = copy(coupon, "cpn_id", "name", "face_value");
                    row.addProperty("coupon_condition", condition(coupon));
                    row.addProperty("effective_date", date(coupon, "effective_date"));
                    row.addProperty("invalid_date", date(coupon, "invalid_date"));
                    rows.add(row);
                }
            }
            return list(rows);
        });

        server.on("Center/receiveCoupon", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonObject coupon = coupon(shop, request.get("cpn_id"));
            if (received(member, Shop.str(coupon, "cpn_id")) != null) {
                throw new ShopServer.Refusal("您已领取过该优惠券");
            }
            if (expired(coupon)) {
                throw new ShopServer.Refusal("该优惠券已过期");
            }
            JsonObject mine = new JsonObject();
            mine.addProperty("m_cpn_id", shop.newId());
            mine.addProperty("cpn_id", Shop.str(coupon, "cpn_id"));
            mine.addProperty("status", "1");
            JsonArray coupons = Shop.array(member, "coupons");
            coupons.add(mine);
            member.add("coupons", coupons);
            return new ShopServer.Reply(null, "领取成功");
        });

        server.on("Center/myCoupons", request -> {
            JsonObject member = member(shop, request.get("m_id"));
            JsonArray available = new JsonArray();
            JsonArray unavailable = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonElement entry : Shop.array(member, "coupons")) {
                JsonObject mine = entry.getAsJsonObject();
                JsonObject coupon = coupon(shop, Shop.str(mine, "cpn_id"));
                // Kept status: "1" usable, "2" used (Constants.COUPON_STATUS_*); an unused one past
                // its date is overdue ("3"). The app's MyCouponsBean.isEffective() reads only "0"
                // as usable, so a usable coupon goes out as "0".
                String status = Shop.str(mine, "status");
                if ("1".equals(status) && expired(coupon)) {
                    status = "3";
                }
                boolean usable = "1".equals(status) && !today.isBefore(LocalDate.parse(Shop.str(coupon, "effective_date")));
                JsonObject row = new JsonObject();
                row.addProperty("m_cpn_id", Shop.str(mine, "m_cpn_id"));
                row.addProperty("coupon_name", Shop.str(coupon, "name"));
                row.addProperty("coupon_condition", condition(coupon));
                row.addProperty("face_value", Shop.str(coupon, "face_value"));
                row.addProperty("effective_date", date(coupon, "effective_date"));
                row.addProperty("invalid_date", date(coupon, "invalid_date"));
                row.addProperty("status", usable ? "0" : status);
                (usable ? available : unavailable).add(row);
            }
            JsonObject lists = new JsonObject();
            lists.add("available_coupons", available);
            lists.add("unavailable_coupons", unavailable);
            JsonObject coupons = new JsonObject();
            coupons.add("list", lists);
            return coupons;
        });
    }

    /** The member of the call; a cancelled account is refused. */
    private static JsonObject member(Shop shop, String mId) {
        JsonObject member = shop.member(mId);
        if (!"1".equals(Shop.str(member, "status"))) {
            throw new ShopServer.Refusal("该账号已注销");
        }
        return member;
    }

    private static String uploadPath(String id) {
        return "upload/" + id + ".png";
    }

    /** Refuses with the message unless the code is the one last sent; the code stays unspent. */
    private static void checkCode(Shop shop, String account, String purpose, String code, String message) {
        if (code.isEmpty() || !code.equals(shop.codes.get(account + "|" + purpose))) {
            throw new ShopServer.Refusal(message);
        }
    }

    private static JsonObject seedGoods(Shop shop, String goodsId) {
        for (JsonElement goods : Shop.array(shop.data, "goods")) {
            if (goodsId.equals(Shop.str(goods.getAsJsonObject(), "goods_id"))) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shop's messages this member has not deleted, latest first. */
    private static List<JsonObject> messages(Shop shop, JsonObject member) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement message : Shop.array(shop.data, "messages")) {
            if (!Shop.array(member, "deleted").contains(id(message.getAsJsonObject()))) {
                messages.add(message.getAsJsonObject());
            }
        }
        messages.sort((a, b) -> Shop.str(b, "create_time").compareTo(Shop.str(a, "create_time")));
        return messages;
    }

    private static JsonObject message(Shop shop, JsonObject member, String homeMsgId) {
        for (JsonObject message : messages(shop, member)) {
            if (homeMsgId.equals(Shop.str(message, "home_msg_id"))) {
                return message;
            }
        }
        throw new ShopServer.Refusal("消息不存在");
    }

    private static JsonPrimitive id(JsonObject message) {
        return new JsonPrimitive(Shop.str(message, "home_msg_id"));
    }

    private static JsonObject coupon(Shop shop, String cpnId) {
        for (JsonElement coupon : Shop.array(shop.data, "coupons")) {
            if (cpnId.equals(Shop.str(coupon.getAsJsonObject(), "cpn_id"))) {
                return coupon.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("优惠券不存在");
    }

    /** The member's coupon of that kind, or null when not received. */
    private static JsonObject received(JsonObject member, String cpnId) {
        for (JsonElement mine : Shop.array(member, "coupons")) {
            if (cpnId.equals(Shop.str(mine.getAsJsonObject(), "cpn_id"))) {
                return mine.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        return LocalDate.now().isAfter(LocalDate.parse(Shop.str(coupon, "invalid_date")));
    }

    /** The coupon's minimum goods amount as the rows show it. */
    private static String condition(JsonObject coupon) {
        BigDecimal minimum = new BigDecimal(Shop.str(coupon, "coupon_condition"));
        return minimum.signum() == 0 ? "无门槛" : "满" + minimum.stripTrailingZeros().toPlainString() + "元可用";
    }

    /** A date of the seed ("2026-01-01") as the rows show it ("2026.01.01"). */
    private static String date(JsonObject coupon, String field) {
        return Shop.str(coupon, field).replace('-', '.');
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A new object with the named fields of the source, as strings. */
    private static JsonObject copy(JsonObject source, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            copy.addProperty(field, Shop.str(source, field));
        }
        return copy;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    private static <T> List<T> page(List<T> all, String p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }
}
