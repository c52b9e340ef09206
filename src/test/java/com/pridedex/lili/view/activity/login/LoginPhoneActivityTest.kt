package com.pridedex.lili.view.activity.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.pridedex.lili.AppLauncher
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.AppConfigUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.util.concurrent.TimeUnit

/**
 * The phone + SMS code login, run in the started app (its Application, graph and router) against
 * the server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class LoginPhoneActivityTest {
    companion object {
        /**
         * The class name is compared against the component of the started intent, so the activity
         * class itself is not needed here.
         */
        private const val MAIN = "com.pridedex.lili.view.activity.common.MainActivity"

        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    private val loginSupport get() = ComponentUtils.graph().get(ILoginSupport::class.java)
    private val appConfig get() = ComponentUtils.graph().get(IAppConfigSupport::class.java)

    @Before
    fun setUp() {
        AppConfigUtils.channel = "official"
        // This gives the server's settings a usable customer-service contact, which
        // theCustomerServiceEntryShowsOnlyWithAUsableContact expects to be set on entry.
        StandInServer.setCustomerService("yunian_kefu", "", "添加客服微信")
        // The settings fetch the app starts with has landed before each test clears the stored values.
        waitUntil { appConfig.getSettingFromLocal() != null }
        SPStaticUtils.clear()
    }

    private fun waitUntil(what: String = "condition", condition: () -> Boolean) = AppLauncher.waitUntil(what, condition)

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready when this returns.
     */
    private fun start(): LoginPhoneActivity = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get()

    private fun LoginPhoneActivity.type(id: Int, text: String) {
        // Setting the text fires the screen's text watchers at once, so button states can be
        // asserted straight after.
        findViewById<TextView>(id)!!.text = text
    }

    private fun LoginPhoneActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun LoginPhoneActivity.requestCode(phone: String): String {
        type(R.id.et_phone, phone)
        findViewById<View>(R.id.tv_get_sms_code)!!.performClick()
        // Waiting for the button to disable is used as the sign that the request was sent before
        // the code is read. The `!!` fails the test when the server issued no code.
        waitUntil("the countdown") { !findViewById<View>(R.id.tv_get_sms_code)!!.isEnabled }
        return StandInServer.smsCodeFor(phone)!!
    }

    @Test
    fun phoneNumberIsCheckedBeforeACodeIsAsked() {
        val activity = start()
        val getCode = activity.findViewById<TextView>(R.id.tv_get_sms_code)!!
        activity.type(R.id.et_phone, "13800138000")
        // A non-empty number makes the get-code button both selected and clickable; clearing the
        // field turns both off.
        assertTrue(getCode.isSelected && getCode.isClickable)
        activity.type(R.id.et_phone, "")
        assertFalse(getCode.isSelected || getCode.isClickable)

        // A five-digit number is refused locally: a toast shows, no code is issued for it and the
        // button stays enabled because no countdown starts.
        activity.type(R.id.et_phone, "12345")
        getCode.performClick()
        assertEquals(activity.getString(R.string.input_correct_phone), ShadowToast.getTextOfLatestToast())
        assertNull(StandInServer.smsCodeFor("12345"))
        assertTrue(getCode.isEnabled)
    }

    @Test
    fun anIssuedCodeRunsTheCountdownWhichRestartsAfterItEnds() {
        val activity = start()
        val getCode = activity.findViewById<TextView>(R.id.tv_get_sms_code)!!
        val first = activity.requestCode("13800138001")
        assertEquals(6, first.length)
        // The countdown starts at 30 seconds.
        assertEquals(activity.getString(R.string.get_validate_code_again, 30L), getCode.text.toString())

        // idleFor moves the main looper's clock forward. After 10 s the label reads 20; 21 s more
        // makes 31 s in all, past the 30 s countdown, so the button is enabled again with its
        // plain label.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.get_validate_code_again, 20L), getCode.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS)
        assertTrue(getCode.isEnabled)
        assertEquals("发送验证码", getCode.text.toString())

        activity.requestCode("13800138001")
        // A second request restarts the countdown from 30, not from where the last one stopped.
        assertEquals(activity.getString(R.string.get_validate_code_again, 30L), getCode.text.toString())
    }

    @Test
    fun theRightCodeSignsInOnceAndRoutesToMain() {
        val activity = start()
        val code = activity.requestCode("13800138002")
        activity.type(R.id.et_sms_code, code)
        val login = activity.findViewById<TextView>(R.id.tv_login)!!
        login.performClick()
        // The first click disables the login button, so the second click does nothing; this is why
        // exactly one intent is queued below.
        assertFalse(login.isEnabled)
        login.performClick()

        val shadow = shadowOf(activity)
        waitUntil("main") { shadow.peekNextStartedActivity() != null }
        assertEquals(MAIN, shadow.nextStartedActivity.component!!.className)
        // Once the Main intent has been taken, nothing else is queued, which confirms the login
        // ran only once.
        assertNull(shadow.nextStartedActivity)
        assertTrue(activity.isFinishing)

        val client = loginSupport.getClient()
        assertNotNull(client)
        assertTrue(loginSupport.getToken().isNotEmpty())
        assertEquals("phoneLogin", SPStaticUtils.getString("login_type"))
        // The stored mask keeps the first three and last four digits: 13800138002 gives
        // 138****8002.
        assertEquals("138****8002", SPStaticUtils.getString("last_login_phone_mask"))
        assertNull("a code is used once", StandInServer.smsCodeFor("13800138002"))
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        val activity = start()
        val code = activity.requestCode("13800138003")
        // The code typed is picked to differ from the one issued, whatever that code is.
        activity.type(R.id.et_sms_code, if (code == "000000") "111111" else "000000")
        activity.findViewById<View>(R.id.tv_login)!!.performClick()

        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // After a failed login the button is enabled again, so the client can retry.
        waitUntil("the button") { activity.findViewById<View>(R.id.tv_login)!!.isEnabled }
        assertNull(loginSupport.getClient())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anEmptyCodeOrAWrongNumberIsRefusedBeforeLogin() {
        val activity = start()
        // A valid number with an empty code field is refused before any request is made.
        activity.type(R.id.et_phone, "13800138004")
        activity.findViewById<View>(R.id.tv_login)!!.performClick()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        // This number has only ten digits and starts with 2, so the phone check refuses it even
        // with a code typed, and the button stays enabled.
        activity.type(R.id.et_phone, "2380013800")
        activity.type(R.id.et_sms_code, "123456")
        activity.findViewById<View>(R.id.tv_login)!!.performClick()
        assertEquals(activity.getString(R.string.input_correct_phone), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<View>(R.id.tv_login)!!.isEnabled)
    }

    @Test
    fun offTheOfficialChannelANewClientGetsANicknameBeforeMain() {
        // Off the official channel, the client created by this login is expected to have a
        // nickname by the time Main opens.
        AppConfigUtils.channel = "store"
        val activity = start()
        val code = activity.requestCode("13800138005")
        activity.type(R.id.et_sms_code, code)
        activity.findViewById<View>(R.id.tv_login)!!.performClick()

        val shadow = shadowOf(activity)
        waitUntil("main") { shadow.peekNextStartedActivity() != null }
        assertEquals(MAIN, shadow.nextStartedActivity.component!!.className)
        assertFalse(loginSupport.getClient()!!.nickname.isNullOrBlank())
    }

    @Test
    fun maskPhoneKeepsOnlyTheEndsOfAnElevenDigitNumber() {
        val activity = start()
        // Surrounding spaces are trimmed before the check. Ten digits, a non-digit character or
        // null all give null.
        assertEquals("138****8000", activity.maskPhone(" 13800138000 "))
        assertNull(activity.maskPhone("1380013800"))
        assertNull(activity.maskPhone("1380013800a"))
        assertNull(activity.maskPhone(null))
    }

    @Test
    fun theCustomerServiceEntryShowsOnlyWithAUsableContact() {
        // Settings are fetched fresh, and the test waits for them, so the activity built next
        // reads the current customer-service contact.
        var settings: SettingsResponse? = null
        appConfig.getSettingFromRemote(callback { settings = it })
        waitUntil("settings") { settings != null }
        val activity = start()
        val entry = activity.findViewById<View>(R.id.qy_login_service)!!
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        waitUntil("the popup") { activity.window.decorView.findViewById<TextView>(R.id.tv_cs_wechat) != null }
        // The popup shows the contact set in setUp.
        assertEquals("yunian_kefu", activity.window.decorView.findViewById<TextView>(R.id.tv_cs_wechat)!!.text.toString())

        // With a blank contact on the server and the settings fetched again, a newly built screen
        // hides the entry.
        StandInServer.setCustomerService("", "", "添加客服微信")
        settings = null
        appConfig.getSettingFromRemote(callback { settings = it })
        waitUntil("settings") { settings != null }
        assertEquals(View.GONE, start().findViewById<View>(R.id.qy_login_service)!!.visibility)
    }

    @Test
    fun backClosesTheScreenAndAnUnknownRouteIsIgnored() {
        val activity = start()
        // Routing to an unknown path starts no activity.
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(activity, "ui/no/such/screen")
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(R.id.ll_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Adapts a lambda to the callback interface; a failed fetch throws an AssertionError carrying
     * the server's message.
     */
    private fun callback(onSuccess: (SettingsResponse) -> Unit) = object : IBaseCallback<SettingsResponse> {
        override fun onSuccess(result: SettingsResponse) = onSuccess(result)
        override fun onFailed(msg: String?) = throw AssertionError("settings failed: $msg")
    }
}
