package com.pridedex.lili.view.activity.login

import android.os.Bundle
import app.auth.AuthEventTracker
import app.auth.LoginConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.utils.ConfigUtils
import com.pridedex.lili.utils.MobclickAgentUtils
import com.pridedex.lili.utils.withVest
import com.pridedex.lili.view.popup.TipPopup
import org.json.JSONObject
import javax.inject.Inject

/**
 * The sign-in start, where the launcher hands on with nobody signed in: the terms popup until they are
 * agreed to, then the one-key login page (ConfigUtils.getConfig) with its WeChat, phone and visitor logins.
 * The page replaces this screen. A WeChat login's answer comes to WXEntryActivity.
 */
open class LoginNewActivity : CommonActivity(), ConfigUtils.IShanYanListener {
    companion object {
        /** Kept once the terms popup was agreed to. */
        const val KEY_TERMS_AGREED = "terms_agreed"
    }

    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    @Inject
    lateinit var loginCodePresenter: ILoginCodePresenter

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var imService: IImSupport

    private var settings: SettingsResponse? = null

    private val mobclickAgentUtils get() = ComponentUtils.graph().get(MobclickAgentUtils::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SPStaticUtils.getBoolean(KEY_TERMS_AGREED)) {
            openOneKeyPage()
            return
        }
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(TipPopup(this) { agreed ->
                if (agreed) {
                    SPStaticUtils.put(KEY_TERMS_AGREED, true)
                    openOneKeyPage()
                } else {
                    finishAffinity()
                }
            })
            .show()
    }

    private fun openOneKeyPage() {
        iAppConfigSupport.getSettingFromLocal()?.let { return showOneKeyPage(it) }
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(result: SettingsResponse) = showOneKeyPage(result)

            override fun onFailed(msg: String?) = showToast(msg)
        })
    }

    private fun showOneKeyPage(settings: SettingsResponse) {
        this.settings = settings
        // The one-key login's result, after a tap of its login button: a failure's message is shown on the page; a
        // success's operator token signs in through the server, as the code login does.
        AuthEventTracker.getInstance().setListener { _, _, msg, token, status ->
            mobclickAgentUtils.handleOneClickLogin()
            if (status != LoginConfig.successCode) {
                mobclickAgentUtils.handleOneClickLoginFailed()
                showToast(JSONObject(msg).optString("message"))
            } else {
                mobclickAgentUtils.handleOneClickLoginAuthorizationSuccessful()
                oneKeyLogin(token)
            }
        }
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getConfig(this, this, settings))
        OneKeyLoginManager.getInstance().openLoginAuth(this)
        finish()
    }

    private fun oneKeyLogin(token: String) {
        ConfigUtils.startLoading("正在登录..")
        loginCodePresenter.oneKeyLogin(token)
            .doFinally { ConfigUtils.stopLoading() }
            .subscribe({
                mobclickAgentUtils.handleOneClickLoginSuccessful()
                SPStaticUtils.put("login_type", "oneKeyLogin")
                LoginPhoneActivity.onLoginSuccess(ActivityUtils.getTopActivity())
            }, {
                mobclickAgentUtils.handleOneClickLoginFailed()
                showToast(it.message)
            })
    }

    override fun shanyanDoAgree(isAgree: Boolean) {
    }

    override fun lookDialogUserAgreement(url: String) = openPage("", url)

    override fun shanyanLookUserAgreement() =
        openPage(getString(R.string.login_user_agreement), settings?.prootocolUrl?.user.orEmpty().withVest())

    override fun shanyanLookPrivacyAgreement() =
        openPage(getString(R.string.login_privacy_policy), settings?.prootocolUrl?.policy.orEmpty().withVest())

    private fun openPage(title: String, url: String) {
        routerService.routeToPath(ActivityUtils.getTopActivity(), "/ui/webview", mapOf("type" to 0, "title" to title, "url" to url))
    }

    override fun shanyanWechatLogin() {
        mobclickAgentUtils.handleOneClickWechatLogin()
        wxService.awaitInit(3000) { ready ->
            if (!ready) {
                showToast(getString(R.string.wechat_init_failed))
            } else if (!wxService.isWechatInstall()) {
                ClickGuard2.showDownloadDialog(ActivityUtils.getTopActivity(), 1, "是否下载并安装微信?")
            } else {
                wxService.sendAuthRequest()
            }
        }
    }

    override fun shanyanSwitchPhoneLogin() {
        mobclickAgentUtils.handleOneClickPhone()
        routerService.routeToPath(ActivityUtils.getTopActivity(), "/ui/login/code")
    }

    override fun shanyanVisitorLogin() {
        ConfigUtils.startLoading("正在登录..")
        loginCodePresenter.visitorLogin()
            .doFinally { ConfigUtils.stopLoading() }
            .subscribe({
                SPStaticUtils.put("login_type", "fastLogin")
                routerService.routeToPath(ActivityUtils.getTopActivity(), "/ui/common/main")
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }, { showToast(it.message) })
    }
}
