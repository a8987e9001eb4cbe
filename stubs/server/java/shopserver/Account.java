/*
 * Part of the shop server's stand-in (see ShopServer): accounts, verification codes and the
 * member's own data.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.time.LocalTime;

class Account {

    static void register(ShopServer server) {
        Shop shop = server.shop;

        server.on("Verify/getVerify", request -> {
            String account = request.get("account");
            String purpose = request.get("unique_code");
            if (!account.matches("1\\d{10}")) {
                throw new ShopServer.Refusal("请输入正确的手机号");
            }
            boolean taken = shop.memberByAccount(account) != null;
            // A new number (registration, or the new phone of a change) must be free; the others
            // need an existing account.
            if ("register".equals(purpose) && taken) {
                throw new ShopServer.Refusal("该手机号已注册");
            }
            if (!"register".equals(purpose) && !taken) {
                throw new ShopServer.Refusal("该账号不存在");
            }
            shop.sendCode(account, purpose);
            return new ShopServer.Reply(null, "验证码已发送");
        });

        server.on("Verify/checkVerify", request -> {
            shop.useCode(request.get("account"), request.get("unique_code"), request.get("verify"));
            shop.verified.add(request.get("account") + "|" + request.get("unique_code"));
            return new ShopServer.Reply(null, "验证成功");
        });

        server.on("Passport/login", request -> {
            JsonObject member = shop.memberByAccount(request.get("account"));
            if (member == null || !"1".equals(Shop.str(member, "status"))) {
                throw new ShopServer.Refusal("该账号不存在");
            }
            if ("1".equals(request.get("login_type"))) {
                shop.useCode(request.get("account"), "login", request.get("verify"));
            } else if (!request.get("password").equals(Shop.str(member, "password"))) {
                throw new ShopServer.Refusal("密码错误");
            }
            return new ShopServer.Reply(user(shop, member), "登录成功");
        });

        server.on("Passport/register", request -> {
            String account = request.get("account");
            checkNewPassword(shop, account, "register", request.get("password"), request.get("re_password"));
            if (shop.memberByAccount(account) != null) {
                throw new ShopServer.Refusal("该手机号已注册");
            }
            JsonObject member = new JsonObject();
            member.addProperty("m_id", shop.newId());
            member.addProperty("account", account);
            member.addProperty("password", request.get("password"));
            member.addProperty("nickname", "用户" + account.substring(7));
            member.addProperty("status", "1");
            member.addProperty("is_super_member", "0");
            member.addProperty("balance", "0.00");
            shop.members.put(Shop.str(member, "m_id"), member);
            return new ShopServer.Reply(user(shop, member), "注册成功");
        });

        server.on("Passport/findPass", request -> {
            String account = request.get("account");
            checkNewPassword(shop, account, "find_pass", request.get("password"), request.get("re_password"));
            JsonObject member = shop.memberByAccount(account);
            if (member == null) {
                throw new ShopServer.Refusal("该账号不存在");
            }
            member.addProperty("password", request.get("password"));
            return new ShopServer.Reply(null, "密码已重置，请登录");
        });

        server.on("Center/getInfo", request -> user(shop, shop.member(request.get("m_id"))));

        server.on("System/loadPage", request -> {
            JsonObject page = new JsonObject();
            page.add("list", withImages(shop, Shop.array(shop.data, "load_page")));
            return page;
        });

        server.on("System/getTime", request -> {
            JsonObject hours = shop.data.getAsJsonObject("business_hours");
            String[] open = Shop.str(hours, "open_time").split("-");
            LocalTime now = LocalTime.now();
            boolean isOpen = !now.isBefore(LocalTime.parse(open[0])) && now.isBefore(LocalTime.parse(open[1]));
            JsonObject time = hours.deepCopy();
            time.addProperty("is_open", isOpen ? "1" : "0");
            return time;
        });
    }

    /** A code checked for the purpose must come first, then the two passwords must agree. */
    private static void checkNewPassword(Shop shop, String account, String purpose, String password, String rePassword) {
        if (!shop.verified.contains(account + "|" + purpose)) {
            throw new ShopServer.Refusal("请先验证手机号");
        }
        if (password.length() < 6) {
            throw new ShopServer.Refusal("密码至少6位");
        }
        if (!password.equals(rePassword)) {
            throw new ShopServer.Refusal("两次输入的密码不一致");
        }
        shop.verified.remove(account + "|" + purpose);
    }

    /** The member as the app's User reads it. */
    static JsonObject user(Shop shop, JsonObject member) {
        JsonObject user = new JsonObject();
        String account = Shop.str(member, "account");
        for (String field : new String[]{"m_id", "account", "nickname", "avatar", "is_super_member", "status", "member_expiration_date"}) {
            user.addProperty(field, Shop.str(member, field));
        }
        user.addProperty("account_format", account.length() == 11 ? account.substring(0, 3) + "****" + account.substring(7) : account);
        user.addProperty("avatar_path", member.has("avatar_path") ? shop.image(Shop.str(member, "avatar_path")) : shop.image("avatar"));
        user.addProperty("is_pay_pass", member.has("pay_pass") ? "1" : "0");
        return user;
    }

    /** Copies of the entries with their "image" names turned into the server's addresses. */
    static com.google.gson.JsonArray withImages(Shop shop, com.google.gson.JsonArray entries) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement entry : entries) {
            JsonObject copy = entry.getAsJsonObject().deepCopy();
            if (copy.has("image")) {
                copy.addProperty("abs_url", shop.image(Shop.str(copy, "image")));
                copy.remove("image");
            }
            out.add(copy);
        }
        return out;
    }
}
