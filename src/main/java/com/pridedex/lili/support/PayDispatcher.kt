package com.pridedex.lili.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.jalnedor.base.utils.ClickGuard2
import com.lxj.xpopup.core.BasePopupView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.view.popup.WechatQrPayPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 跟随 server_type 的支付方式分发器。
 */
internal class PayDispatcher(
    private val wxService: IWxSupport,
    private val alipayService: IAlipaySupport,
    private val routerService: IRouterManager,
    private val loginService: ILoginSupport,
) {

    /**
     * Main-looper handler used by both the watchdog delay and the popup dismissal post, so both
     * callbacks run on the UI thread whatever thread called dispatch.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * @param context 入口页面，非 Activity 时使用当前栈顶 Activity
     * @param payEntity 下单返回的支付参数
     * @param adaWechatDiamondId ada 微信分支需要的 diamondId 透传
     * @param onWechatQrReorder blg_wechat 二维码弹窗中用户重新下单的回调。其它 channel 忽略此参数
     * @param onError 分发时碰到非致命问题的回调（如通道返回空 pay_url）
     */
    fun dispatch(
        context: Context,
        payEntity: PayEntity,
        adaWechatDiamondId: String? = null,
        onWechatQrReorder: (() -> Unit)? = null,
        onError: (String) -> Unit = { msg -> ToastUtils.make().show(msg) }
    ) {
        // With no Activity context and no top Activity, dispatch returns without calling onError.
        val activity = (context as? Activity) ?: ActivityUtils.getTopActivity() ?: return
        val type = payEntity.order.server_type
        // A server_type that matches no branch does nothing, since the when has no else.
        when (type) {
            "origin_alipay" -> alipayService.payReq(activity, payEntity)
            "origin_wechat" -> wxService.payReq(payEntity)
            "dg_alipay" -> doUrlAlipay(activity, payEntity.aliDgPayResult?.qr_code ?: "")
            "dg_wechat" -> {
                // A null or empty pay_url falls back to wxService.dgPay with the whole entity;
                // otherwise the URL opens in the webview route.
                val payUrl = payEntity.wxDgPayResult?.pay_url
                if (payUrl.isNullOrEmpty()) {
                    wxService.dgPay(payEntity)
                } else {
                    routerService.routeToPath(
                        activity, "/ui/webview",
                        mapOf("type" to 0, "title" to "微信支付", "url" to payUrl)
                    )
                }
            }
            //ada 支付宝
            "ada_alipay" -> doUrlAlipay(activity, payEntity.aliAdaPayResult?.pay_info ?: "")
            //ada 微信
            "ada_wechat" -> {
                // A null adaWechatDiamondId leaves an empty diamondId value; the token is read
                // from loginService at dispatch time.
                val path = "pages/index/index?token=${loginService.getToken()}&diamondId=${adaWechatDiamondId ?: ""}"
                wxService.pay(path)
            }
            "fk_alipay" -> {
                // Unlike cqzj_bank and blg_wechat, there is no emptiness check here; a missing
                // aliFkPayResult puts a null url into the route map.
                routerService.routeToPath(
                    activity, "/ui/webview",
                    mapOf("type" to 0, "title" to "支付宝支付", "url" to payEntity.aliFkPayResult?.pay_url)
                )
            }
            "cqzj_bank" -> {
                val payUrl = payEntity.cqzjPayResult?.pay_url
                if (payUrl.isNullOrEmpty()) {
                    onError("支付通道异常，请稍后再试或换一种支付方式")
                } else {
                    // The title is "银联支付" when either isTjUi or isZzUi is true, and "银行卡支付" only
                    // when both are false.
                    val title = if(!TheConstants.isTjUi() && !TheConstants.isZzUi()) "银行卡支付" else "银联支付"
                    routerService.routeToPath(
                        activity, "/ui/webview",
                        mapOf("type" to 0, "title" to title, "url" to payUrl)
                    )
                }
            }
            "blg_wechat" -> {
                // blg_wechat and blg_alipay read the same blgPayResult.pay_url; here an empty one
                // goes to onError, otherwise a popup that ignores outside taps shows it, with the
                // amount defaulting to 0 when order is null.
                val payUrl = payEntity.blgPayResult?.pay_url
                if (payUrl.isNullOrEmpty()) {
                    onError("支付通道异常，请稍后再试或换一种支付方式")
                } else {
                    // 弹出二维码让用户扫码支付
                    XPopup.Builder(activity).dismissOnTouchOutside(false)
                        .asCustom(WechatQrPayPopup(activity, payUrl, payEntity.order?.amount ?: 0, payEntity.blgPayResult?.expiredTime, onWechatQrReorder))
                        .show()
                }
            }

            "wechat_h5" -> {
                // This is the only route that adds actionType 1 and a referer taken from
                // refererDomain; h5Url may be null.
                routerService.routeToPath(
                    activity, "/ui/webview",
                    mapOf(
                        "actionType" to 1,
                        "referer" to payEntity.refererDomain,
                        "type" to 0,
                        "title" to "微信支付",
                        "url" to payEntity.wxH5PayResult?.h5Url
                    )
                )

            }

            "blg_alipay" -> {
                val payUrl = payEntity.blgPayResult?.pay_url
                if (payUrl.isNullOrEmpty() || payUrl.startsWith("http")) {
                    routerService.routeToPath(
                        activity, "/ui/webview",
                        mapOf("type" to 0, "title" to "支付宝支付", "url" to payUrl)
                    )
                } else {
                    launchSchemeWithWatchdog(activity, payUrl, payEntity.order?.id)
                }
            }
        }
    }

    /**
     * 拼接支付宝扫码 scheme 并唤起支付宝
     * @param qrcodeUrl 由后端返回的二维码内容
     */
    private fun doUrlAlipay(activity: Activity, qrcodeUrl: String) {

        // The QR payload is put into the query as is, with no URL encoding.
        val query = "qrcode=$qrcodeUrl"

        //支付宝支付
        val alipayUri = "alipays://platformapi/startapp?saId=10000007&$query"

        //开始支付
        runCatching {
            // If no app handles the alipays scheme, the exception is swallowed by runCatching,
            // with no report and no callback.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUri))
            activity.startActivity(intent)
        }
    }

    /**
     * scheme 拉起 + 看门狗兜底：拉起后等待一段时间，若本进程仍未进入后台，
     * 则上报失败并弹出「重新打开」引导弹窗。
     */
    private fun launchSchemeWithWatchdog(activity: Activity, url: String, orderId: String?) {
        val targetApp = if (url.startsWith("alipays://")) "支付宝" else "微信"
        val channel = if (targetApp == "支付宝") "alipay" else "wechat"
        // The time is taken before startActivity, so a background switch caused by the launch
        // always has bgAt >= invokeAt.
        val invokeAt = System.currentTimeMillis()

        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            // startActivity 抛异常时直接上报失败并弹提示
            reportLaunch(activity, channel, orderId, success = false,
                failReason = "start_activity_failed", msToBackground = 0)
            showLaunchFailedTip(activity, url, orderId, targetApp)
            // Returning here skips scheduling the watchdog, so a failed start is reported once,
            // not twice.
            return@launchSchemeWithWatchdog
        }

        // The posted check is never cancelled and keeps the Activity reference until it runs
        // LAUNCH_WATCHDOG_MS later.
        mainHandler.postDelayed({
            val bgAt = AppVisibility.getLastBackgroundAt()
            // Example: invoked at 1000 and backgrounded at 1800 gives success with 800 ms. If the
            // app never left the foreground, the last background time is older than invokeAt, so
            // the result is failure, with 12000 recorded as the time.
            if (bgAt >= invokeAt) {
                reportLaunch(activity, channel, orderId, success = true,
                    failReason = null, msToBackground = bgAt - invokeAt)
            } else {
                reportLaunch(activity, channel, orderId, success = false,
                    failReason = "no_background", msToBackground = LAUNCH_WATCHDOG_MS)
                // Activity 已结束或销毁时跳过弹窗
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showLaunchFailedTip(activity, url, orderId, targetApp)
                }
            }
        }, LAUNCH_WATCHDOG_MS)
    }

    /**
     * The launch counts as successful if any background switch happens between invokeAt and the
     * check at 12000 ms.
     */
    companion object {
        /** scheme 拉起后到看门狗判定的等待时长 */
        private const val LAUNCH_WATCHDOG_MS = 12_000L
    }

    private fun showLaunchFailedTip(activity: Activity, url: String, orderId: String?, appName: String) {
        // Falls back to "本应用" when the app label can't be loaded.
        val activityAppName = runCatching {
            activity.applicationInfo.loadLabel(activity.packageManager).toString()
        }.getOrElse { "本应用" }
        val message = "没能打开${appName}完成支付，可能是手机拦截了跳转。\n\n" +
            "如弹出「是否允许打开${appName}」请选择允许；也可到 手机设置 → 应用 → $activityAppName 中开启「允许打开其他应用 / 关联启动」后重试。\n\n" +
            "仍然不行可换一种支付方式，或联系客服帮您充值。"

        // 弹窗显示期间进后台时主动 dismiss，避免用户返回时仍看到旧弹窗
        var popup: BasePopupView? = null
        // The same lambda instance is added and later removed, so removal matches by identity; the
        // posted dismiss runs only if the popup is still showing.
        val dismissOnLeave: () -> Unit = {
            mainHandler.post { popup?.takeIf { it.isShow }?.dismiss() }
        }
        // popup is a captured var assigned here, so dismissOnLeave sees the built view. In
        // asConfirm, the confirm button "重新打开" relaunches through the watchdog, and the cancel
        // button "联系客服" opens the service chat.
        popup = XPopup.Builder(activity)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // 弹窗关闭时移除后台监听
                    AppVisibility.removeListener(dismissOnLeave)
                }
            })
            .asConfirm(
                "未能打开$appName",
                message,
                "联系客服",
                "重新打开",
                { launchSchemeWithWatchdog(activity, url, orderId) },
                { openServiceConversation(activity) },
                false,
            )
            .show()
        // The listener is registered after show; onDismiss removes it however the dialog closes.
        AppVisibility.addOneShotBackgroundListener(dismissOnLeave)
    }

    private fun openServiceConversation(activity: Activity) {
        runCatching {
            // updateSystemUser runs before getSystemUserId is read; any failure in this chain is
            // silently ignored.
            val im = PaySupports.obtain(activity).imService
            im.updateSystemUser()
            val uid = ClickGuard2.getSystemUserId()
            im.startConversation(activity, uid)
        }
    }

    /**
     * 上报 scheme 拉起结果。
     */
    private fun reportLaunch(
        context: Context,
        channel: String,
        orderId: String?,
        success: Boolean,
        failReason: String?,
        msToBackground: Long,
    ) {
        // Tracking errors are swallowed so reporting can't break the payment flow; null orderId or
        // reason values are sent as null, and via is always "scheme_watchdog".
        runCatching {
            RechargeFunnelTracker.getInstance(context).track(
                "recharge_sdk_invoke",
                mapOf(
                    "channel" to channel,
                    "order_id" to orderId,
                    "via" to "scheme_watchdog",
                    "success" to success,
                    "reason" to failReason,
                    "ms_to_background" to msToBackground,
                )
            )
        }
    }
}
