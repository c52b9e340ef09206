package com.pridedex.interfaces.entities;

/** A moment (plaza post) as the server lists it. */
public class MomentEntity {
    public String id;
    public String user_id;
    public String nickname;
    public String avatar;
    public String content;
    public String video;
    public boolean has_liked;
}
