/*
 * Shows a purchase screen for an exclusive membership tied to one other user, whose id comes from
 * the "targetId" extra. initView checks the preconditions, then asks the view model for the
 * membership status and separately asks for the allowed payment methods; results come back through
 * the LiveData events observed in initObserver. render fills the price, card and intimacy views
 * and switches the call-to-action button, and a tap picks a payment method and requests an order
 * that goes to the pay dispatcher. The pendingRefresh flag links that dispatch to the next
 * onResume, which reloads the status.
 */
package com.pridedex.lili.qiyu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.hd.yunian.R
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.lili.databinding.ActivityQyExclusiveMemberBinding
import com.pridedex.lili.support.PaySupports
import com.lxj.xpopup.XPopup

@Route(path = "/Common/QyExclusiveMember")
class QyExclusiveMemberActivity :
    BaseMVVMActivity<ActivityQyExclusiveMemberBinding, QyExclusiveMemberViewModel>() {

    /**
     * Lazy, so PaySupports.obtain first runs in initView, once the activity exists; payDispatcher
     * builds on it the same way.
     */
    private val supports by lazy { PaySupports.obtain(this) }
    private val payDispatcher by lazy { supports.payDispatcher() }
    private var targetId: String = ""
    private var status: ExclusiveMemberStatusEntity? = null
    /**
     * Stays null until getPaymentDisplay succeeds; after a failure onCtaClick finds no method and
     * only shows a toast.
     */
    private var paymentDisplay: DisplaySwitch? = null
    private var pendingRefresh: Boolean = false

    override fun initView(root: View) {
        // Closes before reading extras or starting any request.
        if (supports.loginService.isRechargeHidden()) {
            finish(); return
        }
        targetId = intent.getStringExtra("targetId").orEmpty()
        if (targetId.isEmpty()) { showToast("缺少对方信息"); finish(); return }
        // 为标题栏增加顶部边距
        val lp = mBinding.topBar.layoutParams as ConstraintLayout.LayoutParams
        // Adds to the margin set in the layout rather than replacing it.
        lp.topMargin += BarUtils.getStatusBarHeight()
        mBinding.topBar.layoutParams = lp

        showLoading()
        mViewModel.loadStatus(targetId)
        supports.appConfigSupport.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(result: DisplaySwitch) { paymentDisplay = result }
            override fun onFailed(msg: String?) {}
        })
    }

    override fun initData() {}

    override fun initObserver() {
        mViewModel.onStatusSuccessEvent.observe(this) { st -> hideLoading(); render(st) }
        mViewModel.onStatusFailedEvent.observe(this) { hideLoading(); showToast(it) }
        // Set the flag before dispatching so the onResume that follows the payment screen reloads
        // the status. The order is cleared once taken, so a recreated screen (the view model kept)
        // does not dispatch it again.
        mViewModel.onOrderSuccessEvent.observe(this) { entity -> if (entity == null) return@observe; hideLoading(); pendingRefresh = true; mViewModel.onOrderSuccessEvent.value = null; payDispatcher.dispatch(this, entity) }
        mViewModel.onOrderFailedEvent.observe(this) { hideLoading(); showToast(it) }
    }

    override fun initViewListener() {
        mBinding.backView.setOnClickListener { finish() }
        mBinding.ctaButton.setOnClickListener { onCtaClick() }
    }

    private fun render(st: ExclusiveMemberStatusEntity) {
        // Stored before the enabled check, and onCtaClick reads it later.
        status = st
        if (!st.enabled) {
            showToast("当前版本暂未开放专属会员")
            finish(); return
        }
        // 价格
        val yuan = st.priceFen / 100.0
        // Whole yuan print without decimals: 3000 fen gives "30", while 1990 fen gives "19.90".
        mBinding.priceText.text = if (st.priceFen % 100 == 0L) (st.priceFen / 100).toString() else String.format("%.2f", yuan)
        // A count of 7 shows fixed text; any other count is printed as a number.
        mBinding.cardValueText.text = if (st.videoCardCount == 7) "价值70元" else "赠 ${st.videoCardCount} 张视频卡"

        // 她的亲密度
        val w = st.wechat
        val intimacy = w?.intimacy ?: 0f
        val current = w?.current ?: 0f
        // Whole values drop the decimal, so 12.0 gives "12" and 7.5 gives "7.5".
        fun fmt(v: Float) = if (v % 1f == 0f) v.toInt().toString() else String.format("%.1f", v)
        mBinding.intimacyProgress.progress =
            if (intimacy > 0f) (current / intimacy * 1000f).toInt().coerceIn(0, 1000) else 0
        // A null wechat entry or an unlisted status falls to the last branch.
        mBinding.intimacyText.text = when (w?.status) {
            3 -> "亲密度 ${fmt(current)} / ${fmt(intimacy)}"
            4 -> "亲密度已达标"
            2 -> "她已设置 · 审核中"
            0, 1 -> "与心动的她更进一步"
            else -> "亲密度达标后查看"
        }
        // 按钮
        if (st.isMember) {
            // Both branches set every view, because render runs again after a refresh and must
            // overwrite the previous state.
            mBinding.ctaButton.background = getDrawable(R.drawable.qy_member_cta_disabled)
            mBinding.offerView.visibility = View.GONE
            mBinding.offerTipView.visibility = View.GONE
            mBinding.ctaText.text = "已开通 · 回聊天页查看她的微信"
            mBinding.ctaButton.isEnabled = false
        } else {
            mBinding.ctaButton.background = getDrawable(R.drawable.qy_member_cta)
            mBinding.offerView.visibility = View.VISIBLE
            mBinding.offerTipView.visibility = View.VISIBLE
            mBinding.ctaText.text = "立即开通会员"
            mBinding.ctaButton.isEnabled = true
        }
    }

    private fun onCtaClick() {
        // Taps before the first status arrives do nothing.
        val st = status ?: return
        if (st.isMember) return
        val p = paymentDisplay
        val methods = arrayListOf<Pair<String, String>>()
        if (p?.ali == "Y") methods.add("支付宝支付" to "alipay")
        if (p?.wechat == "Y") methods.add("微信支付" to "wechat")
        if (methods.isEmpty()) { showToast("暂无可用的支付方式"); return }
        // The sheet lists the labels in the same order as methods, so index i maps back to its
        // server type.
        if (methods.size == 1) order(methods[0].second)
        else XPopup.Builder(this).asBottomList("选择支付方式",
            methods.map { it.first }.toTypedArray()) { i, _ -> order(methods[i].second) }.show()
    }

    private fun order(serverType: String) {
        // Both order events hide this loading indicator.
        showLoading()
        mViewModel.requestOrder(targetId, serverType)
    }

    override fun onResume() {
        super.onResume()
        // 从收银台回来：静默刷新一次状态
        if (pendingRefresh) {
            // Cleared first, so each dispatch triggers a single reload, which shows no loading
            // indicator.
            pendingRefresh = false
            mViewModel.loadStatus(targetId)
        }
    }

    override fun notAllowFontChange(): Boolean = true
}
