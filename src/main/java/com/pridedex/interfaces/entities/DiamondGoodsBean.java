package com.pridedex.interfaces.entities;

/** A diamond goods tier; only_once marks the one-time offer. */
public class DiamondGoodsBean {
    public boolean only_once;
}
