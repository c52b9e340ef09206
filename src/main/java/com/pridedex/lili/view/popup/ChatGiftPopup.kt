/*
 * Fills a centre popup with the gift's image, name and price, and a tappable count. The count's
 * text is the only state; it is set from counts or from ChatGiftNumberPopup's result, and confirm
 * dismisses and hands that text to callback.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import callback.ResultCallback
import com.hd.yunian.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import imageloader.ImageLoader

/**
 * Sending a chat's gift again: the gift, its price and a count (the first quantity option; a tap on the
 * count opens ChatGiftNumberPopup for another, 1-9999).
 */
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
        ImageLoader.getInstance().loadImage(context, image, findViewById<ImageView>(R.id.iv_icon))
        // Two spaces separate name and price, e.g. "Rose" and 10 give "Rose  10"; a null name
        // shows as "null".
        findViewById<TextView>(R.id.tv_name).text = "$name  $diamondCount"
        val count = findViewById<TextView>(R.id.tv_count)
        // An empty counts list starts the count at "1".
        count.text = counts.firstOrNull() ?: "1"
        count.setOnClickListener {
            XPopup.Builder(context).asCustom(ChatGiftNumberPopup(context, counts, ResultCallback { count.text = it })).show()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            callback(count.text.toString())
        }
    }
}
