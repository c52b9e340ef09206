/*
 * Carries a blocked-message notice as a RongCloud STATUS message: msgUID, reason and text strings
 * plus an int retryAfter. encode writes the four fields as UTF-8 JSON. The byte[] constructor
 * parses it with Gson into a temporary instance and copies each value through the setters.
 * writeToParcel and the Parcel constructor, reached through CREATOR, carry the same fields through
 * a Parcel in a fixed order. The JSON keys equal the field names so that Gson can match them.
 */
package com.pridedex.lili.im;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "MJ:MessageBlocked", flag = MessageTag.STATUS)
@SuppressLint("ParcelCreator")
public class MessageBlockedNotify extends MessageContent {
    private String msgUID;
    private String reason;
    /**
     * A primitive int, so it defaults to 0 when it is never set or when "retryAfter" is missing
     * from the decoded JSON.
     */
    private int retryAfter;
    private String text;
    private static final String TAG = "MessageBlockedNotify";

    public static final Creator<MessageBlockedNotify> CREATOR = new Creator<MessageBlockedNotify>() {
        @Override
        public MessageBlockedNotify createFromParcel(Parcel source) {
            return new MessageBlockedNotify(source);
        }

        @Override
        public MessageBlockedNotify[] newArray(int size) {
            return new MessageBlockedNotify[size];
        }
    };

    /**
     * Returns an instance with all strings null and retryAfter 0.
     */
    public static MessageBlockedNotify obtain() {
        return new MessageBlockedNotify();
    }

    public MessageBlockedNotify() {
    }

    public String getMsgUID() {
        return msgUID;
    }

    public String getReason() {
        return reason;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    public String getText() {
        return text;
    }

    public void setMsgUID(String msgUID) {
        this.msgUID = msgUID;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRetryAfter(int retryAfter) {
        this.retryAfter = retryAfter;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public byte[] encode() {
        // Null strings are dropped because put removes a key given a null value, while retryAfter
        // is always present. For example, an instance with only retryAfter 30 encodes to a
        // single-key object.
        JSONObject object = new JSONObject();
        try {
            object.put("msgUID", this.msgUID);
            object.put("reason", this.reason);
            object.put("retryAfter", this.retryAfter);
            object.put("text", this.text);
        } catch (JSONException e) {
            RLog.e("MessageBlockedNotify", "JSONException, " + e.getMessage());
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order msgUID, reason, retryAfter, text must match the Parcel constructor, which
        // reads the third value as an int. Reordering either side moves values into the wrong
        // fields.
        ParcelUtils.writeToParcel(dest, this.msgUID);
        ParcelUtils.writeToParcel(dest, this.reason);
        ParcelUtils.writeToParcel(dest, this.retryAfter);
        ParcelUtils.writeToParcel(dest, this.text);
    }

    /**
     * Decodes in three steps: a null check, UTF-8 decoding, then a Gson parse. A failure at any
     * step is logged and returns early, leaving the strings null and retryAfter 0.
     */
    public MessageBlockedNotify(byte[] data) {
        if (data == null) {
            RLog.e("MessageBlockedNotify", "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("MessageBlockedNotify", "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e("MessageBlockedNotify", "jsonStr is null ");
            return;
        }
        MessageBlockedNotify message = GsonUtils.fromJson(jsonStr, MessageBlockedNotify.class);
        // Empty data parses to null, so the result is checked before any field is copied.
        if (message == null) {
            RLog.e("MessageBlockedNotify", "parse failed: " + jsonStr);
            return;
        }
        // Copies from the parsed instance. Any key absent from the JSON leaves its string null or
        // retryAfter 0.
        setMsgUID(message.getMsgUID());
        setReason(message.getReason());
        setRetryAfter(message.getRetryAfter());
        setText(message.getText());
    }

    public MessageBlockedNotify(Parcel in) {
        this.msgUID = ParcelUtils.readFromParcel(in);
        this.reason = ParcelUtils.readFromParcel(in);
        this.retryAfter = ParcelUtils.readIntFromParcel(in);
        this.text = ParcelUtils.readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
