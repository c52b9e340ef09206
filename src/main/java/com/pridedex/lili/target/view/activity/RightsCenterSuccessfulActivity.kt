/*
 * Confirmation screen that injects a login support, sets its title and calls refreshClient once in
 * initView; both the back button and the done button just finish the activity.
 */
package com.pridedex.lili.target.view.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivitySuccessfulBinding
import com.pridedex.lili.target.model.CommonViewModel

import javax.inject.Inject

@Route(path = "/Common/TcRightsCenterSuccessful")
class RightsCenterSuccessfulActivity : BaseMVVMActivity<ActivitySuccessfulBinding, CommonViewModel>() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun initObserver() {
    }

    override fun initView(root: View) {
        // Fills the lateinit iLoginSupport, so it must run before refreshClient below, or the
        // property access throws.
        ComponentUtils.inject(this, this)
        mBinding?.titleBar?.tvTitle?.visibility = View.VISIBLE
        mBinding?.titleBar?.tvTitle?.text = "维权中心"
        iLoginSupport.refreshClient()
    }

    override fun initViewListener() {
        mBinding?.titleBar?.ivBack?.setOnClickListener { finish() }
        // Done behaves like back: the activity finishes without setting a result.
        mBinding?.btnDone?.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
