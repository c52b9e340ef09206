/*
 * Loads gift_img through ImageLoader and labels it from gift_name and total.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.interfaces.entities.GiftEntity
import imageloader.ImageLoader

/** Shows a sent gift (image, "name x count"); a tap closes it and calls back. */
class GiftDisplayPopup(context: Context, private val gift: GiftEntity, private val onClose: () -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_gift_display

    override fun onCreate() {
        super.onCreate()
        ImageLoader.getInstance().loadImage(context, gift.gift_img, findViewById<ImageView>(R.id.iv_icon))
        // No spaces around the x: gift_name "Rose" with total 3 reads "Rosex3".
        findViewById<TextView>(R.id.tv_name).text = "${gift.gift_name}x${gift.total}"
        // The listener sits on popupImplView, the whole inflated layout, so any tap on the content
        // closes the popup.
        popupImplView.setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
