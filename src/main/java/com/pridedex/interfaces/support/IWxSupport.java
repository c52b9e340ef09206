package com.pridedex.interfaces.support;

import com.pridedex.interfaces.entities.PayEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The WeChat SDK's side of the app (login, pay). */
public interface IWxSupport {
    /** Answers true once the SDK is registered with WeChat, false when that fails within timeoutMs. */
    void awaitInit(long timeoutMs, Function1<? super Boolean, Unit> callback);

    boolean isWechatInstall();

    /** Asks WeChat for the login's authorisation (SendAuth); WeChat answers through WXEntryActivity. */
    void sendAuthRequest();

    void payReq(PayEntity payEntity);

    void dgPay(PayEntity payEntity);

    /** Opens the pay mini program at path. */
    void pay(String path);
}
