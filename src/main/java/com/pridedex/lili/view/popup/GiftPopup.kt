/*
 * Bottom popup for choosing a gift and sending it to one recipient, either from the paid gift list
 * (tab 1) or from the backpack (tab 2). onCreate injects the dependencies, binds the views, asks
 * for the relation, then asks for client info and, 150 ms later, the gift and backpack lists. The
 * IGiftPopup overrides below handle the results: they rebuild the grids, show the wallet and
 * intimacy, or cover the list when sending is not allowed. giftPager chooses which list
 * curPosition indexes, and giftTotal holds the count to send; switching tabs or picking an item
 * resets both. Every send path runs the same three checks (a selection, enough backpack stock, a
 * free per-recipient ClickGuard lock), and onGiftSendResponse releases that lock.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.destinytech.base_library.base.view.WaitDialog
import com.jalnedor.base.mvp.ActivityCollector
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.ClickGuard2
import com.jalnedor.base.utils.DensityUtils
import com.hd.yunian.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.interfaces.presenter.IGiftPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.view.IGiftPopup
import com.pridedex.lili.adapter.GiftGridAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import org.apache.log4j.Logger
import javax.inject.Inject

/**
 * 礼物弹窗。
 * styleType=1 时充值走支付弹窗，否则跳转充值页。
 */
class GiftPopup(
    context: Context,
    val styleType: Int,
    val recipientId: String,
    val giftIntimacyLimit: Int = 0
) : BottomPopupView(context), IGiftPopup, View.OnClickListener {

    companion object {
        private val logger = Logger.getLogger(GiftPopup::class.java)

        class RotateAnimator : PopupAnimator() {
            override fun initAnimator() {
                targetView.setScaleX(0.5F)
                targetView.setScaleY(0.5F)
                targetView.setAlpha(1F)
                targetView.setRotation(0F)
                targetView.setTranslationX(-300F)
                targetView.setTranslationY(500F)
            }

            override fun animateShow() {
                targetView.animate()
                    .rotation(0f)
                    .scaleX(0.1f)
                    .scaleY(0.1f)
                    .alpha(0f)
                    .translationX(0f)
                    .translationY(-500f)
                    .setInterpolator(AnticipateInterpolator())
                    .setDuration(1000)
                    .start()
            }

            override fun animateDismiss() {
                targetView.animate()
                    .rotation(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(2000)
                    .start()
            }
        }
    }

    @Inject
    lateinit var giftPresenter: IGiftPresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    /**
     * Created on the first showLoading call and reused after that.
     */
    var mLoading: WaitDialog? = null
    /**
     * Index into gifts when giftPager is 1 and into knapsackGifts when it is 2; -1 means nothing
     * is picked.
     */
    private var curPosition = -1

    /** Nothing is selected, or a backpack pick whose list has since been emptied by new stock. */
    private fun noGiftChosen() = curPosition < 0 || giftPager == 2 && curPosition >= knapsackGifts.size

    /**
     * Count to send: set by the preset buttons through chooseGiftTotal or by the "更多" list, and
     * reset to 1 on tab switch, item pick and backpack send.
     */
    private var giftTotal = 1
    /**
     * 1 is the gift tab and 2 the backpack; it also picks the send type, "normal" or "backpack".
     */
    private var giftPager = 1
    private var block = 0

    /**
     * Copy of the latest gift list; the bt_send path and onGiftSendResponse index this list on tab
     * 1.
     */
    private val gifts: MutableList<GiftEntity> by lazy { mutableListOf<GiftEntity>() }
    /**
     * Cleared after a successful backpack send until the next onKnapsackListChanged fills it
     * again, which is why noGiftChosen also checks its size.
     */
    private val knapsackGifts: MutableList<GiftEntity> by lazy { mutableListOf<GiftEntity>() }
    /**
     * Options for the attach list opened from tvGifNum; onGiftCountListChanged appends to it.
     */
    private val giftCounts: MutableList<String> by lazy { mutableListOf<String>() }
    /**
     * Every adapter made by onGiftListChanged is appended and kept, so an item click clears the
     * highlight in all of them.
     */
    private val giftAdapters: MutableList<GiftGridAdapter> by lazy { mutableListOf<GiftGridAdapter>() }
    /**
     * Cleared before each new backpack adapter is added, so it holds at most one.
     */
    private val knapsackGiftAdapters: MutableList<GiftGridAdapter> by lazy { mutableListOf<GiftGridAdapter>() }

    /**
     * Read once at construction; when false, renderIntimacyRow hides the intimacy row.
     */
    private val showIntimacyRow =
        com.pridedex.interfaces.TheConstants.isZzUi()

    /**
     * Overlay over the list, shown when gifts are disabled or when the relation does not allow
     * sending.
     */
    private lateinit var flCover: FrameLayout
    private lateinit var tvCoverText: TextView
    private lateinit var tvIntimacy: TextView
    private lateinit var ivIntimacyLock: ImageView
    private lateinit var ll_intimacy: LinearLayout

    private lateinit var mRecycleGift: RecyclerView
    private lateinit var mRecycleKnapsack: RecyclerView
    private lateinit var llTitle: LinearLayout
    private var tjGiftScroll: NestedScrollView? = null
    private lateinit var ivClose: ImageView
    private lateinit var tvCharge: TextView
    private lateinit var btSend: TextView
    private lateinit var tvWallet: TextView
    private lateinit var ivWallet: ImageView
    private lateinit var tvGifNum: TextView
    private lateinit var tvGift: TextView
    private lateinit var tvKnapsack: TextView
    private lateinit var tvOne: TextView
    private lateinit var tvFive: TextView
    private lateinit var tvTen: TextView
    private lateinit var tvSixtySix: TextView
    private lateinit var linear_recharge: LinearLayout

    override fun getImplLayoutId(): Int = R.layout.popup_gift
    /**
     * 410 dp converted to pixels for this device.
     */
    override fun getMaxHeight(): Int = XPopupUtils.dp2px(context, 410f)

    override fun onCreate() {
        super.onCreate()
        // Must come first: initView and the presenter calls below use the injected fields.
        ComponentUtils.inject(this, context)
        // Gives the presenter this popup as its view before any request is made.
        giftPresenter.onCreate(this)
        initView()
        giftPresenter.refreshClient()
        // 延迟 150ms 再请求礼物列表与背包
        Handler(Looper.getMainLooper()).postDelayed({
            // The results are handled by onGiftListChanged and onKnapsackListChanged.
            giftPresenter.requestGift(true, recipientId)
            giftPresenter.requestKnapsack()
        }, 150)
        // Highlights the ×1 button, which matches the starting giftTotal of 1.
        selectBtn(1)
    }

    private fun initView() {
        llTitle = findViewById(R.id.ll_title)
        tjGiftScroll = findViewById(R.id.nsv_tj_gift_scroll)
        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }
        tvCharge = findViewById(R.id.tv_charge)
        btSend = findViewById(R.id.bt_send)
        tvWallet = findViewById(R.id.tv_wallet)
        ivWallet = findViewById(R.id.iv_wallet)
        tvGifNum = findViewById(R.id.tv_gif_num)
        tvGift = findViewById(R.id.tv_gift)
        tvKnapsack = findViewById(R.id.tv_knapsack)
        tvOne = findViewById(R.id.tv_one)
        tvFive = findViewById(R.id.tv_five)
        tvTen = findViewById(R.id.tv_ten)
        tvSixtySix = findViewById(R.id.tv_sixty_six)
        flCover = findViewById(R.id.fl_cover)
        tvCoverText = findViewById(R.id.tv_cover_text)
        tvIntimacy = findViewById(R.id.tv_intimacy)
        ivIntimacyLock = findViewById(R.id.iv_intimacy_lock)
        ll_intimacy = findViewById(R.id.ll_intimacy)
        mRecycleGift = findViewById(R.id.recycle_gift)
        mRecycleKnapsack = findViewById(R.id.recycle_knapsack)
        linear_recharge = findViewById(R.id.linear_recharge)
        // The recharge entry is hidden only when both conditions hold.
        if (com.pridedex.interfaces.TheConstants.isQyUi() && loginService.isRechargeHidden()) {
            linear_recharge.visibility = View.GONE
        }

        tvGift.setOnClickListener(this)
        tvKnapsack.setOnClickListener(this)
        tvOne.setOnClickListener(this)
        tvFive.setOnClickListener(this)
        tvTen.setOnClickListener(this)
        tvSixtySix.setOnClickListener(this)
        tvGifNum.setOnClickListener(this)
        btSend.setOnClickListener(this)

        linear_recharge.setOnClickListener {
            // ClickGuard2.isFastClick drops a tap that comes too soon after the last one.
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            if (styleType == 1) {
                showPayPopup("initiative", "")
            } else {
                routerService.routeToPath(context, "ui/charge/main")
            }
        }

        // Placeholder until onInfoUpdated has a wallet value.
        tvWallet.text = "--"
        // observeForever is not bound to a lifecycle, so onDestroy must remove this observer or it
        // stays registered after the popup is gone.
        LiveEventBus.get("key_gift_send_response_tan", String::class.java)
            .observeForever(rechargeProtectionObserver)
        // onRelationResponse closes this spinner when the relation arrives.
        showLoading()
        giftPresenter.getRelation(recipientId)
        // Shows "--" for intimacy until the relation response arrives.
        renderIntimacyRow(null)
    }

    /** Tj UI 下按选中礼物显示标题栏，并刷新赠送按钮文案 */
    private fun refreshTanjunSendLabel() {
        // Runs only for Tj UI when Qy UI is not also active.
        if (!com.pridedex.interfaces.TheConstants.isTjUi() || com.pridedex.interfaces.TheConstants.isQyUi()) return
        val shownGifts = if (giftPager == 1) gifts else knapsackGifts
        // getOrNull turns -1 or an index past the end into null, which hides the title bar and
        // uses the plain label.
        val gift = shownGifts.getOrNull(curPosition)
        // Needed so the scroll happens only when the bar goes from hidden to shown, not on every
        // new pick.
        val wasVisible = llTitle.visibility == View.VISIBLE
        llTitle.visibility = if (gift != null) View.VISIBLE else View.GONE
        // 标题栏刚出现时，滚动区下移其高度
        val scroll = tjGiftScroll
        if (gift != null && !wasVisible && scroll != null) {
            // post waits for layout so the bar has a measured height; a height of 0 skips the
            // scroll.
            scroll.post {
                val h = llTitle.height
                if (h > 0) scroll.smoothScrollBy(0, h)
            }
        }
        // Price only on the gift tab, e.g. diamond_count 20 with giftTotal 5 gives "赠送心意 · 100
        // 金币"; backpack picks show only "赠送心意".
        btSend.text = if (giftPager == 1 && gift != null) {
            "赠送心意 · ${gift.diamond_count * giftTotal} 金币"
        } else {
            "赠送心意"
        }
    }

    /**
     * Undoes the ClickGuard.tryAcquire made by a send path and turns the send button back on;
     * onGiftSendResponse calls it on both success and failure.
     */
    private fun releaseGiftLock() {
        ClickGuard.release(lockKeyForGift())
        btSend.isEnabled = true
    }

    /** 未取到关系时展示「--」，否则展示亲密度；非 Zz UI 不展示该行 */
    private fun renderIntimacyRow(bean: RelationEntity?) {
        if (!showIntimacyRow) {
            ll_intimacy.visibility = View.GONE
            return
        }
        ll_intimacy.visibility = View.VISIBLE
        val v = bean?.let {
            // A whole value drops its decimals: 36.0 shows as "36" and 36.5 as "36.5".
            if (it.intimacy % 1f == 0f) it.intimacy.toInt().toString() else it.intimacy.toString()
        } ?: "--"
        tvIntimacy.text = "当前亲密度 ${v}°C"
    }

    override fun onRelationResponse(success: Boolean, bean: RelationEntity?) {
        hideLoading()
        // A disabled state set by onGiftDisabled takes priority, so a later relation response
        // cannot remove that cover.
        if (giftDisabled) {
            showGiftDisabledCover()
            return
        }
        // Only a successful response with canSendGift false covers the list; a failure or a null
        // bean leaves it open, and the row then shows "--".
        if (success && bean != null && !bean.canSendGift) {
            // 不可赠送：遮罩礼物列表并展示提示
            flCover.visibility = View.VISIBLE
            // A null or blank tip falls back to the default text.
            tvCoverText.text = bean.giftLockTip?.takeIf { it.isNotBlank() }
                ?: "暂不可赠送礼物"
            tvCoverText.visibility = View.VISIBLE
            ivIntimacyLock.visibility = View.VISIBLE
            renderIntimacyRow(bean)
        } else {
            flCover.visibility = View.GONE
            ivIntimacyLock.visibility = View.GONE
            renderIntimacyRow(bean)
        }
    }

    private fun chooseGiftTotal(num: Int) {
        giftTotal = num
        // A preset count replaces any custom count, so the custom button goes back to its default
        // label.
        tvGifNum.text = "更多"
        refreshTanjunSendLabel()
    }

    override fun onInfoUpdated() {
        val wallet = giftPresenter.getWallet()
        // Example: 12 shows "12.00", and -3.5 shows "已欠费3.50".
        tvWallet.text = if (wallet >= 0) {
            "%.2f".format(wallet)
        } else {
            "已欠费" + "%.2f".format(-wallet)
        }
    }

    override fun onKnapsackListChanged(giftList: MutableList<GiftEntity>) {
        // Replaces the backpack contents and its single adapter on each call.
        knapsackGifts.clear()
        knapsackGifts.addAll(giftList)
        knapsackGiftAdapters.clear()

        // An empty list hides the grid; switchViewPager shows it again when the backpack tab is
        // opened.
        if (giftList.isEmpty()) {
            mRecycleKnapsack.visibility = View.GONE
        }

        // Four columns.
        mRecycleKnapsack.layoutManager = GridLayoutManager(context, 4)
        val adapter = GiftGridAdapter(context, giftList, 2)
        knapsackGiftAdapters.add(adapter)
        mRecycleKnapsack.adapter = adapter
        adapter.setItemClickListener(object : GiftGridAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, isVideo: Boolean) {
                curPosition = position
                // For each gift-tab adapter this clears the highlight and resets the count and
                // preset buttons to ×1; then only the tapped item in this adapter is highlighted.
                for (adapter in giftAdapters) {
                    adapter.setSelectIndex(-1)
                    giftTotal = 1
                    selectBtn(1)
                    tvGifNum.text = "更多"
                }
                adapter.setSelectIndex(position)
                refreshTanjunSendLabel()
            }

            override fun onSendClick(position: Int, isVideo: Boolean) {
                // Same three checks as the bt_send branch of onClick.
                if (noGiftChosen()) {
                    ToastUtils.showShort("请选择礼物")
                    return
                }
                // Example: a backpack item with total 3 and giftTotal 5 is refused with "数量不足".
                if (giftPager == 2 && knapsackGifts[curPosition].total < giftTotal) {
                    ToastUtils.showShort("数量不足")
                    return
                }
                // Returns without a message while a send to the same recipient still holds the
                // lock; onGiftSendResponse releases it.
                if (!ClickGuard.tryAcquire(lockKeyForGift())) return
                btSend.isEnabled = false
                showLoading()
                // On tab 1 this indexes the list given to this call, not the gifts copy.
                giftPresenter.sendGift(
                    if (giftPager == 1) giftList[curPosition] else knapsackGifts[curPosition],
                    recipientId,
                    giftTotal,
                    if (giftPager == 1) "normal" else "backpack"
                )
            }
        })
    }

    override fun onGiftListChanged(giftList: MutableList<GiftEntity>) {
        gifts.clear()
        gifts.addAll(giftList)
        for (i in giftList.indices) {
            // Every incoming item gets gifids 0 before the adapter is built over the same list.
            giftList[i].gifids = 0
        }
        mRecycleGift.layoutManager = GridLayoutManager(context, 4)
        val adapter = GiftGridAdapter(context, giftList, 1)
        // Appended, never removed, so every adapter made so far gets the deselect on an item
        // click.
        giftAdapters.add(adapter)
        mRecycleGift.adapter = adapter
        adapter.setItemClickListener(object : GiftGridAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, isVideo: Boolean) {
                curPosition = position
                for (adapter in giftAdapters) {
                    adapter.setSelectIndex(-1)
                    giftTotal = 1
                    selectBtn(1)
                    tvGifNum.text = "更多"
                }
                adapter.setSelectIndex(position)
                refreshTanjunSendLabel()
            }

            override fun onSendClick(position: Int, isVideo: Boolean) {
                if (noGiftChosen()) {
                    ToastUtils.showShort("请选择礼物")
                    return
                }
                // Stock check as in the backpack adapter: the backpack total must cover giftTotal.
                if (giftPager == 2 && knapsackGifts[curPosition].total < giftTotal) {
                    ToastUtils.showShort("数量不足")
                    return
                }
                if (!ClickGuard.tryAcquire(lockKeyForGift())) return
                btSend.isEnabled = false
                showLoading()
                // Picks the entity by giftPager; the tab-1 item comes from this call's list.
                giftPresenter.sendGift(
                    if (giftPager == 1) giftList[curPosition] else knapsackGifts[curPosition],
                    recipientId,
                    giftTotal,
                    if (giftPager == 1) "normal" else "backpack"
                )
            }
        })
    }

    override fun onGiftSendResponse(success: Boolean) {
        // Done before the success check so a failed send still closes the spinner and re-enables
        // the button.
        hideLoading()
        releaseGiftLock()
        if (!success) return
        if (giftPager == 1) {
            // Bounds guard in case the gift list changed while the send was in flight.
            if (curPosition < 0 || curPosition >= gifts.size) return
            // Sets total to the count just sent before the entity is passed to GiftDisplayPopup.
            gifts[curPosition].total = giftTotal
            XPopup.Builder(context).asCustom(GiftDisplayPopup(context, gifts[curPosition]) {}).show()
        } else {
            // Asks for a new backpack list, since a backpack send changes the counts.
            giftPresenter.requestKnapsack()
            if (curPosition < knapsackGifts.size) {
                knapsackGifts[curPosition].total = giftTotal
                XPopup.Builder(context).asCustom(GiftDisplayPopup(context, knapsackGifts[curPosition]) {}).show()
            }
            // Clears the highlight and resets the count; then the selection and the old backpack
            // list are dropped until the new list arrives.
            for (adapter in knapsackGiftAdapters) {
                adapter.setSelectIndex(-1)
                selectBtn(1)
                tvGifNum.text = "更多"
                giftTotal = 1
            }
            curPosition = -1
            knapsackGifts.clear()
        }
    }

    /**
     * 1–5 map to ×1, ×5, ×10, ×66 and the custom count; exactly one is marked selected, and any
     * other value changes nothing.
     */
    private fun selectBtn(select: Int) {
        when (select) {
            1 -> {
                tvOne.isSelected = true
                tvFive.isSelected = false
                tvTen.isSelected = false
                tvSixtySix.isSelected = false
                tvGifNum.isSelected = false
            }
            2 -> {
                tvOne.isSelected = false
                tvFive.isSelected = true
                tvTen.isSelected = false
                tvSixtySix.isSelected = false
                tvGifNum.isSelected = false
            }
            3 -> {
                tvOne.isSelected = false
                tvFive.isSelected = false
                tvTen.isSelected = true
                tvSixtySix.isSelected = false
                tvGifNum.isSelected = false
            }
            4 -> {
                tvOne.isSelected = false
                tvFive.isSelected = false
                tvTen.isSelected = false
                tvSixtySix.isSelected = true
                tvGifNum.isSelected = false
            }
            5 -> {
                tvOne.isSelected = false
                tvFive.isSelected = false
                tvTen.isSelected = false
                tvSixtySix.isSelected = false
                tvGifNum.isSelected = true
            }
        }
    }

    /**
     * Switching tabs drops the selection and the count, because curPosition indexes a different
     * list on each tab.
     */
    private fun switchViewPager(pager: Int) {
        // Only the two tabs change here; the selection is reset at the end.
        giftPager = pager
        // Zz UI uses the skin colour for the active tab, other UIs use black.
        val primary = if (com.pridedex.interfaces.TheConstants.isZzUi()) {
            DensityUtils.getColor(R.color.skin_primary)
        } else {
            DensityUtils.getColor(R.color.black)
        }
        val gray = DensityUtils.getColor(R.color.translucent_black_45)
        if (pager == 1) {
            tvGift.setTextColor(primary)
            tvKnapsack.setTextColor(gray)
        } else {
            tvGift.setTextColor(gray)
            tvKnapsack.setTextColor(primary)
        }
        // Only the grid for the active tab is visible.
        mRecycleKnapsack.visibility = if (pager == 1) View.GONE else View.VISIBLE
        mRecycleGift.visibility = if (pager == 1) View.VISIBLE else View.GONE
        tvGifNum.text = "更多"
        curPosition = -1
        giftTotal = 1
        selectBtn(1)
    }

    /**
     * Attach list anchored to tvGifNum and filled from giftCounts.
     */
    private fun showGiftCountPopup() {
        XPopup.Builder(context)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .atView(tvGifNum)
            .asAttachList(
                giftCounts.toTypedArray(), null,
                { _, s ->
                    giftTotal = s.toString().toInt()
                    // The picked text becomes both giftTotal and the button label, and the custom
                    // button is highlighted.
                    tvGifNum.text = s
                    selectBtn(5)
                }, 0, 0
            ).show()
    }

    private fun showPayPopup(type: String = "", msg: String = "", needDiamonds: Int = 0) {
        // The pay popup uses the last activity from ActivityCollector as its host; if there is
        // none, nothing is shown.
        val lastActivity = ActivityCollector.getLastActivity() ?: return
        XPopup.Builder(lastActivity).asCustom(PayPopup(type, msg, context, needDiamonds)).show()
    }

    /**
     * Property initializers run at construction, so this observer exists before initView registers
     * it. A null or blank event falls back to the default message.
     */
    private val rechargeProtectionObserver = Observer<String>() {
        var message = "赠送失败，请稍后再试"
        if (it.isNullOrBlank().not()){
            message = it!!
        }
        toast(message)
    }

    fun showLoading() {
        // Creates one dialog and shows it only when it is not already showing, so repeated calls
        // do not stack dialogs.
        if (mLoading == null) mLoading = WaitDialog(context)
        if (mLoading != null && !mLoading!!.isShowing) mLoading!!.showDialog()
    }

    fun hideLoading() {
        // Does nothing if showLoading never ran.
        mLoading?.dismissDialog()
    }

    override fun toast(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * Delegates with needDiamonds 0.
     */
    override fun onBalanceNotEnough(message: String) = onBalanceNotEnough(message, 0)

    override fun onBalanceNotEnough(message: String, needDiamonds: Int) {
        if (message.isNotBlank()) toast(message)
        if (styleType == 1) {
            // styleType 1 fetches the goods list first; other styles go straight to the charge
            // page.
            iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<MutableList<DiamondGoodsBean?>?> {
                override fun onSuccess(list: MutableList<DiamondGoodsBean?>?) {
                    // Reads the cached goodsList, not the callback argument. Any entry with
                    // only_once true opens the big-package dialog; otherwise the pay popup opens
                    // with type "2".
                    val config = iAppConfigSupport.goodsList?.find { it?.only_once == true }
                    if (config != null) {
                        iPopSupport.showBigPackageDialog(true)
                    } else {
                        showPayPopup("2", "INSUFFICIENT_BALANCE", needDiamonds)
                    }
                }

                override fun onFailed(msg: String?) {
                    // A failed fetch still offers the pay popup.
                    showPayPopup("2", "INSUFFICIENT_BALANCE", needDiamonds)
                }
            }, null)
        } else {
            routerService.routeToPath(context, "ui/charge/main")
        }
    }

    /** 遮罩：禁用整个列表与赠送 */
    private var giftDisabled = false

    private fun showGiftDisabledCover() {
        flCover.visibility = View.VISIBLE
        tvCoverText.text = "礼物筹备中，请耐心等待"
        tvCoverText.visibility = View.VISIBLE
        // The lock icon and intimacy row are hidden because the cover text replaces them.
        ivIntimacyLock.visibility = View.GONE
        ll_intimacy.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_gif_num -> showGiftCountPopup()
            R.id.tv_gift -> switchViewPager(1)
            R.id.tv_knapsack -> switchViewPager(2)
            R.id.bt_send -> {
                if (noGiftChosen()) {
                    ToastUtils.showShort("请选择礼物")
                    return
                }
                // Stock check against the backpack item's total, as in the adapter send paths.
                if (giftPager == 2 && knapsackGifts[curPosition].total < giftTotal) {
                    ToastUtils.showShort("数量不足")
                    return
                }
                if (!ClickGuard.tryAcquire(lockKeyForGift())) return
                btSend.isEnabled = false
                showLoading()
                // On tab 1 this indexes the gifts copy.
                giftPresenter.sendGift(
                    if (giftPager == 1) gifts[curPosition] else knapsackGifts[curPosition],
                    recipientId,
                    giftTotal,
                    if (giftPager == 1) "normal" else "backpack"
                )
            }
            R.id.tv_one -> {
                selectBtn(1)
                // The count is read from the button's own text, so the label and the value come
                // from the same place.
                chooseGiftTotal(tvOne.text.toString().toInt())
            }
            R.id.tv_five -> {
                selectBtn(2)
                chooseGiftTotal(tvFive.text.toString().toInt())
            }
            R.id.tv_ten -> {
                selectBtn(3)
                chooseGiftTotal(tvTen.text.toString().toInt())
            }
            R.id.tv_sixty_six -> {
                selectBtn(4)
                chooseGiftTotal(tvSixtySix.text.toString().toInt())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer added by initView.
        LiveEventBus.get("key_gift_send_response_tan", String::class.java)
            .removeObserver(rechargeProtectionObserver)
        // Detaches this view from the presenter, pairing the onCreate call.
        giftPresenter.onDestroy(this)
    }

    override fun onGiftDisabled(disabled: Boolean) {
        giftDisabled = disabled
        // Only true changes the UI; false clears the flag but leaves an existing cover in place.
        if (disabled) {
            showGiftDisabledCover()
        }
    }

    override fun onGiftCountListChanged(giftCounts: MutableList<String>) {
        // Appends, so entries from earlier calls are kept.
        this.giftCounts.addAll(giftCounts)
    }

    /**
     * One lock per recipient, shared by all three send paths and releaseGiftLock.
     */
    private fun lockKeyForGift(): String = "gift:$recipientId"
}
