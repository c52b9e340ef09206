package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import imageloader.ImageLoader2

/** Sending a chat's gift again: the gift, its price and a count (the first quantity option, or typed). */
class ChatGiftPopup(
    context: Context,
    private val image: String?,
    private val name: String?,
    private val diamondCount: Int,
    private val counts: List<String>,
    private val callback: (String) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_chat_gift

    override fun onCreate() {
        super.onCreate()
        ImageLoader2.getInstance().loadImage(context, image, findViewById<ImageView>(R.id.iv_icon))
        findViewById<TextView>(R.id.tv_name).text = "$name  $diamondCount"
        val count = findViewById<EditText>(R.id.et_input)
        count.setText(counts.firstOrNull() ?: "1")
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val n = count.text.toString().trim().toIntOrNull() ?: return@setOnClickListener
            if (n <= 0) return@setOnClickListener
            dismiss()
            callback(n.toString())
        }
    }
}
