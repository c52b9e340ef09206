package com.pridedex.interfaces.entities;

/** A client (user) as the server sends it. sex: 0 unset, 1 male, 2 female. */
public class ClientEntity {
    public String id;
    public String nickname;
    public int sex;
    public String avatar;
    public String appcode;
    /** The name the signed-in user noted for this client, if any. */
    public String note;
    /** 1 = passed the real-person certification. */
    public int real_people;
    /** 1 = passed the ID-card certification. */
    public int id_card_auth;

    public String getNoteOrNickname() {
        return note == null || note.isEmpty() ? nickname : note;
    }
}
