/*
 * Builds a vertical LinearLayout that inflates its own layout, finds five channel buttons plus a
 * hint and a bank label, and hands them, with itself, to a PayChannelController. Every public
 * method and both callback properties pass straight to that controller. The bar keeps no state of
 * its own beyond the controller reference.
 */
package com.pridedex.lili.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.hd.yunian.R
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch

/**
 * 支付方式选择栏。
 *
 * 按钮、提示与状态均交由 PayChannelController 处理。
 */
class PayChannelBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val CHANNEL_ALIPAY = "alipay"
        const val CHANNEL_WECHAT = "wechat"
        const val CHANNEL_WECHAT_QR = "wechat_qr"
        const val CHANNEL_KEFU_WECHAT = "kefu_wechat"
        const val CHANNEL_BANK = "bank"
    }

    private val controller: PayChannelController

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the inflated views join this layout and the findViewById calls
        // below can reach them; the controller must be built after this line.
        LayoutInflater.from(context).inflate(R.layout.view_pay_channel_bar, this, true)
        controller = PayChannelController(
            findViewById(R.id.pcb_alipay),
            findViewById(R.id.pcb_wechat),
            findViewById(R.id.pcb_bank),
            findViewById(R.id.pcb_wechat_qr),
            findViewById(R.id.pcb_kefu_wechat),
            findViewById<TextView>(R.id.pcb_channel_hint),
            findViewById<TextView>(R.id.pcb_bank_label),
            this
        )
    }

    fun applySwitch(setting: DisplaySwitch, allowKefu: Boolean = true): Boolean =
        controller.applySwitch(setting, allowKefu)

    fun isChannelSupported(key: String): Boolean = controller.isChannelSupported(key)

    fun applySupportedChannels(good: DiamondGoodsBean?) = controller.applySupportedChannels(good)

    /**
     * Reads and writes go to the controller, so whatever handler was set last, before or after any
     * other call, is the one the controller holds.
     */
    var onChannelClick: ((String) -> Unit)?
        get() = controller.onChannelClick
        set(value) { controller.onChannelClick = value }

    var onUnsupportedClick: (() -> Unit)?
        get() = controller.onUnsupportedClick
        set(value) { controller.onUnsupportedClick = value }

    fun selectedChannel(): String? = controller.selectedChannel()

    fun setButtonsEnabled(enabled: Boolean) = controller.setButtonsEnabled(enabled)
}
