/*
 * Carries a social notification with four strings (text, imgUri, time, type) through the RongCloud
 * IM library, under the object name in its MessageTag, and is flagged ISCOUNTED. The four fields
 * travel in three ways. encode writes them as a UTF-8 JSON object. The byte[] constructor parses
 * that JSON with Gson into a second instance and copies each field across. writeToParcel and the
 * Parcel constructor, reached through CREATOR, move them across an Android Parcel. The JSON keys
 * equal the field names, which is how Gson matches them.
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
@MessageTag(value = "MJ:FriendCircleNotifyReceiver", flag = MessageTag.ISCOUNTED)
public class InteractiveMessageNotify extends MessageContent {
    private static final String TAG = "InteractiveMessageNotify";

    public static String getTAG() {
        return TAG;
    }

    /**
     * Rebuilds an instance through the Parcel constructor, so it can only read back what
     * writeToParcel wrote, in the same order.
     */
    public static final Creator<InteractiveMessageNotify> CREATOR = new Creator<InteractiveMessageNotify>() {
        @Override
        public InteractiveMessageNotify createFromParcel(Parcel source) {
            return new InteractiveMessageNotify(source);
        }

        @Override
        public InteractiveMessageNotify[] newArray(int size) {
            return new InteractiveMessageNotify[size];
        }
    };

    /**
     * Returns an instance with all four fields null; the caller fills them through the setters
     * before sending.
     */
    public static InteractiveMessageNotify obtain() {
        return new InteractiveMessageNotify();
    }

    public InteractiveMessageNotify() {

    }

    private String text;

    private String imgUri;
    private String time;
    private String type;


    public String getImgUri() {
        return imgUri;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when the value is null, so an unset field is
        // left out of the JSON and decodes back to null.
        JSONObject object = new JSONObject();
        try {
            object.put("text", this.text);
            object.put("imgUri", this.imgUri);
            object.put("time", this.time);
            object.put("type", this.type);
        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still encoded below.
            RLog.e("InteractiveMessageNotify", "JSONException, " + e.getMessage());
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
        // The order text, imgUri, time, type must match the reads in the Parcel constructor
        // exactly; swapping two writes silently moves values into the wrong fields.
        ParcelUtils.writeToParcel(dest, this.text);
        ParcelUtils.writeToParcel(dest, this.imgUri);
        ParcelUtils.writeToParcel(dest, this.time);
        ParcelUtils.writeToParcel(dest, this.type);
    }

    /**
     * Reads the bytes that encode produces. If data is null, the charset is rejected or the data
     * parses to nothing (e.g. empty), every field stays null.
     */
    public InteractiveMessageNotify(byte[] data) {
        if (data == null) {
            RLog.e("InteractiveMessageNotify", "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("InteractiveMessageNotify", "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e("InteractiveMessageNotify", "jsonStr is null ");
            return;
        }
        // Gson fills a separate instance by matching keys to field names and ignores keys with no
        // matching field. Renaming a field without changing encode's key would leave that field
        // null after decoding.
        InteractiveMessageNotify message = GsonUtils.fromJson(jsonStr, InteractiveMessageNotify.class);
        if (message == null) {
            RLog.e("InteractiveMessageNotify", "parse failed: " + jsonStr);
            return;
        }
        setImgUri(message.getImgUri());
        setText(message.getText());
        setTime(message.getTime());
        setType(message.getType());
    }

    public InteractiveMessageNotify(Parcel in) {
        this.text = ParcelUtils.readFromParcel(in);
        this.imgUri = ParcelUtils.readFromParcel(in);
        this.time = ParcelUtils.readFromParcel(in);
        this.type = ParcelUtils.readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
