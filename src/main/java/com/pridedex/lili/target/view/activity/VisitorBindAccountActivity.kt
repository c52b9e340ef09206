/*
 * Runs the screen where a visitor binds a phone number. initView injects the supports and sets up
 * the title and phone field. initViewListener sends code and bind requests to the view model.
 * initObserver turns the view model's events back into UI changes. Each request shows loading
 * first, and each success or failure observer for it hides the loading again. A code-request
 * success starts a countdown that locks, relabels and then unlocks the send button, and onDestroy
 * cancels that countdown.
 */
package com.pridedex.lili.target.view.activity

import android.text.InputType
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPStaticUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityVisitorBindAccountBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.VisitorViewModel

import com.jeremyliao.liveeventbus.LiveEventBus

import javax.inject.Inject

@Route(path = "/Common/VisitorBindAccount")
class VisitorBindAccountActivity :
    BaseMVVMActivity<ActivityVisitorBindAccountBinding, VisitorViewModel>() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var imService: IImSupport

    override fun initObserver() {
        // The button stays unclickable from countdown start until the stop event, so repeated taps
        // cannot request new codes mid-countdown.
        mViewModel.getCountDownStartEvent.observe(this) {
            mBinding.sendCodeButton.isClickable = false
        }
        mViewModel.getCountDownStopEvent.observe(this) {
            mBinding.sendCodeButton.isClickable = true
            mBinding.sendCodeButton.text = "重新获取"
        }
        mViewModel.getCountDownEvent.observe(this) {
            // Each tick is converted with toLong, which drops any fraction, before it goes into
            // the label.
            mBinding.sendCodeButton.text = "${it.toLong()}S后重新获取"
        }
        mViewModel.getSmsCodeSuccessEvent.observe(this) {
            hideLoading()
            showToast("发送成功")
            mViewModel.startCountDown(60, 1)
        }
        mViewModel.getSmsCodeFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
        // Unlike the SMS path, this success shows no toast and only starts the countdown.
        mViewModel.getGoogleEmailCodeSuccessEvent.observe(this) {
            hideLoading()
            mViewModel.startCountDown(60, 1)

        }
        mViewModel.getGoogleEmailCodeFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
        // The user info is refreshed and the bind result is posted on the event bus before
        // navigating away and finishing this screen.
        mViewModel.onBindPhoneSuccessEvent.observe(this) {
            hideLoading()
            iLoginSupport.getUserInfo()
            LiveEventBus.get<Boolean>("key_bing_phone_success").post(true)
            ARouteManager.gotoSuccessful()
            finish()
        }
        mViewModel.onBindPhoneFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
    }

    override fun initView(root: View) {
        // Injection must run before any click handler reads iLoginSupport or imService, because
        // both are lateinit and throw if read uninitialised.
        ComponentUtils.inject(this)
        SPStaticUtils.put("is_first_enter_bind_phone", false)
        mBinding.titleBar.titleText.visibility = View.VISIBLE
        mBinding.titleBar.titleText.text = "手机号绑定"
        mBinding.phoneEdit.hint = "请输入你的手机号码"
        mBinding.phoneEdit.inputType = InputType.TYPE_CLASS_NUMBER
        // The lookup is nullable, so a layout without this view simply gets no service click
        // handler.
        root.findViewById<View>(R.id.qy_bind_service)?.let {
            it.setOnClickListener {
                val serviceId = ClickGuard2.getServiceId()
                // A null or empty id shows a toast instead.
                if (serviceId.isNullOrEmpty()) {
                    showToast("客服暂不可用，请稍后再试")
                } else {
                    imService.startConversation(this, serviceId)
                }
            }
        }
    }

    override fun initViewListener() {

        mBinding.titleBar.backButton.setOnClickListener {
            finish()
        }
        mBinding.sendCodeButton.setOnClickListener {
            val phoneText = mBinding.phoneEdit.text.toString()
            // An empty phone number is ignored silently, before loading is shown, so no spinner is
            // left waiting for a result.
            if (phoneText.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showLoading()
            mViewModel.getSmsCode(phoneText)
        }

        mBinding.bindButton.setOnClickListener {
            val phoneText = mBinding.phoneEdit.text.toString()
            val codeText = mBinding.codeEdit.text.toString()
            if (phoneText.isNullOrEmpty()) {
                showToast("请输入你的手机号码")
                return@setOnClickListener
            }
            // An empty code also returns early, but without a toast, unlike the phone check above.
            if (codeText.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showLoading()
            mViewModel.bindPhone(phoneText, codeText)
        }
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops countdown ticks from arriving after the screen is gone.
        mViewModel?.cancelCountDown()
    }

}
