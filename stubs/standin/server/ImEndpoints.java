// Stand-in for the app's server (not part of this source): the chat's endpoints and the customer service's FAQ
// (data/secretary_qa.json), which the settings carry.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class ImEndpoints {
    /** The customer service's account, which the settings name. */
    static final String SERVICE_ID = "10001";

    private ImEndpoints() {
    }

    static void register() {
    }

    /** The FAQ items {title, description, type} of the customer service. */
    static JsonArray secretaryQA() {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/standin/server/data/secretary_qa.json")),
                    StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("the FAQ data file is missing", e);
        }
    }
}
