// Stand-in for the app server's offer endpoints (part of standin.server.StandInServer): the VIP goods of the VIP
// centre, the special offer's goods (friends goods) and the exclusive membership with a user (status and order).
// Reference data: data/offers.json. Orders go to PayEndpoints' order store and stay unpaid unless a test's own call
// (PayEndpoints.markPaid) marks them paid; a paid membership order makes the client a member.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * GET api/goods/vip: the VIP goods; GET api/goods/friends: the special offer's goods;
 * GET api/exclusive_member/status?targetId=: the price, cards, membership and her WeChat intimacy status;
 * POST api/exclusive_member/order {targetId, serverType}: an unpaid membership order.
 */
public final class OfferEndpoints {
    private static final JsonObject DATA = load();
    private static int vipGoodsCount = Integer.MAX_VALUE;

    private OfferEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/goods/vip", r -> r.client() == null ? unsigned() : StandInServer.ok(vipGoods()));
        StandInServer.route("GET", "/api/goods/friends", r -> r.client() == null ? unsigned() : StandInServer.ok(DATA.getAsJsonArray("friendsGoods").deepCopy()));
        StandInServer.route("GET", "/api/exclusive_member/status", r -> status(r.client(), r.query.get("targetId")));
        StandInServer.route("POST", "/api/exclusive_member/order", r -> memberOrder(r.client(), r.body));
    }

    /** Serves only the first count VIP goods (the data file has four). */
    public static void setVipGoodsCount(int count) {
        synchronized (StandInServer.class) {
            vipGoodsCount = count;
        }
    }

    /** Back to all the VIP goods. */
    public static void reset() {
        setVipGoodsCount(Integer.MAX_VALUE);
    }

    /** The VIP or friends goods of that id, for PayEndpoints' orders; null if none. */
    static JsonObject goods(String id) {
        for (String list : new String[]{"vipGoods", "friendsGoods"}) {
            for (JsonElement e : DATA.getAsJsonArray(list)) {
                if (StandInServer.string(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray vipGoods() {
        JsonArray all = DATA.getAsJsonArray("vipGoods");
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size() && i < vipGoodsCount; i++) list.add(all.get(i).deepCopy());
        return list;
    }

    private static JsonObject unsigned() {
        return StandInServer.fail(401, "请先登录");
    }

    private static JsonObject status(JsonObject client, String targetId) {
        if (client == null) return unsigned();
        if (targetId == null || !StandInServer.clientsById.containsKey(targetId)) return StandInServer.fail(1004, "用户不存在");
        JsonObject member = DATA.getAsJsonObject("exclusiveMember");
        String clientId = client.get("id").getAsString();
        float needed = member.get("wechatIntimacy").getAsFloat();
        float current = MineEndpoints.intimacyOf(clientId, targetId);
        JsonObject wechat = new JsonObject();
        wechat.addProperty("intimacy", needed);
        wechat.addProperty("current", current);
        wechat.addProperty("status", current >= needed ? 4 : 3);
        JsonObject status = new JsonObject();
        status.add("enabled", member.get("enabled"));
        status.addProperty("isMember", isMember(clientId, targetId));
        status.add("priceFen", member.get("priceFen"));
        status.add("videoCardCount", member.get("videoCardCount"));
        status.add("wechat", wechat);
        return StandInServer.ok(status);
    }

    private static boolean isMember(String clientId, String targetId) {
        for (JsonObject o : PayEndpoints.orders()) {
            if (o.get("clientId").getAsString().equals(clientId) && "exclusive_member".equals(StandInServer.string(o, "goodsId"))
                    && targetId.equals(StandInServer.string(o, "targetId")) && o.get("paid").getAsBoolean()) return true;
        }
        return false;
    }

    private static JsonObject memberOrder(JsonObject client, JsonObject body) {
        if (client == null) return unsigned();
        String targetId = StandInServer.string(body, "targetId");
        if (!StandInServer.clientsById.containsKey(targetId)) return StandInServer.fail(1004, "用户不存在");
        if (isMember(client.get("id").getAsString(), targetId)) return StandInServer.fail(2006, "已开通专属会员");
        JsonObject goods = new JsonObject();
        goods.addProperty("id", "exclusive_member");
        goods.addProperty("amount", 0);
        goods.add("cost", DATA.getAsJsonObject("exclusiveMember").get("priceFen"));
        JsonObject extra = new JsonObject();
        extra.addProperty("targetId", targetId);
        return PayEndpoints.order(client, goods, StandInServer.string(body, "serverType"), extra);
    }

    private static JsonObject load() {
        return StandInServer.data("offers.json").getAsJsonObject();
    }
}
