/*
 * Runs the coin recharge screen: it lists the purchasable tiers, shows the wallet balance and the
 * daily sign-in bonus, and starts a payment through the channel picked in PayChannelController.
 * Tier lists arrive through onGoodsChanged, first from the cached config and then from
 * chargePresenter on each resume or pull-to-refresh, and the remembered selection (mCurPosition)
 * is reapplied to goodsAdapter. Every pay click takes the shared LOCK_RECHARGE guard and disables
 * the buttons. The lock is freed by releaseRechargeLock from a failed precheck, onStartPay,
 * onPayError, the customer-service callback, or a confirm with no direct channel. onStartPay hands
 * the order to PayDispatcher and records funnel events in RechargeFunnelTracker.
 */
package com.pridedex.lili.view.activity.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.api.ApiClient
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.ext.showCustomMsg
import com.jalnedor.base.ext.transform
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.utils.AppConfigUtils
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.callback.RechargeProtectCallBack
import com.pridedex.interfaces.entities.CouponNumberEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IChargePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.IChargeActivity
import com.pridedex.lili.adapter.RechargeAdapter
import com.pridedex.lili.databinding.ActivityRecchargeBinding
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.adapter.RechargeSignInAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.utils.withVest
import com.pridedex.lili.view.widget.PayChannelController
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.apache.log4j.Logger

import javax.inject.Inject

/**
 * Acts as the IChargeActivity view for chargePresenter, which answers through the override
 * callbacks below, such as onGoodsChanged, onStartPay and onPayError.
 */
class RechargeActivity : CommonActivity(), IChargeActivity {
    /**
     * The last bonus list from getRechargeBouns; the sign-in click handler reads it and does
     * nothing while it is still null.
     */
    private var rechargeBonusEntity: RechargeBonusEntity? = null
    private lateinit var binding: ActivityRecchargeBinding
    @Inject
    lateinit var chargePresenter: IChargePresenter
    // 防重复确认支付的点击锁
    companion object {
        /**
         * The key passed to ClickGuard.tryAcquire and ClickGuard.release, so every pay entry point
         * shares one lock.
         */
        private const val LOCK_RECHARGE = "recharge:RechargeActivity"
        private val logger = Logger.getLogger(RechargeActivity::class.java)
    }

    /**
     * True only until the first onResume has requested tiers and bonus data without delay.
     */
    private var firstLoad: Boolean = true

    // 图形界面控件
    private val ll_back: LinearLayout get() = binding.root.findViewById(R.id.ll_back)
    /**
     * The tier index to keep selected across tier reloads; -1 means none yet, and onGoodsChanged
     * then takes the position it is given.
     */
    var mCurPosition: Int = -1
    private val rv_chargeList: RecyclerView get() = binding.rvChargeList
    private val ll_pay: LinearLayout get() = binding.llPay
    private val ll_pay_grid: LinearLayout get() = binding.llPayGrid
    private val ll_wechat: LinearLayout get() = binding.llWechat
    private val ll_alipay: LinearLayout get() = binding.llAlipay
    private val ll_bank: LinearLayout get() = binding.llBank
    private val ll_wechat_qr: LinearLayout get() = binding.llWechatQr
    private val ll_kefu_wechat: LinearLayout get() = binding.llKefuWechat
    private val tv_channel_hint: TextView get() = binding.tvChannelHint

    // 支付渠道 UI：禁用 / 点击分发集中在 PayChannelController
    private val payChannels by lazy {
        // Built on first access, which happens only after onCreate has set binding, because it
        // takes the channel rows as arguments.
        PayChannelController(
            ll_alipay, ll_wechat, ll_bank, ll_wechat_qr, ll_kefu_wechat,
            tv_channel_hint, grid = ll_pay_grid,
        )
    }
    private val ll_btn: LinearLayout get() = binding.llBtn
    private val ll_agree: LinearLayout get() = binding.llAgree
    private val cb_agree: CheckBox get() = binding.cbAgree
    private val tv_protocol: TextView get() = binding.tvProtocol
    private val mTvTitleContent: TextView get() = binding.root.findViewById(R.id.tv_title_content)
    private val mTvTitleRight: TextView get() = binding.root.findViewById(R.id.tv_title_right)
    private val tv_tip: TextView get() = binding.tvTip
    private lateinit var channelType: String
    private val tv_diamond_num: TextView get() = binding.tvDiamondNum
    private val tv_sign_in: TextView get() = binding.tvSignIn
    private val rv_video_reward: RecyclerView get() = binding.rvVideoReward
    private val sfl_chargeList: SmartRefreshLayout get() = binding.sflChargeList
    private val dtv_online_service: TextView get() = binding.dtvOnlineService
    private val tv_video_reward_number: TextView get() = binding.tvVideoRewardNumber
    /**
     * Nullable because findViewById returns null when the current layout variant has no such view.
     */
    private val tv_video_reward_tip: TextView? get() = binding.root.findViewById(R.id.tv_video_reward_tip)

    /**
     * Set to 1 after the recharge protection popup has been shown, so each activity instance shows
     * it at most once.
     */
    private var Protect = 0

    // 服务注入
    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var chargeService: IRechargeSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /** 支付唤起收敛层。延迟初始化——首次访问时才创建。 */
    private val payDispatcher: PayDispatcher by lazy {
        // Created on first use in onStartPay and given the injected WeChat, Alipay, router and
        // login services.
        PayDispatcher(wxService, alipayService, routerService, loginService)
    }

    /**
     * The same list instance backs goodsAdapter, so the clear and addAll calls in onGoodsChanged
     * change what the adapter shows; it holds only tiers that are not one-time.
     */
    val goods: MutableList<DiamondGoodsBean> by lazy { mutableListOf() }
    /**
     * selectIndex on this adapter is the current tier; each pay path reads it and checks its
     * bounds in its own way.
     */
    val goodsAdapter: RechargeAdapter by lazy { RechargeAdapter(this, goods) }
    private val rechargeSignInAdapter: RechargeSignInAdapter by lazy { RechargeSignInAdapter() }


    /**
     * Order matters: binding must be inflated before initView, setupClickListeners and the lazy
     * payChannels touch any view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When recharge is hidden for this account, the screen closes before any layout or
        // presenter work.
        if (loginService.isRechargeHidden()) {
            finish()
            return
        }
        binding = ActivityRecchargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chargePresenter.onCreate(this)
        initView()
        setupClickListeners()
        // ── 充值漏斗埋点：页面进入 ──
        val tracker = RechargeFunnelTracker.getInstance(this)
        // Starts a funnel session, and the page-enter event records the release channel, which
        // falls back to "toutiao" when none is set.
        tracker.startSession()
        tracker.track("recharge_page_enter", mapOf("release_channel" to (AppConfigUtils.getChannel() ?: "toutiao")))
    }
    
    override fun notAllowFontChange(): Boolean = true

    @SuppressLint("SuspiciousIndentation")
    private fun initView() {
        // Read once here; only the value "official" changes behaviour, by hiding the protocol text
        // further down.
        channelType = AppConfigUtils.getChannel() ?: "toutiao"
        // 隐藏协议勾选区域，默认选中
        ll_agree.visibility = View.GONE
        cb_agree.isChecked = true

        // 初始化顶部标题
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        // Picks the title by UI flavour: TJ or QY gives 充值中心, else ZZ gives 金币充值, else 充值.
        mTvTitleContent.text = if (TheConstants.isTjUi() || TheConstants.isQyUi()) {
            "充值中心"
        } else {
            if (TheConstants.isZzUi()) {
                "金币充值"
            } else {
                "充值"
            }
        }
        mTvTitleRight.visibility = View.VISIBLE
        // The right-hand title opens the recharge records page; ZZ shows 充值记录, QY shows 明细, and
        // others show 账单.
        mTvTitleRight.text = if (TheConstants.isZzUi()) {
            "充值记录"
        } else {
            if (TheConstants.isQyUi()) {
                "明细"
            } else {
                "账单"
            }
        }
        mTvTitleRight.setOnClickListener {
            routerService.routeToPath(
                this, "ui/charge/income_and_expenditure_details",
                mapOf("type" to "recharge")
            )
        }
        // Under TJ the text entry is hidden and an icon takes its place; the icon calls
        // performClick, which still runs the text view's listener while the text is GONE.
        if (TheConstants.isTjUi()) {
            mTvTitleRight.visibility = View.GONE
            // 头部右侧复用通用ImageView作为明细入口
            binding.root.findViewById<ImageView>(R.id.iv_title_right)?.apply {
                val resName = "tj_ic_bill"
                // getIdentifier returns 0 when the drawable is absent, and the icon then keeps its
                // layout image.
                val resId = resources.getIdentifier(resName, "drawable", packageName)
                if (resId != 0) {
                    setImageResource(resId)
                }
                visibility = View.VISIBLE
                setOnClickListener { mTvTitleRight.performClick() }
            }
        }

        // 读取之前是否同意充值协议
        if (SPStaticUtils.getBoolean("charge_cb_agree")) {
            // The checked state, which the alipay and wechat prechecks read, is restored from the
            // flag the confirm methods save.
            cb_agree.isChecked = true
        }
        // Draws the wallet balance right away from what the presenter already holds.
        onInfoUpdated()

        // 下拉刷新：重新拉取钱包与档位
        sfl_chargeList.setOnRefreshListener { _ ->
            chargePresenter.refreshClient()
            // Reloads both balance and tiers; the spinner is stopped by onGoodsChanged or
            // onGoodsChangedError, not here.
            chargePresenter.requestDiamondGood(true)
        }

        initRecycleView()
        // Shows the cached tier list before the network reply, with the default index taken from
        // the tiers that are not one-time, which are the ones onGoodsChanged keeps.
        val currentGoodsList: List<DiamondGoodsBean>? = iAppConfigSupport.getGoodsList()
        if (!currentGoodsList.isNullOrEmpty()) {
            onGoodsChanged(currentGoodsList, getPosition(currentGoodsList.filter { !it.getOnly_once() }))
        }
        tv_protocol.text =
            Html.fromHtml("未成年人禁止充值，充值即默认同意<u>《用户充值协议》</u>")
        // The protocol line is hidden only for the channel "official"; every other channel,
        // including the "toutiao" fallback, shows it.
        if (channelType == "official") {
            tv_protocol.visibility = View.GONE
        } else {
            tv_protocol.visibility = View.VISIBLE
        }
        // 点击查看充值协议
        tv_protocol.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            chargePresenter.getAgreement()
        }

        tv_sign_in.setClickable(false)
        // Starts non-clickable; dealRechargeBonus makes it clickable only when today's reward can
        // be claimed.
        tv_sign_in.setOnClickListener {
            val bonusEntity = rechargeBonusEntity ?: return@setOnClickListener
            val list = bonusEntity.getAwardList() ?: return@setOnClickListener
            val firstUnOpen = list.firstOrNull { !it.isGet() } ?: return@setOnClickListener
            // The first unclaimed award is captured before the claim request, so the reward dialog
            // shows the item that was pending at click time.
            val result = rechargeBonusEntity!!
            // A claim is sent only when getTodayIsGet() is true, the same flag that labels the
            // button 立即领取.
            if (result.getTodayIsGet()) {
                startLoading()
                iAppConfigSupport.rechargeBonus(object : IBaseCallback<Boolean> {
                    override fun onFailed(msg: String?) {
                        stopLoading()
                        showToast(msg)
                    }

                    override fun onSuccess(result: Boolean) {
                        stopLoading()
                        // After a successful claim, opens the reward dialog and then refetches the
                        // bonus list so the button state and progress reflect the claim.
                        ARouteManager.openRechargeSignInGetReward(
                            supportFragmentManager,
                            firstUnOpen
                        )
                        getRechargeBouns()

                    }
                })
            }
        }
    }

    /**
     * Renders the sign-in bonus strip and first-recharge banner from a bonus entity; a null result
     * leaves the previous state untouched.
     */
    private fun dealRechargeBonus(result: RechargeBonusEntity?) {
        if (result == null) return
        rechargeBonusEntity = result

        val isZzUi = TheConstants.isZzUi()
        val isTjUi = TheConstants.isTjUi()
        val isQyUi = TheConstants.isQyUi()
        val isNewRechargeBannerUi = isZzUi || isTjUi || isQyUi
        var datas: List<RechargeBonusItemEntity> = result.getAwardList()
        // ZZ pads short lists by cycling: awards [a, b, c] become a, b, c, a, b, c, a, always
        // seven cells; an empty list stays empty.
        if (isZzUi) {
            // 不足 7 天时循环补齐为 7 项
            if (datas.isNotEmpty() && datas.size < 7) {
                // The lambda still sees the unpadded list, because datas is reassigned only after
                // buildList returns.
                datas = buildList {
                    repeat(7) { index ->
                        add(datas[index % datas.size])
                    }
                }
            }
        }
        if (isNewRechargeBannerUi) {
            if (datas.isNotEmpty()) {
                // One grid column per award keeps the whole strip in a single row, replacing the
                // horizontal manager set in initRecycleView.
                rv_video_reward.layoutManager = GridLayoutManager(this@RechargeActivity, datas.size)
            }
        }
        rechargeSignInAdapter.setNewData(datas)
        if (isTjUi || isQyUi) {
            // Counts only "video_card" awards: counts 1, 1 and 2 give videoCardCount 4 over 3
            // days, shown as 已领 x/3.
            val videoCards = datas.filter { it.getType() == "video_card" }
            val videoCardCount = videoCards.sumOf { it.getCount() }
            // The condition also requires that the UI is not QY, so under QY the first-recharge
            // banner is always hidden.
            if (videoCards.isNotEmpty() && videoCardCount > 0 && !TheConstants.hideRechargeFirstBonusCard() && !TheConstants.isQyUi()) {
                binding.llFirstRechargeBonus.visibility = View.VISIBLE
                tv_video_reward_number.text = "首次充值金币，领取${videoCardCount}张视频卡"
                tv_video_reward_tip?.text =
                    "连续 ${videoCards.size} 天，共 $videoCardCount 张 · 当日到账"
                binding.root.findViewById<TextView>(R.id.tv_recharge_first_banner)?.text =
                    "首次充值赠送 $videoCardCount 张视频卡"
                binding.root.findViewById<TextView>(R.id.tv_tj_claimed_progress)?.text =
                    "已领 ${videoCards.count { it.isGet() }}/${videoCards.size}"
            } else {
                binding.llFirstRechargeBonus.visibility = View.GONE
            }
        } else {
            // ZZ uses the padded size, so three awards read as seven cards; the old UI uses the
            // raw award count.
            tv_video_reward_number.text = if (isNewRechargeBannerUi) {
                "首次充值金币，领取${datas.size}张视频卡（每日1张）"
            } else {
                "领取${result.getAwardList().size}张视频卡"
            }
            if (isNewRechargeBannerUi) {
                binding.root.findViewById<TextView>(R.id.tv_recharge_first_banner)?.text =
                    "首次充值赠送 ${datas.size} 张视频卡"
            }
        }

        // getTodayIsGet() true means a reward can be claimed now: selected, clickable, 立即领取.
        // Otherwise the label is 全部领完 when every award is claimed, else 明日再来.
        tv_sign_in.setSelected(result.getTodayIsGet())
        tv_sign_in.isClickable = result.getTodayIsGet()
        tv_sign_in.text = if (result.getTodayIsGet()) {
            "立即领取"
        } else {
            val unOpen = result.getAwardList().firstOrNull { !it.isGet() }
            if (unOpen == null) {
                "全部领完"
            } else {
                "明日再来"
            }
        }


        // The sign-in button is visible only to users who have recharged before.
        tv_sign_in.setVisibility(
            if (result.getHasRecharged()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * Fetches the bonus list and renders it; called on resume and after a successful claim.
     */
    internal fun getRechargeBouns() {
        iAppConfigSupport.getRechargeBonusList(object : IBaseCallback<RechargeBonusEntity?> {
            // Failures are ignored, so the last rendered bonus state stays on screen.
            override fun onFailed(msg: String?) {
            }

            override fun onSuccess(result: RechargeBonusEntity?) {
                dealRechargeBonus(result)
            }
        })
    }


    private fun initRecycleView() {
        // Three tiers per row; the lookup lets a one-time tier at position 0 fill the whole row.
        val manager = GridLayoutManager(this, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // goods[0] is read only when the grid asks for position 0, which means the list is
                // not empty.
                return if (position == 0 && goods[0].getOnly_once()) {
                    3
                } else {
                    1
                }
            }
        }

        rv_chargeList.layoutManager = manager
        rv_chargeList.adapter = goodsAdapter
        rv_video_reward.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        rv_video_reward.adapter = rechargeSignInAdapter
    }

    /**
     * Works out which tier is selected first when the screen has no remembered selection.
     */
    private fun getPosition(lists: List<DiamondGoodsBean>): Int {
        var position = 0
        for (i in lists.indices) {
            // Any one-time item forces index 0. Otherwise the last item with getDefault() == 1
            // wins, or 0 if there is none. For example, defaults at 1 and 4 give 4. The caller
            // passes the tiers without the one-time ones, as onGoodsChanged keeps them.
            if (lists[i].getOnly_once()) {
                return 0
            }

            if (lists[i].getDefault() == 1) {
                position = i
            }
        }
        return position
    }

    // ============================================================
    // 点击入口集中绑定：支付渠道点击由 PayChannelController 统一分发
    // ============================================================

    private fun setupClickListeners() {
        // Click bindings live here so initView can stay about content; channel taps reach the
        // choose* methods through payChannels.
        dtv_online_service.setOnClickListener { onlineService() }
        binding.tvAgreement.setOnClickListener { onAgreement() }

        // 支付渠道条：分发点击 / 渠道不支持兜底
        payChannels.onChannelClick = { channel ->
            when (channel) {
                "alipay" -> chooseAlipay()
                "wechat" -> chooseWechatPay()
                "bank" -> chooseBank()
                "wechat_qr" -> chooseWechatQr()
                "kefu_wechat" -> chooseKefuWechat()
            }
        }
        // Taps on a channel the current tier does not support show a toast instead of paying.
        payChannels.onUnsupportedClick = { toastChannelUnsupported() }
        // 金额档位变化后重算支付通道
        goodsAdapter.onTierSelected = { updatePaymentChannelsForSelectedTier() }
        // 确认支付：按当前选中渠道分发
        binding.btnConfirm.setOnClickListener { confirmRecharge() }
    }

    /**
     * Each choose* method takes the shared lock first, so a second tap while an order is pending
     * returns at once.
     */
    private fun chooseAlipay() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        onAlipay()
    }

    private fun chooseWechatPay() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        onWechat()
    }

    private fun chooseBank() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        onBank()
    }

    private fun chooseWechatQr() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        onWechatQr()
    }

    private fun chooseKefuWechat() {
        // The selection is checked before the lock is taken, so an invalid tier never locks the
        // buttons.
        val selectIdx = goodsAdapter.selectIndex
        val goodsList = goods
        if (selectIdx < 0 || selectIdx >= goodsList.size) {
            showToast("请选择充值金额")
            return
        }
        val info = goodsList[selectIdx]
        // This path asks customer service for a payment QR instead of creating an order through
        // the presenter.
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        // The lock is released when the request returns, whatever the result.
        chargeService.sendKefuPayQr(info.getId()) { success, errorMsg ->
            releaseRechargeLock()
            if (!success) {
                showToast(errorMsg ?: "请求失败，请稍后重试")
            }
            // The chat with the system user opens even when the QR request failed, after the error
            // toast.
            imService.updateSystemUser()
            val robotId = ClickGuard2.getSystemUserId()
            imService.startConversation(this@RechargeActivity, robotId)
        }
    }

    /**
     * Pays through whichever channel is selected in the channel bar; the selected tier is read
     * later in the on* method.
     */
    private fun confirmRecharge() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        // "kefu_wechat" or no selection matches none of the branches, so control falls through to
        // the lock release.
        when (payChannels.selectedChannel()) {
            "alipay" -> {
                onAlipay()
                return
            }
            "wechat" -> {
                onWechat()
                return
            }
            "bank" -> {
                onBank()
                return
            }
            "wechat_qr" -> {
                onWechatQr()
                return
            }
        }
        // 未选中可直接支付的渠道：释放锁
        releaseRechargeLock()
    }

    /** 禁用支付按钮（渠道条 / 确认支付），防止重复点击 */
    private fun disablePayButtons() {
        // Disables both the channel bar and the confirm button, so neither can start a second
        // order.
        payChannels.setButtonsEnabled(false)
        binding.btnConfirm.isEnabled = false
    }

    /** 释放防二次确认支付锁 + 重新启用支付按钮 */
    internal fun releaseRechargeLock() {
        // Every exit that ends a pay attempt calls this, both failed prechecks and presenter
        // replies, or the buttons stay disabled.
        ClickGuard.release(LOCK_RECHARGE)
        payChannels.setButtonsEnabled(true)
        binding.btnConfirm.isEnabled = true
    }

    private fun toastChannelUnsupported() {
        showToast("当前档位不支持该支付方式，请换一个档位或支付方式")
    }

    /**
     * Applies the selected tier's channel support to the channel bar; a null tier from an
     * out-of-range index is passed on as null.
     */
    private fun updatePaymentChannelsForSelectedTier() {
        val selectIdx = goodsAdapter.selectIndex
        // getOrNull returns null for -1 or an index past the end instead of throwing.
        val selectedGood = goods.getOrNull(selectIdx)
        payChannels.applySupportedChannels(selectedGood)
    }

    // ── 回调
    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>, position: Int) {

        // Ends a pull-to-refresh, whether the reload came from there or from onResume.
        sfl_chargeList.finishRefresh()


        // One-time tiers are dropped, so indices into goods and the adapter's selectIndex refer to
        // regular tiers only.
        val goodsExclude = arrayListOf<DiamondGoodsBean>()
        goodList.forEach {
            if (!it.getOnly_once()) {
                goodsExclude.add(it)
            }

        }
        goods.clear()
        goods.addAll(goodsExclude)
        binding.llBonusTip.setVisibility(if (goods.any { it.getBonus_amount() > 0 }) View.VISIBLE else View.GONE)
        // Only the first list sets the selection; later reloads keep the tier the user last paid
        // with or that was set before.
        if (mCurPosition < 0) {
            mCurPosition = position
        }

        // If the remembered index is beyond the new list, the adapter keeps its previous
        // selectIndex.
        if (mCurPosition >= 0 && mCurPosition < goods.size) {
            goodsAdapter.selectIndex = mCurPosition
            goodsAdapter.notifyDataSetChanged()
        }
        // Channel support is recomputed after every reload, because the selected tier may now
        // allow different channels.
        updatePaymentChannelsForSelectedTier()
        // Looks at the unfiltered list's first item, so a one-time tier can trigger the popup.
        if (Protect == 0 && goodList[0].isProtect()) {
            iPopSupport.showRechargeProtectionPopup(object : RechargeProtectCallBack {
                override fun callback(protectUrl: String?) {
                }
            })
            // Marked after the first show so later refreshes don't show it again.
            Protect = 1
        }
    }


    /**
     * Blank messages skip the toast, but the refresh spinner is always stopped.
     */
    override fun onGoodsChangedError(message: String) {
        if (message.isNotBlank()) {
            showToast(message)
        }
        sfl_chargeList.finishRefresh()
    }

    private fun onAgreement() {
        chargePresenter.getAgreement()
    }

    private fun onlineService() {
        imService.updateSystemUser()
        val robotId = ClickGuard2.getSystemUserId()
        imService.startConversation(this, robotId)
    }

    /**
     * On success, opens the recharge protocol in the web view; the fallback URL built from the API
     * base URL is passed to transform on the protocol entity.
     */
    override fun onAgreementResponse(success: Boolean, settings: SettingsResponse?, message: String) {
        if (!success) {
            showToast(message)
            return
        }
        // Either link may be null here, and the chain then yields null.
        val entity = settings?.prootocolUrl?.recharge
        routerService.routeToPath(
            this, "/ui/webview",
            mapOf(
                "type" to 0,
                "title" to "用户充值协议",
                "url" to withVest(
                    entity.transform(ApiClient.baseUrl() + "recharge-protocol")
                )
            )
        )
    }

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {
    }

    override fun onGetCouponNumber(couponNumberEntity: CouponNumberEntity) {
        tv_tip.text = "${couponNumberEntity.getVideoNumber()}张视频卡"
    }

    /**
     * Called when the presenter has created an order; the loading state and lock end here, before
     * the payment SDK opens.
     */
    override fun onStartPay(payEntity: PayEntity) {
        stopLoading()
        // Releasing before dispatch lets the user start again if the external payment app is
        // dismissed.
        releaseRechargeLock()

        // ── 充值漏斗埋点：onStartPay 触发 SDK 调用，渠道从 order.server_type 反推 ──
        val serverType = payEntity.getOrder().getServer_type()
        // The channel is inferred from the order's server type: "WECHAT_APP" or any case of
        // "wechat" gives wechat, and anything else, including null, gives alipay.
        val channel = when {
            serverType?.contains("WECHAT") == true || serverType?.contains("WeChat", ignoreCase = true) == true -> "wechat"
            else -> "alipay"
        }
        val tracker = RechargeFunnelTracker.getInstance(this)
        tracker.markPaymentInvoked(payEntity.getOrder().getId(), channel)
        tracker.track(
            "recharge_sdk_invoke",
            mapOf(
                "channel" to channel,
                "order_id" to payEntity.getOrder().getId(),
                "server_type" to serverType,
                "via" to "onStartPay"
            )
        )

        // ── 支付唤起走收敛层 ──
        val selectedGoods = goods.getOrNull(goodsAdapter.selectIndex)
        // The dispatcher gets the selected tier id, a fallback that reruns the WeChat QR order,
        // and a toast callback for errors.
        payDispatcher.dispatch(
            this,
            payEntity,
            selectedGoods?.getId(),
            { onWechatQr() },
            { msg -> showToast(msg) },
        )
    }

    /**
     * Alipay flow: logs the confirm click, checks agreement and selection, then asks the presenter
     * for an order; the reply comes back as onStartPay or onPayError.
     */
    fun onAlipay() {
        // ── 充值漏斗埋点：onAlipay 入口 ──
        val tracker = RechargeFunnelTracker.getInstance(this)
        val selectIdx = goodsAdapter.selectIndex
        val selectedAli = goods.getOrNull(selectIdx)
        // The amount is logged as 0 when no tier is selected, so the click is recorded even when
        // the precheck then fails.
        tracker.track("recharge_click_confirm", mapOf(
            "channel" to "alipay",
            "amount_fen" to (selectedAli?.getAmount() ?: 0),
            "goods_id" to selectedAli?.getId(),
        ))
        if (!cb_agree.isChecked) {
            tracker.track("recharge_precheck_fail", mapOf("channel" to "alipay", "reason" to "unsigned_agreement"))
            showToast("请同意并勾选充值协议")
            releaseRechargeLock()
            return
        }
        // Only a negative index is rejected here; the upper bound is not checked.
        if (selectIdx < 0) {
            tracker.track("recharge_precheck_fail", mapOf("channel" to "alipay", "reason" to "no_amount_selected"))
            showToast("请选择充值金额")
            releaseRechargeLock()
            return
        }
        // Saves the agreement flag that initView reads on the next launch to restore the checkbox.
        SPStaticUtils.put("charge_cb_agree", true)
        // Remembering the index keeps this tier selected after the tier reload that follows a
        // payment.
        mCurPosition = selectIdx
        startLoading()
        chargePresenter.confirmCharge("alipay", goods[goodsAdapter.selectIndex])
    }

    /**
     * Same prechecks as onAlipay, then waits for the WeChat SDK before creating the order.
     */
    fun onWechat() {
        // ── 充值漏斗埋点：onWechat 入口（同上 alipay） ──
        val tracker = RechargeFunnelTracker.getInstance(this)
        val selectIdx = goodsAdapter.selectIndex
        val selectedWx = goods.getOrNull(selectIdx)
        tracker.track("recharge_click_confirm", mapOf(
            "channel" to "wechat",
            "amount_fen" to (selectedWx?.getAmount() ?: 0),
            "goods_id" to selectedWx?.getId(),
        ))
        if (!cb_agree.isChecked) {
            tracker.track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "unsigned_agreement"))
            showToast("请同意并勾选充值协议")
            releaseRechargeLock()
            return
        }
        if (selectIdx < 0) {
            tracker.track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "no_amount_selected"))
            showToast("请选择充值金额")
            releaseRechargeLock()
            return
        }
        SPStaticUtils.put("charge_cb_agree", true)
        // 等待微信 SDK 初始化：未就绪→Toast；未安装→提示安装；就绪→下单
        wxService.awaitInit(3000L) { ready ->
            when {
                // Waits up to 3000 ms: not ready gives an init-failed toast, not installed offers
                // a download dialog, and both release the lock; otherwise the order is created.
                !ready -> {
                    tracker.track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "wx_init_failed"))
                    ToastUtils.showShort(R.string.wechat_init_failed)
                    releaseRechargeLock()
                }
                !wxService.isWechatInstall() -> {
                    tracker.track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "wx_not_installed"))
                    ClickGuard2.showDownloadDialog(this, 1, "是否下载并安装微信?")
                    releaseRechargeLock()
                }
                else -> {
                    mCurPosition = selectIdx
                    startLoading()
                    chargePresenter.confirmCharge("wechat", goods[goodsAdapter.selectIndex])
                }
            }
        }
    }
    /**
     * Bank and WeChat QR check both bounds of the selection but not the agreement checkbox.
     */
    fun onBank() {
        val selectIdx = goodsAdapter.selectIndex
        // Out-of-range indices, -1 or at least goods.size, are rejected before goods is indexed.
        if (selectIdx < 0 || selectIdx >= goods.size) {
            showToast("请选择充值金额")
            releaseRechargeLock()
            return
        }
        SPStaticUtils.put("charge_cb_agree", true)
        mCurPosition = selectIdx
        startLoading()
        chargePresenter.confirmCharge("bank", goods[selectIdx])
    }
    /**
     * Also passed to PayDispatcher as its fallback, so it can run while the lock is not held; a
     * bad selection still only toasts and releases.
     */
    fun onWechatQr() {
        val selectIdx = goodsAdapter.selectIndex

        if (selectIdx < 0||selectIdx >= goods.size) {
            showToast("请选择充值金额")
            releaseRechargeLock()
            return
        }
        SPStaticUtils.put("charge_cb_agree", true)
        mCurPosition = selectIdx
        startLoading()
        chargePresenter.confirmCharge("wechat_qr", goods[selectIdx])
    }

    /**
     * A presenter order failure ends loading and frees the pay buttons before telling the user.
     */
    override fun onPayError(message: String) {
        stopLoading()
        releaseRechargeLock()
        // Only this exact daily-limit message opens the recharge tip popup; any other text is
        // shown as a toast.
        if (message == "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。") {
            iPopSupport.showRechargeTipPopup(null)
        } else {
            showToast(message)
        }
    }

    /**
     * Refreshes the avatar and redraws the wallet balance as whole coins followed by 币.
     */
    override fun onInfoUpdated() {
        chargePresenter.loadSignedAvatar()
        val incomeNum = chargePresenter.loadWallet()
        // %.0f rounds half up: 12.6 shows as 13, and -12.6 shows as 已欠费13.
        val displayText = if (incomeNum >= 0) {
            String.format("%.0f", incomeNum)
        } else {
            var absNum = -incomeNum
            "已欠费" + String.format("%.0f", absNum)
        }
        // SpanUtils applies setFontSize to the last appended part, so only 币 is drawn at 14 dp.
        SpanUtils.with(tv_diamond_num)
            .append(displayText).append("币")
            .setFontSize(14, true).create()

    }

    /**
     * Reloads the balance, tiers, bonus, channel switches and, for ZZ, the video-card count on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        chargePresenter.refreshClient()
        // The first resume loads tiers and bonus at once; later resumes wait 1200 ms on mHandler
        // before requesting them again.
        if (firstLoad) {
            chargePresenter.requestDiamondGood(true)
            getRechargeBouns()
            firstLoad = false
        } else {
            mHandler.postDelayed({
                chargePresenter.requestDiamondGood(true)
                getRechargeBouns()
            }, 1200)
        }
        // Run on every resume, so channel visibility follows the server switch.
        getPaymentDisplay()
        // ZZ 界面拉取视频卡数量
        if (TheConstants.isZzUi()) {
            chargePresenter.getCouponNumber()
        }

    }



    /** 请求支付显示开关，控制支付渠道区域可见 */
    private fun getPaymentDisplay() {
        // Requested on the IO scheduler, with results delivered on the main thread where the views
        // are changed.
        webApi.getPaymentDisplaySwitch(loginService.getToken())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<DisplaySwitch>> {
                // Errors are only logged, and the pay area keeps its current visibility.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    Log.d("", t.showCustomMsg)
                }

                override fun onNext(res: BaseResponseEntity<DisplaySwitch>) {
                    super.onNext(res)
                    // On success the switch is applied and channel support recomputed for the
                    // current tier; a failed response hides the pay area with INVISIBLE, which
                    // keeps its space in the layout.
                    if (res.isSuccess()) {
                        ll_pay.visibility = View.VISIBLE
                        payChannels.applySwitch(res.getData()!!)
                        updatePaymentChannelsForSelectedTier()
                    } else {
                        ll_pay.visibility = View.INVISIBLE
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)
                }
            })
    }
}
