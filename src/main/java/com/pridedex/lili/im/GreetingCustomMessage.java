/*
 * Carries a greeting's text and image link through RongCloud. obtain sets both for sending, encode
 * and the byte[] constructor convert them to and from UTF-8 JSON, and writeToParcel and the Parcel
 * constructor copy them in the same order. Either part may be null; a null part is left out of the
 * JSON and read back as null.
 */
package com.pridedex.lili.im;

import android.annotation.SuppressLint;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** A greeting: an optional text and an optional image, kept and counted as unread. */
@MessageTag(value = "MJ:GreetingMsg", flag = MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class GreetingCustomMessage extends MessageContent {
    private String text;
    private String imageUrl;

    public static final Creator<GreetingCustomMessage> CREATOR = new Creator<GreetingCustomMessage>() {
        @Override
        public GreetingCustomMessage createFromParcel(Parcel source) {
            return new GreetingCustomMessage(source);
        }

        @Override
        public GreetingCustomMessage[] newArray(int size) {
            return new GreetingCustomMessage[size];
        }
    };

    /**
     * Either argument may be null, as for a text-only or image-only greeting.
     */
    public static GreetingCustomMessage obtain(String text, String imageUrl) {
        GreetingCustomMessage message = new GreetingCustomMessage();
        message.text = text;
        message.imageUrl = imageUrl;
        return message;
    }

    public GreetingCustomMessage() {
    }

    public GreetingCustomMessage(byte[] data) {
        // With null data or malformed JSON both fields stay null; with {"text":"hi"}, text is "hi"
        // and imageUrl is null.
        if (data == null) return;
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            text = object.optString("text", null);
            imageUrl = object.optString("imageUrl", null);
        } catch (JSONException e) {
            RLog.e("GreetingCustomMessage", "JSONException " + e.getMessage());
        }
    }

    public GreetingCustomMessage(Parcel in) {
        // Text is read before imageUrl, the order in which writeToParcel writes them.
        text = ParcelUtils.readFromParcel(in);
        imageUrl = ParcelUtils.readFromParcel(in);
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("text", text);
            object.putOpt("imageUrl", imageUrl);
        } catch (JSONException e) {
            RLog.e("GreetingCustomMessage", "JSONException " + e.getMessage());
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, text);
        ParcelUtils.writeToParcel(dest, imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
