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
        XPopup.Builder(activity).asConfirm(
            "充值保护", "未成年人禁止充值。充值前请确认是本人操作，谨防诈骗。", "", "我知道了",
            { callBack?.callback(null) }, null, true
        ).show()
    }

    override fun showRechargeTipPopup(tip: Any?) {
        val activity = ActivityUtils.getTopActivity() ?: return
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

    /** The coin tiers are fetched again first: a one-time tier is offered until the client has bought it. */
    override fun showPayPopup(type: String, msg: String) {
        val appConfig = ComponentUtils.graph().get(IAppConfigSupport::class.java)
        appConfig.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>?> {
            override fun onSuccess(result: List<DiamondGoodsBean>?) {
                if (appConfig.goodsList.orEmpty().any { it.only_once }) showBigPackageDialog(true) else showPlainPayPopup(type, msg)
            }

            override fun onFailed(message: String?) = showPlainPayPopup(type, msg)
        }, null)
    }

    private fun showPlainPayPopup(type: String, msg: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        XPopup.Builder(activity).asCustom(PayPopup(type, msg, activity)).show()
    }
}
