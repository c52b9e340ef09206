// Stand-in for the app's server (not part of this source): the like lists of the follow, fans and
// who-has-seen-me screens, read from the likes and remarks the chat's endpoints keep (ImEndpoints).
package standin.server;

import static standin.server.StandInServer.clientsById;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * GET api/client/like_list?type= (header token): "follow" the clients the signed-in client likes,
 * "fans" those who like it; each as the chat's card of it (with its remark name).
 */
public final class RelationEndpoints {
    private RelationEndpoints() {
    }

    static void register() {
        StandInServer.route("GET", "/api/client/like_list", RelationEndpoints::likeList);
    }

    private static JsonObject likeList(StandInServer.Request r) {
        synchronized (StandInServer.class) {
            JsonObject viewer = r.client();
            if (viewer == null) return fail(401, "请先登录");
            String type = r.query.get("type");
            JsonPrimitive viewerId = new JsonPrimitive(viewer.get("id").getAsString());
            JsonArray list = new JsonArray();
            for (JsonObject client : clientsById.values()) {
                boolean listed;
                if ("follow".equals(type)) {
                    listed = likes(viewer).contains(new JsonPrimitive(client.get("id").getAsString()));
                } else if ("fans".equals(type)) {
                    listed = likes(client).contains(viewerId);
                } else {
                    return fail(400, "参数错误");
                }
                if (listed) list.add(ImEndpoints.card(viewer, client));
            }
            return ok(list);
        }
    }

    private static JsonArray likes(JsonObject client) {
        return client.has("likes") ? client.getAsJsonArray("likes") : new JsonArray();
    }
}
