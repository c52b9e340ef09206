package com.pridedex.interfaces.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A coin tier (goods) of the recharge screens: coins, price in fen, bonus and badges, the channels it can be paid by. */
public class DiamondGoodsBean {
    private String id;
    private int amount;
    private float cost;
    private int bonus_amount;
    private boolean isNew;
    private int cost_discount_rate;
    private int amount_discount_rate;
    private boolean is_bonus_rewards;
    private List<String> videoCardIds = new ArrayList<>();
    private List<String> msgCardIds = new ArrayList<>();
    private boolean only_once;
    @SerializedName("default")
    private int defaultTier;
    private boolean isProtect;
    private List<String> supportedChannels = new ArrayList<>();
    private List<Object> videoCards;
    private List<MsgCardsBean> msgCards;

    public String getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public float getCost() {
        return cost;
    }

    public int getBonus_amount() {
        return bonus_amount;
    }

    public boolean isNew() {
        return isNew;
    }

    public int getCost_discount_rate() {
        return cost_discount_rate;
    }

    public int getAmount_discount_rate() {
        return amount_discount_rate;
    }

    public boolean getIs_bonus_rewards() {
        return is_bonus_rewards;
    }

    public List<String> getVideoCardIds() {
        return videoCardIds == null ? new ArrayList<>() : videoCardIds;
    }

    public List<String> getMsgCardIds() {
        return msgCardIds == null ? new ArrayList<>() : msgCardIds;
    }

    public boolean getOnly_once() {
        return only_once;
    }

    /** 1 = the tier selected by default. */
    public int getDefault() {
        return defaultTier;
    }

    public boolean isProtect() {
        return isProtect;
    }

    /** The channels this tier can be paid by; empty = all. */
    public List<String> getSupportedChannels() {
        return supportedChannels == null ? new ArrayList<>() : supportedChannels;
    }

    /** The free video cards the tier gives. */
    public List<Object> getVideoCards() {
        return videoCards;
    }

    /** The free message cards the tier gives. */
    public List<MsgCardsBean> getMsgCards() {
        return msgCards;
    }
}
