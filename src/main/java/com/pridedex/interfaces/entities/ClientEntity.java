package com.pridedex.interfaces.entities;

import android.text.TextUtils;

/** A client (user) as the server sends it. sex: 0 unset, 1 male, 2 female. */
public class ClientEntity {
    public String id;
    public String nickname;
    public int sex;
    public String avatar;
    /** The remark name the signed-in client gave this one, or null. */
    public String note;
    public int age;
    public String height;
    public int marital_status = -1;
    public String occupation;
    public boolean is_my_like;
    public boolean real_people;
    public boolean is_high_quality;
    public int giftIntimacyLimit;

    public String getNoteOrNickname() {
        return TextUtils.isEmpty(note) ? nickname : note;
    }
}
