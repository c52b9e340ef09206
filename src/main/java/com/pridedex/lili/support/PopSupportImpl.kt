/*
 * Shows popups over whichever activity is on top when asked, and returns silently when there is
 * none. The two recharge notices are plain confirm dialogs; the visitor, first-recharge and pay
 * popups are custom views. The pay popup first refreshes the goods tiers from the app config
 * support taken from the graph, then chooses between the first-recharge dialog and the regular pay
 * popup.
 */
package com.pridedex.lili.support

import com.blankj.utilcode.util.ActivityUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.callback.RechargeProtectCallBack
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.lili.target.view.dialog.BigPackageDialog
import com.pridedex.lili.target.view.dialog.VisitorCompleteInfoPopup
import com.pridedex.lili.view.popup.PayPopup

/** Popups several screens show, over the activity on top. */
class PopSupportImpl : IPopSupport {
    override fun showRechargeProtectionPopup(callBack: RechargeProtectCallBack?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // The empty cancel text and the trailing true hide the cancel button. The only way out is
        // confirm, which calls the callback with null if one was given.
        XPopup.Builder(activity).asConfirm(
            "充值保护", "未成年人禁止充值。充值前请确认是本人操作，谨防诈骗。", "", "我知道了",
            { callBack?.callback(null) }, null, true
        ).show()
    }

    override fun showRechargeTipPopup(tip: Any?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // A null tip falls back to the default text; any other value is shown through toString.
        XPopup.Builder(activity).asConfirm(
            "今日充值已达上限", tip?.toString() ?: "为保障您的资金安全，请明日再充值。", "", "我知道了",
            null, null, true
        ).show()
    }

    override fun showVisitorCompleteInfoPopup() {
        val activity = ActivityUtils.getTopActivity() ?: return
        XPopup.Builder(activity).asCustom(VisitorCompleteInfoPopup(activity)).show()
    }

    /** The one-time first-recharge offer, over the activity on top. */
    override fun showBigPackageDialog() = showBigPackageDialog(false)

    override fun showBigPackageDialog(fromChat: Boolean) {
        val activity = ActivityUtils.getTopActivity() ?: return
        XPopup.Builder(activity).asCustom(BigPackageDialog(activity, fromChat)).show()
    }

    /** Over the activity on top when asked; the coin tiers are fetched again first, as a one-time tier goes once bought. */
    override fun showPayPopup(type: String, msg: String) {
        // The activity is captured before the fetch, so the popup opens over it even if another
        // screen has come on top in the meantime.
        val activity = ActivityUtils.getTopActivity() ?: return
        val appConfig = ComponentUtils.graph().get(IAppConfigSupport::class.java)
        appConfig.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>?> {
            override fun onSuccess(result: List<DiamondGoodsBean>?) {
                // The check reads the support's goodsList, not result. A null list counts as
                // empty, so the regular pay popup shows.
                val popup = if (appConfig.goodsList.orEmpty().any { it.only_once }) BigPackageDialog(activity, true)
                else PayPopup(type, msg, activity)
                XPopup.Builder(activity).asCustom(popup).show()
            }

            override fun onFailed(message: String?) {
                XPopup.Builder(activity).asCustom(PayPopup(type, msg, activity)).show()
            }
        }, null)
    }
}
