/*
 * Holds one gift. The constructor sets the catalogue fields once and getters read them, while
 * total, gifids and the subscript badge are public fields the gift grid changes in place. Of the
 * private fields, only gift_img and gift_ae have setters, so only the image and animation can be
 * replaced after construction.
 */
package com.pridedex.interfaces.entities;

/** A gift of the catalogue or of the backpack. */
public class GiftEntity {
    private String id;
    private int diamond_count;
    private String gift_name;
    private String gift_img;
    private String gift_ae;
    /** The count sent, or the count left in the backpack. */
    public int total;
    /** 1 while the gift is the selected one of its grid. */
    public int gifids;
    public boolean hasSubscript;
    public String subscriptValue;
    public String subscriptBackground;
    private String description;
    private boolean is_knapsack;
    private String tag;
    private String expire_time;
    private int intimacy;

    /**
     * Argument order matters here: seven of the eleven parameters are Strings, so a swapped pair
     * still compiles and quietly fills the wrong fields.
     */
    public GiftEntity(String id, int diamond_count, String gift_name, String gift_img, String gift_ae, int total,
                      String description, boolean is_knapsack, String tag, String expire_time, int intimacy) {
        this.id = id;
        this.diamond_count = diamond_count;
        this.gift_name = gift_name;
        this.gift_img = gift_img;
        this.gift_ae = gift_ae;
        this.total = total;
        this.description = description;
        this.is_knapsack = is_knapsack;
        this.tag = tag;
        this.expire_time = expire_time;
        this.intimacy = intimacy;
    }

    public String getId() {
        return id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    /**
     * Replaces the image after construction; the other catalogue fields stay fixed.
     */
    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getGift_ae() {
        return gift_ae;
    }

    public void setGift_ae(String gift_ae) {
        this.gift_ae = gift_ae;
    }

    public int getDiamond_count() {
        return diamond_count;
    }
}
