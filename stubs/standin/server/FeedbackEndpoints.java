// Stand-in for the app server's feedback endpoints (part of standin.server.StandInServer): the complaints and
// suggestions a client sends, kept in memory as its feedback records.
package standin.server;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.signedIn;
import static standin.server.StandInServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * POST api/feedback/commit {content}: keeps the signed-in client's complaint or suggestion as a record {status 0
 * (in progress), createdAt, contents: {content: "投诉与建议@" + content}}; GET api/feedback/records: its records,
 * newest first.
 */
public final class FeedbackEndpoints {
    /** client id → its feedback records, oldest first */
    private static final Map<String, List<JsonObject>> records = new HashMap<>();

    private FeedbackEndpoints() {
    }

    static void register() {
        StandInServer.route("POST", "/api/feedback/commit", r -> signedIn(r, client -> commit(client, string(r.body, "content"))));
        StandInServer.route("GET", "/api/feedback/records", r -> signedIn(r, FeedbackEndpoints::records));
    }

    private static JsonObject commit(JsonObject client, String content) {
        JsonObject contents = new JsonObject();
        contents.addProperty("content", "投诉与建议@" + content);
        JsonObject record = new JsonObject();
        record.addProperty("status", 0);
        record.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        record.add("contents", contents);
        records.computeIfAbsent(client.get("id").getAsString(), k -> new ArrayList<>()).add(record);
        return ok(null, "提交成功");
    }

    private static JsonObject records(JsonObject client) {
        JsonArray list = new JsonArray();
        List<JsonObject> own = records.getOrDefault(client.get("id").getAsString(), new ArrayList<>());
        for (int i = own.size() - 1; i >= 0; i--) list.add(own.get(i).deepCopy());
        return ok(list);
    }
}
