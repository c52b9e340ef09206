/*
 * Lists the user's coupons in a pull-to-refresh RecyclerView backed by GiftWallViewModel. Every
 * refresh, including the automatic one started in initView, calls getCoupon. The success and
 * failure events observed in initObserver end the refresh and choose between the list and the
 * empty view. Tapping a coupon's message or video action opens a rule popup with fixed text.
 */
package com.pridedex.lili.target.view.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.jalnedor.base.utils.ClickGuard
import com.pridedex.interfaces.entities.CouponEntity
import com.pridedex.lili.adapter.CouponAdapter
import com.pridedex.lili.databinding.FragmentRefreshListBinding
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.view.popup.CouponRulePopup
import com.lxj.xpopup.XPopup

/**
 * Tips:
 *      我的礼物墙 - 优惠券列表
 */
class CouponFragment: BaseMVVMFragment<FragmentRefreshListBinding, GiftWallViewModel>() {

    companion object {
        fun newInstance(): CouponFragment {
            return CouponFragment()
        }
    }

    // 优惠券列表
    private val couponList: MutableList<CouponEntity> by lazy { mutableListOf() }
    /**
     * The adapter holds the same couponList instance that the observers clear and refill, so
     * notifyDataSetChanged is enough to show new data; it is lazy and needs the fragment attached
     * because of requireContext().
     */
    private val adapter: CouponAdapter by lazy {
        CouponAdapter(requireContext(), couponList).apply {
            // 设置点击使用回调
            setItemClickListener(object: CouponAdapter.OnCouponItemClickListener {
                // The tapped entity is ignored; each action only chooses which fixed rule text to
                // show.
                override fun onMessageClick(entity: CouponEntity?) {
                    showMsgRulePopup()
                }
                override fun onVideoClick(entity: CouponEntity?) {
                    showVideoRulePopup()
                }
            })
        }
    }

    override fun initView(root: View) {
        mBinding.refreshLayout.setEnableLoadMore(false)
        // 刷新监听，重新获取最新列表
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.getCoupon() }
        mBinding.refreshLayout.autoRefresh()
        // 初始化列表
        mBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    override fun initData() {

    }

    override fun initViewListener() {

    }

    override fun initObserver() {
        mViewModel.onGetCouponListSuccessEvent.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            // A null or empty result shows the empty view and empties the list, as the coupons
            // shown before are gone.
            if(!it.list.isNullOrEmpty()) {
                mBinding.emptyView.visibility = View.GONE
                couponList.clear()
                couponList.addAll(it.list)
                adapter.notifyDataSetChanged()
            } else {
                mBinding.emptyView.visibility = View.VISIBLE
                couponList.clear()
                adapter.notifyDataSetChanged()
            }
        }
        mViewModel.onGetCouponListFailedEvent.observe(this) {
            // A failure keeps the coupons already shown. If the first load fails, the empty view
            // appears; if five coupons loaded earlier, they stay and the empty view stays hidden.
            mBinding.refreshLayout.finishRefresh()
            if(couponList.isNullOrEmpty()){
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.emptyView.visibility = View.GONE
            }
        }
    }

    /**
     * 显示 1v1 文字消息的使用规则弹窗
     */
    private fun showMsgRulePopup() {
        // When ClickGuard.guard() returns true, the method returns without opening a popup.
        if(ClickGuard.guard()) return
        XPopup.Builder(requireContext()).asCustom(
            CouponRulePopup(requireContext(), "使用规则",
                "1、发送消息时，优先使用免费搭讪卡。\n2、每日可使用的免费消息数无上限，每日只可以对单个女用户使用10条。\n"
            ) { }
        ).show()
    }

    /**
     * 显示 1v1 视频的使用规则弹窗
     */
    private fun showVideoRulePopup() {
        if(ClickGuard.guard()) return
        XPopup.Builder(requireContext()).asCustom(
            CouponRulePopup(requireContext(), "使用规则",
                "1、发起视频或接听视频时优先使用免费视频卡。\n" +
                        "2、视频卡单次1分钟免费，后续正常扣费。" +
                        "\n3、免费视频卡每日可以使用的张数无上限，每日只可对同一位女用户使用1张。\n"
            ) { }
        ).show()
    }
}
