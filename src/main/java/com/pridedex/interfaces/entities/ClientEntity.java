package com.pridedex.interfaces.entities;

/** A client (user) as the server sends it. sex: 0 unset, 1 male, 2 female. */
public class ClientEntity {
    public String id;
    public String nickname;
    public int sex;
    public String avatar;
    /** The viewer's note (remark) for this client, if any. */
    public String note;
    public int age;
    public String current_city;
    public String hometown;
    public String height;
    public String occupation;
    public String description;
    public String voice;
    public Integer voice_duration;
    /** Up to the first album photos the lists show. */
    public java.util.List<String> albums = new java.util.ArrayList<>();
    public boolean is_new;
    public boolean is_high_quality;
    public boolean real_people;
    /** 1 = online now. */
    public int rt_status;
    /** Whether the viewer has already greeted or chatted with this client. */
    public boolean hasChat;
    public Wallet wallet;

    /** The viewer's note for this client, else its nickname. */
    public String getNoteOrNickname() {
        return note != null && !note.isEmpty() ? note : nickname;
    }
}
