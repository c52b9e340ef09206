/*
 * Wraps a social notification with four strings (text, imgUri, time, type) as a RongCloud message
 * content sent under its own object name. encode turns the fields into UTF-8 JSON. The byte[]
 * constructor reverses this by letting Gson parse a temporary instance and then copying its fields
 * through the setters. writeToParcel and the Parcel constructor, used by CREATOR, carry the same
 * four strings across a Parcel. Round trips only work while the JSON keys stay equal to the field
 * names and the Parcel write and read keep one field order.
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
 * ISPERSISTED: the message is kept in history but not counted as unread.
 * The object name must not clash with any other message type.
 */
@SuppressLint("ParcelCreator")
@MessageTag(value = "MJ:FriendCircleNotify", flag = MessageTag.ISPERSISTED)
public class InteractiveReceiveMessageNotify extends MessageContent {
    private static final String TAG = "InteractiveReceiveMessageNotify";

    public static String getTAG() {
        return TAG;
    }

    /**
     * Both factory methods delegate to constructors. createFromParcel depends on the Parcel
     * holding exactly the four strings written by writeToParcel.
     */
    public static final Creator<InteractiveReceiveMessageNotify> CREATOR = new Creator<InteractiveReceiveMessageNotify>() {
        @Override
        public InteractiveReceiveMessageNotify createFromParcel(Parcel source) {
            return new InteractiveReceiveMessageNotify(source);
        }

        @Override
        public InteractiveReceiveMessageNotify[] newArray(int size) {
            return new InteractiveReceiveMessageNotify[size];
        }
    };

    /**
     * Gives an empty instance with every field null, to be filled through the setters before use.
     */
    public static InteractiveReceiveMessageNotify obtain() {
        return new InteractiveReceiveMessageNotify();
    }

    public InteractiveReceiveMessageNotify() {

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
        // A null field is dropped rather than written, because put with a null value removes the
        // key. For example, a message with only text set encodes to a single-key object.
        JSONObject object = new JSONObject();
        try {
            object.put("text", this.text);
            object.put("imgUri", this.imgUri);
            object.put("time", this.time);
            object.put("type", this.type);
        } catch (JSONException e) {
            // Logs the failure and falls through, so whatever keys were already put are still
            // encoded.
            RLog.e("InteractiveReceiveMessageNotify", "JSONException, " + e.getMessage());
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
        // Writes in the order text, imgUri, time, type. The Parcel constructor reads the same
        // sequence, so the two methods must change together.
        ParcelUtils.writeToParcel(dest, this.text);
        ParcelUtils.writeToParcel(dest, this.imgUri);
        ParcelUtils.writeToParcel(dest, this.time);
        ParcelUtils.writeToParcel(dest, this.type);
    }

    /**
     * If data is null, cannot be decoded as UTF-8 or parses to nothing (e.g. empty), the method
     * returns early and all fields stay null.
     */
    public InteractiveReceiveMessageNotify(byte[] data) {
        if (data == null) {
            RLog.e("InteractiveReceiveMessageNotify", "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("InteractiveReceiveMessageNotify", "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e("InteractiveReceiveMessageNotify", "jsonStr is null ");
            return;
        }
        // Gson maps JSON keys onto the field names of a fresh instance, which is why encode uses
        // the field names as keys.
        InteractiveReceiveMessageNotify message = GsonUtils.fromJson(jsonStr, InteractiveReceiveMessageNotify.class);
        if (message == null) {
            RLog.e("InteractiveReceiveMessageNotify", "parse failed: " + jsonStr);
            return;
        }
        // Values are copied through the setters from the parsed instance. A key that was absent in
        // the JSON leaves its field null here.
        setImgUri(message.getImgUri());
        setText(message.getText());
        setTime(message.getTime());
        setType(message.getType());
    }

    public InteractiveReceiveMessageNotify(Parcel in) {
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
