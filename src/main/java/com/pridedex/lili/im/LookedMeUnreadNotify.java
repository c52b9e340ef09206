/*
 * Carries a notification with a string message and an int duration as a RongCloud message with the
 * STATUS flag. encode writes both as UTF-8 JSON. The byte[] constructor parses it back through
 * Gson and copies the values with the setters. writeToParcel and the Parcel constructor, reached
 * through CREATOR, carry the string and then the int through a Parcel. The JSON keys match the
 * field names so that Gson can map them.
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

@SuppressLint("ParcelCreator")
@MessageTag(value = "MJ:LookedMeUnreadNotify", flag = MessageTag.STATUS)
public class LookedMeUnreadNotify extends MessageContent {
    private String message;
    /**
     * Defaults to 0 both when it is never set and when the decoded JSON has no "duration" key.
     */
    private int duration;
    private static final String TAG = "LookedMeUnreadNotify";

    public static final Creator<LookedMeUnreadNotify> CREATOR = new Creator<LookedMeUnreadNotify>() {
        @Override
        public LookedMeUnreadNotify createFromParcel(Parcel source) {
            return new LookedMeUnreadNotify(source);
        }

        @Override
        public LookedMeUnreadNotify[] newArray(int size) {
            return new LookedMeUnreadNotify[size];
        }
    };

    /**
     * Returns an instance with message null and duration 0.
     */
    public static LookedMeUnreadNotify obtain() {
        return new LookedMeUnreadNotify();
    }

    public LookedMeUnreadNotify() {
    }

    public int getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public byte[] encode() {
        // Unlike a null message, duration is always written, even when it is 0. For example,
        // message null with duration 5 encodes to an object holding only "duration": 5.
        JSONObject object = new JSONObject();
        try {
            object.put("message", this.message);
            object.put("duration", this.duration);
        } catch (JSONException e) {
            RLog.e("LookedMeUnreadNotify", "JSONException, " + e.getMessage());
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
        // Writes the string and then the int. The Parcel constructor must read them in this order,
        // taking the second value with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, this.message);
        ParcelUtils.writeToParcel(dest, this.duration);
    }

    /**
     * If data is null, not UTF-8 or parses to nothing (e.g. empty), the method returns early and
     * leaves message null and duration 0.
     */
    public LookedMeUnreadNotify(byte[] data) {
        if (data == null) {
            RLog.e("LookedMeUnreadNotify", "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("LookedMeUnreadNotify", "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e("LookedMeUnreadNotify", "jsonStr is null ");
            return;
        }
        // The local variable named message shadows the field. In the copies below, the getters
        // read the parsed instance and the setters write this one.
        LookedMeUnreadNotify message = GsonUtils.fromJson(jsonStr, LookedMeUnreadNotify.class);
        if (message == null) {
            RLog.e("LookedMeUnreadNotify", "parse failed: " + jsonStr);
            return;
        }
        // A JSON without "duration" gives the parsed instance 0, so duration ends up 0 here as
        // well.
        setMessage(message.getMessage());
        setDuration(message.getDuration());
    }

    public LookedMeUnreadNotify(Parcel in) {
        this.message = ParcelUtils.readFromParcel(in);
        this.duration = ParcelUtils.readIntFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
