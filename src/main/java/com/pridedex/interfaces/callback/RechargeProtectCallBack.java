package com.pridedex.interfaces.callback;

/** Answers the recharge-protection popup (with the protection page's address, when it has one). */
public interface RechargeProtectCallBack {
    void callback(String protectUrl);
}
