/*
 * Fills popup_confirm from the constructor's texts and reports the tapped button through callback;
 * only dismissOnConfirmOnly changes how cancel behaves.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView

/** A title, a text and two buttons; the callback gets true for confirm, false for cancel. */
class ConfirmPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val showCancel: Boolean,
    private val dismissOnConfirmOnly: Boolean,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        val cancel = findViewById<TextView>(R.id.tv_cancel)
        cancel.text = cancelText
        // GONE, not INVISIBLE, so a hidden cancel button takes no space in the layout.
        cancel.visibility = if (showCancel) VISIBLE else GONE
        cancel.setOnClickListener {
            // With dismissOnConfirmOnly set, cancel leaves the popup open yet still calls back
            // false, so the callback can receive false more than once.
            if (!dismissOnConfirmOnly) dismiss()
            callback(false)
        }
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = confirmText
            setOnClickListener {
                // Confirm always dismisses before calling back true, whatever dismissOnConfirmOnly
                // says.
                dismiss()
                callback(true)
            }
        }
    }
}
