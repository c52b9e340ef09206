package com.pridedex.lili.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.lili.utils.MobclickAgentUtils
import com.pridedex.lili.view.activity.login.LoginPhoneActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity WeChat opens to return a login or share result: hands the intent to the WeChat SDK,
 * which calls back onReq/onResp, then closes (a login once the server answered).
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val api by lazy { WXAPIFactory.createWXAPI(this, null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    /**
     * A login's answer with its code signs in through the server, then hands on as the code login does; a
     * refused, denied or cancelled login shows a toast and closes this screen. Other answers close it.
     */
    override fun onResp(resp: BaseResp) {
        Log.i("WXEntryActivity", "WeChat answered type ${resp.type}, code ${resp.errCode}")
        if (resp !is SendAuth.Resp) return finish()
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            val message = if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) "已取消微信登录" else "微信授权失败"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return finish()
        }
        ComponentUtils.graph().get(ILoginCodePresenter::class.java).wechatLogin(resp.code)
            .subscribe({
                ComponentUtils.graph().get(MobclickAgentUtils::class.java).handleOneClickWechatLoginSuccessful()
                LoginPhoneActivity.onLoginSuccess(this)
            }, {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                finish()
            })
    }
}
