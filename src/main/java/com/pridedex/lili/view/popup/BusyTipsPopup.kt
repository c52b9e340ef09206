/*
 * Shows a centred popup telling the user that the other party cannot take a call, in one of two
 * modes picked by `type`. `onCreate` injects the presenter, registers this popup with it and then
 * binds the views, so `busyPresenter` is ready before `initView` uses it. The presenter then calls
 * back through `onResponseName` to fill both tip texts, and through `onResponseOffline` to report
 * whether the offline message went through.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.interfaces.presenter.IBusyPresenter
import com.pridedex.interfaces.view.IBusyPopup
import javax.inject.Inject
import org.apache.log4j.Logger

/**
 * 用户不在线，是否离线留言
 */
open class BusyTipsPopup(context: Context, var targetId: String, var type: Int) :
    CenterPopupView(context), IBusyPopup, View.OnClickListener {

    /**
     * Set by `ComponentUtils.inject` in `onCreate`; as a `lateinit` field, reading it before then
     * throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var busyPresenter: IBusyPresenter
    private lateinit var ivClose: ImageView
    private lateinit var tv_busy_tips_one: TextView
    private lateinit var tv_busy_tips_two: TextView
    private lateinit var tv_leaving_message: TextView
    private lateinit var tv_know: TextView

    companion object {
        private val logger = Logger.getLogger(BusyTipsPopup::class.java)
    }


    private fun initView() {
        busyPresenter.getName(targetId)
        ivClose = findViewById(R.id.iv_wechat_close)
        tv_busy_tips_one = findViewById(R.id.tv_busy_tips_one)
        tv_busy_tips_two = findViewById(R.id.tv_busy_tips_two)
        tv_leaving_message = findViewById(R.id.tv_leaving_message)
        tv_know = findViewById(R.id.tv_know)
        ivClose.setOnClickListener(this)
        tv_leaving_message.setOnClickListener(this)
        tv_know.setOnClickListener(this)
        // Type 1 shows the first tip with the leave-message button, and type 2 shows the second
        // tip with the acknowledge button; any other value keeps the layout's own visibility.
        when (type) {
//          用户不在线
            1 -> {
                tv_busy_tips_one.visibility = View.VISIBLE
                tv_leaving_message.visibility = View.VISIBLE
                tv_busy_tips_two.visibility = View.GONE
                tv_know.visibility = View.GONE
            }
            2 -> {
                tv_busy_tips_one.visibility = View.GONE
                tv_leaving_message.visibility = View.GONE
                tv_busy_tips_two.visibility = View.VISIBLE
                tv_know.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Close and acknowledge both just dismiss. Leave-message only sends the request, and the popup
     * stays open until `onResponseOffline` dismisses it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.iv_wechat_close -> {
                dismiss()
            }
            R.id.tv_leaving_message -> {
                busyPresenter.sendOfflineMessages(targetId)
            }
            R.id.tv_know -> {
                dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        //初始化注解
        ComponentUtils.inject(this, context)
        //网络请求结果响应初始化
        busyPresenter.onCreate(this)
        // Must run after injection and presenter registration, because it starts with
        // `busyPresenter.getName`.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the `busyPresenter.onCreate(this)` call, passing the same popup back to the
        // presenter.
        busyPresenter.onDestroy(this)

    }

    /**
     * A null nickname still concatenates, so the text would begin with the literal "null".
     */
    override fun onResponseName(nickname: String?) {
        tv_busy_tips_one.text = nickname + "目前不在线，无法接听通话。点击留言系统会在对方上线时提醒TA"
        tv_busy_tips_two.text = nickname + "目前不在线，无法接听通话，请耐心等待对方上线或稍后尝试。"
    }

    /**
     * A null result counts as failure just like false, and the popup closes either way.
     */
    override fun onResponseOffline(data: Boolean?) {
        if (data == true) {
            toast("留言成功")
        } else {
            toast("留言失败")
        }
        dismiss()
    }

    fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    override fun getImplLayoutId() = R.layout.popup_call_busy
}
