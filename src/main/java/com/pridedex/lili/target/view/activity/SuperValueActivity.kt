/*
 * Runs a one-item purchase page: opening it starts a funnel-tracking session and renders the price
 * text, and the pay button starts a chain of view-model calls whose results come back as observed
 * events. A tap shows loading and requests the goods list. A non-empty list places an order for
 * its first item with "wechat_native"; an empty list or a failed call ends with hideLoading and a
 * toast. An order result with a non-empty wxNativePayUrl is tracked, marked as payment invoked and
 * passed with its amount to the payment screen. Each branch logs a funnel event tagged with the
 * same source.
 */
package com.pridedex.lili.target.view.activity

import android.annotation.SuppressLint
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.databinding.ActivitySuperValueBinding
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.SuperValueViewModel

/**
 * 特价活动页（微信扫码支付）。
 *
 * 调用链：
 * 1. 用户点击支付按钮 → 前端漏斗：`recharge_click_confirm`；
 * 2. `getFriendsGoodsList()` → 成功则选首个商品下单，前端漏斗：`recharge_create_order`(request) / `recharge_precheck_fail`（列表为空或接口失败）；
 * 3. 接口失败 `hideLoading` + `Toast`；
 * 4. `requestOrder` 成功且含 `wxNativePayUrl` → `recharge_create_order`(success)、`markPaymentInvoked`、`ARouteManager.gotoSuperValuePayment` 进入收银码页
 */
@Route(path = "/Common/SuperValue")
class SuperValueActivity : BaseMVVMActivity<ActivitySuperValueBinding, SuperValueViewModel>() {

    /** 启动：置首次进入标记、双文案；并记 enter 到前端漏斗 */
    @SuppressLint("SetTextI18n")
    override fun initView(root: View) {
        mBinding.rbkp53.stjkf6.visibility = View.VISIBLE
        mBinding.rbkp53.stjkf6.text = "特价活动"
        // The put is unconditional, so the first-entry flag is cleared on every entry, not only
        // the first.
        SPStaticUtils.put("is_first_enter_super_value", false)

        // Both branches write into the same two views and differ only in wording and order: the
        // first shows "仅 ¥1" with "¥1" at 16sp bold, the second shows "1元" with only the digit
        // enlarged.
        if (TheConstants.isZzUi()){
            SpanUtils
                .with(mBinding.stjkf6)
                .append("仅 ")
                .append("¥1").setFontSize(16, true).setBold()
                .create()
            SpanUtils.with(mBinding.edwe0)
                .append("视频卡 ").append("×1").setFontSize(16, true)
                .setBold().create()
        }else{
            SpanUtils
                .with(mBinding.stjkf6)
                .append("1").setFontSize(16, true).setBold()
                .append("元")
                .create()
            SpanUtils.with(mBinding.edwe0)
                .append("1").setFontSize(16, true).setBold()
                .append("视频卡")
                .create()
        }

        // startSession runs before the enter event, so that event is recorded inside the new
        // session; each handler below calls getInstance again instead of keeping this reference.
        val tracker = RechargeFunnelTracker.getInstance(this)
        tracker.startSession()
        tracker.track("recharge_page_enter", mapOf("source" to "super_value_activity"))
    }

    /** 返回；支付按钮 */
    override fun initViewListener() {
        mBinding.rbkp53.qqr4e.setOnClickListener {
            finish()
        }

        // The logged amount_fen of 100 is a fixed figure and is not read from the goods list.
        // Loading shown here is hidden again in every branch that ends the flow below.
        mBinding.yaj3e.setOnClickListener {
            RechargeFunnelTracker.getInstance(this).track(
                "recharge_click_confirm",
                mapOf("channel" to "wechat", "amount_fen" to 100, "source" to "super_value_activity")
            )
            showLoading()
            mViewModel.getFriendsGoodsList()
        }
    }

    override fun initData() { }

    override fun initObserver() {
        // 商品列表返回后取首个商品下单
        mViewModel.onGetFriendsGoodsListSuccessEvent.observe(this) {
            // isNullOrEmpty treats both null and an empty list as failure, so it[0] is only read
            // when at least one item exists; any later items are ignored.
            if (!it.isNullOrEmpty()){
                RechargeFunnelTracker.getInstance(this).track(
                    "recharge_create_order",
                    mapOf(
                        "channel" to "wechat",
                        "goods_id" to it[0].id,
                        "phase" to "request",
                        "source" to "super_value_activity"
                    )
                )
                mViewModel.requestOrder(it[0].id, "wechat_native")
            }else{
                RechargeFunnelTracker.getInstance(this).track(
                    "recharge_precheck_fail",
                    mapOf("channel" to "wechat", "reason" to "empty_goods_list", "source" to "super_value_activity")
                )
                hideLoading()
                showToast("调起支付失败")
            }
        }
        // The failure payload serves as both the logged err_msg and the toast text.
        mViewModel.onGetFriendsGoodsListFailedEvent.observe(this) {
            RechargeFunnelTracker.getInstance(this).track(
                "recharge_precheck_fail",
                mapOf("channel" to "wechat", "reason" to "goods_list_failed", "err_msg" to it, "source" to "super_value_activity")
            )
            hideLoading()
            showToast(it)
        }

        mViewModel.onRequestOrderSuccessEvent.observe(this) {
            // Loading is hidden before the URL check, so the empty-URL branch returns with the
            // spinner gone but shows no toast.
            hideLoading()
            val tracker = RechargeFunnelTracker.getInstance(this)
            if (it?.wxNativePayUrl.isNullOrEmpty()) {
                tracker.track(
                    "recharge_create_order",
                    mapOf("channel" to "wechat", "phase" to "fail", "err_msg" to "empty_wxNativePayUrl", "source" to "super_value_activity")
                )
                return@observe
            }
            // order may be null, in which case order_id is logged as null here and in the two
            // calls that follow.
            tracker.track(
                "recharge_create_order",
                mapOf("channel" to "wechat", "phase" to "success", "order_id" to it.order?.id, "source" to "super_value_activity")
            )
            // The payment is marked before the sdk_invoke event and before navigation, with the
            // same order id and channel.
            tracker.markPaymentInvoked(it.order?.id, "wechat")
            tracker.track(
                "recharge_sdk_invoke",
                mapOf("channel" to "wechat", "order_id" to it.order?.id, "server_type" to "wechat_native", "via" to "super_value_qr")
            )
            // 进收银码页
            ARouteManager.gotoSuperValuePayment(it.wxNativePayUrl, it.order?.amount ?: 0)
        }
        // Follows the same pattern as the list failure: a failed create_order phase is logged,
        // then loading is hidden and the message is shown.
        mViewModel.onRequestOrderFailedEvent.observe(this) {
            RechargeFunnelTracker.getInstance(this).track(
                "recharge_create_order",
                mapOf("channel" to "wechat", "phase" to "fail", "err_msg" to it, "source" to "super_value_activity")
            )
            hideLoading()
            showToast(it)
        }
    }
}
