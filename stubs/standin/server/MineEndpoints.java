// Stand-in for the app server's mine-tab API (not part of this source): banner, penalty notices,
// profile and certification state, the client's own info and greeting phrase, help entries, relations
// (intimacy), the user's settings (teen mode) and binding a phone number to a guest account. Reference
// data (banners, penalty notices, FAQ) is read from data/help.json, where "{base}" stands for this server's
// address.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * GET api/banner?type= the banner of a page; GET api/penalize/list the penalty notices;
 * GET api/client/profile, GET api/certify/status of the signed-in client;
 * POST api/client/edit {nickname, description} sets the signed-in client's nickname (not empty) and dating
 * declaration, POST api/client/greeting {greeting} its greeting phrase (not empty); each answers the client;
 * GET api/feedback/advertisements?type= {type, list} of help entries (QuestionType values);
 * GET api/relation?targetId= {targetId, intimacy} of the signed-in client with the target;
 * GET / POST api/user/setting?userId= the user's settings, a POST storing the fields its body holds;
 * POST api/visitor/sms {phone} issues a code; POST api/visitor/bind {phone, code} checks it (used
 * once) and binds the number to the signed-in client, which stops being a guest: a later login with the
 * number signs in that client.
 */
public final class MineEndpoints {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, JsonObject> settingsByUser = new HashMap<>();
    private static final Map<String, Float> intimacyByPair = new HashMap<>();
    private static final Map<String, String> bindCodes = new HashMap<>();
    private static JsonObject data;

    private MineEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/banner", r -> signedIn(r) ? StandInServer.ok(list("banners", r.query.get("type"))) : unauthorized());
        StandInServer.route("GET", "/api/penalize/list", r -> signedIn(r) ? StandInServer.ok(data().get("penalties").deepCopy()) : unauthorized());
        StandInServer.route("GET", "/api/client/profile", r -> r.client() == null ? unauthorized() : StandInServer.ok(profile(r.client())));
        StandInServer.route("GET", "/api/certify/status", r -> r.client() == null ? unauthorized() : StandInServer.ok(certifyStatus(r.client())));
        StandInServer.route("POST", "/api/client/edit", r -> StandInServer.signedIn(r, client -> edit(client, r.body, "nickname", "请输入昵称", "description")));
        StandInServer.route("POST", "/api/client/greeting", r -> StandInServer.signedIn(r, client -> edit(client, r.body, "greeting", "请输入招呼语")));
        StandInServer.route("GET", "/api/feedback/advertisements", MineEndpoints::advertisements);
        StandInServer.route("GET", "/api/relation", MineEndpoints::relation);
        StandInServer.route("GET", "/api/user/setting", r -> userSetting(r.query.get("userId"), null));
        StandInServer.route("POST", "/api/user/setting", r -> userSetting(r.query.get("userId"), r.body));
        StandInServer.route("POST", "/api/visitor/sms", MineEndpoints::sendBindCode);
        StandInServer.route("POST", "/api/visitor/bind", MineEndpoints::bindPhone);
    }

    /** The intimacy of two clients. */
    static synchronized float intimacyOf(String clientId, String targetId) {
        return intimacyByPair.getOrDefault(pair(clientId, targetId), 0f);
    }

    /** Adds to the intimacy of two clients (a sent gift raises it by its coin value, GiftEndpoints); it is the same both ways. */
    public static synchronized void addIntimacy(String clientId, String targetId, float amount) {
        intimacyByPair.merge(pair(clientId, targetId), amount, Float::sum);
    }

    /** The settings stored for a user, or null. */
    public static synchronized JsonObject userSettingOf(String userId) {
        JsonObject s = settingsByUser.get(userId);
        return s == null ? null : s.deepCopy();
    }

    /** The code last issued for binding the number and not yet used, or null. */
    public static synchronized String bindCodeFor(String phone) {
        return bindCodes.get(phone);
    }

    /** The phone number bound to a client, or null. */
    public static synchronized String phoneOf(String clientId) {
        JsonObject client = StandInServer.clientsById.get(clientId);
        return client == null || !client.has("phone") ? null : client.get("phone").getAsString();
    }

    private static boolean signedIn(StandInServer.Request r) {
        return r.client() != null;
    }

    private static JsonObject unauthorized() {
        return StandInServer.fail(401, "请先登录");
    }

    private static JsonArray list(String section, String type) {
        return HomeEndpoints.withAddress(data().getAsJsonObject(section).get(type == null ? "" : type)).getAsJsonArray();
    }

    private static JsonObject profile(JsonObject client) {
        JsonObject p = new JsonObject();
        p.addProperty("sex", client.get("sex").getAsInt());
        boolean complete = !StandInServer.string(client, "nickname").isEmpty()
                && !StandInServer.string(client, "avatar").isEmpty() && client.get("sex").getAsInt() != 0;
        p.addProperty("isDoAllTask", complete);
        return p;
    }

    /** Stores the body's required field (refused when empty) and the other fields named on the client. */
    private static JsonObject edit(JsonObject client, JsonObject body, String required, String emptyMessage, String... others) {
        if (StandInServer.string(body, required).isEmpty()) return StandInServer.fail(1104, emptyMessage);
        client.addProperty(required, StandInServer.string(body, required));
        for (String field : others) client.addProperty(field, StandInServer.string(body, field));
        return StandInServer.ok(client.deepCopy(), "保存成功");
    }

    private static JsonObject certifyStatus(JsonObject client) {
        JsonObject s = new JsonObject();
        JsonElement real = client.get("real_people");
        s.addProperty("real_people", real != null && real.getAsBoolean() ? 1 : 0);
        return s;
    }

    private static JsonObject advertisements(StandInServer.Request r) {
        if (!signedIn(r)) return unauthorized();
        String type = r.query.get("type");
        JsonObject a = new JsonObject();
        try {
            a.addProperty("type", Integer.parseInt(type));
        } catch (NumberFormatException e) {
            return StandInServer.fail(1101, "类型不正确");
        }
        a.add("list", list("advertisements", type));
        return StandInServer.ok(a);
    }

    private static JsonObject relation(StandInServer.Request r) {
        JsonObject client = r.client();
        if (client == null) return unauthorized();
        String targetId = r.query.get("targetId");
        if (targetId == null || !StandInServer.clientsById.containsKey(targetId)) return StandInServer.fail(1004, "用户不存在");
        JsonObject relation = new JsonObject();
        relation.addProperty("targetId", targetId);
        relation.addProperty("intimacy", intimacyByPair.getOrDefault(pair(client.get("id").getAsString(), targetId), 0f));
        return StandInServer.ok(relation);
    }

    private static JsonObject userSetting(String userId, JsonObject update) {
        if (userId == null || !StandInServer.clientsById.containsKey(userId)) return StandInServer.fail(1004, "用户不存在");
        JsonObject setting = settingsByUser.computeIfAbsent(userId, id -> defaultSetting());
        if (update != null) {
            for (Map.Entry<String, JsonElement> field : update.entrySet()) {
                if (!setting.has(field.getKey())) return StandInServer.fail(1102, "未知设置项 " + field.getKey());
                setting.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return StandInServer.ok(setting.deepCopy());
    }

    private static JsonObject defaultSetting() {
        JsonObject s = new JsonObject();
        s.addProperty("is_receive_news", true);
        s.addProperty("is_receive_voice_call", true);
        s.addProperty("is_receive_video_call", true);
        s.addProperty("cost_of_chat", 0);
        s.addProperty("cost_of_voice", 0);
        s.addProperty("cost_of_video", 0);
        s.addProperty("teen_mode", false);
        return s;
    }

    private static JsonObject sendBindCode(StandInServer.Request r) {
        if (!signedIn(r)) return unauthorized();
        String phone = StandInServer.string(r.body, "phone");
        if (!PHONE.matcher(phone).matches()) return StandInServer.fail(1001, "手机号格式不正确");
        if (StandInServer.clientsByPhone.containsKey(phone)) return StandInServer.fail(1103, "该手机号已绑定其他账号");
        bindCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return StandInServer.ok(null, "验证码已发送");
    }

    private static JsonObject bindPhone(StandInServer.Request r) {
        JsonObject client = r.client();
        if (client == null) return unauthorized();
        String phone = StandInServer.string(r.body, "phone");
        String code = StandInServer.string(r.body, "code");
        String issued = bindCodes.get(phone);
        if (issued == null) return StandInServer.fail(1002, "请先获取验证码");
        if (!issued.equals(code)) return StandInServer.fail(1003, "验证码错误");
        bindCodes.remove(phone);
        StandInServer.clientsByPhone.put(phone, client);
        client.addProperty("phone", phone);
        client.addProperty("visitor", false);
        return StandInServer.ok(null, "绑定成功");
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private static synchronized JsonObject data() {
        if (data == null) data = StandInServer.data("help.json").getAsJsonObject();
        return data;
    }
}
