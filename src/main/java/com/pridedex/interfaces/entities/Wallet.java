package com.pridedex.interfaces.entities;

/** A client's wallet: diamondCount is the coin balance. */
public class Wallet {
    public float diamondCount;
    /** Coins for gifts only, when the server keeps them apart (null: none). */
    public Float gift_diamonds;
}
