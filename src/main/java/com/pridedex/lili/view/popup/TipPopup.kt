/*
 * Shows a bottom-sheet consent popup for the user agreement and privacy policy, and reports the
 * choice through callback: true for confirm, false for disagree. onCreate injects dependencies,
 * attaches the presenter and then calls initView. initView binds the views, wires the clicks,
 * builds the tip text for one of three UI variants and asks the presenter for settings.
 * onSettingsResponse later fills userUrl and policyUrl. Every link reads these fields at tap time,
 * so links tapped before the response have no URL to open.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import callback.ResultCallback

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.lxj.xpopup.core.BottomPopupView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ITipPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.view.ITipPopup

import com.lxj.xpopup.XPopup

import javax.inject.Inject

class TipPopup(
    context: Context,
    val callback: ResultCallback<Boolean>
) : BottomPopupView(context), ITipPopup {
    /**
     * Set by ComponentUtils.inject in onCreate, so it must not be touched before onCreate runs.
     */
    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var tipPresenter: ITipPresenter
    /**
     * Stays empty until a successful settings response arrives; the click handlers read it at tap
     * time rather than capturing it.
     */
    private var userUrl = ""
    private var policyUrl = ""

    private lateinit var tv_confirm: TextView
    private lateinit var tv_disagree: TextView
    private lateinit var tv_tip: TextView
    private lateinit var cb_agree: CheckBox
    private lateinit var ll_user_agreement: LinearLayout
    private lateinit var tv_xieyi_user: TextView
    private lateinit var tv_xieyi_privacy: TextView

    override fun getImplLayoutId(): Int = R.layout.popup_tip

    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_disagree = findViewById(R.id.tv_disagree)
        tv_tip = findViewById(R.id.tv_tip)
        cb_agree = findViewById(R.id.cb_agree)
        ll_user_agreement = findViewById(R.id.ll_user_agreement)
        tv_xieyi_user = findViewById(R.id.tv_xieyi_user)
        tv_xieyi_privacy = findViewById(R.id.tv_xieyi_privacy)
        // Each time the view is set up, the agreement checkbox starts unchecked, so consent must
        // be given again.
        cb_agree.isChecked = false
        tv_confirm.setOnClickListener {
            // The agreement checkbox shows only with the link row (Tj UI); there it must be checked.
            if (ll_user_agreement.visibility == VISIBLE && !cb_agree.isChecked) {
                toast("请同意并勾选用户协议和隐私政策")
                return@setOnClickListener
            }
            callback.onCallback(true)
            dismiss()
        }
        tv_disagree.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        tv_xieyi_user.setOnClickListener {
            // ClickGuard2 drops rapid repeat taps so that only one web view popup opens per burst.
            if (!ClickGuard2.isFastClick()) {
                // A blank URL makes the tap do nothing, whereas showProtocol shows a toast in that
                // case.
                if (userUrl.isNotBlank()) {
                    XPopup.Builder(context).asCustom(WebviewPopup(context, userUrl) {}).show()
                }
            }
        }
        tv_xieyi_privacy.setOnClickListener {
            if (!ClickGuard2.isFastClick()) {
                if (policyUrl.isNotBlank()) {
                    XPopup.Builder(context).asCustom(WebviewPopup(context, policyUrl) {}).show()
                }
            }
        }

        when {
            TheConstants.isQyUi() -> {
                SpanUtils.with(tv_tip).append("为了向你提供账号登录、同城推荐与安全保障服务，请先阅读并同意")
                    .append("《用户协议》")
                    .setClickSpan(ContextCompat.getColor(context, R.color.skin_protocol_link), false) {
                        showProtocol(userUrl)
                    }
                    .append("和")
                    .append("《隐私政策》")
                    .setClickSpan(ContextCompat.getColor(context, R.color.skin_protocol_link), false) {
                        showProtocol(policyUrl)
                    }
                    .append("，点击「同意并登录」即表示你已阅读并同意全部条款")
                    .create()
                // Without LinkMovementMethod, the click spans in the tip text would not receive
                // taps.
                tv_tip.movementMethod = LinkMovementMethod.getInstance()
                tipPresenter.getSettings()
            }
            TheConstants.isTjUi() -> {
                // The Tj variant uses plain text; its links are the separate agreement row made
                // visible below, which also turns on the checkbox rule.
                tv_tip.text = "为了向你提供账号登录、同城推荐与安全保障服务，请先阅读同意："
                ll_user_agreement.visibility = VISIBLE
                tipPresenter.getSettings()
            }
            else -> {
                SpanUtils.with(tv_tip).append("在你使用App前，请你认真阅读")
                    .append("《用户协议》").setFontSize(12, true)
                    .setClickSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.skin_protocol_link
                        ),
                        false
                    ) {
                        // Unlike the other variants, this link has no blank check, so it opens
                        // even before the settings arrive.
                        XPopup.Builder(context).asCustom(WebviewPopup(context, getCompatUrl(userUrl)) {})
                            .show()
                    }
                    .append("和")
                    .append("《隐私政策》").setFontSize(12, true)
                    .setClickSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.skin_protocol_link
                        ),
                        false
                    ) {
                        XPopup.Builder(context).asCustom(WebviewPopup(context, getCompatUrl(policyUrl)) {})
                            .show()
                    }
                    .append("，点击同意 即表示您已阅读并同意全部条款").create()
                tv_tip.movementMethod = LinkMovementMethod.getInstance()
                tipPresenter.getSettings()
            }
        }
    }

    // Prefers the URLs loaded from the settings when the link points to the user agreement or privacy policy
    private fun getCompatUrl(url: String): String {
        // Worked case: if userUrl is "a/user-terms", it contains "user" and is non-empty, so it is
        // returned. A URL lacking "user" but containing "policy" returns policyUrl instead, and
        // any other URL is returned unchanged.
        if (url.contains("user") && userUrl.isNotEmpty()) {
            return userUrl
        }
        if (url.contains("policy") && policyUrl.isNotEmpty()) {
            return policyUrl
        }
        return url
    }

    private fun showProtocol(url: String) {
        if (ClickGuard2.isFastClick()) {
            return
        }
        // Besides blank input, the literal text "null" is also treated as not yet loaded.
        if (url.isBlank() || url == "null") {
            toast("协议加载中，请稍候重试")
            return
        }
        XPopup.Builder(context).asCustom(WebviewPopup(context, url) {}).show()
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come first: the next line uses tipPresenter, and initView calls
        // tipPresenter.getSettings().
        ComponentUtils.inject(this, context)
        // Registers this popup as the view that receives onSettingsResponse.
        tipPresenter.onCreate(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches from the presenter, the counterpart of the onCreate attach, so later responses
        // are not delivered to a destroyed popup.
        tipPresenter.onDestroy(this)
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        // On failure the message is toasted and any previously loaded URLs are kept.
        if (!success) {
            toast(message)
        } else {
            // A missing settings object or URL leaves an empty string, which the links treat as not
            // loaded yet.
            userUrl = settings?.prootocolUrl?.user.orEmpty()
            policyUrl = settings?.prootocolUrl?.policy.orEmpty()
        }
    }

    fun toast(str: String?) {
        // Every toast from this popup uses the long duration; a null string is passed straight to
        // ToastUtils.
        ToastUtils.make().setDurationIsLong(true).show(str)
    }
}
