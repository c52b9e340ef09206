/*
 * Hands a PayEntity and the current activity to Alipay's app payment.
 */
package com.pridedex.interfaces.support;

import android.app.Activity;

import com.pridedex.interfaces.entities.PayEntity;

/** Alipay's app pay. */
public interface IAlipaySupport {
    void payReq(Activity activity, PayEntity payEntity);
}
