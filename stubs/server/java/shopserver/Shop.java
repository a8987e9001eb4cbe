/*
 * Part of the shop server's stand-in (see ShopServer): its state, in memory, seeded from shop.json.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class Shop {

    private final ShopServer server;
    /** The seed: goods, categories, seckill rounds, adverts, texts... as shop.json gives them. */
    final JsonObject data;
    /** Members by m_id. */
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** Codes sent, by account|purpose. */
    final Map<String, String> codes = new HashMap<>();
    /** account|purpose pairs whose code was checked and not yet used up. */
    final Set<String> verified = new HashSet<>();
    /** Uploaded files by their path under the server. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Orders of every kind (goods orders, recharges, super-member plans), oldest first; see Orders. */
    final JsonArray orders = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Shop(ShopServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(Shop.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement member : data.getAsJsonArray("members")) {
            members.put(member.getAsJsonObject().get("m_id").getAsString(), member.getAsJsonObject().deepCopy());
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** The address of an image the server serves. */
    String image(String name) {
        return name.startsWith("upload/") ? server.baseUrl() + name : server.baseUrl() + "img/" + name + ".png";
    }

    /** The member of the call, or a refusal when the id names nobody. */
    JsonObject member(String mId) {
        JsonObject member = members.get(mId);
        if (member == null) {
            throw new ShopServer.Refusal("请先登录");
        }
        return member;
    }

    JsonObject memberByAccount(String account) {
        for (JsonObject member : members.values()) {
            if (account.equals(member.get("account").getAsString())) {
                return member;
            }
        }
        return null;
    }

    /** Makes a random code for the account and purpose; the printed line is the SMS. */
    String sendCode(String account, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account + "|" + purpose, code);
        verified.remove(account + "|" + purpose);
        System.out.println("SMS to " + account + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and spends the code sent to the account for the purpose. */
    void useCode(String account, String purpose, String code) {
        if (code.isEmpty() || !code.equals(codes.get(account + "|" + purpose))) {
            throw new ShopServer.Refusal("验证码错误");
        }
        codes.remove(account + "|" + purpose);
    }

    /** The page of an index.php?s=/System/... address. */
    String page(String query) {
        if (query == null || !query.startsWith("s=/System/") || !data.getAsJsonObject("pages").has(query.substring(10))) {
            return null;
        }
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(query.substring(10));
        return "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body>"
                + page.get("content").getAsString() + "</body></html>";
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
