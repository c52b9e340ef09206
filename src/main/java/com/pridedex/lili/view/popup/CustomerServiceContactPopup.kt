/*
 * Centered popup that presents customer-service contact details. It always shows the contact text,
 * and it can also show a QR image, a WeChat ID with a copy button, and the user's app code. All
 * work happens in onCreate. Each optional section is made VISIBLE only when its value is
 * non-blank, and otherwise keeps its layout visibility. Only tv_cs_close dismisses; copying leaves
 * the popup open.
 */
package com.pridedex.lili.view.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.entities.SettingsResponse

import imageloader.ImageLoader

class CustomerServiceContactPopup(
    context: Context,
    private val contact: SettingsResponse.CustomerService,
    private val appcode: String? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_customer_service_contact

    /**
     * 82% of the app width, truncated: 1080 gives 885.
     */
    override fun getMaxWidth() = (XPopupUtils.getAppWidth(context) * 0.82f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_cs_text).text = contact.text

        val qrImage = findViewById<ImageView>(R.id.iv_cs_qr)
        // A blank or whitespace-only qrUrl skips both showing the image and starting a load.
        if (contact.qrUrl.isNotBlank()) {
            qrImage.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(context, contact.qrUrl, qrImage)
        }

        if (contact.wechat.isNotBlank()) {
            findViewById<View>(R.id.ll_cs_wechat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cs_wechat).text = contact.wechat
            findViewById<View>(R.id.tv_cs_copy).setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copy replaces the current primary clip with a plain-text clip labelled
                // "wechat", and a short toast confirms it.
                clipboard.setPrimaryClip(ClipData.newPlainText("wechat", contact.wechat))
                ToastUtils.showShort("微信号已复制")
            }
        }

        // isNullOrBlank covers the default null as well as empty or whitespace codes, so the ID
        // line appears only for a real value.
        if (!appcode.isNullOrBlank()) {
            val idView = findViewById<TextView>(R.id.tv_cs_appcode)
            idView.visibility = View.VISIBLE
            idView.text = "你的 ID：${appcode}（联系客服时请告知）"
        }

        findViewById<View>(R.id.tv_cs_close).setOnClickListener {
            dismiss()
        }
    }
}
