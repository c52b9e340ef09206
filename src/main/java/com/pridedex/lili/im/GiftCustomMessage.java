/*
 * Carries one gift event through RongCloud as seven fields, counted as unread. obtain fills them
 * for sending. encode writes them as UTF-8 JSON that the byte[] constructor reads back.
 * writeToParcel writes them to a Parcel in the order the Parcel constructor reads them. Null
 * strings are left out of the JSON and come back as null, and missing numbers come back as 0.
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

/** A gift sent (type 1) or received in a chat: the gift, its price in diamonds, its effect and the count. */
@MessageTag(value = "MJ:GiftMsg", flag = MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class GiftCustomMessage extends MessageContent {
    /**
     * The three int fields default to 0, which is also what decoding gives when their keys are
     * missing.
     */
    private int type;
    private String giftId;
    private String gift_name;
    private String gift_img;
    private String giftAe;
    private int diamondCount;
    private int count;

    public static final Creator<GiftCustomMessage> CREATOR = new Creator<GiftCustomMessage>() {
        @Override
        public GiftCustomMessage createFromParcel(Parcel source) {
            return new GiftCustomMessage(source);
        }

        @Override
        public GiftCustomMessage[] newArray(int size) {
            return new GiftCustomMessage[size];
        }
    };

    /**
     * Builds an outgoing message from the arguments as given, with no checks, so a null string is
     * simply left out by encode.
     */
    public static GiftCustomMessage obtain(int type, String giftId, String giftName, String giftImg, String giftAe,
                                           int diamondCount, int count) {
        GiftCustomMessage message = new GiftCustomMessage();
        message.type = type;
        message.giftId = giftId;
        message.gift_name = giftName;
        message.gift_img = giftImg;
        message.giftAe = giftAe;
        message.diamondCount = diamondCount;
        message.count = count;
        return message;
    }

    public GiftCustomMessage() {
    }

    /**
     * Null data leaves every field at its default. A malformed payload fails in the JSONObject
     * constructor before any field is set, so the logged error also leaves all defaults.
     */
    public GiftCustomMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            type = object.optInt("type");
            // The null fallback makes an absent key read as null, the same state the field was in
            // when putOpt in encode skipped it.
            giftId = object.optString("giftId", null);
            gift_name = object.optString("gift_name", null);
            gift_img = object.optString("gift_img", null);
            giftAe = object.optString("giftAe", null);
            diamondCount = object.optInt("diamondCount");
            count = object.optInt("count");
        } catch (JSONException e) {
            RLog.e("GiftCustomMessage", "JSONException " + e.getMessage());
        }
    }

    public GiftCustomMessage(Parcel in) {
        // The read order here must match the write order in writeToParcel field for field;
        // swapping two lines would put each value into the wrong field.
        type = ParcelUtils.readIntFromParcel(in);
        giftId = ParcelUtils.readFromParcel(in);
        gift_name = ParcelUtils.readFromParcel(in);
        gift_img = ParcelUtils.readFromParcel(in);
        giftAe = ParcelUtils.readFromParcel(in);
        diamondCount = ParcelUtils.readIntFromParcel(in);
        count = ParcelUtils.readIntFromParcel(in);
    }

    public int getType() {
        return type;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public String getGiftAe() {
        return giftAe;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getCount() {
        return count;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            // putOpt drops the key when the value is null, so a gift without an image or effect
            // encodes without those keys.
            object.putOpt("giftId", giftId);
            object.putOpt("gift_name", gift_name);
            object.putOpt("gift_img", gift_img);
            object.putOpt("giftAe", giftAe);
            object.put("diamondCount", diamondCount);
            object.put("count", count);
        } catch (JSONException e) {
            RLog.e("GiftCustomMessage", "JSONException " + e.getMessage());
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven writes, in the order the Parcel constructor reads them back.
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, gift_img);
        ParcelUtils.writeToParcel(dest, giftAe);
        ParcelUtils.writeToParcel(dest, diamondCount);
        ParcelUtils.writeToParcel(dest, count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
