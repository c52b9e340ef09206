// Stand-in for the app's server (not part of this source): the chat's endpoints (the partner's card, album,
// like, remark, message cards, free video, chat gifts paid from the balance, recharge total, recharge tiers) and
// the customer service's FAQ (data/secretary_qa.json), which the settings carry.
package standin.server;

import static standin.server.StandInServer.clientsById;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.signedIn;
import static standin.server.StandInServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


/**
 * What a client keeps here: "likes" (ids it likes), "notes" (id → remark name), "album" ([{url}]),
 * "wallet" ({diamondCount}, none = 0) and "rechargeAmount" (none = 0). Nothing here adds to a balance. Its message
 * cards and free video cards are its valid "msg" and "video" coupons (BackpackEndpoints).
 */
final class ImEndpoints {
    /** The customer service's account, which the settings name. */
    static final String SERVICE_ID = "10001";

    private ImEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/im/client", r -> signedIn(r, viewer -> chatClient(viewer, r.query.get("targetId"))));
        StandInServer.route("GET", "/api/client/album", r -> signedIn(r, viewer -> {
            JsonObject target = clientsById.get(r.query.get("targetId"));
            if (target == null) return fail(404, "用户不存在");
            return ok(target.has("album") ? target.get("album").deepCopy() : new JsonArray());
        }));
        StandInServer.route("GET", "/api/im/message_cards", r -> signedIn(r, viewer -> {
            JsonObject cards = new JsonObject();
            cards.addProperty("cardCount", 0);
            cards.addProperty("totalMessages", 0);
            for (JsonElement card : validCards(viewer, "msg")) {
                cards.addProperty("cardCount", cards.get("cardCount").getAsInt() + 1);
                cards.addProperty("totalMessages", cards.get("totalMessages").getAsInt() + card.getAsJsonObject().get("message_count").getAsInt());
            }
            return ok(cards);
        }));
        StandInServer.route("GET", "/api/im/free_video", r -> signedIn(r, viewer -> ok(new JsonPrimitive(validCards(viewer, "video").size() > 0))));
        StandInServer.route("POST", "/api/client/like", r -> signedIn(r, viewer -> like(viewer, string(r.body, "targetId"))));
        StandInServer.route("POST", "/api/client/remark", r -> signedIn(r, viewer -> {
            String targetId = string(r.body, "targetId");
            if (!clientsById.containsKey(targetId)) return fail(404, "用户不存在");
            if (!viewer.has("notes")) viewer.add("notes", new JsonObject());
            viewer.getAsJsonObject("notes").addProperty(targetId, string(r.body, "name"));
            return ok(null);
        }));
        StandInServer.route("POST", "/api/im/gift", r -> signedIn(r, viewer -> sendGift(viewer, r.body)));
        StandInServer.route("GET", "/api/client/recharge_amount", r -> signedIn(r, viewer ->
                ok(new JsonPrimitive(viewer.has("rechargeAmount") ? viewer.get("rechargeAmount").getAsDouble() : 0d))));
        StandInServer.route("GET", "/api/goods/list", r -> ok(data("goods.json")));
    }

    /** The client's cards (its coupons, as the backpack keeps them) of the type that are still valid. */
    private static JsonArray validCards(JsonObject viewer, String type) {
        JsonArray cards = new JsonArray();
        for (JsonElement c : BackpackEndpoints.couponList(viewer.get("id").getAsString()).getAsJsonArray("list")) {
            if (type.equals(string(c.getAsJsonObject(), "type"))) cards.add(c);
        }
        return cards;
    }

    private static JsonObject chatClient(JsonObject viewer, String targetId) {
        JsonObject target = clientsById.get(targetId);
        if (target == null) return fail(404, "用户不存在");
        return ok(card(viewer, target));
    }

    /** The target as the viewer sees it: without its stores, with the viewer's like and remark for it. */
    static JsonObject card(JsonObject viewer, JsonObject target) {
        String targetId = target.get("id").getAsString();
        JsonObject card = target.deepCopy();
        for (String kept : new String[]{"likes", "notes", "wallet", "messageCards", "freeVideoCards", "rechargeAmount"}) {
            card.remove(kept);
        }
        card.addProperty("is_my_like", viewer.has("likes") && viewer.getAsJsonArray("likes").contains(new JsonPrimitive(targetId)));
        JsonElement note = viewer.has("notes") ? viewer.getAsJsonObject("notes").get(targetId) : null;
        if (note != null) card.add("note", note);
        return card;
    }

    private static JsonObject like(JsonObject viewer, String targetId) {
        if (!clientsById.containsKey(targetId)) return fail(404, "用户不存在");
        if (!viewer.has("likes")) viewer.add("likes", new JsonArray());
        JsonArray likes = viewer.getAsJsonArray("likes");
        JsonPrimitive id = new JsonPrimitive(targetId);
        boolean liked = !likes.remove(id);
        if (liked) likes.add(id);
        return ok(new JsonPrimitive(liked));
    }

    /**
     * The gift's price times the count comes off the sender's balance; too small a balance refuses it (402). A sent
     * gift joins the receiver's received gifts and raises the sender's intimacy with the receiver by what it cost.
     */
    static JsonObject sendGift(JsonObject viewer, JsonObject body) {
        if (!clientsById.containsKey(string(body, "receiverId"))) return fail(404, "用户不存在");
        int count = Integer.parseInt(string(body, "count"));
        int price = Integer.parseInt(string(body, "diamondCount"));
        if (count <= 0 || price < 0) return fail(400, "参数错误");
        JsonObject wallet = viewer.has("wallet") ? viewer.getAsJsonObject("wallet") : new JsonObject();
        double balance = wallet.has("diamondCount") ? wallet.get("diamondCount").getAsDouble() : 0;
        if (balance < (double) price * count) return fail(402, "余额不足");
        wallet.addProperty("diamondCount", balance - (double) price * count);
        viewer.add("wallet", wallet);
        GiftEndpoints.received(viewer, string(body, "receiverId"), string(body, "giftId"), (float) price * count);
        return ok(null);
    }

    /** The FAQ items {title, description, type} of the customer service. */
    static JsonArray secretaryQA() {
        return data("secretary_qa.json");
    }

    private static JsonArray data(String name) {
        return StandInServer.data(name).getAsJsonArray();
    }
}
