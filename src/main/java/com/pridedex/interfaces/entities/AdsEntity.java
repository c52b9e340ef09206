package com.pridedex.interfaces.entities;

/** An advertisement / banner / question entry as the server sends it: title, image, link, content. */
public class AdsEntity {
    public String id;
    public String title;
    public String image;
    public String link;
    public String content;
}
