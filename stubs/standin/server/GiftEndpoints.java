// Stand-in for the app's server (not part of this source): the gift panel's endpoints. The gift catalogue
// and the count choices are the data file data/gifts.json; backpacks are kept in memory; gifts sent from
// the balance are paid as the chat's gifts are (ImEndpoints.sendGift, the client's wallet).
package standin.server;

import static standin.server.StandInServer.clientsById;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET api/gift/list?targetId=&page=&size= {list, defaultValues, giftDisabled}: the catalogue's gifts;
 * GET api/gift/backpack {list}: the signed-in client's backpack gifts, each with the count left (total);
 * POST api/gift/send {recipientId, giftId, total, giftFrom}: "backpack" takes the count from the backpack,
 * otherwise the price times the count comes off the balance (402 余额不足 when it is short); the gift joins the
 * recipient's received gifts (BackpackEndpoints) and its coin value (price times count) raises the sender's intimacy
 * with the recipient (MineEndpoints).
 */
public final class GiftEndpoints {
    private static final JsonObject DATA = load();
    /** Client id → gift id → count left, in the order the gifts came. */
    private static final Map<String, Map<String, Integer>> backpacks = new HashMap<>();

    private GiftEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/gift/list", r -> r.client() == null ? fail(401, "请先登录") : giftList(r.query));
        StandInServer.route("GET", "/api/gift/backpack", r -> r.client() == null ? fail(401, "请先登录") : backpack(r.client()));
        StandInServer.route("POST", "/api/gift/send", r -> r.client() == null ? fail(401, "请先登录") : send(r.client(), r.body));
    }

    private static JsonObject giftList(Map<String, String> query) {
        JsonArray gifts = DATA.getAsJsonArray("gifts");
        int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : gifts.size();
        int from = query.containsKey("page") ? (Integer.parseInt(query.get("page")) - 1) * size : 0;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < gifts.size() && i < from + size; i++) list.add(gifts.get(i).deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.add("defaultValues", DATA.get("defaultValues").deepCopy());
        answer.addProperty("giftDisabled", false);
        return ok(answer);
    }

    private static JsonObject backpack(JsonObject client) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : backpacks.getOrDefault(client.get("id").getAsString(), new HashMap<>()).entrySet()) {
            JsonObject gift = gift(e.getKey()).deepCopy();
            gift.addProperty("total", e.getValue());
            list.add(gift);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return ok(answer);
    }

    private static JsonObject send(JsonObject viewer, JsonObject body) {
        String recipientId = string(body, "recipientId");
        JsonObject gift = gift(string(body, "giftId"));
        int total = body.has("total") ? body.get("total").getAsInt() : 0;
        if (!clientsById.containsKey(recipientId)) return fail(404, "用户不存在");
        if (gift == null || total <= 0) return fail(400, "参数错误");
        if ("backpack".equals(string(body, "giftFrom"))) {
            Map<String, Integer> bag = backpacks.getOrDefault(viewer.get("id").getAsString(), new HashMap<>());
            int left = bag.getOrDefault(gift.get("id").getAsString(), 0);
            if (left < total) return fail(400, "数量不足");
            if (left == total) bag.remove(gift.get("id").getAsString());
            else bag.put(gift.get("id").getAsString(), left - total);
            received(viewer, recipientId, gift.get("id").getAsString(), gift.get("diamond_count").getAsFloat() * total);
            return ok(new JsonPrimitive(true));
        }
        JsonObject paid = new JsonObject();
        paid.addProperty("receiverId", recipientId);
        paid.add("giftId", gift.get("id"));
        paid.addProperty("count", total);
        paid.add("diamondCount", gift.get("diamond_count"));
        JsonObject answer = ImEndpoints.sendGift(viewer, paid);
        return answer.get("code").getAsInt() == 0 ? ok(new JsonPrimitive(true)) : answer;
    }

    /** Puts the catalogue's gift, from the sender, into the receiver's received gifts; its coins raise their intimacy. */
    static void received(JsonObject sender, String receiverId, String giftId, float coins) {
        JsonObject gift = gift(giftId);
        if (gift != null) BackpackEndpoints.addGift(receiverId, sender.get("id").getAsString(), string(gift, "gift_name"), string(gift, "gift_img"));
        MineEndpoints.addIntimacy(sender.get("id").getAsString(), receiverId, coins);
    }

    private static JsonObject gift(String id) {
        for (JsonElement g : DATA.getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    /** Adds coins to a client's balance: a test's own call. */
    public static void credit(String clientId, int coins) {
        synchronized (StandInServer.class) {
            JsonObject client = clientsById.get(clientId);
            JsonObject wallet = client.has("wallet") ? client.getAsJsonObject("wallet") : new JsonObject();
            wallet.addProperty("diamondCount", (wallet.has("diamondCount") ? wallet.get("diamondCount").getAsFloat() : 0f) + coins);
            client.add("wallet", wallet);
        }
    }

    /** Puts count of a catalogue gift into a client's backpack: a test's own call. */
    public static void addToBackpack(String clientId, String giftId, int count) {
        synchronized (StandInServer.class) {
            backpacks.computeIfAbsent(clientId, k -> new LinkedHashMap<>()).merge(giftId, count, Integer::sum);
        }
    }

    private static JsonObject load() {
        return StandInServer.data("gifts.json").getAsJsonObject();
    }
}
