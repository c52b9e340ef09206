package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import callback.ResultCallback
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView

/** A comment field; sending closes the popup and hands the text (as typed) to the callback. */
class CommentPopup(context: Context, private val callback: ResultCallback<String>) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_input

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).setText(R.string.profile_comment)
        val input = findViewById<EditText>(R.id.et_input)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            callback.onCallback(input.text.toString())
        }
    }
}
