// Stand-in for the app server's check endpoints (not part of this source): the balance check before
// chat and calls, the accessibility-plugin report and the offline message left for a callee.
// In memory; the costs are the data file data/consumption_costs.json, but for a video author's own video fee.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * POST api/consumption/check {receiverId, type} (header token): the signed-in client's balance
 * (wallet.diamondCount, 0 until something adds to it) with the receiver's costs of chatting and calling,
 * and the shortfall text when the balance is below the cost of the type ("text", "voiceCall", "videoCall", "gift");
 * POST api/report/plugin {hasPlugin}: keeps the client's last report;
 * POST api/message/offline {targetId}: keeps a message for the target, answers true.
 */
public final class CheckEndpoints {
    private static final Map<String, Boolean> pluginReports = new HashMap<>();
    private static final Map<String, JsonArray> offlineMessages = new HashMap<>();

    private CheckEndpoints() {
    }

    static void register() {
        StandInServer.route("POST", "/api/consumption/check", CheckEndpoints::consumption);
        StandInServer.route("POST", "/api/report/plugin", CheckEndpoints::plugin);
        StandInServer.route("POST", "/api/message/offline", CheckEndpoints::offlineMessage);
    }

    private static JsonObject consumption(StandInServer.Request r) {
        JsonObject client = r.client();
        if (client == null) return StandInServer.fail(401, "请先登录");
        String receiverId = StandInServer.string(r.body, "receiverId");
        if (!StandInServer.clientsById.containsKey(receiverId)) {
            return StandInServer.fail(1004, "用户不存在");
        }
        JsonObject cost = costs();
        JsonObject author = MomentEndpoints.authors.get(receiverId);
        if (author != null) cost.add("minVideoCost", author.get("videoCost"));
        cost.addProperty("remainDiamonds", balance(client));
        cost.addProperty("needCheckFace", false);
        cost.addProperty("isblock", false);
        cost.addProperty("useMsgCard", false);
        String need = switch (StandInServer.string(r.body, "type")) {
            case "videoCall" -> "minVideoCost";
            case "voiceCall" -> "minVoiceCost";
            case "gift" -> "minGiftCost";
            default -> "minChatCost";
        };
        if (balance(client) >= cost.get(need).getAsDouble()) {
            cost.addProperty("msg", "");
            return StandInServer.ok(cost);
        }
        // The message is the shortfall text, which callers show when the balance does not cover the cost.
        return StandInServer.ok(cost, cost.get("msg").getAsString());
    }

    private static JsonObject plugin(StandInServer.Request r) {
        JsonObject client = r.client();
        if (client == null) return StandInServer.fail(401, "请先登录");
        pluginReports.put(client.get("id").getAsString(), r.body.has("hasPlugin") && r.body.get("hasPlugin").getAsBoolean());
        return StandInServer.ok(null);
    }

    private static JsonObject offlineMessage(StandInServer.Request r) {
        JsonObject client = r.client();
        if (client == null) return StandInServer.fail(401, "请先登录");
        String targetId = StandInServer.string(r.body, "targetId");
        if (!StandInServer.clientsById.containsKey(targetId)) return StandInServer.fail(1004, "用户不存在");
        offlineMessages.computeIfAbsent(targetId, k -> new JsonArray()).add(client.get("id").getAsString());
        return StandInServer.ok(new JsonPrimitive(true));
    }

    /** The client's balance (wallet.diamondCount), 0 until something adds to it. */
    static int balance(JsonObject client) {
        JsonObject wallet = client.getAsJsonObject("wallet");
        JsonElement balance = wallet == null ? null : wallet.get("diamondCount");
        return balance == null ? 0 : balance.getAsInt();
    }

    static JsonObject costs() {
        return StandInServer.data("consumption_costs.json").getAsJsonObject();
    }

    /** The client's last accessibility-plugin report, or null when none came. */
    public static Boolean pluginReportOf(String clientId) {
        synchronized (StandInServer.class) {
            return pluginReports.get(clientId);
        }
    }

    /** How many offline messages were left for {targetId}. */
    public static int offlineMessagesFor(String targetId) {
        synchronized (StandInServer.class) {
            JsonArray from = offlineMessages.get(targetId);
            return from == null ? 0 : from.size();
        }
    }

    /** A test's own setup of a client, as its profile would be: sex (1 male, 2 female), real-person certified. */
    public static void setProfile(String clientId, int sex, boolean realPeople) {
        synchronized (StandInServer.class) {
            JsonObject client = StandInServer.clientsById.get(clientId);
            client.addProperty("sex", sex);
            client.addProperty("real_people", realPeople);
        }
    }
}
