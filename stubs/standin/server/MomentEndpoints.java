// Stand-in for the app server's moments and short-video API (not part of this source): the moments
// and short videos of data/moments.json (with their authors, who become clients), listed page by
// page; the signed-in client's likes of a video are stored and read back, with its greetings (HomeEndpoints),
// its likes of users (ImEndpoints) and its intimacy (MineEndpoints).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints (header token; a client must be signed in):
 * GET api/moment/list?type=&page=&size= the moments, type 1 everyone's, 2 those of followed (liked) users, each
 * with its author's name, age and city, its images and video, and whether the client likes it (ProfileEndpoints' likes);
 * GET api/shortvideo/list?type=&page=&size= the short videos, type "1" recommended, "2" followed (liked)
 * users' and "4" close friends' (any intimacy) first, then the recommended ones (isFollow false), with the
 * client's like, its greeting of the author, the author's video price and the client's balance;
 * POST api/shortvideo/like {videoId, like} likes or unlikes a video and answers its like count.
 */
final class MomentEndpoints {

    static final Map<String, JsonObject> authors = new HashMap<>();
    static JsonArray moments = new JsonArray();
    static JsonArray shortVideos = new JsonArray();
    /** video id → ids of the clients who like it */
    private static final Map<String, Set<String>> likers = new HashMap<>();

    private MomentEndpoints() {
    }

    static void register() {
        load();
        StandInServer.route("GET", "/api/moment/list", r -> signedIn(r) ? momentList(r) : StandInServer.fail(401, "请先登录"));
        StandInServer.route("GET", "/api/shortvideo/list", r -> signedIn(r) ? shortVideoList(r) : StandInServer.fail(401, "请先登录"));
        StandInServer.route("POST", "/api/shortvideo/like", r -> signedIn(r) ? like(r) : StandInServer.fail(401, "请先登录"));
    }

    private static void load() {
        JsonObject data = StandInServer.data("moments.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("authors")) {
            JsonObject author = e.getAsJsonObject();
            authors.put(author.get("id").getAsString(), author);
            // The author as a client, with what its profile shows (age, city, marital status, ...).
            JsonObject client = author.deepCopy();
            client.remove("videoCost");
            client.addProperty("avatar", "");
            StandInServer.clientsById.put(author.get("id").getAsString(), client);
        }
        moments = data.getAsJsonArray("moments");
        shortVideos = data.getAsJsonArray("shortVideos");
    }

    private static boolean signedIn(StandInServer.Request r) {
        return r.client() != null;
    }

    private static int intParam(StandInServer.Request r, String key, int fallback) {
        try {
            return Integer.parseInt(r.query.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    /** The items of list from (page - 1) * size, at most size of them. */
    private static JsonArray page(JsonArray list, StandInServer.Request r) {
        int page = Math.max(1, intParam(r, "page", 1));
        int size = Math.max(1, intParam(r, "size", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && out.size() < size; i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject momentList(StandInServer.Request r) {
        String me = r.client().get("id").getAsString();
        boolean followedOnly = intParam(r, "type", 1) == 2;
        JsonArray list = new JsonArray();
        for (int i = moments.size() - 1; i >= 0; i--) {
            JsonObject m = moments.get(i).getAsJsonObject();
            if (followedOnly && !followed(r.client()).contains(m.get("user_id").getAsString())) continue;
            list.add(row(m, me));
        }
        return StandInServer.ok(page(list, r));
    }

    /** A moment as the lists show it to viewerId: with its author's name, avatar, age and city, its media as
     * addresses of this server, and whether viewerId likes it. */
    static JsonObject row(JsonObject moment, String viewerId) {
        JsonObject m = moment.deepCopy();
        JsonObject client = StandInServer.clientsById.get(m.get("user_id").getAsString());
        m.addProperty("nickname", client == null ? "" : client.get("nickname").getAsString());
        m.addProperty("avatar", client == null ? "" : client.get("avatar").getAsString());
        m.addProperty("age", client == null || !client.has("age") ? 0 : client.get("age").getAsInt());
        m.addProperty("current_city", client == null ? "" : StandInServer.string(client, "current_city"));
        m.addProperty("has_liked", ProfileEndpoints.likes(viewerId, m.get("id").getAsString()));
        JsonArray images = new JsonArray();
        if (m.has("images")) for (JsonElement image : m.getAsJsonArray("images")) images.add(StandInServer.baseUrl() + image.getAsString());
        m.add("images", images);
        String video = StandInServer.string(m, "video");
        m.addProperty("video", video.isEmpty() ? "" : StandInServer.baseUrl() + video);
        return m;
    }

    private static JsonObject shortVideoList(StandInServer.Request r) {
        JsonObject me = r.client();
        String type = r.query.getOrDefault("type", "1");
        Set<String> first = "2".equals(type) ? followed(me) : "4".equals(type) ? closeFriends(me) : null;
        JsonArray list = new JsonArray();
        if (first != null) {
            for (JsonElement e : shortVideos) {
                if (first.contains(e.getAsJsonObject().get("userId").getAsString())) list.add(video(e.getAsJsonObject(), me, true));
            }
        }
        for (JsonElement e : shortVideos) {
            if (first == null || !first.contains(e.getAsJsonObject().get("userId").getAsString())) {
                list.add(video(e.getAsJsonObject(), me, first == null));
            }
        }
        return StandInServer.ok(page(list, r));
    }

    /** The ids of the users the client likes. */
    private static Set<String> followed(JsonObject client) {
        Set<String> ids = new HashSet<>();
        if (client.has("likes")) client.getAsJsonArray("likes").forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    /** The ids of the video authors the client has any intimacy with. */
    private static Set<String> closeFriends(JsonObject client) {
        Set<String> ids = new HashSet<>();
        for (String author : authors.keySet()) {
            if (MineEndpoints.intimacyOf(client.get("id").getAsString(), author) > 0) ids.add(author);
        }
        return ids;
    }

    private static JsonObject video(JsonObject v, JsonObject viewer, boolean isFollow) {
        String me = viewer.get("id").getAsString();
        String id = v.get("id").getAsString();
        String userId = v.get("userId").getAsString();
        JsonObject author = authors.get(userId);
        JsonObject client = StandInServer.clientsById.get(userId);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("userId", userId);
        out.addProperty("url", v.get("url").getAsString());
        out.addProperty("avatar", client.get("avatar").getAsString());
        out.addProperty("nickname", client.get("nickname").getAsString());
        out.addProperty("age", author.get("age").getAsInt());
        out.addProperty("height", author.get("height").getAsString());
        out.addProperty("occupation", author.get("occupation").getAsString());
        out.addProperty("description", author.get("description").getAsString());
        out.addProperty("isFollow", isFollow);
        out.addProperty("hasChat", HomeEndpoints.greetedBy.getOrDefault(me, new HashSet<>()).contains(userId));
        out.addProperty("isLike", setOf(likers, id).contains(me));
        out.addProperty("likeCount", likeCount(v));
        JsonObject cost = new JsonObject();
        cost.addProperty("isblock", false);
        cost.addProperty("minChatCost", 0);
        cost.addProperty("minGiftCost", 0);
        cost.addProperty("minIntimacy", 0);
        cost.addProperty("minVideoCost", author.get("videoCost").getAsDouble());
        cost.addProperty("minVoiceCost", 0);
        cost.addProperty("needCheckFace", false);
        cost.addProperty("remainDiamonds", CheckEndpoints.balance(viewer));
        cost.addProperty("showCostTips", true);
        out.add("costInfo", cost);
        return out;
    }

    private static int likeCount(JsonObject v) {
        return v.get("likeCount").getAsInt() + setOf(likers, v.get("id").getAsString()).size();
    }

    private static JsonObject like(StandInServer.Request r) {
        String me = r.client().get("id").getAsString();
        String videoId = StandInServer.string(r.body, "videoId");
        for (JsonElement e : shortVideos) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("id").getAsString().equals(videoId)) continue;
            if (r.body.has("like") && r.body.get("like").getAsBoolean()) setOf(likers, videoId).add(me);
            else setOf(likers, videoId).remove(me);
            return StandInServer.ok(new com.google.gson.JsonPrimitive(likeCount(v)));
        }
        return StandInServer.fail(1201, "视频不存在");
    }

    /** Whether clientId likes the video. */
    static boolean likes(String clientId, String videoId) {
        return setOf(likers, videoId).contains(clientId);
    }
}
