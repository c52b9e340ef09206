package com.pridedex.interfaces.entities;

/** A client's wallet as the server sends it. */
public class Wallet {
    public float diamondCount;
}
