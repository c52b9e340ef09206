// Stands in for the RongCloud IM SDK (not served): the base of every message type (text and the app's custom types).
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message type extends this, carries a {@link io.rong.imlib.MessageTag}, encodes itself to JSON bytes and is
 * Parcelable. The sender's user info and an extra string travel with any content.
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private String extra;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The user info as {"id","name","portrait"}, or null when there is none. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("id", userInfo.getUserId());
            object.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) object.put("portrait", userInfo.getPortraitUri().toString());
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /** Reads the form {@link #getJSONUserInfo()} writes. */
    public UserInfo parseJsonToUserInfo(JSONObject object) {
        String id = object.optString("id");
        if (TextUtils.isEmpty(id)) return null;
        String portrait = object.optString("portrait");
        return new UserInfo(id, object.optString("name", null), TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
    }
}
