// Stand-in for the app server's profile API (not part of this source): another user's profile details, moments
// and short videos (MomentEndpoints' data), footprints, the blacklist, greetings with their result codes, and
// comments, likes, posting (with uploaded images) and deletion of moments. In memory; a greeting or comment of a male
// client is held back while his balance (0 until something adds to it) is below the chat cost of
// data/consumption_costs.json.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GET api/personal/profile|moments|short_videos?targetId= the target's details, moments (newest first, with the
 * client's likes) and short videos (with the client's likes); POST api/personal/look {targetId} leaves a footprint; POST
 * api/personal/blacklist {targetId}; POST api/personal/hi {targetId} answers {result, message}: 0 greeted, 1 the
 * balance is short, 2 refused, 3 a woman with no greeting phrase set, 4 greeted before (the chat is open); POST
 * api/moment/comment {momentId, content, targetId} answers {result, message}: 0 commented, 1 the balance is short,
 * 2 refused; POST api/moment/like {momentId}; POST api/upload (an image's bytes) keeps them in memory, served at
 * the address (key) it answers; POST api/moment/post {content, images} the client's new moment (text or images, the
 * uploads' addresses); POST api/moment/delete {momentId} of the client's own moments.
 */
public final class ProfileEndpoints {
    private static final String[] PROFILE_FIELDS = {"age", "marital_status", "height", "weight", "occupation", "income",
            "has_house", "has_car", "description", "current_city"};
    /** target id → ids of the clients who looked at its profile, one a visit */
    private static final Map<String, List<String>> looks = new HashMap<>();
    /** moment id → ids of the clients who like it */
    private static final Map<String, Set<String>> likers = new HashMap<>();
    /** moment id → its comments {userId, content} */
    private static final Map<String, JsonArray> comments = new HashMap<>();
    private static int nextMomentId = 1;
    private static int nextUploadId = 1;

    private ProfileEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/personal/profile", r -> signedIn(r, viewer -> profile(r.query.get("targetId"))));
        StandInServer.route("GET", "/api/personal/moments", r -> signedIn(r, viewer -> moments(viewer, r.query.get("targetId"))));
        StandInServer.route("GET", "/api/personal/short_videos", r -> signedIn(r, viewer -> shortVideos(viewer, r.query.get("targetId"))));
        StandInServer.route("POST", "/api/personal/look", r -> signedIn(r, viewer -> look(viewer, string(r.body, "targetId"))));
        StandInServer.route("POST", "/api/personal/blacklist", r -> signedIn(r, viewer -> blacklist(viewer, string(r.body, "targetId"))));
        StandInServer.route("POST", "/api/personal/hi", r -> signedIn(r, viewer -> hi(viewer, string(r.body, "targetId"))));
        StandInServer.route("POST", "/api/moment/comment", r -> signedIn(r, viewer -> comment(viewer, r.body)));
        StandInServer.route("POST", "/api/moment/like", r -> signedIn(r, viewer -> like(viewer, string(r.body, "momentId"))));
        StandInServer.route("POST", "/api/upload", r -> signedIn(r, viewer -> upload(r.bytes)));
        StandInServer.route("POST", "/api/moment/post", r -> signedIn(r, viewer -> post(viewer, string(r.body, "content"), r.body.getAsJsonArray("images"))));
        StandInServer.route("POST", "/api/moment/delete", r -> signedIn(r, viewer -> delete(viewer, string(r.body, "momentId"))));
    }

    private static String id(JsonObject client) {
        return client.get("id").getAsString();
    }

    private static JsonObject profile(String targetId) {
        JsonObject target = clientsById.get(targetId);
        if (target == null) return fail(1004, "用户不存在");
        JsonObject p = new JsonObject();
        p.addProperty("sex", target.get("sex").getAsInt());
        for (String field : PROFILE_FIELDS) {
            if (target.has(field)) p.add(field, target.get(field).deepCopy());
        }
        return ok(p);
    }

    private static JsonObject findMoment(String momentId) {
        for (JsonElement e : MomentEndpoints.moments) {
            if (e.getAsJsonObject().get("id").getAsString().equals(momentId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject moments(JsonObject viewer, String targetId) {
        JsonObject author = clientsById.get(targetId);
        if (author == null) return fail(1004, "用户不存在");
        JsonArray list = new JsonArray();
        for (int i = MomentEndpoints.moments.size() - 1; i >= 0; i--) {
            JsonObject m = MomentEndpoints.moments.get(i).getAsJsonObject();
            if (!m.get("user_id").getAsString().equals(targetId)) continue;
            list.add(MomentEndpoints.row(m, id(viewer)));
        }
        return ok(list);
    }

    private static JsonObject shortVideos(JsonObject viewer, String targetId) {
        if (!clientsById.containsKey(targetId)) return fail(1004, "用户不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : MomentEndpoints.shortVideos) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("userId").getAsString().equals(targetId)) continue;
            JsonObject cover = new JsonObject();
            cover.addProperty("albumId", v.get("id").getAsString());
            cover.addProperty("url", v.get("url").getAsString());
            cover.addProperty("localPath", v.get("url").getAsString());
            cover.addProperty("status", 2);
            cover.addProperty("hasBeenLike", MomentEndpoints.likes(id(viewer), v.get("id").getAsString()));
            list.add(cover);
        }
        return ok(list);
    }

    private static JsonObject look(JsonObject viewer, String targetId) {
        JsonObject target = clientsById.get(targetId);
        if (target == null) return fail(1004, "用户不存在");
        if (targetId.equals(id(viewer))) return ok(null);
        looks.computeIfAbsent(targetId, k -> new ArrayList<>()).add(id(viewer));
        target.addProperty("beLooked_amount", (target.has("beLooked_amount") ? target.get("beLooked_amount").getAsInt() : 0) + 1);
        return ok(null);
    }

    private static JsonObject blacklist(JsonObject viewer, String targetId) {
        if (!clientsById.containsKey(targetId)) return fail(1004, "用户不存在");
        if (!viewer.has("blacklist")) viewer.add("blacklist", new JsonArray());
        JsonPrimitive id = new JsonPrimitive(targetId);
        if (!viewer.getAsJsonArray("blacklist").contains(id)) viewer.getAsJsonArray("blacklist").add(id);
        return ok(null, "已拉黑");
    }

    /** A male client whose balance is below the chat cost (the cost data's message), else null. */
    private static String balanceShort(JsonObject viewer) {
        if (!viewer.has("sex") || viewer.get("sex").getAsInt() != 1) return null;
        JsonObject costs = CheckEndpoints.costs();
        JsonObject wallet = viewer.getAsJsonObject("wallet");
        double balance = wallet == null || !wallet.has("diamondCount") ? 0 : wallet.get("diamondCount").getAsDouble();
        return balance < costs.get("minChatCost").getAsDouble() ? costs.get("msg").getAsString() : null;
    }

    private static JsonObject result(int result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return ok(answer);
    }

    private static JsonObject hi(JsonObject viewer, String targetId) {
        if (!clientsById.containsKey(targetId)) return result(2, "用户不存在");
        if (targetId.equals(id(viewer))) return result(2, "不能和自己打招呼");
        Set<String> greeted = HomeEndpoints.greetedBy.computeIfAbsent(id(viewer), k -> new HashSet<>());
        if (greeted.contains(targetId)) return result(4, "");
        String tooLittle = balanceShort(viewer);
        if (tooLittle != null) return result(1, tooLittle);
        if (viewer.get("sex").getAsInt() == 2 && string(viewer, "greeting").isEmpty()) return result(3, "请设置招呼语");
        greeted.add(targetId);
        return result(0, "打招呼成功");
    }

    private static JsonObject comment(JsonObject viewer, JsonObject body) {
        String momentId = string(body, "momentId");
        String content = string(body, "content");
        if (findMoment(momentId) == null) return result(2, "动态不存在");
        if (content.isEmpty()) return result(2, "请输入要评论的内容");
        String tooLittle = balanceShort(viewer);
        if (tooLittle != null) return result(1, tooLittle);
        JsonObject c = new JsonObject();
        c.addProperty("userId", id(viewer));
        c.addProperty("content", content);
        comments.computeIfAbsent(momentId, k -> new JsonArray()).add(c);
        return result(0, "");
    }

    private static JsonObject like(JsonObject viewer, String momentId) {
        if (findMoment(momentId) == null) return fail(1201, "动态不存在");
        likers.computeIfAbsent(momentId, k -> new HashSet<>()).add(id(viewer));
        return ok(null);
    }

    private static JsonObject delete(JsonObject viewer, String momentId) {
        JsonObject moment = findMoment(momentId);
        if (moment == null) return fail(1201, "动态不存在");
        if (!moment.get("user_id").getAsString().equals(id(viewer))) return fail(403, "只能删除自己的动态");
        MomentEndpoints.moments.remove(moment);
        return ok(null, "删除成功");
    }

    private static JsonObject upload(byte[] bytes) {
        String key = "upload/" + nextUploadId++;
        StandInServer.file(key, bytes);
        return ok(new JsonPrimitive(key));
    }

    private static JsonObject post(JsonObject viewer, String content, JsonArray images) {
        if (content.isEmpty() && (images == null || images.isEmpty())) return fail(1202, "请输入动态内容或选择图片");
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + nextMomentId++ + "_" + id(viewer));
        m.addProperty("user_id", id(viewer));
        m.addProperty("content", content);
        m.addProperty("video", "");
        m.add("images", images == null ? new JsonArray() : images.deepCopy());
        MomentEndpoints.moments.add(m);
        return ok(new JsonPrimitive(m.get("id").getAsString()), "发布成功");
    }

    /** A test's own setup: a moment posted by clientId, as the app's posting adds it; answers its id. */
    public static String postMoment(String clientId, String content) {
        synchronized (StandInServer.class) {
            return post(clientsById.get(clientId), content, null).get("data").getAsString();
        }
    }

    /** A test's own setup of a client's voice intro, as its profile would hold it: the clip's address and seconds. */
    public static void setVoice(String clientId, String url, int seconds) {
        synchronized (StandInServer.class) {
            clientsById.get(clientId).addProperty("voice", url);
            clientsById.get(clientId).addProperty("voice_duration", seconds);
        }
    }

    /** The ids of the clients who looked at targetId's profile, one a visit. */
    public static List<String> looksOf(String targetId) {
        synchronized (StandInServer.class) {
            return new ArrayList<>(looks.getOrDefault(targetId, new ArrayList<>()));
        }
    }

    /** The comments {userId, content} on a moment. */
    public static JsonArray commentsOf(String momentId) {
        synchronized (StandInServer.class) {
            return comments.getOrDefault(momentId, new JsonArray()).deepCopy();
        }
    }

    /** Whether clientId likes the moment. */
    public static boolean likes(String clientId, String momentId) {
        synchronized (StandInServer.class) {
            return likers.getOrDefault(momentId, new HashSet<>()).contains(clientId);
        }
    }

    /** The stored client as the server holds it (its notes, likes, blacklist). */
    public static JsonObject client(String clientId) {
        synchronized (StandInServer.class) {
            return clientsById.get(clientId).deepCopy();
        }
    }
}
