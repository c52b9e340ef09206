/*
 * Lists the gifts the client holds, from GiftWallViewModel. The refresh listener calls
 * getMyBackpack, autoRefresh in initView starts the first load, and the success and failure
 * observers both stop the refresh spinner. Load-more is switched off, so the whole list arrives in
 * one call.
 */
package com.pridedex.lili.target.view.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.pridedex.lili.databinding.FragmentRefreshListBinding
import com.pridedex.lili.target.adapter.MyBackpackAdapter
import com.pridedex.lili.target.model.GiftWallViewModel

/**
 * Tips:
 *      我的背包 - 获得的礼物列表
 */
class MyBackpackFragment : BaseMVVMFragment<FragmentRefreshListBinding, GiftWallViewModel>() {

    companion object {
        fun newInstance(): MyBackpackFragment {
            return MyBackpackFragment()
        }
    }

    private val adapter: MyBackpackAdapter by lazy { MyBackpackAdapter() }

    override fun initView(root: View) {
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.getMyBackpack() }
        // autoRefresh plays the pull animation and calls the listener above, so this is the first
        // load, and initData stays empty.
        mBinding.refreshLayout.autoRefresh()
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
        mViewModel.onGetMyBackpackSuccessEvent.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            // A null answer is treated as an empty list, both for the adapter and for the empty
            // view below.
            adapter.setNewData(it.orEmpty())
            mBinding.emptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        mViewModel.onGetMyBackpackFailedEvent.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            // On failure the earlier rows stay, and the empty view shows only if nothing has been
            // loaded yet.
            mBinding.emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
