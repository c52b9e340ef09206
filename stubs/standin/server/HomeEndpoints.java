// Stand-in for the app server's home endpoints (not part of this source): the recommended and nearby
// user lists, the greeting record, the ads of the home banner, and the web pages the
// banner links to. Reference data (a few stored users, the ads, the tiers, the pages) comes from
// data/home.json; greetings (api/personal/hi, ProfileEndpoints) are kept in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GET api/home/recommend?type=&page= (header token): type 1 the other clients (of the other sex when the
 * viewer's is set), type 2 those of them in the viewer's city (any city when the viewer has none); 10 a
 * page, newest first, each with hasChat when the viewer greeted it;
 * GET api/ads?type= the ads of that place; GET h5/... the pages.
 */
final class HomeEndpoints {
    static final int PAGE_SIZE = 10;
    /** The one greeting record: client id → the ids of the clients it greeted. */
    static final Map<String, Set<String>> greetedBy = new HashMap<>();
    private static JsonObject data;

    private HomeEndpoints() {
    }

    static void register() {
        data = load();
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            StandInServer.clientsById.put(user.get("id").getAsString(), user);
        }
        for (Map.Entry<String, JsonElement> page : data.getAsJsonObject("pages").entrySet()) {
            StandInServer.page(page.getKey(), page.getValue().getAsString());
        }
        StandInServer.route("GET", "/api/home/recommend", HomeEndpoints::recommend);
        StandInServer.route("GET", "/api/ads", r -> StandInServer.ok(withAddress(data.getAsJsonObject("ads").get(r.query.getOrDefault("type", "")))));
    }

    private static JsonObject load() {
        return StandInServer.data("home.json").getAsJsonObject();
    }

    private static JsonObject recommend(StandInServer.Request r) {
        JsonObject viewer = r.client();
        if (viewer == null) return StandInServer.fail(401, "请先登录");
        String viewerId = viewer.get("id").getAsString();
        int viewerSex = viewer.get("sex").getAsInt();
        String city = StandInServer.string(viewer, "current_city");
        boolean nearby = "2".equals(r.query.get("type"));
        Set<String> greeted = greetedBy.getOrDefault(viewerId, new HashSet<>());
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject c : StandInServer.clientsById.values()) {
            String id = c.get("id").getAsString();
            int sex = c.get("sex").getAsInt();
            if (id.equals(viewerId) || StandInServer.string(c, "nickname").isEmpty()) continue;
            if ((viewerSex == 1 || viewerSex == 2) && sex == viewerSex) continue;
            String theirCity = StandInServer.string(c, "current_city");
            if (nearby && (theirCity.isEmpty() || (!city.isEmpty() && !city.equals(theirCity)))) continue;
            JsonObject row = c.deepCopy();
            row.addProperty("hasChat", greeted.contains(id));
            matches.add(row);
        }
        matches.sort((a, b) -> b.get("id").getAsString().compareTo(a.get("id").getAsString()));
        int page = Math.max(1, parseInt(r.query.get("page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matches.size(), page * PAGE_SIZE); i++) rows.add(matches.get(i));
        return StandInServer.ok(rows);
    }

    /** The data's "{base}" and "{host}" stand for this server's address, with and without its scheme. */
    static JsonElement withAddress(JsonElement e) {
        if (e == null) return new JsonArray();
        String base = StandInServer.baseUrl();
        String json = e.toString().replace("{base}", base).replace("{host}", base.substring("http://".length(), base.length() - 1));
        return JsonParser.parseString(json);
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
