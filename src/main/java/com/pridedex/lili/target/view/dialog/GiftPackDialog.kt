/*
 * A centred purchase popup for a one-time gift pack: it takes the first goods item flagged
 * only_once, fills in its texts and lets the user pay with WeChat or Alipay. Goods come from the
 * cached config list, or from a remote fetch when no such item is cached. Payment-button
 * visibility comes from a separate display-switch callback. A pay click goes to the injected
 * presenter, which calls back onStartPay or onPayError through IPayPopup. A shared countdown
 * manager writes the remaining time into tv_time from onCreate until dismissal.
 */
package com.pridedex.lili.target.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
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
 * Implements IPayPopup so the presenter can report back, and most of those callbacks are left
 * empty here.
 */
class GiftPackDialog(
    context: Context,
    val isFromAuto: Boolean = false,
) : CenterPopupView(context), IPayPopup {

    @Inject
    lateinit var payPresenter: IPayPresenter

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var loginSupport: ILoginSupport

    /**
     * Lazy because the injected services are only set by ComponentUtils.inject in onCreate.
     * Building the dispatcher at construction would read uninitialised lateinit fields and throw.
     */
    private val payDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginSupport)
    }

    private lateinit var tv_time: TextView
    private lateinit var tv_banner: TextView
    private lateinit var ll_wechat_pay: LinearLayout
    private lateinit var ll_alipay: LinearLayout
    private lateinit var dtv_coins: TextView
    private lateinit var iv_close: ImageView
    /**
     * The only_once goods item. It stays null until loaded, and both pay buttons do nothing while
     * it is null.
     */
    private var diamondGoodsBean: DiamondGoodsBean? = null

    /**
     * A process-wide singleton, so its countdown keeps running independently of this dialog
     * instance.
     */
    private val bigPackageCountdownManager = BigPackageCountdownManager.getInstance()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gift_pack
    }

    /**
     * Caps the width at the smaller of the app width and 412dp. On a 360dp-wide screen the app
     * width wins.
     */
    override fun getMaxWidth(): Int {
        return Math.min(
            XPopupUtils.getAppWidth(context),
            XPopupUtils.dp2px(context, 412f)
        )
    }

    fun doAction() {

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Must run before any injected field is touched. The next line then registers this popup
        // as the presenter's view.
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)
        tv_time = findViewById(R.id.tv_time)
        tv_banner = findViewById(R.id.tv_banner)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_alipay = findViewById(R.id.ll_alipay)
        dtv_coins = findViewById(R.id.dtv_coins)
        iv_close = findViewById(R.id.iv_close)

        // Starts the shared counter, then subscribes. The subscription is undone in onDismiss.
        bigPackageCountdownManager.startCount { }

        bigPackageCountdownManager.addListener(countdownListener)

        iv_close.setOnClickListener { dismiss() }

        ll_wechat_pay.setOnClickListener { wechatOrderRequest() }

        ll_alipay.setOnClickListener { alipayOrderRequest() }

        // Uses the cached list only if it already contains an only_once item. Otherwise it fetches
        // remotely, and onSuccess re-reads the cache instead of using result, so the banner
        // appears only if the fetch has filled that cache.
        if (iAppConfigSupport.getGoodsList() .isNullOrEmpty().not() && iAppConfigSupport.getGoodsList()?.any { it.only_once } == true) {
            diamondGoodsBean = iAppConfigSupport.getGoodsList()?.find { it.only_once }
            setupData(diamondGoodsBean)
        } else {
            iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>?> {
                override fun onSuccess(result: List<DiamondGoodsBean>?) {
                    diamondGoodsBean = iAppConfigSupport.getGoodsList()?.find { it.only_once }
                    setupData(diamondGoodsBean)
                }

                override fun onFailed(msg: String?) {
                }
            }, null)
        }

        iAppConfigSupport.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(setting: DisplaySwitch) {
                // Flags are compared with "Y". If neither flag is "Y", no branch runs and both
                // buttons keep their layout visibility.
                if (setting.ali == "Y" && setting.wechat == "Y") {
                    ll_alipay.visibility = View.VISIBLE
                    ll_wechat_pay.visibility = View.VISIBLE

                } else if (setting.ali == "Y") {
                    ll_alipay.visibility = View.VISIBLE
                    ll_wechat_pay.visibility = View.GONE
                    // With WeChat hidden, Alipay's end margin is zeroed because no button follows
                    // it any more.
                    val layoutParams = ll_alipay.layoutParams as? LinearLayout.LayoutParams
                    if (layoutParams != null) {
                        layoutParams.marginEnd = 0
                        ll_alipay.layoutParams = layoutParams
                    }
                } else if (setting.wechat == "Y") {
                    ll_alipay.visibility = View.GONE
                    ll_wechat_pay.visibility = View.VISIBLE
                }
            }

            // INVISIBLE rather than GONE, so the buttons keep their space but cannot be seen or
            // tapped.
            override fun onFailed(msg: String?) {
                ll_alipay.visibility = View.INVISIBLE
                ll_wechat_pay.visibility = View.INVISIBLE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        payPresenter.onDestroy(this)
    }

    override fun onPayError(message: String) {
        ToastUtils.make().show(message)
    }

    /**
     * Prefers the top activity over the popup's own context, falling back to the context when none
     * is returned. The popup closes right after dispatch.
     */
    override fun onStartPay(payEntity: PayEntity) {
        val activity = ActivityUtils.getTopActivity() ?: context
        payDispatcher.dispatch(activity, payEntity, diamondGoodsBean?.id, null)
        dismiss()
    }

    private fun alipayOrderRequest() {
        // Returns silently until a goods item has been loaded.
        if (diamondGoodsBean == null) return
        payPresenter.confirmCharge("alipay", diamondGoodsBean!!)
    }

    private fun wechatOrderRequest() {
        if (diamondGoodsBean == null) return
        // Checks in order: initialisation within the 3000 limit, then whether WeChat is installed,
        // and only then requests the charge.
        wxService.awaitInit(3000) { ready ->
            if (!ready) {
                ToastUtils.showShort(R.string.wechat_init_failed)
                return@awaitInit
            }
            if (!wxService.isWechatInstall()) {
                installAlipayOrWeChat(1, "是否下载并安装微信?")
                return@awaitInit
            }
            payPresenter.confirmCharge("wechat", diamondGoodsBean!!)
        }
    }

    /**
     * type 0 puts the Alipay site into the VIEW intent and type 1 the WeChat site; any other value
     * leaves the intent's data unset. The cancel action does nothing.
     */
    private fun installAlipayOrWeChat(type: Int, content: String) {
        XPopup.Builder(getContext())
            .asConfirm("温馨提示", content, "取消", "立即安装", {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                if (type == 0) {
                    intent.data = Uri.parse("https://m.alipay.com")
                } else if (type == 1) {
                    intent.data = Uri.parse("https://weixin.qq.com")
                }
            }, {
            }, false)
            .show()
    }

    @SuppressLint("SetTextI18n")
    private fun setupData(goodsBean: DiamondGoodsBean?) {
        if (goodsBean == null) return
        // Shows the gift amount, then builds the banner with VIDEO_CARD_COUNT coloured #FF0505
        // between the two plain text parts.
        dtv_coins.text = "赠送${goodsBean.amount}金币"
        tv_banner.visibility = View.VISIBLE
        SpanUtils.with(tv_banner)
            .append("首次充值赠送 ").append(VIDEO_CARD_COUNT.toString())
            .setForegroundColor(Color.parseColor("#FF0505"))
            .append(" 张视频卡")
            .create()
    }


    /**
     * A property initialised during construction, so it already exists when onCreate registers it
     * even though it is declared below.
     */
    private val countdownListener = object : BigPackageCountdownManager.OnBigPackageListener {
        // The string overload is ignored. Only the seconds overload below updates tv_time.
        override fun onTicking(time: String) {

        }

        // secondsLeft is split into hours, minutes and seconds. For example, 3725 gives 01:02:05. Hours are
        // not wrapped at 24, so 90000 shows 25:00:00.
        override fun onTicking(secondsLeft: Long) {
            val hours = secondsLeft / 3600
            val minutes = (secondsLeft % 3600) / 60
            val seconds = secondsLeft % 60

            tv_time.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }

    }

    companion object {
        /**
         * The video-card count shown in the banner, e.g. 7 cards.
         */
        private const val VIDEO_CARD_COUNT = 7
    }

    /**
     * Goods changes from the presenter are ignored. The item is chosen once, in onCreate.
     */
    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>) {

    }

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {

    }

    override fun onInfoUpdated() {

    }

    override fun toast(message: String) {

    }

    /**
     * Detaches from the singleton so it stops writing into this dismissed popup's tv_time. The
     * counter itself is not stopped here.
     */
    override fun onDismiss() {
        super.onDismiss()
        bigPackageCountdownManager.removeListener(countdownListener)
    }

}
