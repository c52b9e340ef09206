package com.pridedex.interfaces.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Orders and the customer-service pay QR. */
public interface IRechargeSupport {
    void requestOrder(String diamondId, String serviceType);

    /** Asks customer service to send a pay QR for the tier; answers (success, error message). */
    void sendKefuPayQr(String diamondId, Function2<? super Boolean, ? super String, Unit> onResult);
}
