package com.pridedex.lili.view.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.auth.AuthResultReporter
import com.blankj.utilcode.util.SPStaticUtils
import com.chuanglan.shanyan_sdk.AuthPageActivity
import com.hd.yunian.R
import com.hd.yunian.wxapi.WXEntryActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.target.view.activity.VisitorBindAccountActivity
import com.pridedex.lili.view.activity.common.MainActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.LoginEndpoints
import standin.server.StandInServer

/** What the one-key and WeChat logins hand on, the first-day login events and the bind screen's words. */
@RunWith(RobolectricTestRunner::class)
class SignInHandOnTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    /** A new install on its first day: only what the app's start wrote is kept; the terms were agreed to. */
    @Before
    fun newInstall() {
        // The two keys written by the app's first start are read before the clear and put back
        // after it, so the install still counts as new.
        val firstStart = listOf("event_App_activation", "current_time_first_installation").associateWith { SPStaticUtils.getString(it) }
        SPStaticUtils.clear()
        firstStart.forEach { (key, value) -> SPStaticUtils.put(key, value) }
        // With the terms already agreed, the launch skips the popup and hands on to the one-key
        // page.
        SPStaticUtils.put(LoginNewActivity.KEY_TERMS_AGREED, true)
    }

    /** Nothing is left for the next start, which writes its first-day keys again. */
    @After
    fun uninstall() = SPStaticUtils.clear()

    /** The launch fetches the settings that the cleared store held, so the one-key page may open after start returns. */
    private fun oneKeyPage() = AppLauncher.start().let { if (it is AuthPageActivity) it else it.next() }.also { assertTrue(it is AuthPageActivity) }

    /**
     * peekNextStartedActivity only waits for an intent to be queued; nextStartedActivity then
     * takes it off the queue before it is started.
     */
    private fun Activity.next(): Activity {
        waitUntil("the next screen") { shadowOf(this).peekNextStartedActivity() != null }
        return AppLauncher.startActivity(shadowOf(this).nextStartedActivity)
    }

    /** Switches from the one-key page to the phone login and signs the number in; answers the events sent meanwhile. */
    private fun phoneLoginEvents(number: String): List<MobclickAgent.Event> {
        // The event count is taken before the flow, so dropping that many events leaves only those
        // sent during this login.
        val before = MobclickAgent.getEvents().size
        val page = oneKeyPage()
        page.findViewById<View>(R.id.tv_change_phone)!!.performClick()
        val phone = page.next()
        phone.findViewById<EditText>(R.id.et_phone)!!.setText(number)
        phone.findViewById<View>(R.id.tv_get_sms_code)!!.performClick()
        waitUntil("the code") { StandInServer.smsCodeFor(number) != null }
        phone.findViewById<EditText>(R.id.et_sms_code)!!.setText(StandInServer.smsCodeFor(number))
        phone.findViewById<View>(R.id.tv_login)!!.performClick()
        // The phone login must end on Main for the events below to include the step that enters
        // the home page.
        assertTrue(phone.next() is MainActivity)
        return MobclickAgent.getEvents().drop(before)
    }

    @Test
    fun aOneKeySuccessSignsInWithItsTokenAndShowsTheServersRefusal() {
        val page = oneKeyPage()
        val now = SystemClock.uptimeMillis()
        // The reporter is called directly, as the one-key SDK would call it on success, carrying
        // the token to be checked.
        AuthResultReporter().authSuccessed(1, 1000, "", "one-key-token-27", 0, "{}", System.currentTimeMillis(), now, now)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "一键登录认证服务不可用，请使用其他方式登录" }
        // The server received that same token last, even though it answered with a refusal.
        assertEquals("one-key-token-27", LoginEndpoints.oneKeyTokens().last())
        assertFalse(page.isFinishing)
        // After the refusal no client is signed in and the page stays open.
        assertNull(ComponentUtils.graph().get(ILoginSupport::class.java).getClient())
    }

    @Test
    fun aWechatAnswerWithACodeSignsInWithIt() {
        val context = RuntimeEnvironment.getApplication()
        val answer = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wechat-code-27"
        }
        // WeChat answers through the SDK's own channel: to the app's wxapi.WXEntryActivity, with WeChat's token.
        MMessageActV2.send(context, MMessageActV2.Args().apply {
            targetPkgName = context.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also {
                answer.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        val entry = AppLauncher.startActivity(shadowOf(context).nextStartedActivity)
        assertTrue(entry is WXEntryActivity)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "微信登录服务不可用，请使用其他方式登录" }
        // The code from the WeChat answer is what reached the server's WeChat login.
        assertEquals("wechat-code-27", LoginEndpoints.wechatCodes().last())
        assertTrue(entry.isFinishing)
    }

    @Test
    fun onTheFirstDayTheCodeLoginStepsAreRecorded() {
        val events = phoneLoginEvents("13700270001")
        // On the first day the flow records three events in this order, and the last one carries
        // an activation attribute.
        assertEquals(listOf("one_click_phone", "one_click_phone_login", "login_successful_main_home"), events.map { it.id })
        assertEquals("登录成功进入首页", events.last().attributes["activation"])
    }

    @Test
    fun onALaterDayNoneIsRecorded() {
        // Storing an earlier install day means this is no longer the first day, so the same flow
        // records no events.
        SPStaticUtils.put("current_time_first_installation", "20200101")
        assertEquals(emptyList<String>(), phoneLoginEvents("13700270002").map { it.id })
    }

    @Test
    fun theBindScreenShowsItsWords() {
        // The bind screen is started directly, with no sign-in, just to read its labels.
        val bind = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), VisitorBindAccountActivity::class.java))
        assertEquals("获取验证码", bind.findViewById<TextView>(R.id.send_code_button)!!.text.toString())
        assertEquals("请输入验证码", bind.findViewById<EditText>(R.id.code_edit)!!.hint.toString())
    }
}
