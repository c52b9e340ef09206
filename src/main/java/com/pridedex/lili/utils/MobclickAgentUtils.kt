/*
 * Sends one-time analytics events for a first-day login funnel and keeps per-step markers in
 * shared preferences. Each public handler reads the same preference keys and sends its event
 * through CustomUMengLogManger only when an activation marker is present, the stored first-install
 * day equals today and the step's own marker is not yet stored. After sending, it saves that
 * marker, so each step is reported at most once while preferences persist. The home-screen handler
 * reads the markers saved by the login-success handlers, so those handlers must run first for a
 * login type to be attached.
 */
package com.pridedex.lili.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.utils.AppConfigUtils
import com.pridedex.lili.manager.CustomUMengLogManger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class MobclickAgentUtils(private val context: Context) {
    /**
     * Created on the first today() call and then reused by every handler of this instance; the
     * pattern yields eight digits, year then month then day, which is what firstInstallDay() is
     * compared against.
     */
    private val sdfDate: SimpleDateFormat by lazy { SimpleDateFormat("yyyyMMdd") }

    fun handleOneClickPhone() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val oneClickPhone = SPStaticUtils.getString("one_click_phone")

        // All four checks must hold: activation marker present, no stored login success, installed
        // today, and this step not yet reported. If any one fails, nothing is logged or stored.
        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickPhone != "切换手机号") {
            Log.d("logintype", "切换手机号")
            val map = HashMap<String, String>()
            map["activation"] = "切换手机号"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "one_click_phone", map)
            // Storing the marker makes the last check fail on later calls, so the event is sent
            // once rather than on every tap.
            SPStaticUtils.put("one_click_phone", "切换手机号")
        }
    }

    fun handleOneClickPhoneLogin() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        // Read through the helper because the same key is checked again by
        // handleLoginSuccessfulMainHome.
        val oneClickPhoneLogin = oneClickPhoneLogin()

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickPhoneLogin != "验证码登录成功") {
            Log.d("logintype", "验证码页面登录成功")
            val map = HashMap<String, String>()
            map["activation"] = "验证码登录成功"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "one_click_phone_login", map)
            // This value is the one handleLoginSuccessfulMainHome matches to tag a home entry as a
            // verification-code login.
            SPStaticUtils.put("one_click_phone_login", "验证码登录成功")
        }
    }

    fun handleOneClickLogin() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        // The stored value and the value sent under "activation" differ here; only the stored
        // value is compared on later calls.
        val oneClickLogin = SPStaticUtils.getString("one_click_login")

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickLogin != "一键登录点击") {
            Log.d("logintype", "一键登录点击")
            val map = HashMap<String, String>()
            map["activation"] = "首次一键登录点击"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "One_click_login", map)
            SPStaticUtils.put("one_click_login", "一键登录点击")
        }
    }

    fun handleOneClickLoginSuccessful() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val oneClickLoginSuccessful = SPStaticUtils.getString("one_click_login_successful")

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickLoginSuccessful != "一键登录成功") {
            Log.d("logintype", "一键登录成功")
            val map = HashMap<String, String>()
            map["activation"] = "首次一键登录成功"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "One_click_login_successful", map)
            // handleLoginSuccessfulMainHome reads this marker first when it picks the login type.
            SPStaticUtils.put("one_click_login_successful", "一键登录成功")
        }
    }

    fun handleOneClickLoginAuthorizationSuccessful() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val oneClickLoginAuthorizationSuccessful = SPStaticUtils.getString("one_click_login_authorization_successful")

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickLoginAuthorizationSuccessful != "一键登录授权成功") {
            Log.d("logintype", "一键登录授权成功")
            val map = HashMap<String, String>()
            map["activation"] = "一键登录授权成功"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "one_click_login_authorization_successful", map)
            SPStaticUtils.put("one_click_login_authorization_successful", "一键登录授权成功")
        }
    }

    fun handleOneClickLoginFailed() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val oneClickLoginFailed = SPStaticUtils.getString("one_click_login_failed")

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickLoginFailed != "一键登录失败") {
            Log.d("logintype", "一键登录失败")
            val map = HashMap<String, String>()
            map["activation"] = "首次一键登录失败"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "one_click_login_failed", map)
            SPStaticUtils.put("one_click_login_failed", "一键登录失败")
        }
    }

    fun handleOneClickWechatLogin() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val oneClickWechatLogin = SPStaticUtils.getString("one_click_wechat_login")

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickWechatLogin != "微信登录") {
            Log.d("logintype", "微信登录")
            val map = HashMap<String, String>()
            map["activation"] = "微信登录"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "one_click_wechat_login", map)
            SPStaticUtils.put("one_click_wechat_login", "微信登录")
        }
    }

    fun handleOneClickWechatLoginSuccessful() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val oneClickWechatLoginSuccessful = SPStaticUtils.getString("one_click_wechat_login_successful")

        if (eventApp == "激活" && loginSuccessful != "登录成功" && firstInstallDay == today && oneClickWechatLoginSuccessful != "微信登录成功") {
            Log.d("logintype", "微信登录成功")
            val map = HashMap<String, String>()
            map["activation"] = "微信登录成功"
            map["channel"] = channel()
            CustomUMengLogManger.onEvent(context, "one_click_wechat_login_successful", map)
            // Second in the order that handleLoginSuccessfulMainHome uses to pick the login type.
            SPStaticUtils.put("one_click_wechat_login_successful", "微信登录成功")
        }
    }

    /**
     * Reports the first arrival at the home screen after login, tagged with the login method
     * recorded earlier by the other handlers.
     */
    fun handleLoginSuccessfulMainHome() {
        if (!enableMethods) return

        val eventApp = eventApp()
        val loginSuccessful = loginSuccessful()
        val firstInstallDay = firstInstallDay()
        val today = today()
        val loginSuccessfulMainHome = SPStaticUtils.getString("login_successful_main_home")
        val oneClickLoginSuccessful = SPStaticUtils.getString("one_click_login_successful")
        val oneClickWechatLoginSuccessful = SPStaticUtils.getString("one_click_wechat_login_successful")

        // Unlike the other handlers, this one requires the stored login success to be present, so
        // it only fires after the user has logged in.
        if (eventApp == "激活" && loginSuccessful == "登录成功" && firstInstallDay == today && loginSuccessfulMainHome != "登录进入首页") {
            val map = HashMap<String, String>()
            map["activation"] = "登录成功进入首页"
            map["channel"] = channel()

            // The branches are tried in a fixed order: one-click success, then WeChat success,
            // then verification-code success. If both one-click and WeChat markers are stored,
            // only the one-click type is sent.
            if (oneClickLoginSuccessful == "一键登录成功") {
                Log.d("logintype", "一键登录进入首页成功")
                map["logintype"] = "一键登录"
                CustomUMengLogManger.onEvent(context, "login_successful_main_home", map)
                SPStaticUtils.put("login_successful_main_home", "登录进入首页")

            } else if (oneClickWechatLoginSuccessful == "微信登录成功") {
                Log.d("logintype", "微信登录进入首页成功")
                map["logintype"] = "微信登录"
                CustomUMengLogManger.onEvent(context, "login_successful_main_home", map)
                SPStaticUtils.put("login_successful_main_home", "登录进入首页")

            } else if (oneClickPhoneLogin() == "验证码登录成功") {
                Log.d("logintype", "验证码登录进入首页成功")
                map["logintype"] = "验证码登录"
                CustomUMengLogManger.onEvent(context, "login_successful_main_home", map)
                SPStaticUtils.put("login_successful_main_home", "登录进入首页")

            }
        }
    }

    /**
     * Must hold the day in the same yyyyMMdd form as today(); any other form never matches, and
     * every handler stays silent.
     */
    private fun firstInstallDay(): String {
        return SPStaticUtils.getString("current_time_first_installation")
    }

    private fun eventApp(): String {
        return SPStaticUtils.getString("event_App_activation")
    }

    private fun oneClickPhoneLogin(): String {
        return SPStaticUtils.getString("one_click_phone_login")
    }

    private fun loginSuccessful(): String {
        return SPStaticUtils.getString("login_successful")
    }

    /**
     * Attached to every event so it can be split by distribution channel.
     */
    private fun channel(): String {
        return AppConfigUtils.getChannel()
    }

    private fun curDate(): Date {
        return Date(System.currentTimeMillis())
    }

    /**
     * Uses the device clock at call time, so a handler called after midnight on the install day no
     * longer matches firstInstallDay().
     */
    private fun today(): String {
        return sdfDate.format(curDate())
    }

    companion object {
        // 全局开关：设为 false 将让所有对外方法直接返回但不执行实际统计/上报
        @Volatile
        private var enableMethods: Boolean = true

        /**
         * Because the flag is volatile, a change made from one thread is seen by handlers running
         * on other threads.
         */
        fun setEnableMethods(enable: Boolean) {
            enableMethods = enable
        }
    }
}
