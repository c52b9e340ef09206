/*
 * Carries one text string as a RongCloud message stored in history without counting as unread.
 * encode writes it as UTF-8 JSON. The byte[] constructor parses that JSON with Gson and copies the
 * value back. writeToParcel and the Parcel constructor, reached through CREATOR, move the same
 * string through a Parcel.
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

/**
 * ISPERSISTED stores the message without adding to the unread count. The object name identifies this
 * type on the wire.
 */
@MessageTag(value = "MJ:LookHomePageMsg", flag = MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class LookHomePageNotify extends MessageContent {
    private String text;
    private static final String TAG = "LookHomePageNotify";

    /**
     * Rebuilds through the Parcel constructor, which reads the single string written by
     * writeToParcel.
     */
    public static final Creator<LookHomePageNotify> CREATOR = new Creator<LookHomePageNotify>() {
        @Override
        public LookHomePageNotify createFromParcel(Parcel source) {
            return new LookHomePageNotify(source);
        }

        @Override
        public LookHomePageNotify[] newArray(int size) {
            return new LookHomePageNotify[size];
        }
    };

    /**
     * Returns an instance whose text is null until setText is called.
     */
    public static LookHomePageNotify obtain() {
        return new LookHomePageNotify();
    }

    public LookHomePageNotify() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public byte[] encode() {
        // With text null, put removes the key and the output is just {}. Decoding {} yields an
        // instance whose text is still null, so null survives the round trip.
        JSONObject object = new JSONObject();
        try {
            object.put("text", this.text);
        } catch (JSONException e) {
            RLog.e("LookHomePageNotify", "JSONException, " + e.getMessage());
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
        // Writes only the text string, the one value the Parcel constructor reads back.
        ParcelUtils.writeToParcel(dest, this.text);
    }

    /**
     * If data is null, not UTF-8 or parses to nothing (e.g. empty), the method returns early and
     * text stays null.
     */
    public LookHomePageNotify(byte[] data) {
        if (data == null) {
            RLog.e("LookHomePageNotify", "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("LookHomePageNotify", "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e("LookHomePageNotify", "jsonStr is null ");
            return;
        }
        // Gson matches the key "text" to the field of the same name. Renaming the field without
        // changing the key in encode breaks decoding.
        LookHomePageNotify message = GsonUtils.fromJson(jsonStr, LookHomePageNotify.class);
        if (message == null) {
            RLog.e("LookHomePageNotify", "parse failed: " + jsonStr);
            return;
        }
        setText(message.getText());
    }

    public LookHomePageNotify(Parcel in) {
        this.text = ParcelUtils.readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
