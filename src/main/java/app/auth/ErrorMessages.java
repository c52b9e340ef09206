package app.auth;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the message that an auth result carries: its code, the vendor's text and the token, as JSON. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String build(int code, String js, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", js == null ? "" : js);
            json.put("token", token == null ? "" : token);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
