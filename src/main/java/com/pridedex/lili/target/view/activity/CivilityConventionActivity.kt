/*
 * Shows the civility convention page with two help entries built as clickable text. One opens an
 * IM conversation with a customer-service id, and the other opens the question feedback dialog.
 * When TheConstants.isTjUi() is true, the online-service line is hidden and the complaint line is
 * numbered 1 instead of 2. Extra views found by id, when the layout has them, lead to the same two
 * actions.
 */
package com.pridedex.lili.target.view.activity

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityCivilityConventionBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.CommonViewModel
import javax.inject.Inject

@Route(path = "/Common/CivilityConvention")
class CivilityConventionActivity :
    BaseMVVMActivity<ActivityCivilityConventionBinding, CommonViewModel>() {

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var imSupport: IImSupport

    override fun initObserver() {

    }

    override fun initData() {

    }

    override fun initView(root: View) {
        // Fills imSupport before any span or listener can call openOnlineService.
        ComponentUtils.inject(this)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mBinding.titleBar.tvTitle.text = "文明公约"
        mBinding.titleBar.ivTitleBack.visibility = View.VISIBLE
        mBinding.titleBar.qqr4e.visibility = View.GONE

        if (TheConstants.isTjUi()) {
            // 只保留“投诉与建议”入口
            mBinding.tvOnlineServiceTip.visibility = View.GONE
        } else {
            // The middle span is bold and calls openOnlineService when tapped. The false argument
            // keeps the link colour but draws no underline.
            SpanUtils.with(mBinding.tvOnlineServiceTip)
                .append("1、可以点击【")
                .append("在线客服")
                .setBold()
                .setClickSpan(Color.parseColor("#FD5438"), false) { openOnlineService() }
                .append("】直接进行咨询")
                .create()
        }

        SpanUtils.with(mBinding.tvComplaintTip)
            .append(if (TheConstants.isTjUi()) "1、可以选择【" else "2、可以选择【")
            .append("投诉与建议")
            .setBold()
            .setClickSpan(Color.parseColor("#FD5438"), false) { openComplaint() }
            .append("】反馈官方平台")
            .create()
    }

    override fun initViewListener() {
        mBinding.titleBar.ivTitleBack.setOnClickListener {
            finish()
        }
        // findViewById returns null when the inflated layout lacks this id, and the safe calls
        // then leave the listener unset.
        val tvContact = mBinding.root.findViewById<android.view.View>(com.hd.yunian.R.id.tv_tj_civility_contact)
        tvContact?.setOnClickListener { openOnlineService() }

        val tvComplaint = mBinding.root.findViewById<android.view.View>(com.hd.yunian.R.id.tv_tj_civility_report)
        tvComplaint?.setOnClickListener { openComplaint() }
    }

    /**
     * Always answers true to the base activity's font-change check for this screen.
     */
    override fun notAllowFontChange(): Boolean {
        return true
    }

    private fun openOnlineService() {
        val serviceId = com.jalnedor.base.utils.ClickGuard2.getServiceId()
        // With no service id from ClickGuard2, the tap is ignored without any message.
        if (!serviceId.isNullOrEmpty()) {
            imSupport.startConversation(this, serviceId)
        }
    }

    private fun openComplaint() {
        ARouteManager.openQuestionFeedbackMessageDialog(supportFragmentManager)
    }
}
