package com.pridedex.interfaces.entities;

/** One day's award of the first-recharge bonus, e.g. type "video_card" with its count. */
public class RechargeBonusItemEntity {
    private boolean isGet;
    private String type;
    private int count;

    public boolean isGet() {
        return isGet;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
