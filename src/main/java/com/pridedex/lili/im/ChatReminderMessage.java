/*
 * Carries the partner's sex as a RongCloud message content, stored but not counted as unread, in
 * three forms. obtain builds an outgoing message. encode and the byte[] constructor turn it into
 * and out of UTF-8 JSON {"sex": n}. writeToParcel and the Parcel constructor move it through a
 * Parcel. The JSON and the parcel each hold only this one value, so each pair must stay in step.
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

/** A reminder row inviting a voice or video call with the partner, whose sex (1 = male) picks the wording. */
@MessageTag(value = "MJ:ChatReminder", flag = MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class ChatReminderMessage extends MessageContent {
    /**
     * Boxed but never null here: it starts at 0 and every constructor puts an int in it.
     */
    private Integer sex = 0;

    public static final Creator<ChatReminderMessage> CREATOR = new Creator<ChatReminderMessage>() {
        @Override
        public ChatReminderMessage createFromParcel(Parcel source) {
            return new ChatReminderMessage(source);
        }

        @Override
        public ChatReminderMessage[] newArray(int size) {
            return new ChatReminderMessage[size];
        }
    };

    public static ChatReminderMessage obtain(int sex) {
        ChatReminderMessage message = new ChatReminderMessage();
        message.sex = sex;
        return message;
    }

    public ChatReminderMessage() {
    }

    public ChatReminderMessage(byte[] data) {
        if (data == null) return;
        try {
            // optInt gives 0 when the key is missing, so {} decodes as sex 0; a malformed payload
            // is only logged and sex keeps its 0.
            sex = new JSONObject(new String(data, StandardCharsets.UTF_8)).optInt("sex");
        } catch (JSONException e) {
            RLog.e("ChatReminderMessage", "JSONException " + e.getMessage());
        }
    }

    public ChatReminderMessage(Parcel in) {
        Integer value = ParcelUtils.readIntFromParcel(in);
        // A null read becomes 0, so the field stays non-null.
        sex = value == null ? 0 : value;
    }

    public Integer getSex() {
        return sex;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("sex", sex);
        } catch (JSONException e) {
            RLog.e("ChatReminderMessage", "JSONException " + e.getMessage());
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
