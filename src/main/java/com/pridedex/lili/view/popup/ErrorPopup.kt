/*
 * Centered popup that shows one message in the popup_common_tip layout with two buttons. initView,
 * called from onCreate, binds the views, sets the message, and registers this class as the click
 * listener for both buttons. onClick dismisses for either id, so the two buttons act the same and
 * no result is reported. tv_switch_title is bound but keeps its layout text.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class ErrorPopup(context: Context, val content: String) : CenterPopupView(context),
    View.OnClickListener {

    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView
    private lateinit var tv_switch_title: TextView
    private lateinit var tv_content: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_common_tip
    }

    override fun getMaxWidth(): Int {
        // 90% of the app width, truncated: 1080 gives 972.
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_determine -> {
                dismiss()
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        initView()

    }

    private fun initView() {
        tv_switch_title = findViewById(R.id.tv_switch_title)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_determine = findViewById(R.id.tv_determine)
        tv_content = findViewById(R.id.tv_content)
        // Both buttons share this listener, and onClick tells them apart by view id.
        tv_cancel.setOnClickListener(this)
        tv_determine.setOnClickListener(this)

        tv_content.text = content

    }

    fun toast(message: String) {
        ToastUtils.make().show(message)
    }
}
