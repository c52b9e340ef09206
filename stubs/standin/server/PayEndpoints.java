// Stand-in for the app server's recharge and pay endpoints (part of standin.server.StandInServer): coin
// tiers, the pay-channel switch, unpaid orders, the customer-service pay QR request, the first-recharge
// sign-in bonus and the card count. Reference data: data/recharge.json. No payment ever arrives here:
// an order is paid only when a test's own call (markPaid) says so, which credits the client's coins.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET api/goods/diamond: the coin tiers (a one-time tier until the client has paid it); GET api/pay/display_switch: the shown pay channels;
 * POST api/pay/order {diamondId, serverType}: an unpaid order with the pay parameters of the channel's
 * server_type (refused once the client's paid orders of today reach the daily limit);
 * POST api/pay/kefu_qr {diamondId}: records the request; GET/POST api/recharge/bonus: the sign-in
 * bonus (open once a paid order exists, one award a day); GET api/coupon/number: the video cards won;
 * GET api/charge/records?type=recharge: the client's orders, newest first {id, coins, amount, channel, paid, time}.
 * GET h5/pay/bank?order= the bank-card pay page of the order, naming it and whether it is paid.
 */
public final class PayEndpoints {
    private static final JsonObject DATA = load();
    private static JsonObject displaySwitch = DATA.getAsJsonObject("displaySwitch").deepCopy();
    private static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private static final List<JsonObject> kefuQrRequests = new ArrayList<>();
    private static final Map<String, List<String>> claimDays = new HashMap<>();
    private static int nextOrderId = 1;

    private PayEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/goods/diamond", r -> r.client() == null ? unsigned() : StandInServer.ok(goodsFor(r.client())));
        StandInServer.route("GET", "/api/pay/display_switch", r -> r.client() == null ? unsigned() : StandInServer.ok(displaySwitch.deepCopy()));
        StandInServer.route("POST", "/api/pay/order", r -> order(r.client(), r.body));
        StandInServer.route("POST", "/api/pay/kefu_qr", r -> kefuQr(r.client(), r.body));
        StandInServer.route("GET", "/api/recharge/bonus", r -> r.client() == null ? unsigned() : StandInServer.ok(bonus(r.client())));
        StandInServer.route("POST", "/api/recharge/bonus", r -> claimBonus(r.client()));
        StandInServer.route("GET", "/api/coupon/number", r -> r.client() == null ? unsigned() : StandInServer.ok(couponNumber(r.client())));
        StandInServer.route("GET", "/api/charge/records", r -> records(r.client(), r.query.get("type")));
        StandInServer.page("/h5/pay/bank", q -> bankPage(orders.get(q.getOrDefault("order", ""))));
    }

    private static String bankPage(JsonObject order) {
        if (order == null) return StandInServer.plainPage("银行卡支付", "订单不存在");
        return StandInServer.plainPage("银行卡支付", String.format(Locale.ROOT, "订单 %s，金额 ¥%.2f：%s", order.get("id").getAsString(),
                order.get("amount").getAsInt() / 100.0, order.get("paid").getAsBoolean() ? "已支付" : "未支付"));
    }

    /** Marks the order paid and credits its coins (and bonus) to its client: a test's own call. */
    public static synchronized void markPaid(String orderId) {
        synchronized (StandInServer.class) {
            JsonObject order = orders.get(orderId);
            if (order == null || order.get("paid").getAsBoolean()) return;
            order.addProperty("paid", true);
            order.addProperty("paidDay", LocalDate.now().toString());
            JsonObject client = StandInServer.clientsById.get(order.get("clientId").getAsString());
            JsonObject wallet = client.has("wallet") ? client.getAsJsonObject("wallet") : new JsonObject();
            float coins = wallet.has("diamondCount") ? wallet.get("diamondCount").getAsFloat() : 0f;
            wallet.addProperty("diamondCount", coins + order.get("coins").getAsInt());
            client.add("wallet", wallet);
        }
    }

    /** The orders made so far, oldest first (copies). */
    public static synchronized List<JsonObject> orders() {
        synchronized (StandInServer.class) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders.values()) list.add(o.deepCopy());
            return list;
        }
    }

    /** The customer-service pay QR requests so far. */
    public static synchronized List<JsonObject> kefuQrRequests() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(kefuQrRequests);
        }
    }

    /** Sets one channel of the display switch ("Y" shown, "N" hidden). */
    public static void setChannelShown(String channel, boolean shown) {
        synchronized (StandInServer.class) {
            displaySwitch.addProperty(channel, shown ? "Y" : "N");
        }
    }

    /** Back to the data file's switch, with no orders, requests or claims. */
    public static void reset() {
        synchronized (StandInServer.class) {
            displaySwitch = DATA.getAsJsonObject("displaySwitch").deepCopy();
            orders.clear();
            kefuQrRequests.clear();
            claimDays.clear();
        }
    }

    private static JsonObject unsigned() {
        return StandInServer.fail(401, "请先登录");
    }

    /** The coin tiers for the client: a one-time (only_once) tier goes once the client has paid for it. */
    private static JsonArray goodsFor(JsonObject client) {
        JsonArray list = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean once = g.has("only_once") && g.get("only_once").getAsBoolean();
            if (!once || !paidFor(client.get("id").getAsString(), g.get("id").getAsString())) list.add(g.deepCopy());
        }
        return list;
    }

    private static boolean paidFor(String clientId, String goodsId) {
        for (JsonObject o : orders.values()) {
            if (o.get("clientId").getAsString().equals(clientId) && goodsId.equals(StandInServer.string(o, "goodsId"))
                    && o.get("paid").getAsBoolean()) return true;
        }
        return false;
    }

    private static JsonObject goods(String id) {
        for (JsonElement e : DATA.getAsJsonArray("goods")) {
            if (StandInServer.string(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return OfferEndpoints.goods(id);
    }

    private static JsonObject order(JsonObject client, JsonObject body) {
        if (client == null) return unsigned();
        JsonObject goods = goods(StandInServer.string(body, "diamondId"));
        if (goods == null) return StandInServer.fail(2001, "档位不存在");
        return order(client, goods, StandInServer.string(body, "serverType"), new JsonObject());
    }

    /** An unpaid order of goods by channel, kept with the given extra fields; other endpoints' goods are ordered here too. */
    static JsonObject order(JsonObject client, JsonObject goods, String channel, JsonObject extra) {
        JsonElement serverType = DATA.getAsJsonObject("serverTypes").get(channel);
        if (serverType == null) return StandInServer.fail(2002, "不支持的支付方式");
        JsonArray supported = goods.has("supportedChannels") ? goods.getAsJsonArray("supportedChannels") : new JsonArray();
        if (supported.size() > 0 && !supported.contains(new JsonPrimitive(channel))) return StandInServer.fail(2003, "当前档位不支持该支付方式");
        String clientId = client.get("id").getAsString();
        int cost = goods.get("cost").getAsInt();
        if (paidToday(clientId) + cost > DATA.get("dailyLimitFen").getAsInt()) {
            return StandInServer.fail(2004, DATA.get("dailyLimitMessage").getAsString());
        }
        String id = "order" + nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("server_type", serverType.getAsString());
        order.addProperty("amount", cost);
        JsonObject stored = order.deepCopy();
        stored.addProperty("clientId", clientId);
        stored.addProperty("goodsId", goods.get("id").getAsString());
        stored.addProperty("coins", goods.get("amount").getAsInt() + (goods.has("bonus_amount") ? goods.get("bonus_amount").getAsInt() : 0));
        stored.addProperty("paid", false);
        stored.addProperty("channel", channel);
        stored.addProperty("time", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) stored.add(e.getKey(), e.getValue());
        orders.put(id, stored);

        JsonObject pay = new JsonObject();
        pay.add("order", order);
        String base = StandInServer.baseUrl();
        JsonObject result = new JsonObject();
        switch (serverType.getAsString()) {
            case "origin_alipay":
                result.addProperty("orderInfo", "out_trade_no=" + id + "&total_amount=" + cost / 100.0 + "&subject=" + goods.get("amount").getAsInt() + "币");
                pay.add("aliPayResult", result);
                break;
            case "origin_wechat":
                result.addProperty("prepayid", "wx" + id);
                result.addProperty("packageValue", "Sign=WXPay");
                result.addProperty("noncestr", id);
                result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.add("wxPayResult", result);
                break;
            case "cqzj_bank":
                result.addProperty("pay_url", base + "h5/pay/bank?order=" + id);
                pay.add("cqzjPayResult", result);
                break;
            case "wechat_native":
                pay.addProperty("wxNativePayUrl", base + "h5/pay/wechat_native?order=" + id);
                break;
            case "blg_wechat":
                result.addProperty("pay_url", base + "h5/pay/wechat_qr?order=" + id);
                result.addProperty("expiredTime", System.currentTimeMillis() + DATA.get("qrValidSeconds").getAsLong() * 1000);
                pay.add("blgPayResult", result);
                break;
            default:
                break;
        }
        return StandInServer.ok(pay);
    }

    private static int paidToday(String clientId) {
        int sum = 0;
        String today = LocalDate.now().toString();
        for (JsonObject o : orders.values()) {
            if (o.get("clientId").getAsString().equals(clientId) && o.get("paid").getAsBoolean()
                    && today.equals(StandInServer.string(o, "paidDay"))) {
                sum += o.get("amount").getAsInt();
            }
        }
        return sum;
    }

    private static boolean hasRecharged(String clientId) {
        for (JsonObject o : orders.values()) {
            if (o.get("clientId").getAsString().equals(clientId) && o.get("paid").getAsBoolean()) return true;
        }
        return false;
    }

    /** The client's records of a type: for "recharge" its orders, newest first. */
    private static JsonObject records(JsonObject client, String type) {
        if (client == null) return unsigned();
        if (!"recharge".equals(type)) return StandInServer.fail(2006, "不支持的明细类型");
        List<JsonObject> made = new ArrayList<>(orders.values());
        JsonArray list = new JsonArray();
        for (int i = made.size() - 1; i >= 0; i--) {
            JsonObject o = made.get(i);
            if (!o.get("clientId").getAsString().equals(client.get("id").getAsString())) continue;
            JsonObject record = new JsonObject();
            for (String key : new String[]{"id", "coins", "amount", "channel", "paid", "time"}) record.add(key, o.get(key));
            list.add(record);
        }
        return StandInServer.ok(list);
    }

    private static JsonObject kefuQr(JsonObject client, JsonObject body) {
        if (client == null) return unsigned();
        if (goods(StandInServer.string(body, "diamondId")) == null) return StandInServer.fail(2001, "档位不存在");
        JsonObject request = new JsonObject();
        request.addProperty("clientId", client.get("id").getAsString());
        request.addProperty("diamondId", StandInServer.string(body, "diamondId"));
        kefuQrRequests.add(request);
        return StandInServer.ok(null, "客服将发送付款二维码");
    }

    private static JsonObject bonus(JsonObject client) {
        String clientId = client.get("id").getAsString();
        List<String> days = claimDays.getOrDefault(clientId, new ArrayList<>());
        JsonArray awards = new JsonArray();
        JsonArray configured = DATA.getAsJsonArray("bonusAwards");
        for (int i = 0; i < configured.size(); i++) {
            JsonObject award = configured.get(i).getAsJsonObject().deepCopy();
            award.addProperty("isGet", i < days.size());
            awards.add(award);
        }
        boolean recharged = hasRecharged(clientId);
        JsonObject b = new JsonObject();
        b.add("awardList", awards);
        b.addProperty("hasRecharged", recharged);
        b.addProperty("todayIsGet", recharged && days.size() < configured.size() && !days.contains(LocalDate.now().toString()));
        return b;
    }

    private static JsonObject claimBonus(JsonObject client) {
        if (client == null) return unsigned();
        JsonObject b = bonus(client);
        if (!b.get("todayIsGet").getAsBoolean()) return StandInServer.fail(2005, "今日奖励不可领取");
        claimDays.computeIfAbsent(client.get("id").getAsString(), k -> new ArrayList<>()).add(LocalDate.now().toString());
        JsonObject award = DATA.getAsJsonArray("bonusAwards").get(claimDays.get(client.get("id").getAsString()).size() - 1).getAsJsonObject();
        // A claimed video card is one of the client's coupons (BackpackEndpoints).
        if ("video_card".equals(StandInServer.string(award, "type"))) for (int i = 0; i < award.get("count").getAsInt(); i++) BackpackEndpoints.grantCoupon(client.get("id").getAsString(), "video");
        return StandInServer.ok(null, "领取成功");
    }

    private static JsonObject couponNumber(JsonObject client) {
        List<String> days = claimDays.getOrDefault(client.get("id").getAsString(), new ArrayList<>());
        JsonArray configured = DATA.getAsJsonArray("bonusAwards");
        int cards = 0;
        for (int i = 0; i < days.size(); i++) {
            JsonObject award = configured.get(i).getAsJsonObject();
            if ("video_card".equals(StandInServer.string(award, "type"))) cards += award.get("count").getAsInt();
        }
        JsonObject n = new JsonObject();
        n.addProperty("videoNumber", cards);
        return n;
    }

    private static JsonObject load() {
        return StandInServer.data("recharge.json").getAsJsonObject();
    }
}
