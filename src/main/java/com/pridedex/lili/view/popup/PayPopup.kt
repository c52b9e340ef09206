/*
 * Bottom popup for recharging: it lists goods tiers in a three-column grid, lets the user pick a
 * tier and a payment channel, and hands the order to an injected IPayPresenter. onCreate injects
 * dependencies, attaches the presenter and builds the views. onShow asks the presenter for goods
 * and a client refresh, and the presenter answers through the IPayPopup callbacks onGoodsChanged,
 * onInfoUpdated, onStartPay and onPayError. A ClickGuard lock keyed by LOCK_PAY, together with
 * disabled channel buttons, keeps a second payment from starting until a callback or a failed
 * check releases it. Two web requests fetch the protocol URL and the channel display switch, and a
 * delayed call loads the recharge sign-in bonus list.
 */
package com.pridedex.lili.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.jalnedor.base.api.ApiClient
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.ext.showCustomMsg
import com.jalnedor.base.ext.transform
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.AppConfigUtils
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.IPayPopup
import com.pridedex.lili.adapter.RechargeAdapter
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.adapter.RechargeSignInAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.view.widget.PayChannelBar
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import com.lxj.xpopup.XPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * msg picks the tip text shown in initView. A needDiamonds above zero turns on tier recommendation
 * in onGoodsChanged when TheConstants.isQyUi() is true, and the default of 0 leaves it off.
 */
@SuppressLint("CheckResult", "ViewConstructor")
class PayPopup(
    val type: String, val msg: String, context: Context, private val needDiamonds: Int = 0
) : BottomPopupView(context),
    IPayPopup {

    /**
     * Set to 1 once the recharge protection popup has been shown, so onGoodsChanged shows it at
     * most once per popup instance.
     */
    private var Protect = 0

    lateinit var cl_video_reward: View

    lateinit var tv_video_reward_number: TextView

    lateinit var iv_close: ImageView

    lateinit var rv_charge_list: RecyclerView

    lateinit var payChannelBar: PayChannelBar

    lateinit var tv_more: TextView

    lateinit var tv_protocol: TextView

    lateinit var rv_video_reward: RecyclerView

    lateinit var tv_sign_in: TextView

    lateinit var tv_diamond: TextView

    /** 充值渠道区域，支付开关请求成功后显示 */
    lateinit var linear_charge: LinearLayout

    lateinit var tv_recharge_tip: TextView

    /**
     * Latest data from dealRechargeBonus; the sign-in click handler reads it and returns early
     * while it is still null.
     */
    private var rechargeBonusEntity: RechargeBonusEntity? = null

    private val rechargeSignInAdapter: RechargeSignInAdapter by lazy {
        RechargeSignInAdapter()
    }

    /**
     * Caps the tier list at 9 items, or 10 when any item is only_once. For example, 12 plain tiers
     * keep the first 9. onGoodsChanged removes only_once items before calling this, so from there
     * the cap works out to 9.
     */
    private fun createGoodsBean(goodsList: List<DiamondGoodsBean>): MutableList<DiamondGoodsBean> {
        val temp = mutableListOf<DiamondGoodsBean>()
        val finds = goodsList.find { x -> x.only_once }
        val size = if (finds == null) {
            9
        } else {
            10
        }
        temp.addAll(goodsList.take(size))
        return temp
    }

    /**
     * A null result returns at once and leaves the previous bonus data and views unchanged.
     */
    private fun dealRechargeBonus(bonusListEntity: RechargeBonusEntity?) {
        if (bonusListEntity == null) {
            return
        }
        rechargeBonusEntity = bonusListEntity
        rechargeSignInAdapter.setNewData(bonusListEntity.awardList)
        tv_video_reward_number.text = "领取${bonusListEntity.awardList.size}张视频卡"
        // Selected state and clickability both follow todayIsGet, so the button only reacts on a
        // day when a claim is open.
        tv_sign_in.isSelected = bonusListEntity.todayIsGet
        tv_sign_in.isClickable = bonusListEntity.todayIsGet
        val hasActive = bonusListEntity.awardList.find { !it.isGet }
        // Label choice: when todayIsGet is true the claim label is shown. Otherwise the label
        // depends on whether any award is still unclaimed: one text when all are claimed, another
        // when some remain for later days.
        if (!bonusListEntity.todayIsGet) {
            if (hasActive == null) {
                "全部领完"
            } else {
                "明日再来"
            }
        } else {
            "立即领取"
        }.let {
            tv_sign_in.text = it
        }

        // The sign-in button is shown only to users for whom hasRecharged is true.
        tv_sign_in.visibility = if (bonusListEntity.hasRecharged) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The first four constants are the msg codes that initView maps to tip texts. An unknown code
     * gets the same text as INSUFFICIENT_BALANCE.
     */
    companion object {
        const val REGISTRATION_GOLD_USED = "REGISTRATION_GOLD_USED"
        const val REGISTRATION_MESSAGE_CARD_USED = "REGISTRATION_MESSAGE_CARD_USED"
        const val MESSAGE_CARD_USED_LIMIT = "MESSAGE_CARD_USED_LIMIT"
        const val INSUFFICIENT_BALANCE = "INSUFFICIENT_BALANCE"

        const val TYPE_INITIATIVE = "initiative"

        /**
         * Key for the ClickGuard lock held from a channel click until the payment is started,
         * fails or is abandoned.
         */
        private const val LOCK_PAY = "recharge:PayPopup"
    }

    /**
     * Built lazily over goods; onGoodsChanged refills that list in place rather than replacing it.
     */
    private val goodsAdapter: RechargeAdapter by lazy {
        RechargeAdapter(context, goods)
    }

    @Inject
    lateinit var payPresenter: IPayPresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var chargeService: IRechargeSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    /**
     * Lazy, so the injected services it receives are read only after ComponentUtils.inject has run
     * in onCreate.
     */
    private val payDispatcher: PayDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginService)
    }

    /**
     * Set in onCreate before initView, which reads it to decide whether the protocol line is
     * shown.
     */
    private lateinit var channelType: String

    /**
     * Fetches settings to learn the recharge protocol URL and then starts the payment switch
     * request.
     */
    private fun getAgreement() {

        webApi.getSettingsWithApkType(
            loginService.token, channelId = AppConfigUtils.channelId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SettingsResponse>> {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)

                }

                override fun onNext(settingsEntity: BaseResponseEntity<SettingsResponse>) {
                    super.onNext(settingsEntity)
                    if (settingsEntity.isSuccess) {
                        settingsEntity.data ?: return
                        // The server value and a fallback built from ApiClient.baseUrl() are
                        // passed to transform, and the result is what the protocol click opens.
                        prootocolUrl = transform(
                            settingsEntity.data?.prootocolUrl?.recharge, ApiClient.baseUrl() + "recharge-protocol"
                        )
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
        // Called right after subscribing, not from onNext, so the two requests run at the same
        // time and neither waits for the other.
        getPaymentDisplay()
    }

    /**
     * Asks the server which payment channels to show.
     */
    private fun getPaymentDisplay() {
        webApi.getPaymentDisplaySwitch(loginService.token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<DisplaySwitch>> {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Log.d("", throwable.showCustomMsg)
                }

                override fun onNext(displaySwitchEntity: BaseResponseEntity<DisplaySwitch>) {
                    super.onNext(displaySwitchEntity)
                    if (displaySwitchEntity.isSuccess) {
                        // On success the channel area appears, the switch is applied to the bar,
                        // and the channels are rechecked against the selected tier.
                        linear_charge.visibility = View.VISIBLE
                        payChannelBar.applySwitch(displaySwitchEntity.data)
                        refreshChannelsForSelectedTier()
                    } else {
                        // INVISIBLE rather than GONE, so the channel area keeps its space in the
                        // layout.
                        linear_charge.visibility = View.INVISIBLE
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }
            })
    }

    private var prootocolUrl: String = ""

    /**
     * Returns 0 for a null or empty list, or as soon as an only_once item is met. Otherwise it
     * returns the last index whose default is 1. For example, defaults at 2 and 5 give 5, and no
     * default gives 0.
     */
    private fun getPosition(lists: List<DiamondGoodsBean>?): Int {
        if (lists.isNullOrEmpty()) return 0
        var index = 0
        for (i in lists.indices) {
            if (lists[i].only_once) {// 判断是否为首单
                index = 0
                break
            }
            if (lists[i].default == 1) {
                index = i
            }
        }
        return index
    }

    /**
     * Presenter callback with a fresh tier list: it filters and caps the list, chooses the
     * selected tier, and may show the protection popup.
     */
    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>) {
        // An empty list returns early and keeps the tiers already shown.
        if (goodList.isEmpty()) return
        val list = ArrayList<DiamondGoodsBean>()
        goodList.forEach {
            if (!it.only_once) {
                list.add(it)
            }
        }
        // Refilled in place, because goodsAdapter was built over this same list.
        goods.clear()
        goods.addAll(createGoodsBean(list))
        goodsAdapter.selectIndex = getPosition(goods)
        // Recommendation picks the cheapest tier that covers needDiamonds, or the largest tier if
        // none does. For example, with amounts 30, 60 and 100 and needDiamonds 50, index 1 (60) is
        // chosen; with needDiamonds 200, index 2 (100) is chosen.
        if (TheConstants.isQyUi() && needDiamonds > 0 && goods.isNotEmpty()) {
            val candidates = goods.indices.filter { goods[it].amount >= needDiamonds }
            val best = when {
                candidates.isNotEmpty() -> candidates.minByOrNull { goods[it].amount }!!
                else -> goods.indices.maxByOrNull { goods[it].amount }!!
            }
            goodsAdapter.selectIndex = best
            goodsAdapter.recommendIndex = best
            tv_recharge_tip.visibility = View.VISIBLE
            tv_recharge_tip.text =
                "余额不足，还差 ${needDiamonds} 金币 · 已为你选好 ${goods[best].amount} 币档"
        }
        goodsAdapter.notifyDataSetChanged()
        // Channels are refreshed only once payChannelBar has been assigned in initView.
        if (::payChannelBar.isInitialized) {
            refreshChannelsForSelectedTier()
        }
        // Tested on the unfiltered list's first item, so an only_once first item still decides
        // whether the popup is shown.
        if (Protect == 0 && goodList[0].isProtect) {
            iPopSupport.showRechargeProtectionPopup(null)
            Protect = 1
        }
    }

    /**
     * Binds the views, wires the click handlers, starts the settings requests and shows any cached
     * goods. It must run after channelType is set and after injection.
     */
    private fun initView() {
        iv_close = findViewById(R.id.iv_close)
        rv_charge_list = findViewById(R.id.rv_charge_list)
        payChannelBar = findViewById(R.id.pay_channel_bar)
        tv_diamond = findViewById(R.id.tv_diamond)
        tv_more = findViewById(R.id.tv_more)
        tv_protocol = findViewById(R.id.tv_protocol)
        linear_charge = findViewById(R.id.linear_charge)
        tv_recharge_tip = findViewById(R.id.tv_recharge_tip)
        rv_video_reward = findViewById(R.id.rv_video_reward)
        tv_video_reward_number = findViewById(R.id.tv_video_reward_number)
        tv_sign_in = findViewById(R.id.tv_sign_in)
        cl_video_reward = findViewById(R.id.cl_video_reward)
        rv_video_reward.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_video_reward.adapter = rechargeSignInAdapter

        tv_protocol.text = Html.fromHtml("未成年人禁止充值，充值即默认同意<u>《用户充值协议》</u>")

        if (channelType == "official") {
            tv_protocol.visibility = View.GONE
        } else {
            tv_protocol.visibility = View.VISIBLE
        }

        // The bar reports clicks here. A tier change in the adapter rechecks which channels the
        // newly chosen tier supports.
        payChannelBar.onChannelClick = { payChannel -> onChannelClick(payChannel) }
        payChannelBar.onUnsupportedClick = {
            toast("当前档位不支持该支付方式，请换一个档位或支付方式")
        }
        goodsAdapter.onTierSelected = { refreshChannelsForSelectedTier() }
        if (msg.isEmpty()) {
            tv_recharge_tip.visibility = View.GONE
            tv_recharge_tip.text = ""
        } else {
            tv_recharge_tip.visibility = View.VISIBLE
            val tip = when (msg) {
                INSUFFICIENT_BALANCE -> "余额不足"
                REGISTRATION_MESSAGE_CARD_USED -> "注册搭讪卡用完"
                MESSAGE_CARD_USED_LIMIT -> "今日与该对象免费聊天已达上限，请充值或更换对象"
                REGISTRATION_GOLD_USED -> "注册金币用完"
                else -> "余额不足"
            }
            tv_recharge_tip.text = tip
        }
        tv_more.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            routerService.routeToPath(context, "ui/charge/main")
        }
        // Called before the protocol click handler is set, so prootocolUrl may still be loading
        // when the user first taps it.
        getAgreement()
        tv_protocol.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            XPopup.Builder(context).asCustom(
                WebviewPopup(
                    context,
                    prootocolUrl
                ) { t -> }
            ).show()
        }
        iv_close.setOnClickListener {
            dismiss()
        }
        // Position 0 spans all 3 columns when it is an only_once item; every other item takes one
        // column.
        rv_charge_list.layoutManager =
            GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0 && goods[0].only_once) {
                            3
                        } else {
                            1
                        }
                    }
                }
            }
        rv_charge_list.adapter = goodsAdapter

        // Shows goods already held in app config right away, before the onShow request answers.
        iAppConfigSupport.goodsList?.let {
            if (!it.isNullOrEmpty())
                onGoodsChanged(iAppConfigSupport.goodsList!!)
        }
        // In this UI the balance text is hidden and the channel bar gets a 24dp bottom margin
        // instead.
        if (TheConstants.isQyUi()) {
            tv_diamond.visibility = View.GONE
            findViewById<View>(R.id.pay_channel_bar)?.let { bar ->
                (bar.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
                    lp.bottomMargin = XPopupUtils.dp2px(context, 24f)
                    bar.layoutParams = lp
                }
            }
        }
        // The bonus list is loaded 1200 ms after the views are built. It is skipped, and its area
        // hidden, when the first bonus card is turned off or the QY UI is active.
        if (!TheConstants.hideRechargeFirstBonusCard() && !TheConstants.isQyUi()) {
            handler.postDelayed({
                getRechargeBouns()
            }, 1200)
        } else {
            cl_video_reward.visibility = View.GONE
        }
        // Stays unclickable until dealRechargeBonus sets it from todayIsGet.
        tv_sign_in.isClickable = false
        tv_sign_in.setOnClickListener {
            // 立即领取
            rechargeBonusEntity ?: return@setOnClickListener
            // The first unclaimed award is the one claimed; if none is left, the click does
            // nothing.
            val entity = rechargeBonusEntity!!.awardList.find { !it.isGet } ?: return@setOnClickListener
            val todayIsGet = rechargeBonusEntity!!.todayIsGet
            if (todayIsGet) {
                iAppConfigSupport.rechargeBonus(object : IBaseCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity != null && topActivity is AppCompatActivity) {
                            ARouteManager.openRechargeSignInGetReward(
                                topActivity.supportFragmentManager, entity
                            )
                        }
                        // After a successful claim the list is reloaded 600 ms later, so the label
                        // and award states update.
                        handler.postDelayed({
                            getRechargeBouns()
                        }, 600)
                    }

                    override fun onFailed(msg: String?) {
                        if (msg != null && msg.isNotEmpty()) {
                            toast(msg)
                        }
                    }
                })
            }
        }
    }

    /**
     * The "kefu_wechat" channel takes its own path and never reaches the presenter. Every other
     * channel needs the pay lock and a valid selected tier.
     */
    private fun onChannelClick(payChannel: String) {
        if (payChannel == "kefu_wechat") {
            kefuWechatRequest()
            return
        }
        // If a payment is already in progress, tryAcquire fails and the click is dropped.
        if (!ClickGuard.tryAcquire(LOCK_PAY)) return
        disablePayButtons()

        val index = goodsAdapter.selectIndex
        if (index < 0 || index > goodsAdapter.getItemCount() - 1) {
            toast("请选择充值金额")
            releasePayLock()
            return
        }
        val goodsBean = goods[index]

        if (payChannel == "wechat") {
            // Waits up to 3000 ms for the channel SDK to initialise. Each failure path releases
            // the lock; the success path keeps it until onStartPay or onPayError.
            wxService.awaitInit(3000) { isSuccess ->
                if (!isSuccess) {
                    val initFailed = context.getString(R.string.wechat_init_failed)
                    toast(initFailed)
                    releasePayLock()
                    return@awaitInit
                }
                if (!wxService.isWechatInstall) {
                    installAlipayOrWeChat(1, "是否下载并安装微信?")
                    releasePayLock()
                    return@awaitInit
                }
                payPresenter.confirmCharge("wechat", goodsBean)
            }
            return
        }
        payPresenter.confirmCharge(payChannel, goodsBean)
    }

    /**
     * Validates the tier before taking the lock, so an invalid tier leaves the lock untouched.
     */
    private fun kefuWechatRequest() {
        val index = goodsAdapter.selectIndex
        if (index < 0 || index >= goods.size) {
            toast("请选择充值金额")
            return
        }
        val goodsBean = goods[index]
        if (!ClickGuard.tryAcquire(LOCK_PAY)) return
        disablePayButtons()
        // The callback releases the lock, toasts on failure, opens a conversation with the system
        // user on the top activity, and dismisses the popup whether the request succeeded or not.
        chargeService.sendKefuPayQr(goodsBean.id) { success, msg ->
            releasePayLock()
            if (!success) {
                toast(msg ?: "请求失败，请稍后重试")
            }
            imService.updateSystemUser()
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                val systemUserId = ClickGuard2.getSystemUserId()
                imService.startConversation(topActivity, systemUserId)
            }
            dismiss()
        }
    }

    /**
     * Detaches this view from the presenter that onCreate attached it to.
     */
    override fun onDestroy() {
        super.onDestroy()
        payPresenter.onDestroy(this)
    }

    /**
     * Type 0 and 1 pick the download page to open; any other type makes the confirm action do
     * nothing.
     */
    private fun installAlipayOrWeChat(type: Int, tipText: String) {
        XPopup.Builder(context).asConfirm("温馨提示", tipText, "取消", "立即安装", {
            val intent = Intent(Intent.ACTION_VIEW)
            when (type) {
                0 -> { // 支付宝
                    intent.data = Uri.parse("https://m.alipay.com")
                }

                1 -> { // 微信
                    intent.data = Uri.parse("https://weixin.qq.com")
                }

                else -> return@asConfirm
            }
            // The popup's context may not be an Activity, and this flag lets startActivity open a
            // new task from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }, {}, false).show()
    }

    /**
     * The order matters: injection must come before the presenter is used, and channelType before
     * initView reads it.
     */
    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)
        channelType = AppConfigUtils.getChannel() ?: "toutiao"
        initView()
        // The dismiss is posted, so it runs only after onCreate returns.
        if (loginService.isRechargeHidden) {
            post { dismiss() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pay
    }

    /**
     * Each showing asks for fresh goods and a client refresh; the answers arrive through
     * onGoodsChanged and onInfoUpdated.
     */
    override fun onShow() {
        payPresenter.requestDiamondGood(true)
        payPresenter.refreshClient()
    }

    /**
     * Shared tier list read by the adapter, the span lookup, recommendation and payment. Its
     * indices match goodsAdapter.selectIndex.
     */
    private val goods: MutableList<DiamondGoodsBean> by lazy {
        mutableListOf<DiamondGoodsBean>()
    }

    // 刷新金币
    override fun onInfoUpdated() {
        loadWallet()
    }

    /**
     * 充值
     *
     * @param payEntity 充值数据
     */
    override fun onStartPay(payEntity: PayEntity) {
        // The lock is released first. goodsId is null when the selected index is out of range. The
        // popup is dismissed before dispatching, so the top activity is preferred as the context
        // and this popup's context is the fallback.
        releasePayLock()
        val index = goodsAdapter.selectIndex
        val goodsId = if (index in 0 until goods.size) goods[index].id else null

        dismiss()
        val topActivity = ActivityUtils.getTopActivity()
        val pContext = topActivity ?: this.context

        payDispatcher.dispatch(pContext, payEntity, goodsId, null) { toast(it) }
    }

    override fun onPayError(message: String) {
        releasePayLock()
        // This one exact limit message opens the recharge tip popup instead of a toast.
        if (message == "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。") {
            iPopSupport.showRechargeTipPopup(null)
            return
        }
        toast(message)
    }

    override fun onSettingsResponse(
        success: Boolean, settings: SettingsResponse?, message: String
    ) {
    }

    override fun toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun disablePayButtons() {
        payChannelBar.setButtonsEnabled(false)
    }

    /**
     * The counterpart of tryAcquire plus disablePayButtons; every path that ends a payment attempt
     * calls it.
     */
    private fun releasePayLock() {
        ClickGuard.release(LOCK_PAY)
        payChannelBar.setButtonsEnabled(true)
    }

    /**
     * A selected index outside goods passes null to the bar.
     */
    private fun refreshChannelsForSelectedTier() {
        val selectIndex = goodsAdapter.selectIndex
        val selectedGoods =
            if (selectIndex in goods.indices) goods[selectIndex] else null
        payChannelBar.applySupportedChannels(selectedGoods)
    }

    /**
     * A negative balance is shown as its absolute value with an arrears prefix. For example, 3
     * gives "3.00" and -12.5 gives the prefix followed by "12.50".
     */
    private fun loadWallet() {
        val bean = payPresenter.loadWallet()
        val content = if (bean >= 0f) {
            String.format("%.2f", bean)
        } else {
            "已欠费" + String.format("%.2f", -bean)
        }
        tv_diamond.text = content
    }

    /**
     * Failures are ignored, which leaves the last bonus data on screen.
     */
    internal fun getRechargeBouns() {
        iAppConfigSupport.getRechargeBonusList(object : IBaseCallback<RechargeBonusEntity> {
            override fun onSuccess(result: RechargeBonusEntity?) {
                dealRechargeBonus(result)
            }

            override fun onFailed(msg: String?) {

            }
        })

    }
}
