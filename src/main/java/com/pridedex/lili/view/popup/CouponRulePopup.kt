/*
 * Centered popup that shows a rule title and content passed in, with a single confirm button.
 * onCreate calls initView, which binds the three text views and fills two of them. It also makes
 * tv_confirm report true and then dismiss. This class never passes false to the callback.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView

import callback.ResultCallback

import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class CouponRulePopup(
    context: Context,
    val title: String,
    val content: String,
    val callback: ResultCallback<Boolean>
) : CenterPopupView(context) {
    /**
     * Assigned in initView, which onCreate calls; these are unset before that.
     */
    private lateinit var tv_title: TextView
    private lateinit var tv_confirm: TextView
    private lateinit var tv_content: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.popup_poupon_rule
    }

    /**
     * 80% of XPopupUtils.getAppWidth(context), truncated: 1080 gives 864.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_title.text = title
        tv_content.text = content

        tv_confirm.setOnClickListener {
            // This is the class's only callback call, so closing the popup without tapping
            // tv_confirm leaves the callback uncalled.
            callback.onCallback(true)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
