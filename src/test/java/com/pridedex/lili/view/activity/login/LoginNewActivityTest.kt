package com.pridedex.lili.view.activity.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.chuanglan.shanyan_sdk.AuthPageActivity
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.AppConfigUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.target.view.activity.VisitorBindAccountActivity
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.WebviewActivity
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.pridedex.lili.view.popup.TipPopup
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.MineEndpoints
import standin.server.StandInServer

/** The sign-in start from the launcher, signed out: the terms popup, the one-key page and its logins. */
@RunWith(RobolectricTestRunner::class)
class LoginNewActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    /**
     * As a getter, this looks up the graph again on each access, so it reads the login state of
     * the app as it stands now and not as it was when the test object was built.
     */
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun newStart() = SPStaticUtils.clear()

    /**
     * AppConfigUtils.channel is global and outlives a test, so a test that switches it to "store"
     * would otherwise leave that channel set for the next one.
     */
    @After
    fun officialChannel() {
        AppConfigUtils.channel = "official"
    }

    /**
     * Searches depth first, checking the view itself before its children and the children in index
     * order, and returns the first match, or null if nothing in the subtree matches.
     */
    private fun View.find(predicate: (View) -> Boolean): View? = when {
        predicate(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(predicate) }
        else -> null
    }

    /** A new start: the launcher hands on to this screen, which shows the terms popup. */
    private fun termsPopup(): Pair<Activity, TipPopup> {
        val start = AppLauncher.start()
        assertTrue(start is LoginNewActivity)
        // The cast fails the test when no TipPopup is attached to the window.
        return start to start.window.decorView.find { it is TipPopup } as TipPopup
    }

    /**
     * peekNextStartedActivity only looks at the queued intent, while nextStartedActivity takes it
     * off the queue, so a later call on the same activity sees the intent that follows.
     */
    private fun Activity.next(): Activity {
        waitUntil("the next screen") { shadowOf(this).peekNextStartedActivity() != null }
        return AppLauncher.startActivity(shadowOf(this).nextStartedActivity)
    }

    private fun oneKeyPage(): Activity {
        val (start, popup) = termsPopup()
        // Clicking the confirm button agrees to the terms; the agreement is what lets the start
        // hand on to the one-key page.
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        return start.next().also { assertTrue(it is AuthPageActivity) }
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        // Idling the main looper runs the work posted by the click before the caller makes its
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the number, asks for a code, types the code the server issued and submits (the ids of those four views). */
    private fun Activity.submitCode(number: String, ids: List<Int>, issued: (String) -> String?) {
        findViewById<EditText>(ids[0])!!.setText(number)
        tap(ids[1])
        waitUntil("the code") { issued(number) != null }
        findViewById<EditText>(ids[2])!!.setText(issued(number))
        tap(ids[3])
    }

    /**
     * The button is found by its shown label rather than by an id, and the `!!` fails the test
     * when no TextView carries that label.
     */
    private fun Activity.loginButton() = window.decorView.find { it is TextView && it.text.toString() == "一键登录" }!!

    @Test
    fun aNewStartShowsTheTermsPopup() {
        val (_, popup) = termsPopup()
        // The popup's texts are checked twice: one must start with the intro sentence, and the
        // last two must be the disagree and agree buttons, in that order.
        assertTrue(AppLauncher.texts(popup).any { it.startsWith("在你使用App前") })
        assertEquals(listOf("不同意", "同意"), AppLauncher.texts(popup).takeLast(2))
    }

    @Test
    fun disagreeingClosesTheApp() {
        val (start, popup) = termsPopup()
        popup.findViewById<View>(R.id.tv_disagree).performClick()
        assertTrue(start.isFinishing)
        assertNull(shadowOf(start).nextStartedActivity)
        // getBoolean falls back to false when the key is missing, so this assertion holds only if
        // no agreement was written.
        assertFalse(SPStaticUtils.getBoolean(LoginNewActivity.KEY_TERMS_AGREED))
    }

    @Test
    fun agreeingIsKeptAndShowsTheOneKeyPage() {
        val page = oneKeyPage()
        assertTrue(AppLauncher.texts(page.window.decorView).containsAll(listOf("一键登录", "其他手机号登录", "游客登录")))
        // A second launch goes straight to the one-key page because the agreement from the first
        // launch was kept.
        assertTrue(AppLauncher.start() is AuthPageActivity)
    }

    @Test
    fun theOneKeyLoginReportsItsFailureAndThePageStays() {
        val page = oneKeyPage()
        page.loginButton().performClick()
        // The one-key login fails in this environment: a toast reports it, the page stays open and
        // no client is signed in.
        assertEquals("一键登录不可用", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertNull(login.getClient())
    }

    @Test
    fun theWechatLoginWithNoWechatAppOffersToInstallIt() {
        val page = oneKeyPage()
        page.tap(R.id.iv_wx_login)
        waitUntil("the install prompt") { AppLauncher.texts(page.window.decorView).contains("是否下载并安装微信?") }
    }

    @Test
    fun withTheBoxUncheckedTheAgreementSheetComesBeforeTheLogin() {
        // The store channel leaves the privacy box unchecked, as the next assertion confirms,
        // which is the case this test needs.
        AppConfigUtils.channel = "store"
        val page = oneKeyPage()
        assertFalse(OneKeyLoginManager.getInstance().privacyCheckBox.isChecked)
        page.loginButton().performClick()
        // The agreement sheet is taken to be the parent of the rela_animan view.
        val sheet = page.findViewById<View>(R.id.rela_animan)!!.parent as View
        assertEquals(View.VISIBLE, sheet.visibility)
        // No toast yet shows that the login was held back until the sheet was answered.
        assertNull(ShadowToast.getLatestToast())

        page.tap(R.id.tv_xieyi_user)
        val agreement = shadowOf(page).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, agreement.component!!.className)
        // The user-agreement link opens the web view at the server's user-protocol page.
        assertTrue(agreement.getStringExtra("url")!!.startsWith(StandInServer.baseUrl() + "h5/protocol/user"))
        // Confirming the sheet checks the box and carries on to the login, which fails with the
        // same toast as before.
        page.tap(R.id.tv_confirm)
        assertTrue(OneKeyLoginManager.getInstance().privacyCheckBox.isChecked)
        assertEquals("一键登录不可用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun switchingToPhoneLeadsToThePhoneLoginWhoseSuccessClosesThePage() {
        val page = oneKeyPage()
        page.tap(R.id.tv_change_phone)
        val phone = page.next() as LoginPhoneActivity
        phone.submitCode("13500135221", listOf(R.id.et_phone, R.id.tv_get_sms_code, R.id.et_sms_code, R.id.tv_login), StandInServer::smsCodeFor)
        // The one-key page finishing is taken as the sign that the phone login succeeded.
        waitUntil("the login") { page.isFinishing }
        assertTrue(phone.next() is MainActivity)
    }

    @Test
    fun theVisitorLoginReachesMainAsAGuestWhoBindsAPhone() {
        val page = oneKeyPage()
        page.tap(R.id.tv_visitor_login)
        val main = page.next() as MainActivity
        val guest = login.getUserId()
        assertTrue(login.isVisitorMode())
        assertEquals("fastLogin", SPStaticUtils.getString("login_type"))
        assertTrue(page.isFinishing)

        // The "mine" tab is picked by its label, not by a fixed index.
        main.selectTab(main.menuList.indexOfFirst { it.text == "我的" })
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        waitUntil("the bind-account entry") { mine.findViewById<View>(R.id.bind_account)!!.visibility == View.VISIBLE }
        mine.findViewById<View>(R.id.bind_account)!!.performClick()
        val bind = main.next() as VisitorBindAccountActivity
        bind.submitCode("13500135222", listOf(R.id.phone_edit, R.id.send_code_button, R.id.code_edit, R.id.bind_button), MineEndpoints::bindCodeFor)
        waitUntil("the binding") { bind.isFinishing }
        // Binding ends visitor mode only once the client has been refreshed, which can happen
        // after the bind screen finishes, so the test waits for it separately.
        waitUntil("the bound client") { !login.isVisitorMode() }

        AppLauncher.signIn("13500135222")
        // Signing in with the bound number gives the guest's user id, so the guest account itself
        // is kept, not replaced.
        assertEquals(guest, login.getUserId())
    }
}
