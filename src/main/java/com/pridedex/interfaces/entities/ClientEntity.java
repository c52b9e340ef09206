package com.pridedex.interfaces.entities;

import android.text.TextUtils;

/** A client (user) as the server sends it. sex: 0 unset, 1 male, 2 female. */
public class ClientEntity {
    public String id;
    public String nickname;
    public int sex;
    public String avatar;
    /** The code a client shares to invite others. */
    public String appcode;
    /** How many the client likes, is liked by and was looked at by. */
    public int like_amount;
    public int beLiked_amount;
    public int beLooked_amount;
    public Wallet wallet;
    /** Certified as a real person. */
    public boolean real_people;
    public boolean promotion;
    /** A guest account, not bound to a phone number yet. */
    public boolean visitor;
    /** The name the signed-in user noted for this client, if any. */
    public String note;
    /** 1 = passed the ID-card certification. */
    public int id_card_auth;

    public int age;
    public String current_city;
    public String hometown;
    public String height;
    public String occupation = "";
    public String description;
    /** The phrase the client's greetings carry (set on the greeting record screen). */
    public String greeting;
    public String voice;
    public Integer voice_duration;
    /** Up to the first album photos the lists show. */
    public java.util.List<String> albums = new java.util.ArrayList<>();
    public boolean is_new;
    public boolean is_high_quality;
    /** 1 = online now. */
    public int rt_status;
    /** Whether the viewer has already greeted or chatted with this client. */
    public boolean hasChat;

    public int marital_status = -1;
    public boolean is_my_like;
    public int giftIntimacyLimit;

    public void set_my_like(boolean isLike) {
        is_my_like = isLike;
    }

    public String getNoteOrNickname() {
        return note == null || note.isEmpty() ? nickname : note;
    }
}
