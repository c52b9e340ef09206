package com.pridedex.interfaces.entities;

import java.util.List;

/** A moment (plaza post) as the server lists it. */
public class MomentEntity {
    public String id;
    public String user_id;
    public String nickname;
    public String avatar;
    /** The author's age and city. */
    public int age;
    public String current_city;
    public String content;
    public List<String> images;
    public String video;
    public boolean has_liked;
}
