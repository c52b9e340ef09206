/*
 * Carries a missed-call notice as a RongCloud message: content text, a disconnect reason and a
 * media type from RongCallCommon, a direction string, plus optional extra and user info. Unlike
 * the sibling types, decoding reads the JSON with JSONObject directly rather than Gson. The two
 * enums travel as int codes, written with getValue and restored with valueOf. The user info goes
 * through getJSONUserInfo, getUserInfo, setUserInfo and parseJsonToUserInfo, which are inherited
 * from MessageContent. encode and the byte[] constructor form one round trip, and writeToParcel
 * and the Parcel constructor form another, each needing the same keys or order on both sides.
 */
package com.pridedex.lili.im;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import io.rong.calllib.RongCallCommon;
import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ISCOUNTED: the message is stored and counts toward unread.
 */
@MessageTag(value = "MJ:CallMissedMsg", flag = MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class MissedVideoMsgRequest extends MessageContent {
    /**
     * getExtra and setExtra are overridden to use this field, so callers going through the
     * MessageContent accessors read and write it.
     */
    protected String extra;
    private String content;
    private RongCallCommon.CallDisconnectedReason reason;
    private RongCallCommon.CallMediaType mediaType;
    private String direction;
    private final static String TAG = "CallMissedMessage";

    /**
     * Builds an empty instance and sets only content. reason and mediaType stay null until set,
     * and encode then writes its fallback codes for them.
     */
    public static MissedVideoMsgRequest obtain(String content) {
        MissedVideoMsgRequest entity = new MissedVideoMsgRequest();
        entity.setContent(content);
        return entity;
    }

    public static final Creator<MissedVideoMsgRequest> CREATOR = new Creator<MissedVideoMsgRequest>() {
        @Override
        public MissedVideoMsgRequest createFromParcel(Parcel source) {
            return new MissedVideoMsgRequest(source);
        }

        @Override
        public MissedVideoMsgRequest[] newArray(int size) {
            return new MissedVideoMsgRequest[size];
        }
    };

    public MissedVideoMsgRequest() {
    }

    public MissedVideoMsgRequest(String content) {
        setContent(content);
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", this.content);
            // A null enum is written as a fixed fallback code (3 for reason, 1 for mediaType).
            // writeToParcel uses the same fallbacks, so both paths always carry an int for each
            // enum.
            object.put("reason", this.reason != null ? this.reason.getValue() : 3);
            object.put("mediaType", this.mediaType != null ? this.mediaType.getValue() : 1);
            object.put("direction", this.direction);

            // The "extra" key is written only for a non-empty extra. For example, extra "" is
            // omitted, and because decoding checks has("extra"), it comes back as null rather than
            // "".
            if (!TextUtils.isEmpty(this.getExtra())) {
                object.put("extra", this.getExtra());
            }

            // The "user" key appears only when the inherited user info yields a JSON object,
            // matching the has("user") check in the byte[] constructor.
            if (this.getJSONUserInfo() != null) {
                object.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
            RLog.e("CallMissedMessage", "JSONException, " + e.getMessage());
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
        // The order is extra, content, user info, reason, mediaType, direction. The Parcel
        // constructor reads exactly this sequence, taking the user info back as UserInfo and both
        // enums as ints.
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.reason != null ? this.reason.getValue() : 3);
        ParcelUtils.writeToParcel(dest, this.mediaType != null ? this.mediaType.getValue() : 1);
        ParcelUtils.writeToParcel(dest, this.direction);
    }

    public MissedVideoMsgRequest(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // A JSONException aborts the remaining setters but keeps the ones that already ran. For
        // example, valid JSON whose "user" is not an object keeps content, direction, reason,
        // mediaType and extra, then skips only the user info.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString returns an empty string for a missing key, so a direction that encode
            // dropped because it was null decodes as "" instead of null.
            this.setContent(jsonObj.optString("content"));
            this.setDirection(jsonObj.optString("direction"));
            // optInt gives 0 for a missing key, and that 0 is passed to valueOf like any other
            // code.
            this.setReason(RongCallCommon.CallDisconnectedReason.valueOf(jsonObj.optInt("reason")));
            this.setMediaType(RongCallCommon.CallMediaType.valueOf(jsonObj.optInt("mediaType")));

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {
            RLog.e("CallMissedMessage", "JSONException, " + e.getMessage());
        }
    }

    public MissedVideoMsgRequest(Parcel in) {
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        // readIntFromParcel returns a boxed Integer, which is unboxed before valueOf turns the
        // code written at encode time back into the enum.
        this.setReason(RongCallCommon.CallDisconnectedReason.valueOf(ParcelUtils.readIntFromParcel(in).intValue()));
        this.setMediaType(RongCallCommon.CallMediaType.valueOf(ParcelUtils.readIntFromParcel(in).intValue()));
        this.setDirection(ParcelUtils.readFromParcel(in));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getDirection() {
        return direction;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }
}
