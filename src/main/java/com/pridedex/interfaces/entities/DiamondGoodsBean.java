package com.pridedex.interfaces.entities;

/** A goods tier (coins / cards) as the server sends it: cost in yuan. */
public class DiamondGoodsBean {
    private String id;
    private String name;
    private float cost;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getCost() {
        return cost;
    }
}
