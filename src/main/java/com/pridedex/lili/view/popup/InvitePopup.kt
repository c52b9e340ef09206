package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import imageloader.ImageLoader

/**
 * The invitation poster a web page hands over for sharing: shows the poster image of posterUrl
 * under its title; closing it dismisses the popup and calls onClose.
 */
class InvitePopup(
    context: Context,
    private val title: String,
    private val posterUrl: String,
    scene: Int,
    private val onClose: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_invite

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_invite_title).text = title
        ImageLoader.getInstance().loadImage(context, posterUrl, findViewById<ImageView>(R.id.iv_invite_poster))
        findViewById<TextView>(R.id.tv_invite_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
