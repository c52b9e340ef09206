package com.pridedex.interfaces.entities;

/** A client's wallet: diamondCount is the coin balance. */
public class Wallet {
    public float diamondCount;
}
