/*
 * Carries the auto-reply card's one string through RongCloud, stored but not counted as unread.
 * obtain sets it, encode and the byte[] constructor convert it to and from UTF-8 JSON {"content":
 * ...}, and writeToParcel and the Parcel constructor copy it. A null content is left out of the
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

/** The customer service's auto-reply card (its FAQ list comes from the settings); content is its greeting line. */
@MessageTag(value = "MJ:ServiceAutoReply", flag = MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class ServiceAutoReplyMsgRequest extends MessageContent {
    private String content;

    public static final Creator<ServiceAutoReplyMsgRequest> CREATOR = new Creator<ServiceAutoReplyMsgRequest>() {
        @Override
        public ServiceAutoReplyMsgRequest createFromParcel(Parcel source) {
            return new ServiceAutoReplyMsgRequest(source);
        }

        @Override
        public ServiceAutoReplyMsgRequest[] newArray(int size) {
            return new ServiceAutoReplyMsgRequest[size];
        }
    };

    public static ServiceAutoReplyMsgRequest obtain(String content) {
        ServiceAutoReplyMsgRequest message = new ServiceAutoReplyMsgRequest();
        message.content = content;
        return message;
    }

    public ServiceAutoReplyMsgRequest() {
    }

    public ServiceAutoReplyMsgRequest(byte[] data) {
        // Null data, malformed JSON or a missing key all leave content null; the malformed case is
        // only logged.
        if (data == null) return;
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content", null);
        } catch (JSONException e) {
            RLog.e("ServiceAutoReplyMsgRequest", "JSONException " + e.getMessage());
        }
    }

    public ServiceAutoReplyMsgRequest(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // putOpt skips a null content, so a message built with obtain(null) encodes as {},
            // which decodes back to null.
            object.putOpt("content", content);
        } catch (JSONException e) {
            RLog.e("ServiceAutoReplyMsgRequest", "JSONException " + e.getMessage());
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only parcel field, read back by the Parcel constructor.
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
