package com.pridedex.lili.target.view.activity

import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.mine.TeenModeGate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The help screen's complaint entry, and private chats in teen mode, in the started app. */
@RunWith(RobolectricTestRunner::class)
class ComplaintAndTeenChatTest {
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
    fun theHelpScreensComplaintEntryOpensTheComplaintScreen() {
        AppLauncher.signIn("13600136201")
        val help = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        help.findViewById<android.view.View>(R.id.yaj3e).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(help).nextStartedActivity
        assertEquals(ComplaintActivity::class.java.name, opened.component!!.className)
        AppLauncher.startActivity(opened)
    }

    @Test
    fun teenModeStopsAPrivateChatFromStarting() {
        AppLauncher.signIn("13600136202")
        val main = AppLauncher.start()
        val im = ComponentUtils.graph().get(IImSupport::class.java)
        SPStaticUtils.put(TeenModeGate.SP_KEY_TEEN_MODE, true)
        im.startConversation(main, "200001")
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(TeenModeGate.PRIVATE_CHAT_BLOCKED_TIP, ShadowToast.getTextOfLatestToast())

        SPStaticUtils.put(TeenModeGate.SP_KEY_TEEN_MODE, false)
        im.startConversation(main, "200001")
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
