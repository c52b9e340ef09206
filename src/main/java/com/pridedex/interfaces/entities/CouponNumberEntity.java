package com.pridedex.interfaces.entities;

/** The number of cards the client holds. */
public class CouponNumberEntity {
    private int videoNumber;

    public int getVideoNumber() {
        return videoNumber;
    }
}
