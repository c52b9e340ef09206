/*
 * Robolectric tests of two popups, BusyTipsPopup and ContactCustomerServicePopup, each shown with
 * XPopup over the app AppLauncher starts, against the server it runs for the class; every test
 * first clears shared preferences to sign out.
 */
package com.pridedex.lili.view.popup

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.CheckEndpoints

/** The callee-offline popup: the callee's name from the server, and the offline message left for them. */
@RunWith(RobolectricTestRunner::class)
class BusyTipsPopupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Before
    fun signOut() = SPStaticUtils.clear()

    @Test
    fun anOfflineCalleeGetsTheMessageLeftForThem() {
        AppLauncher.signIn("13800000301")
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        // The callee is the first user signed in; its nickname is fetched from the server before
        // the second user signs in and shows the popup.
        val callee = login.userId
        val nickname = ComponentUtils.graph().get(WebApi::class.java).submitNickname(login.token).blockingFirst().data!!.nickname
        AppLauncher.signIn("13800000302")
        val activity = AppLauncher.start()

        val popup = BusyTipsPopup(activity, callee, 1)
        XPopup.Builder(activity).asCustom(popup).show()
        val tips = popup.findViewById<TextView>(R.id.tv_busy_tips_one)
        // The name comes from the server after the popup shows, so the text is polled until it
        // starts with the nickname and '目前不在线'.
        AppLauncher.waitUntil("the callee's name") { tips.text.startsWith(nickname + "目前不在线") }
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_know).visibility)

        popup.findViewById<View>(R.id.tv_leaving_message).performClick()
        // The popup closes once the message is sent, and the server then counts one offline
        // message for the callee.
        AppLauncher.waitUntil("the message sent") { !popup.isShow }
        assertEquals(1, CheckEndpoints.offlineMessagesFor(callee))
    }

    @Test
    fun theContactPopupAnswersWhetherTheUserChoseCustomerService() {
        AppLauncher.signIn("13800000303")
        val activity = AppLauncher.start()
        val answers = ArrayList<Boolean>()
        // Each id gets a new popup: tv_kefu must answer true and tv_text false, and both close it.
        for (id in listOf(R.id.tv_kefu, R.id.tv_text)) {
            val popup = ContactCustomerServicePopup(activity, "提示", "内容", "稍后再说") { answers.add(it) }
            XPopup.Builder(activity).asCustom(popup).show()
            popup.findViewById<View>(id).performClick()
            assertFalse(popup.isShow)
        }
        assertEquals(listOf(true, false), answers)
    }
}
