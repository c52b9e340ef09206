/*
 * Shows a bottom-sheet offer for one goods item, the first one flagged only_once. It fills the
 * price and bonus views in one of three layouts chosen by TheConstants, shows a countdown, and
 * lets the user pay with WeChat or Alipay. onCreate must inject dependencies first, because
 * everything after it uses them. It then binds the views, registers the countdown listener, loads
 * the goods and loads the payment switches. A click on a payment row goes to
 * payPresenter.confirmCharge. The presenter answers through the IPayPopup callbacks, and
 * onStartPay passes the order to PayDispatcher and closes the popup. diamondGoodsBean is the
 * shared state: loading sets it, and both pay paths read it.
 */
package com.pridedex.lili.target.view.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.IPayPopup
import com.pridedex.lili.manager.BigPackageCountdownManager
import com.pridedex.lili.support.PayDispatcher
import com.lxj.xpopup.XPopup
import java.util.Locale
import javax.inject.Inject

/**
 * Implements IPayPopup so that payPresenter, registered in onCreate and unregistered in onDestroy,
 * can call back into the popup with goods, pay start and pay errors.
 */
class BigPackageDialog(context: Context, val isFromAuto: Boolean = false) : BottomPopupView(context),
    IPayPopup {
    private lateinit var tv_time: TextView
    private lateinit var tv_total_money: TextView
    private lateinit var ll_wechat_pay: LinearLayout
    private lateinit var ll_alipay: LinearLayout
    private lateinit var tv_money: TextView

    private lateinit var dtv_coins: TextView
    private lateinit var tv_get_now: TextView
    private lateinit var tv_free_chat_message: TextView
    private lateinit var tv_free_video_message: TextView
    /**
     * Nullable, unlike the other views, because these two are looked up only in bindQiyuD04 and
     * only when isQyUi is true.
     */
    private var qy_d04_close: View? = null
    private var qy_d04_save: TextView? = null

    @Inject
    lateinit var alipayService: IAlipaySupport

    /**
     * Built on first use, which is onStartPay. Reading it before ComponentUtils.inject has run
     * would hit uninitialised lateinit services and throw.
     */
    private val payDispatcher: PayDispatcher by lazy {
        PayDispatcher(wxService, alipayService,routerService, loginSupport)
    }

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var loginSupport: ILoginSupport


    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var payPresenter: IPayPresenter

    override fun getImplLayoutId(): Int = R.layout.popup_big_package

    private val bigPackageCountdownManager: BigPackageCountdownManager

    init {
        // The countdown is owned by the shared manager instance. The popup only attaches and
        // detaches a listener.
        bigPackageCountdownManager = BigPackageCountdownManager.getInstance()
    }

    // 倒计时监听，显示剩余时间 时:分:秒
    private val countdownListener = object : BigPackageCountdownManager.OnBigPackageListener {
        // Splits the remaining seconds into zero-padded h:m:s. For example, 3725 gives 1 h, 2 min,
        // 5 s and shows "01:02:05". Hours are not capped at 24.
        override fun onTicking(second: Long) {
            val hours = second / 3600
            val minutes = (second % 3600) / 60
            val remainingSeconds = second % 60
            val timeStringHour = String.format(Locale.getDefault(), "%02d", hours)
            val timeStringMinute = String.format(Locale.getDefault(), "%02d", minutes)
            val timeStringSecond = String.format(Locale.getDefault(), "%02d", remainingSeconds)
            tv_time.text = "$timeStringHour:$timeStringMinute:$timeStringSecond"
        }

        override fun onTicking(second: String) {
        }
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    fun doAction() {}

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {}

    override fun onInfoUpdated() {}

    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>) {}

    /**
     * Starts the payment from the top activity, or from the popup's own context when there is
     * none, tagged with the current goods id. The popup is then dismissed.
     */
    override fun onStartPay(payEntity: PayEntity) {
        payDispatcher.dispatch(
            ActivityUtils.getTopActivity() ?: context,
            payEntity,
            diamondGoodsBean?.id,
            null,
        )
        this.dismiss()
    }

    /**
     * A pay error only shows a toast. The popup stays open so the user can try again.
     */
    override fun onPayError(message: String) {
        ToastUtils.make().show(message)
    }

    override fun toast(message: String) {
    }

    /**
     * Stays null until goods are loaded. While it is null, both payment click handlers return
     * without doing anything.
     */
    private var diamondGoodsBean: DiamondGoodsBean? = null

    override fun onCreate() {
        super.onCreate()
        // Must run before payPresenter or any injected service is used, since those fields are
        // lateinit.
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)

        // The !! assumes popup_big_package defines every one of these ids. A missing one throws
        // here.
        tv_time = findViewById<TextView>(R.id.tv_time)!!
        tv_total_money = findViewById<TextView>(R.id.tv_total_money)!!
        ll_wechat_pay = findViewById<LinearLayout>(R.id.ll_wechat_pay)!!
        ll_alipay = findViewById<LinearLayout>(R.id.ll_alipay)!!
        tv_money = findViewById<TextView>(R.id.tv_money)!!
        dtv_coins = findViewById<TextView>(R.id.dtv_coins)!!
        tv_free_chat_message = findViewById<TextView>(R.id.tv_free_chat_message)!!
        tv_free_video_message = findViewById<TextView>(R.id.tv_free_video_message)!!

        // The listener added here is removed in onDismiss, so ticks stop updating tv_time once the
        // popup is gone.
        bigPackageCountdownManager.startCount {}
        bigPackageCountdownManager.addListener(countdownListener) // 添加

        // 微信支付
        ll_wechat_pay.setOnClickListener {
            wechatOrderRequest()
        }

        // 支付宝支付
        ll_alipay.setOnClickListener {
            alipayOrderRequest()
        }

        bindQiyuD04()

        val goodsList = iAppConfigSupport.goodsList
        // Fetches from remote when the cached list is empty or has no only_once item. Otherwise it
        // uses the cache directly.
        if (goodsList.isNullOrEmpty() ||
            iAppConfigSupport.goodsList?.firstOrNull {
                it.only_once
            } == null
        ) {
            iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
                override fun onSuccess(diamondGoodsList: List<DiamondGoodsBean>?) {
                    // Picks from iAppConfigSupport.goodsList, not from the callback argument. If
                    // that list still has no only_once item, setupData(null) leaves the views as
                    // they are.
                    diamondGoodsBean = iAppConfigSupport.goodsList?.firstOrNull {
                        it.only_once
                    }
                    setupData(diamondGoodsBean)
                }

                // On failure diamondGoodsBean stays null, so the pay buttons stay inert.
                override fun onFailed(errMsg: String?) {
                }
            }, null)
        } else {
            diamondGoodsBean = iAppConfigSupport.goodsList?.firstOrNull {
                it.only_once
            }
            setupData(diamondGoodsBean)
        }

        iAppConfigSupport.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(setting: DisplaySwitch) {
                // When both flags are "Y", both rows show and WeChat is preselected. When only one
                // is "Y", only that row is shown and selected. When neither is, visibility is left
                // as the layout sets it.
                val zhifubao = setting.ali == "Y"
                if (zhifubao && setting.wechat == "Y") {
                    ll_alipay.visibility = VISIBLE
                    ll_wechat_pay.visibility = VISIBLE
                    ll_wechat_pay.isSelected = true
                    ll_alipay.isSelected = false
                } else {
                    if (setting.ali == "Y") {
                        ll_alipay.visibility = VISIBLE
                        ll_alipay.isSelected = true
                    } else {
                        if (setting.wechat == "Y") {
                            ll_wechat_pay.visibility = VISIBLE
                            ll_wechat_pay.isSelected = true
                        }
                    }
                }
                centerSinglePayButtonForZhaozhao()
            }

            override fun onFailed(errMsg: String?) {
                // On failure both rows become INVISIBLE, keeping their space but hiding them.
                ll_alipay.visibility = INVISIBLE
                ll_wechat_pay.visibility = INVISIBLE
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        bigPackageCountdownManager.removeListener(countdownListener)
    }

    private fun centerSinglePayButtonForZhaozhao() {
        if (!TheConstants.isZzUi()) return
        val alipayVisible = ll_alipay.visibility == VISIBLE
        val wechatVisible = ll_wechat_pay.visibility == VISIBLE
        // Only adjusts when exactly one row is visible. Both visible or both hidden returns early.
        if (alipayVisible == wechatVisible) return

        val visibleButton = if (alipayVisible) ll_alipay else ll_wechat_pay
        val params = visibleButton.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Converts 97 dp to pixels. At a density of 3.0 this gives 291 px, which is set as both
        // start and left margin.
        val marginPx = (97 * resources.displayMetrics.density).toInt()
        params.marginStart = marginPx
        params.leftMargin = marginPx
        visibleButton.layoutParams = params
    }

    private fun bindQiyuD04() {
        if (!TheConstants.isQyUi()) return
        // Either view may be absent from the layout. Later uses go through ?. for that reason.
        qy_d04_save = findViewById(R.id.qy_d04_save)
        qy_d04_close = findViewById(R.id.qy_d04_close)
        qy_d04_close?.setOnClickListener { dismiss() }
        clearXPopupBackground()
    }

    private fun clearXPopupBackground() {
        if (!TheConstants.isQyUi()) return
        // Clears the background of both the content view and its parent container, so the layout's
        // own drawing shows through.
        getPopupImplView()?.background = null
        (getPopupImplView()?.parent as? View)?.background = null
    }

    /**
     * For the Qy UI, both theme hooks only clear the backgrounds again, so a theme change cannot
     * restore them.
     */
    override fun applyDarkTheme() {
        if (TheConstants.isQyUi()) {
            clearXPopupBackground()
        } else {
            super.applyDarkTheme()
        }
    }

    override fun applyLightTheme() {
        if (TheConstants.isQyUi()) {
            clearXPopupBackground()
        } else {
            super.applyLightTheme()
        }
    }


    /**
     * Three layouts: Qy shows discount details, Zz shows a short price, and the default shows card
     * counts with an "X" prefix. A null item does nothing.
     */
    private fun setupData(diamondGoodsBean: DiamondGoodsBean?) {
        diamondGoodsBean?.let {
            if (TheConstants.isQyUi()) {
                dtv_coins.text = it.amount.toString()
                tv_free_video_message.visibility = VISIBLE
                tv_free_video_message.text = (it.videoCards?.size ?: 0).toString()
                tv_free_chat_message.visibility = VISIBLE
                var messageCount = 0
                it.msgCards?.forEach {
                    messageCount += it.messageCountInt
                }
                tv_free_chat_message.text = messageCount.toString()

                // For example, a cost of 9900 with a discount rate of 80 gives cost 99.0 and
                // costLow 79.2, shown as "¥79.20". A rate of 0 or less means no discount.
                val cost = it.cost / 100f
                val discountRate = it.cost_discount_rate
                val costLow = if (discountRate > 0f) cost * discountRate / 100f else cost
                tv_money.text = "¥${String.format("%.2f", costLow)}"

                if (discountRate > 0f && cost > costLow) {
                    tv_total_money.visibility = VISIBLE
                    tv_total_money.text = "原价 ¥${String.format("%.2f", cost)}"
                    qy_d04_save?.visibility = VISIBLE
                    // The saving is rounded to whole hundredths. Here 19.8 gives 1980; because
                    // 1980 % 100 != 0 the label reads "19.80", while 2000 would read "20".
                    val save = Math.round((cost - costLow) * 100)
                    qy_d04_save?.let { view ->
                        view.text = if (save % 100 == 0) "立省 ¥${save / 100}" else "立省 ¥${String.format("%.2f", save / 100f)}"
                    }
                } else {
                    // INVISIBLE rather than GONE, so the price layout keeps its space when there
                    // is no discount.
                    tv_total_money.visibility = INVISIBLE
                    qy_d04_save?.visibility = INVISIBLE
                }
                return
            } else if (TheConstants.isZzUi()) {
                // The Zz branch shows no chat-card count and no original price. The price drops
                // its decimals when it is a whole number.
                dtv_coins.text = "赠 ${it.amount} 金币"
                tv_free_video_message.visibility = VISIBLE
                tv_free_video_message.text = "${it.videoCards?.size ?: 0} 张视频卡"
                val cost = it.cost/100
                val costStr = if (cost % 1f == 0f) "¥${cost.toInt()}" else "¥${String.format("%.2f", cost)}"
                tv_money.text = costStr
                return
            }
            dtv_coins.text = "赠送${it.amount}金币"
            // The chat row is hidden both when there are no msgCards and when their
            // messageCountInt values add up to 0.
            if (!it.msgCards.isNullOrEmpty()) {
                var totalMount = 0
                it.msgCards.forEach {
                    totalMount += it.messageCountInt
                }
                if (totalMount > 0) {
                    tv_free_chat_message.visibility = VISIBLE
                    tv_free_chat_message.text = "X$totalMount"
                } else {
                    tv_free_chat_message.visibility = GONE
                }
            } else {
                tv_free_chat_message.visibility = GONE
            }
            // When there are no video cards the row's visibility is not changed, so it keeps the
            // layout's value.
            if ((it.videoCards?.size ?: 0) > 0) {
                tv_free_video_message.visibility = VISIBLE
                tv_free_video_message.text = "X${it.videoCards.size}"
            }
            tv_money.text = "￥" + String.format("%.2f", it.cost / 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the popup from the presenter, matching the onCreate call.
        payPresenter.onDestroy(this)
    }

    private fun wechatOrderRequest() {
        if (diamondGoodsBean == null) return
        // awaitInit is given 3000 and a callback. A false state shows a toast and ends the flow
        // before the install check.
        wxService.awaitInit(3000) { state ->
            if (!state) {
                ToastUtils.showShort(R.string.wechat_init_failed)
                return@awaitInit
            }
            // WeChat not installed leads to a confirm dialog offering the download page instead of
            // charging.
            if (!wxService.isWechatInstall) {
                installAlipayOrWeChat(1, "是否下载并安装微信?")
                return@awaitInit
            }
            // Reads diamondGoodsBean again inside the callback, so it relies on the field still
            // being set when the callback runs.
            payPresenter.confirmCharge("wechat", diamondGoodsBean!!)
        }
    }


    private fun alipayOrderRequest() {
        // The Alipay path has no init or install check and charges directly.
        diamondGoodsBean?.let {
            payPresenter.confirmCharge("alipay", it)
        }

    }

    private fun installAlipayOrWeChat(type: Int, message: String) {
        XPopup.Builder(context)
            .asConfirm(
                "温馨提示",
                message,
                "取消", "立即安装",
                {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Type 0 opens the Alipay site and type 1 the WeChat site. Any other value
                    // leaves the intent with no data.
                    when (type) {
                        0 -> {
                            intent.data = Uri.parse("https://m.alipay.com")
                        }

                        1 -> {
                            intent.data = Uri.parse("https://weixin.qq.com")
                        }
                    }
                    // If no activity can open the link, the exception is caught and the tap simply
                    // does nothing.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                },
                {

                },
                false
            ).show()
    }

}
