package com.pridedex.interfaces.entities;

/** An ad (banner) as the server sends it: its image, title and the link it opens. */
public class AdsEntity {
    public String title;
    public String image;
    public String link;
}
