/*
 * Centered popup that displays an intimacy value over a continuously rotating background and
 * closes when tv_continue is tapped. onCreate calls initView, which binds the views and starts the
 * rotation. It then formats the number: values above 999 go through ClickGuard2.formatIntimacy,
 * and others use Float.toString. bean and type are kept as public properties but are not read
 * here.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.entities.WechatStatusEntity

class CurrentIntimacyPopup(
    context: Context,
    var bean: WechatStatusEntity?,
    var type: Int,
    private val intimacy: Float,
) : CenterPopupView(context) {
    private lateinit var tv_continue: TextView
    private lateinit var iv_intimacy_bg: ImageView
    private lateinit var tv_intimacy: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_current_intimacy
    }

    /**
     * 80% of XPopupUtils.getAppWidth(context), truncated toward zero: 1080 gives 864.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        tv_continue = findViewById(R.id.tv_continue)
        tv_intimacy = findViewById(R.id.tv_intimacy)
        iv_intimacy_bg = findViewById(R.id.iv_intimacy_bg)

        // The next line replaces any interpolator declared in the R.anim.rotate resource, so that
        // resource setting has no effect here.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        animation.interpolator = LinearInterpolator()//设置动画匀速运动
        iv_intimacy_bg.startAnimation(animation)

        // The check is strictly greater, so 999f shows "999.0" while 1000.5f goes to
        // formatIntimacy. Float.toString keeps a decimal part, so 12f shows "12.0".
        if (intimacy > 999f) {
            tv_intimacy.text = ClickGuard2.formatIntimacy(intimacy)
        } else {
            tv_intimacy.text = intimacy.toString()
        }

        // Dismissing is the only action and nothing is reported back to the caller.
        tv_continue.setOnClickListener {
            dismiss()
        }
    }
}
