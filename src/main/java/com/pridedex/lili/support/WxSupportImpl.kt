/*
 * Drives the WeChat open SDK through one IWXAPI. The instance is created and registered under the
 * app id on first use, then cached in api, so every later request goes through the same instance.
 * Login sends an authorisation request, app pay copies the server's parameters into a PayReq, and
 * both dgPay and pay launch the release pay mini program.
 */
package com.pridedex.lili.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hd.yunian.R
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.support.IWxSupport
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat SDK: the API object registered under the app's WeChat app id (a string resource), the
 * login's authorisation request, app pay, and the pay mini program. Whether WeChat itself is installed is asked of the SDK.
 */
class WxSupportImpl(private val context: Context) : IWxSupport {
    private val appId: String get() = context.getString(R.string.wechat_app_id)
    private var api: IWXAPI? = null

    private fun api(): IWXAPI = api ?: WXAPIFactory.createWXAPI(context, appId, true).also {
        it.registerApp(appId)
        api = it
    }

    override fun awaitInit(timeoutMs: Long, callback: (Boolean) -> Unit) {
        // ready is false only when creating or registering the API threw. Posting to the main
        // looper makes the callback run after this call returns, even on the main thread.
        val ready = runCatching { api() }.isSuccess
        Handler(Looper.getMainLooper()).post { callback(ready) }
    }

    override fun isWechatInstall(): Boolean = api().isWXAppInstalled

    override fun sendAuthRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        api().sendReq(req)
    }

    override fun payReq(payEntity: PayEntity) {
        val result = payEntity.wxPayResult ?: return
        val req = PayReq()
        // When the server gives no appid, the resource's app id is used.
        req.appId = result.appid ?: appId
        req.partnerId = result.partnerid
        req.prepayId = result.prepayid
        req.packageValue = result.packageValue
        req.nonceStr = result.noncestr
        req.timeStamp = result.timestamp
        req.sign = result.sign
        api().sendReq(req)
    }

    override fun dgPay(payEntity: PayEntity) {
        // With no result or no pay_info, nothing is launched.
        payEntity.wxDgPayResult?.pay_info?.let { pay(it) }
    }

    override fun pay(path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = context.getString(R.string.wechat_pay_mini_program)
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api().sendReq(req)
    }
}
