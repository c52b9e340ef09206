// Stand-in for the app server's coupon, backpack and daily sign-in endpoints (part of standin.server.StandInServer):
// the cards (coupons) a client holds, the gifts it has received and its sign-in days, kept in memory. The card kinds
// and the reward of each sign-in day are reference data: data/backpack.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET api/coupon/list: {total, list} of the signed-in client's cards still valid; GET api/backpack/list: the gifts
 * it received, newest first; GET api/sign_in/list: {list} of the days of its sign-in week with their rewards;
 * POST api/sign_in: signs it in for today (once a day) and adds that day's reward cards to its coupons.
 */
public final class BackpackEndpoints {
    private static final JsonObject DATA = load();
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final Map<String, List<JsonObject>> couponsByClient = new HashMap<>();
    private static final Map<String, List<JsonObject>> backpackByClient = new HashMap<>();
    private static final Map<String, List<String>> signInDays = new HashMap<>();

    private BackpackEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/coupon/list", r -> r.client() == null ? unsigned() : StandInServer.ok(couponList(id(r.client()))));
        StandInServer.route("GET", "/api/backpack/list", r -> r.client() == null ? unsigned() : StandInServer.ok(backpackList(id(r.client()))));
        StandInServer.route("GET", "/api/sign_in/list", r -> r.client() == null ? unsigned() : StandInServer.ok(signInList(id(r.client()))));
        StandInServer.route("POST", "/api/sign_in", r -> r.client() == null ? unsigned() : signIn(id(r.client())));
    }

    /** Gives the client one card of the type ("msg", "video", "voice"), valid from now for the kind's days. */
    public static void grantCoupon(String clientId, String type) {
        synchronized (StandInServer.class) {
            JsonObject kind = DATA.getAsJsonObject("couponKinds").getAsJsonObject(type);
            long now = System.currentTimeMillis();
            JsonObject coupon = new JsonObject();
            coupon.addProperty("name", kind.get("name").getAsString());
            coupon.addProperty("type", type);
            coupon.addProperty("effect_start", now);
            coupon.addProperty("effect_end", now + kind.get("validDays").getAsInt() * DAY_MILLIS);
            if (kind.has("message_count")) coupon.add("message_count", kind.get("message_count"));
            couponsByClient.computeIfAbsent(clientId, k -> new ArrayList<>()).add(coupon);
        }
    }

    /** Takes all the client's cards away, as using them up does. */
    public static void clearCoupons(String clientId) {
        synchronized (StandInServer.class) {
            couponsByClient.remove(clientId);
        }
    }

    /** Puts a gift received from another client into the client's backpack. */
    public static void addGift(String clientId, String fromClientId, String giftName, String giftImg) {
        synchronized (StandInServer.class) {
            JsonObject gift = new JsonObject();
            gift.addProperty("gift_name", giftName);
            gift.addProperty("gift_img", giftImg);
            gift.addProperty("nickname", StandInServer.string(StandInServer.clientsById.get(fromClientId), "nickname"));
            gift.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            backpack(clientId).add(gift);
        }
    }

    /** The client's backpack, the store itself (oldest first): the gifts it received. */
    public static List<JsonObject> backpack(String clientId) {
        synchronized (StandInServer.class) {
            return backpackByClient.computeIfAbsent(clientId, k -> new ArrayList<>());
        }
    }

    private static String id(JsonObject client) {
        return client.get("id").getAsString();
    }

    private static JsonObject unsigned() {
        return StandInServer.fail(401, "请先登录");
    }

    static JsonObject couponList(String clientId) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject c : couponsByClient.getOrDefault(clientId, new ArrayList<>())) {
            if (c.get("effect_end").getAsLong() > now) list.add(c.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", list.size());
        answer.add("list", list);
        return answer;
    }

    private static JsonArray backpackList(String clientId) {
        JsonArray list = new JsonArray();
        List<JsonObject> gifts = backpack(clientId);
        for (int i = gifts.size() - 1; i >= 0; i--) list.add(gifts.get(i).deepCopy());
        return list;
    }

    /** The week holding today's sign-in (or the next one): days 1 to 7, the first signedDays of all signed. */
    private static JsonObject signInList(String clientId) {
        List<String> days = signInDays.getOrDefault(clientId, new ArrayList<>());
        int signed = days.size();
        int weekStart = (days.contains(LocalDate.now().toString()) ? signed - 1 : signed) / 7 * 7;
        JsonArray list = new JsonArray();
        for (int day = 1; day <= 7; day++) list.add(day(day, weekStart + day <= signed));
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject signIn(String clientId) {
        List<String> days = signInDays.computeIfAbsent(clientId, k -> new ArrayList<>());
        String today = LocalDate.now().toString();
        if (days.contains(today)) return StandInServer.fail(2101, "今日已签到");
        int day = days.size() % 7 + 1;
        days.add(today);
        JsonObject reward = reward(day);
        for (int i = 0; i < reward.get("count").getAsInt(); i++) grantCoupon(clientId, reward.get("type").getAsString());
        return StandInServer.ok(day(day, true));
    }

    private static JsonObject reward(int day) {
        return DATA.getAsJsonArray("signInRewards").get(day - 1).getAsJsonObject();
    }

    private static JsonObject day(int day, boolean signed) {
        JsonObject reward = reward(day);
        String name = DATA.getAsJsonObject("couponKinds").getAsJsonObject(reward.get("type").getAsString()).get("name").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("day", day);
        item.addProperty("isSigned", signed);
        item.addProperty("reward", name + "x" + reward.get("count").getAsInt());
        return item;
    }

    private static JsonObject load() {
        return StandInServer.data("backpack.json").getAsJsonObject();
    }
}
