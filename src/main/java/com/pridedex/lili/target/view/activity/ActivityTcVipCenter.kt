/*
 * Lets the user pick a VIP package from a three-column grid and pay for it. On start the view
 * model is asked for the goods list, and its success event copies each goods entry into the fixed
 * ItemVip.list by index before handing that list to the adapter. Pressing pay sends the selected
 * entry's goods id to requestOrder, and the order result goes to PayDispatcher. Every view-model
 * event hides the loading indicator shown before its request.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.databinding.ActivityTcVipCenterBinding
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.adapter.TcVipAdapter
import com.pridedex.lili.target.bean.ItemVip
import com.pridedex.lili.target.model.TcViewModel
import javax.inject.Inject

@Route(path = "/Common/TcVipCenter")
class ActivityTcVipCenter : BaseMVVMActivity<ActivityTcVipCenterBinding, TcViewModel>() {

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Built lazily, so the lateinit services are only read on the first dispatch, after
     * ComponentUtils.inject in initView has filled them.
     */
    private val payDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginService)
    }

    private lateinit var tcVipAdapter: TcVipAdapter

    override fun initObserver() {
        mViewModel.onGetVipGoodsListSuccessEvent.observe(this) {
            hideLoading()
            // With fewer than three goods, or none, the grid stays as it was; with three or more,
            // entry 0 of ItemVip.list gets goods 0, entry 1 gets goods 1, and so on.
            if (!it.isNullOrEmpty() && it.size >= 3) {
                val list = ItemVip.list

                list.forEachIndexed { index, itemVip ->
                    itemVip.diamondGoodsBean = it[index]
                }
                tcVipAdapter.setNewData(list)
            }
        }

        mViewModel.onGetVipGoodsListFailedEvent.observe(this) {
            hideLoading()
        }


        mViewModel.onRequestOrderSuccessEvent.observe(this) {
            hideLoading()
            payDispatcher.dispatch(this, it)
        }
        mViewModel.onRequestOrderFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
    }

    override fun initData() {

    }

    override fun initView(root: View) {

        // Must run before loginService is read a few lines below.
        ComponentUtils.inject(this)
        tcVipAdapter = TcVipAdapter()
        mBinding.tvNickname.text = loginService.client.nickname ?: ""
        mBinding.rvVipList.adapter = tcVipAdapter
        mBinding.rvVipList.layoutManager = GridLayoutManager(this, 3)

        showLoading()
        mViewModel.getVipGoodsList()
    }

    override fun initViewListener() {

        mBinding.btnPay.setOnClickListener {

            val itemVip = tcVipAdapter.currentItem
            if (null == itemVip) {
                showToast("请选择套餐")
                return@setOnClickListener
            }

            // If the selected entry's goods were never filled in, the tap does nothing and shows
            // no toast. Otherwise the order is placed with the fixed channel string wechat.
            itemVip.diamondGoodsBean ?: return@setOnClickListener

            showLoading()
            mViewModel.requestOrder(itemVip.diamondGoodsBean!!.id, "wechat")

        }


        mBinding.ivBack.setOnClickListener {

            finish()
        }
    }


}
