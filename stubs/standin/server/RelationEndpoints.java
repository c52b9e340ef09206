// Stand-in for the app's server (not part of this source): the like lists of the follow, fans and
// who-has-seen-me screens, read from the likes and remarks the chat's endpoints keep (ImEndpoints) and the
// footprints of the profile endpoints (ProfileEndpoints).
package standin.server;

import static standin.server.StandInServer.clientsById;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * GET api/client/like_list?type= (header token): "follow" the clients the signed-in client likes,
 * "fans" those who like it, "mutual" those liked both ways, "look" those who looked at its profile (newest first,
 * each once); each as the chat's card of it (with its remark name).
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
            if ("look".equals(type)) {
                List<String> looks = ProfileEndpoints.looksOf(viewerId.getAsString());
                Collections.reverse(looks);
                for (String id : new LinkedHashSet<>(looks)) list.add(ImEndpoints.card(viewer, clientsById.get(id)));
                return ok(list);
            }
            for (JsonObject client : clientsById.values()) {
                boolean listed;
                if ("follow".equals(type)) {
                    listed = likes(viewer).contains(new JsonPrimitive(client.get("id").getAsString()));
                } else if ("fans".equals(type)) {
                    listed = likes(client).contains(viewerId);
                } else if ("mutual".equals(type)) {
                    listed = likes(client).contains(viewerId)
                            && likes(viewer).contains(new JsonPrimitive(client.get("id").getAsString()));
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
