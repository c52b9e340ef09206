package com.pridedex.interfaces.entities;

/** One record of the client's bill as the server lists it: for a recharge, its order. */
public class ChargeRecordEntity {
    public String id;
    /** the coins the order buys */
    public int coins;
    /** the price in fen */
    public int amount;
    /** the pay channel: alipay, wechat, bank, wechat_qr... */
    public String channel;
    public boolean paid;
    /** when it was made, in milliseconds */
    public long time;
}
