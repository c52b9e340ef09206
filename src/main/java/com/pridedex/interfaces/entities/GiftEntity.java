package com.pridedex.interfaces.entities;

/** A gift of the catalogue or of the backpack. */
public class GiftEntity {
    private String id;
    private int diamond_count;
    private String gift_name;
    private String gift_img;
    public String gift_ae;
    private int count;
    private String description;
    private boolean is_knapsack;
    private String tag;
    private String expire_time;
    private int intimacy;

    public GiftEntity(String id, int diamond_count, String gift_name, String gift_img, String gift_ae, int count,
                      String description, boolean is_knapsack, String tag, String expire_time, int intimacy) {
        this.id = id;
        this.diamond_count = diamond_count;
        this.gift_name = gift_name;
        this.gift_img = gift_img;
        this.gift_ae = gift_ae;
        this.count = count;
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

    public int getCount() {
        return count;
    }
}
