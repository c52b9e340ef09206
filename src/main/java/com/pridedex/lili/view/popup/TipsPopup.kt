/*
 * A popup_confirm dialog with a caller-given title and text. Cancel only dismisses and never calls
 * onConfirm. Confirm calls dismiss() first and then runs onConfirm.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView

/** A title, a text, cancel and confirm; confirm runs the action. */
class TipsPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
