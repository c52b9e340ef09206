package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.RechargeProtectCallBack;

/** Popups several screens show. */
public interface IPopSupport {
    void showRechargeProtectionPopup(RechargeProtectCallBack callBack);

    /** The popup telling that today's recharge limit is reached. */
    void showRechargeTipPopup(Object tip);
}
