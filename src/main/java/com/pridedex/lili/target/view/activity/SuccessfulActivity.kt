/*
 * Confirms a finished phone binding. initView injects, shows the title and asks ILoginSupport to
 * refresh the client, and both the back arrow and the done button just finish the screen.
 * initObserver and initData are empty.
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

/** The screen shown once a guest account is bound to a phone number. */
@Route(path = "/Common/Successful")
class SuccessfulActivity : BaseMVVMActivity<ActivitySuccessfulBinding, CommonViewModel>() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun initObserver() {
    }

    override fun initView(root: View) {
        // Must run before the refreshClient call below, because it sets the lateinit
        // iLoginSupport.
        ComponentUtils.inject(this, this)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mBinding.titleBar.tvTitle.text = "绑定成功"
        iLoginSupport.refreshClient()
    }

    override fun initViewListener() {
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
        mBinding.btnDone.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
