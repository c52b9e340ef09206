package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.RechargeProtectCallBack;

/** Shows the app's shared popups over the top activity. */
public interface IPopSupport {
    void showRechargeProtectionPopup(RechargeProtectCallBack callBack);

    /** The popup telling that today's recharge limit is reached. */
    void showRechargeTipPopup(Object tip);

    /** The invitation to complete the certification info (VisitorCompleteInfoPopup). */
    void showVisitorCompleteInfoPopup();

    /** Opens the one-time first-recharge offer. */
    void showBigPackageDialog();

    void showBigPackageDialog(boolean fromChat);

    /** For a short balance: the first-recharge offer while a one-time tier is offered, else the pay popup. */
    void showPayPopup(String type, String msg);
}
