/*
 * Trims what was typed on confirm and passes it on only when something is left, closing the popup
 * first; the title and hint are set once when the popup is built.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView

/** A title and one text field; confirming with a non-blank text hands it to the callback. */
class InputPopup(
    context: Context,
    private val title: String,
    private val hint: String,
    private val callback: (String) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_input

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        val input = findViewById<EditText>(R.id.et_input)
        input.hint = hint
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Trimming first means a text of only spaces, such as "   ", becomes "" and counts as
            // empty: the popup stays open and the callback is not called.
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            dismiss()
            callback(text)
        }
    }
}
