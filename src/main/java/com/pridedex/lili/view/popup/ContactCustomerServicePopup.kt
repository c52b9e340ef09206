/*
 * Centered popup that shows a title, body and secondary text passed in and reports the user's
 * choice as a Boolean through the callback. onCreate calls initView, which binds the views, fills
 * them, and wires clicks. tv_text reports false and tv_kefu reports true, and each then dismisses
 * the popup. Width is capped at 90% of the app width.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import callback.ResultCallback

import com.blankj.utilcode.util.ToastUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class ContactCustomerServicePopup(
    context: Context,
    val title: String,
    val content: String,
    val text: String,
    val callback: ResultCallback<Boolean>
) : CenterPopupView(context), View.OnClickListener {

    /**
     * These lateinit fields are assigned only in initView, so reading one before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tv_title: TextView
    private lateinit var tv_content: TextView
    private lateinit var tv_text: TextView
    private lateinit var tv_kefu: TextView

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_text = findViewById(R.id.tv_text)
        tv_kefu = findViewById(R.id.tv_kefu)
        tv_title.text = title
        tv_content.text = content
        tv_text.text = text
        tv_text.setOnClickListener {
            // The callback runs before dismiss, so it fires while the popup is still showing.
            callback.onCallback(false)
            dismiss()
        }
        tv_kefu.setOnClickListener {
            callback.onCallback(true)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_contact_customer_service
    }

    /**
     * 90% of XPopupUtils.getAppWidth(context), truncated: 1080 gives 972.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
    }

    /**
     * iv_close only dismisses, while tv_complete reports true first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_complete -> {
                callback.onCallback(true)
                dismiss()
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        // initView runs once per creation, and the view fields are usable only from this point on.
        initView()

    }

    fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
