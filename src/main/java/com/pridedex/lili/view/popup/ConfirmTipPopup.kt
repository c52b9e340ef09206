/*
 * Open base that NotifyPopup and PermissionDisabledPopup extend, supplying only the content and
 * confirm text. It caps the popup's width and lets each button report its answer and close.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/** A tip (popup_common_tip) with cancel and confirm: answers true for confirm, false for cancel, then closes. */
open class ConfirmTipPopup(
    context: Context,
    private val content: String,
    private val confirmText: String,
    private val onResult: (Boolean) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_common_tip

    /**
     * Caps the width at 80% of the app width, truncated, e.g. 1080 px gives 864.
     */
    override fun getMaxWidth() = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_determine).apply {
            text = confirmText
            // Here the result is reported before dismiss(), the reverse of the other popups.
            setOnClickListener { onResult(true); dismiss() }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onResult(false); dismiss() }
    }
}
