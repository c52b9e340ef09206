/*
 * Runs phone-number and SMS-code login. A text watcher marks the send-code button usable for a
 * valid number, and a click asks the presenter for a code. When the presenter reports success, a
 * 30-second countdown locks the button. The login click checks the input, blocks repeat taps, and
 * subscribes to the presenter's login stream. On success it stores the login type and masked
 * phone, then goes through onLoginSuccess, which routes to main or asks for a nickname. The
 * presenter is attached in onCreate and detached in onDestroy, and it answers through the
 * ILoginSmsActivity callbacks.
 */
package com.pridedex.lili.view.activity.login

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.AppConfigUtils
import com.jalnedor.base.utils.InputUtils
import com.hd.yunian.R
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.ILoginSmsActivity
import com.pridedex.lili.databinding.ActivityLoginPhoneBinding
import com.pridedex.lili.utils.ConfigUtils
import com.pridedex.lili.utils.MobclickAgentUtils
import com.pridedex.lili.view.popup.CustomerServiceContactPopup
import com.lxj.xpopup.XPopup
import io.reactivex.functions.Consumer
import javax.inject.Inject

open class LoginPhoneActivity : CommonActivity(), ILoginSmsActivity {
    companion object {
        /**
         * The success handling of a kept login: this screen's code login, and the one-key and WeChat
         * logins, whose [activity] is the screen on top when the login is kept. It records the login
         * (login_successful) for the first-day events, then hands on from [activity].
         */
        fun onLoginSuccess(activity: Activity) {
            val loginService = ComponentUtils.graph().get(ILoginSupport::class.java)
            val routerService = ComponentUtils.graph().get(IRouterManager::class.java)
            val loginCodePresenter = ComponentUtils.graph().get(ILoginPhonePresenter::class.java)
            ConfigUtils.stopLoading()
            SPStaticUtils.put("login_successful", "登录成功")
            val currentUser = loginService.getClient()
            // With no client, this routes to the code login path and leaves the activity open.
            if (currentUser == null) {
                routerService.routeToPath(activity, "/ui/login/code")
            } else if (AppConfigUtils.getChannel() != "official") {
                // Off the official channel, a blank nickname, sex 0 or blank avatar leads to
                // getNicknameAndSubmit instead of main; the presenter answers the code login screen.
                val nicknameValid = !currentUser.nickname.isNullOrBlank() && currentUser.sex != 0
                val avatarValid = !currentUser.avatar.isNullOrBlank()
                // Both failed checks end in the same call and leave the activity open. For
                // example, a user with a nickname but sex 0 still counts as invalid and never
                // reaches main here.
                if (!nicknameValid) {
                    loginCodePresenter.getNicknameAndSubmit()
                } else if (!avatarValid) {
                    loginCodePresenter.getNicknameAndSubmit()
                } else {
                    routerService.routeToPath(activity, "/ui/common/main")
                    activity.finish()
                }
            } else {
                routerService.routeToPath(activity, "/ui/common/main")
                activity.finish()
            }
            // Any exception from the one-key SDK is caught and dropped, so closing its auth screen
            // cannot break the routing done above.
            try {
                OneKeyLoginManager.getInstance().finishAuthActivity()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * These injected fields must be filled before onCreate reaches loginCodePresenter.onCreate and
     * bindCustomerServiceEntry, because both read them.
     */
    @Inject
    lateinit var loginCodePresenter: ILoginPhonePresenter

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    private var inviteCode: String = ""

    private lateinit var binding: ActivityLoginPhoneBinding

    /**
     * These getters read binding on every access, so no view may be touched before onCreate
     * assigns binding; otherwise the lateinit access throws.
     */
    private val et_phone: EditText
        get() = binding.etPhone

    internal val tv_get_sms_code: TextView
        get() = binding.tvGetSmsCode

    private val et_sms_code: EditText
        get() = binding.etSmsCode

    private val tv_login: TextView
        get() = binding.tvLogin

    private val ll_back: LinearLayout
        get() = binding.llTitle.llBack

    /**
     * Set when a login starts and cleared in doFinally, so a second tap during a running login is
     * ignored.
     */
    private var isLoggingIn = false

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * The timer is built on first use, which is either timer.start after a code is sent or
     * timer.cancel in onDestroy. It runs 30000 ms in 1000 ms steps.
     */
    private val timer by lazy {
        object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_sms_code.apply {
                    isEnabled = false
                    isClickable = false
                    isPressed = true
                    isSelected = false
                    // Integer division rounds down, so 24600 ms left shows 24.
                    text =
                        getString(R.string.get_validate_code_again, millisUntilFinished / 1000)
                }
            }

            /**
             * Unlocks and re-selects the button and resets its fixed text, so a new code can be
             * requested.
             */
            override fun onFinish() {
                tv_get_sms_code.apply {
                    isEnabled = true
                    isClickable = true
                    isPressed = false
                    isSelected = true
                    text = "发送验证码"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because every view getter reads it.
        binding = ActivityLoginPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        bindCustomerServiceEntry()
        loginCodePresenter.onCreate(this)
    }

    private fun bindCustomerServiceEntry() {
        // If the layout has no service entry, the method returns early and no listener is set.
        val qyLoginService: View = binding.root.findViewById(R.id.qy_login_service) ?: return
        val customerService = iAppConfigSupport.getSettingFromLocal()?.customerService
        // The entry is hidden when no local settings, no customer-service block, or an unusable
        // one is found.
        if (customerService == null || !customerService.isUsable) {
            qyLoginService.visibility = View.GONE
            return
        }
        qyLoginService.visibility = View.VISIBLE
        qyLoginService.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(CustomerServiceContactPopup(this, customerService))
                .show()
        }
    }

    private fun initView() {
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = et_phone.text.toString()
                // Empty text disables the button, and a valid number enables it. Non-empty text
                // that is not a valid number leaves the state from the last change in place.
                if (phone.isEmpty()) {
                    tv_get_sms_code.isSelected = false
                    tv_get_sms_code.isClickable = false
                } else if (InputUtils.isPhoneNum(phone)) {
                    tv_get_sms_code.isSelected = true
                    tv_get_sms_code.isClickable = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tv_get_sms_code.setOnClickListener {
            val phone = et_phone.text.toString()
            // The number is checked again on click, because the watcher does not reset the button
            // for invalid non-empty text.
            if (phone.isEmpty() || !InputUtils.isPhoneNum(phone)) {
                showToast(getString(R.string.input_correct_phone))
                return@setOnClickListener
            }
            // The loading shown here is stopped in requestLoginSmsResponse when the presenter
            // answers.
            startLoading()
            loginCodePresenter.requestCode(phone)
        }

        tv_login.setOnClickListener {
            if (isLoggingIn) return@setOnClickListener
            val phone = et_phone.text.toString().trim()
            val code = et_sms_code.text.toString()
            if (phone.isEmpty() || !InputUtils.isPhoneNum(phone)) {
                showToast(getString(R.string.input_correct_phone))
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            // The button is locked and relabeled until doFinally restores it on either success or
            // error.
            isLoggingIn = true
            tv_login.isEnabled = false
            tv_login.text = "登录中..."
            startLoading("正在登录..")
            loginCodePresenter.login(
                phone, code,
                SPStaticUtils.getString("sharetrace_invite_code"),
                SPStaticUtils.getString("sharetrace_invite_channel_id")
            )
                .doFinally {
                    stopLoading()
                    isLoggingIn = false
                    tv_login.isEnabled = true
                    tv_login.text = "登录"
                }
                .subscribe(Consumer<Boolean> {
                    // Only a successful login records the analytics event, the login type and,
                    // when maskPhone accepts the number, its masked form.
                    ComponentUtils.graph().get(MobclickAgentUtils::class.java).handleOneClickPhoneLogin()
                    SPStaticUtils.put("login_type", "phoneLogin")
                    maskPhone(phone)?.let { mask ->
                        SPStaticUtils.put("last_login_phone_mask", mask)
                    }
                    onLoginSmsSuccess(it)
                }, {
                    // A null error message becomes empty, so loginSmsResponse only stops the
                    // loading and shows no toast.
                    loginSmsResponse(it.message.orEmpty())
                })
        }

        ll_back.setOnClickListener { finish() }
    }

    /**
     * The input is trimmed and must be exactly 11 digits, otherwise the result is null. For
     * example, "13812345678" gives "138****5678", keeping the first 3 and last 4 digits.
     */
    internal fun maskPhone(phone: String?): String? {
        val trimmed = phone?.trim()
        if (trimmed == null || trimmed.length != 11 || trimmed.any { !it.isDigit() }) {
            return null
        }
        return trimmed.substring(0, 3) + "****" + trimmed.substring(7)
    }

    /**
     * This is the presenter's answer to getNicknameAndSubmit. On success it refreshes the client
     * and then routes to main and finishes. A failed refresh or submit only stops the loading and
     * keeps the screen open.
     */
    override fun getNicknameAndSubmitResponse(success: Boolean) {
        if (success) {
            startLoading()
            loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    routerService.routeToPath(this@LoginPhoneActivity, "/ui/common/main")
                    finish()
                }

                override fun onFailed(msg: String?) {
                    stopLoading()
                }
            })
        } else {
            stopLoading()
        }
    }

    override fun loginSmsResponse(message: String) {
        stopLoading()
        // An empty message stops the loading without a toast.
        if (message.isNotEmpty()) {
            showToast(message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing to the views after destroy. The presenter is
        // detached so it stops calling back.
        timer.cancel()
        loginCodePresenter.onDestroy(this)
    }

    override fun onLoginSmsSuccess(isSuccess: Boolean) {
        stopLoading()
        // The Boolean is ignored: any call leads into the shared success handling, with this
        // screen as the activity.
        onLoginSuccess(this)
    }

    override fun requestLoginSmsResponse(success: Boolean, message: String) {
        stopLoading()
        if (success) {
            // The countdown starts only after the presenter confirms the code was sent. A failure
            // shows its message when there is one.
            timer.start()
        } else if (message.isNotEmpty()) {
            showToast(message)
        }
    }

    override fun updateInfo(type: Int) {
        // The type argument is ignored, and every call routes to main and closes this screen.
        routerService.routeToPath(this, "/ui/common/main")
        finish()
    }
}
