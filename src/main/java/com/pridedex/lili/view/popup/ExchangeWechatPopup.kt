package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.interfaces.entities.WechatStatusEntity

/**
 * The WeChat exchange with a user: mode 0 the intimacy reached against the one needed, confirm
 * goes on (the callback, to the chat); mode 1 the exchange is done, confirm only closes.
 */
class ExchangeWechatPopup(
    context: Context,
    private val mode: Int,
    private val status: WechatStatusEntity?,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).setText(R.string.profile_exchange_wechat)
        findViewById<TextView>(R.id.tv_content).text = if (mode == 0) {
            context.getString(R.string.profile_wechat_intimacy, status?.current ?: 0f, status?.intimacy ?: 0f)
        } else {
            context.getString(R.string.profile_wechat_exchanged)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
