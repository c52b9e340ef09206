/*
 * Builds the ShanYan one-key login screen configuration, adding custom WeChat, phone and visitor
 * entries and a privacy prompt that slides in from the bottom. It also offers a coroutine
 * countdown and one shared loading popup. getConfig inflates the views, wires their clicks to an
 * IShanYanListener and stores the prompt and its animated container in this object's fields.
 * setPrivacyLayoutVisible and both slide animations read those fields, so getConfig must run
 * first. When an entry is tapped while the privacy checkbox is unticked, the tapped type is saved,
 * the prompt slides up, and the prompt's confirm button resumes that login after agreement.
 */
package com.pridedex.lili.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bullfrog.particle.path.IPathGenerator
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.jalnedor.base.utils.AppConfigUtils
import com.hd.yunian.R
import com.lxj.xpopup.impl.LoadingPopupView
import com.pridedex.interfaces.entities.SettingsResponse
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The singleton keeps views and a popup in fields that outlive each call, so the lint warning
 * about static view fields is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object ConfigUtils {
    /**
     * Shared by startLoading and stopLoading, and rebuilt whenever a different activity is on top.
     */
    private var loading: LoadingPopupView? = null

    //fast 一键登录 weixin 微信登录 phone 手机登陆 visitor 游客登陆
    const val CLICK_TYPE_FAST_LOGIN = 1
    const val CLICK_TYPE_WECHAT_LOGIN = 2
    const val CLICK_TYPE_SWITCH_PHONE = 3
    const val CLICK_TYPE_VISITOR_LOGIN = 4
    // 当前点击的是什么类型的登陆
    private var clickType = CLICK_TYPE_FAST_LOGIN

    /**
     * The container inside privacyLayout that both slide animations move by translationY.
     * getConfig sets it and the animations dereference it with !!, so they may only run after
     * getConfig.
     */
    private var rela_animan: RelativeLayout? = null
    /**
     * Replaced by a new inflation on every getConfig call. It is readable within the module but
     * set only here, and setPrivacyLayoutVisible does nothing while it is null.
     */
    internal var privacyLayout: RelativeLayout? = null
        private set
    /**
     * Inflates the custom views, hooks each entry to the listener behind a privacy-checkbox check,
     * and builds the prompt. It then fills a ShanYanUIConfig.Builder whose privacy setup depends
     * on AppConfigUtils.channel.
     */
    fun getConfig(context: Context,listener: IShanYanListener?, settingsResponse: SettingsResponse): ShanYanUIConfig {
        val btnBackgroundDrawable =
            context.resources.getDrawable(R.drawable.shape_black_round360)
        val checkBox = context.resources.getDrawable(R.drawable.ic_cb_check_black)
        val unCheckBox = context.resources.getDrawable(R.drawable.nic_cb_uncheck)
        val launcherIcon = context.resources.getDrawable(R.mipmap.bg_login)
        //  手机登陆, 微信登陆,游客登陆
        val loginType=  SPStaticUtils.getString(
            "login_type",
            ""
        )
//        登录方式提示布局
        val inflaterwechat = LayoutInflater.from(context)
        // A "last used" tip anchored bottom-right, 37dp from the right edge and 280dp from the
        // bottom.
        val wxContainer =
            inflaterwechat.inflate(R.layout.login_other_login_tip, null) as LinearLayout
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        val containparams = RelativeLayout.LayoutParams(
            -2, -2 //宽高
        )
        containparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) //控件加在父布局右侧
        containparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) //控件加在父布局底部
        containparams.setMargins(0, 0, SizeUtils.dp2px(37f), SizeUtils.dp2px(280f))
        wxContainer.layoutParams = containparams

        //一键登陆专属
        val tv_one_key_login_fast = wxContainer.findViewById<View>(R.id.tv_one_key_login_fast)
        //微信登陆布局容器
        val inflater = LayoutInflater.from(context)
        // A full-width strip, 225dp tall and pinned to the bottom, that holds the WeChat, phone
        // and visitor entries.
        val inflatedWeLayout =
            inflater.inflate(R.layout.login_other_login_item_g, null) as RelativeLayout
        val layoutParams = RelativeLayout.LayoutParams(  //设置控件宽高
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dp2px(context,225f)
        )
        layoutParams.setMargins(0, 0, 0, 0) //设置控件与屏幕的间距
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        inflatedWeLayout.layoutParams = layoutParams
        // If the SDK's privacy checkbox is unticked, the WeChat type is remembered and the prompt
        // is shown. Otherwise agreement is reported first and then the WeChat login is requested.
        inflatedWeLayout.findViewById<View>(R.id.iv_wx_login).setOnClickListener {
            if (!OneKeyLoginManager.getInstance().privacyCheckBox.isChecked){
                //未选中，显示协议弹窗
                setPrivacyLayoutVisible(CLICK_TYPE_WECHAT_LOGIN,context)
            }else{
                listener?.shanyanDoAgree(true)
                listener?.shanyanWechatLogin()
            }

        }
        //tv_change_phone
        val tvPhone = inflatedWeLayout.findViewById<View>(R.id.tv_change_phone)
        //游客登陆
        val tvVisitorLogin = inflatedWeLayout.findViewById<View>(R.id.tv_visitor_login)
        //tv_change_phone_last
        val tv_change_phone_last = inflatedWeLayout.findViewById<View>(R.id.tv_change_phone_last)
        val tv_visitor_login_last = inflatedWeLayout.findViewById<View>(R.id.tv_visitor_login_last)
        // Every "last used" tag is hidden first, so that at most one is shown by the when below.
        // The visitor entry itself is always visible.
        tvVisitorLogin.visibility = View.VISIBLE
        tv_visitor_login_last.visibility = View.GONE
        tv_one_key_login_fast.visibility = View.GONE
        tv_change_phone_last.visibility = View.GONE

        // Matches the "login_type" preference. An empty or unknown value leaves all tags hidden.
        // For example, "phoneLogin" shows only tv_change_phone_last, while "fastLogin" marks the
        // visitor entry.
        when(loginType){
            "fastLogin"-> tv_visitor_login_last.visibility = View.VISIBLE
            "oneKeyLogin"-> tv_one_key_login_fast.visibility = View.VISIBLE
            "phoneLogin"-> tv_change_phone_last.visibility = View.VISIBLE
        }

        // Same gate as WeChat, but when the box is already ticked only the phone switch is
        // requested, with no agreement callback.
        tvPhone.setOnClickListener {
            if (!OneKeyLoginManager.getInstance().privacyCheckBox.isChecked){
                //未选中，显示协议弹窗
                setPrivacyLayoutVisible(CLICK_TYPE_SWITCH_PHONE,context)
            }else {
                listener?.shanyanSwitchPhoneLogin()
            }

        }
        tvVisitorLogin.setOnClickListener {
            if (!OneKeyLoginManager.getInstance().privacyCheckBox.isChecked){
                setPrivacyLayoutVisible(CLICK_TYPE_VISITOR_LOGIN,context)
            }else {
                listener?.shanyanVisitorLogin()
            }

        }
        // INVISIBLE rather than GONE keeps the phone entry's space in the layout when SMS login is
        // switched off.
        if (settingsResponse.isSmsLoginSwitch) {
            tvPhone.visibility = View.VISIBLE
        } else {
            tvPhone.visibility = View.INVISIBLE
        }

        //创建弹窗自定义视图
        val privacyInflater = LayoutInflater.from(context)
        // A fresh prompt is created on each call. Only the non-official branch below attaches it
        // to the SDK.
        privacyLayout = privacyInflater.inflate(
            R.layout.privacy_tip,
            null
        ) as RelativeLayout
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        privacyLayout!!.layoutParams = params
        val tv_tip = privacyLayout!!.findViewById<TextView>(R.id.tv_tip)
        val tv_confirm = privacyLayout!!.findViewById<TextView>(R.id.tv_confirm)
        val tv_disagree = privacyLayout!!.findViewById<ImageView>(R.id.tv_disagree)
        val tv_disagree_btn = privacyLayout!!.findViewById<TextView>(R.id.tv_disagree_btn)
        val tx_xiey_user = privacyLayout!!.findViewById<TextView>(R.id.tv_xieyi_user)
        val tx_xiey_priv = privacyLayout!!.findViewById<TextView>(R.id.tv_xieyi_privacy)
        //弹窗动画容器
        rela_animan=privacyLayout!!.findViewById(R.id.rela_animan)
        val animin = privacyLayout!!.findViewById<View>(R.id.view_animins)

        // Builds the prompt text with two clickable, red, 12sp titles that pass their agreement
        // URLs to lookDialogUserAgreement. A null policy URL becomes "" before withVest.
        SpanUtils.with(tv_tip)
            .append("在你使用App前，请你认真阅读")
            .append("《用户协议》").setFontSize(12, true)
            .setClickSpan(Color.parseColor("#FF4A55"), false) {
                listener?.lookDialogUserAgreement(settingsResponse.prootocolUrl.user.withVest())
            }
            .append("和")
            .append("《隐私政策》").setFontSize(12, true)
            .setClickSpan(Color.parseColor("#FF4A55"), false) {
                listener?.lookDialogUserAgreement((settingsResponse.prootocolUrl.policy ?: "").withVest())
            }
            .append("，点击同意 即表示您已阅读并同意全部条款")
            .create()
        // Without LinkMovementMethod, the click spans in tv_tip would not receive taps.
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance())
        tx_xiey_user.setOnClickListener {
            listener?.shanyanLookUserAgreement()
        }
        tx_xiey_priv.setOnClickListener {
            listener?.shanyanLookPrivacyAgreement()
        }
        // Reports agreement, ticks the SDK checkbox and slides the prompt away, then resumes the
        // saved clickType. That value keeps its last setting until setPrivacyLayoutVisible changes
        // it. The initial fast-login value triggers the SDK's own login button.
        tv_confirm.setOnClickListener {
            listener?.shanyanDoAgree(true)
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
            playSlideDownAnimation(context)
            when (clickType) {
                CLICK_TYPE_FAST_LOGIN -> {
                    OneKeyLoginManager.getInstance().performLoginClick()
                }
                CLICK_TYPE_WECHAT_LOGIN -> {
                    listener?.shanyanWechatLogin()
                }
                CLICK_TYPE_SWITCH_PHONE -> {
                    listener?.shanyanSwitchPhoneLogin()
                }
                CLICK_TYPE_VISITOR_LOGIN -> {
                    listener?.shanyanVisitorLogin()
                }
            }
        }
        // The close icon and the disagree button behave the same way: they report refusal, untick
        // the checkbox and hide the prompt.
        tv_disagree.setOnClickListener {
            listener?.shanyanDoAgree(false)
            OneKeyLoginManager.getInstance().setCheckBoxValue(false)
            playSlideDownAnimation(context)
        }
        tv_disagree_btn.setOnClickListener {
            listener?.shanyanDoAgree(false)
            OneKeyLoginManager.getInstance().setCheckBoxValue(false)
            playSlideDownAnimation(context)
        }
        // Tapping the backdrop only hides the prompt and leaves the agreement state unchanged.
        animin.setOnClickListener {
            playSlideDownAnimation(context)
        }


        //一个不能再小的分割线
        val lineName = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lineName.addRule(RelativeLayout.CENTER_HORIZONTAL) //控件加在父布局的水平居中
        lineName.addRule(RelativeLayout.ALIGN_PARENT_TOP) //控件加在父布局顶部
        lineName.setMargins(0, 0, 0, 0) //设置控件与屏幕的间距
        val lineView = View(context)
        lineView.setBackgroundColor(-0x171718)
        val layoutParamsline = RelativeLayout.LayoutParams(  //设置控件宽高
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dp2px(context,1f)
        )
        layoutParamsline.setMargins(DisplayUtils.dp2px(context,30f), DisplayUtils.dp2px(context,170f), DisplayUtils.dp2px(context,30f), 0) //设置控件与屏幕的间距

        lineView.layoutParams = layoutParamsline

        val logoRes = context.resources.getDrawable(R.mipmap.ic_app_logo)
        // Bottom offsets stack the screen from the bottom up: privacy text at 10, login button at
        // 225, slogan at 320 (hidden), number at 333 and logo at 554 (hidden). The button width is
        // the screen width minus 96.
        val builder = ShanYanUIConfig.Builder()
            .setActivityTranslateAnim("2130771982", "2130771983") //界面进场,退场动画
            .setAuthFlagSecureEnable(true) //设置禁止截屏
            .setFitsSystemWindows(true)
            .setAuthBGImgPath(launcherIcon) //背景图 路径
            .setStatusBarHidden(false)//显示状态栏
            .setStatusBarColor(Color.parseColor("#080821B2")) //activity状态栏背景色
            .setAuthNavHidden(true)
            .setLogoHidden(true)
            .setLogoImgPath(logoRes) //logo 路径
            .setLogoOffsetBottomY(554) //logo 相对底部偏移
            .setLogoWidth(84) //Logo宽度
            .setLogoHeight(84) //设置logo高度
            .addCustomView(inflatedWeLayout, false, false, null)
            .addCustomView(wxContainer, false, false, null)
            .setNumFieldOffsetBottomY(333) //号码 底部偏移 相对底部偏移
            .setNumberColor(Color.parseColor("#000000")) //号码颜色
            .setNumberSize(28) //设置号码字体大小
            .setNumberBold(true)
            .setLogBtnOffsetBottomY(225) //登录按钮 相对底部偏移
            .setLogBtnWidth(DisplayUtils.getScreenWidth(context,true) - 96) //登录按钮宽度
            .setLogBtnHeight(48) //登录按钮高度
            .setLogBtnImgPath(btnBackgroundDrawable) //登录按钮背景 路径
            .setLogBtnTextColor(Color.parseColor("#FFFFFF")) //登录按钮文字颜色
            .setLogBtnTextBold(true)
            .setLogBtnTextSize(16) //登录按钮字体大小
            .setLogBtnText("一键登录")
            .setCheckedImgPath(checkBox) //check Box 选中 路径
            .setUncheckedImgPath(unCheckBox) //check Box 未选中 路径
            .setSloganOffsetBottomY(320) //slogan 距离底部偏移量
            .setSloganTextSize(24) //slogan 字体大小
            .setSloganTextColor(Color.parseColor("#9A9A9A")) //slogan 字体颜色
            .setSloganHidden(true)
            .setPrivacyTextSize(12) //隐私栏 字体大小
            .setPrivacyOffsetGravityLeft(true)
            .setOperatorPrivacyAtLast(true)
            .setPrivacyOffsetBottomY(10) //隐私信息相对于屏幕底部偏移量
            .setAppPrivacyColor(
                Color.parseColor("#4D000000"),
                Color.parseColor("#000000")
            ) //隐私条款文字颜色, 协议文字颜色
            .setPrivacyOffsetX(36)
        //官方渠道隐藏自定义勾选项和协议弹窗
        if (AppConfigUtils.channel == "official"){
            // On the official channel the checkbox is hidden, the privacy state starts agreed and
            // no custom alert is attached. The privacy line reads only "同意" with no linked
            // agreements.
            builder.setCheckBoxHidden(true)
                .setPrivacyState(true)
                .setPrivacySmhHidden(false)
                .setCheckBoxTipDisable(true)
                .setPrivacyText("同意", "", "", "", "")
        }else{
            // On other channels the checkbox is visible and starts unticked. privacyLayout is
            // registered as the SDK's custom privacy alert, and the user and policy URLs are
            // linked with "和" between them.
            builder
                .setCheckBoxHidden(false)
                .setPrivacyState(false)
                .addCustomPrivacyAlertView(privacyLayout)
                //checkBox 状态
                .setPrivacySmhHidden(false)
                .setCheckBoxTipDisable(true)
                .setAppPrivacyOne("用户协议", settingsResponse.prootocolUrl.user.withVest())
                .setAppPrivacyTwo("隐私政策", settingsResponse.prootocolUrl.policy.withVest())
                .setPrivacyText("同意", "和", "和", "", "") //设置 条款头 条款间连接符,条款尾 多行时行尾部分字符
        }
        return builder.build()
    }


    /**
     * Saves the tapped login type for the confirm handler, shows the prompt and slides it up. It
     * is a no-op until getConfig has created privacyLayout.
     */
    fun setPrivacyLayoutVisible(clickType: Int,context: Context) {
        if (privacyLayout != null) {
            this.clickType = clickType
            privacyLayout!!.visibility = View.VISIBLE
            playSlideUpAnimation(context)
        }
    }

    //倒计时
    fun countDown(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total down to 0 inclusive and waits one second after every value, 0 included. For
        // total = 3, it emits 3, 2, 1, 0 over about four seconds before onFinish runs. A negative
        // total gives an empty range, so onStart is followed at once by onFinish.
        val countDownFlow = flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
        // flowOn moves only the upstream emission onto Main. onStart, onEach and onCompletion run
        // on the scope's dispatcher, and onCompletion also fires when the returned Job is
        // cancelled.
        return countDownFlow.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(scope)
    }
    /**
     * Shows the shared popup with the given title over the top activity. A popup that is already
     * showing is dismissed and shown again so that the new title takes effect. Failures are only
     * printed.
     */
    fun startLoading(title: String?) {
        try{
            val activity = ActivityUtils.getTopActivity()
            // The popup is built with the activity on top, and reused while that activity stays on
            // top; once another is on top, the old popup is dismissed and one is built for it.
            if (loading == null || loading!!.context !== activity) {
                loading?.dismiss()
                try {
                    // With destroy-on-dismiss off, the same popup can be shown again after
                    // dismiss. Back presses and outside taps cannot close it, so stopLoading must
                    // be called to close it.
                    loading = XPopup.Builder(activity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(false)
                        .asLoading("加载中..")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // loading is still null here if building threw. Nothing is shown over a finishing
            // activity.
            if (loading != null && !activity.isFinishing) {
                if (loading!!.isShow) {
                    loading!!.dismiss()
                }
                loading!!.setTitle(title)
                loading!!.show()
            }
        }catch(e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Only dismisses the popup and keeps the instance for reuse by startLoading. Any exception is
     * swallowed.
     */
    fun stopLoading() {
        try {
            if (loading != null && loading!!.isShow) {
                loading!!.dismiss()
            }
        } catch (ignored: Exception) {
        }

    }
    //创建笔触动画
    private fun createAnimator(): ValueAnimator {
        // Alternates between 0 and 1 forever, reversing direction each cycle, with each pass
        // lasting 4000 ms.
        val va = ValueAnimator.ofInt(0, 1)
        //设置循环次数
        va.repeatCount = ValueAnimator.INFINITE
        //设置循环模式
        va.repeatMode = ValueAnimator.REVERSE
        //设置动画时间
        va.duration = 4000
        return va
    }
    // 创建笔触生成器
    private fun createPathGenerator(): IPathGenerator {
        return PathGenerator()

    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playSlideDownAnimation(context: Context) {
        // 设置动画时长
        val animator = ValueAnimator.ofFloat(0f, context.resources.displayMetrics.heightPixels.toFloat())
        animator.duration = 150
        animator.interpolator=AccelerateInterpolator()
        // 添加动画监听器
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            rela_animan!!.translationY=value
        }
        // 添加动画完成监听器
        animator.addListener(SlideDownAnimatorListener())

        // 启动动画
        animator.start()
    }

    /**
     * Callbacks the host supplies to getConfig. They are invoked from the custom entries and the
     * privacy prompt for agreement changes, agreement viewing and the three alternate logins.
     */
    interface IShanYanListener {
        fun shanyanDoAgree(isAgree: Boolean)
        fun lookDialogUserAgreement(url: String)
        fun shanyanLookUserAgreement()
        fun shanyanLookPrivacyAgreement()
        fun shanyanWechatLogin()
        fun shanyanSwitchPhoneLogin()
        fun shanyanVisitorLogin()
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun playSlideUpAnimation(context: Context) {
        val screenHeight = context.resources.displayMetrics.heightPixels
        // 设置初始位置为屏幕底部
        rela_animan!!.translationY = screenHeight.toFloat()

        // 设置动画效果
        val animator = ValueAnimator.ofFloat( screenHeight.toFloat(),0f)
        animator.duration =150 // 设置动画时长
        animator.interpolator = AccelerateInterpolator() // 设置插值器

        // 添加动画监听器
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
          rela_animan!!.translationY = value
        }

        // 添加动画完成监听器
        animator.addListener(SlideUpAnimatorListener())

        // 启动动画
        animator.start()
    }

}
