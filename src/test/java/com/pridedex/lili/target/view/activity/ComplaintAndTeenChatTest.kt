/*
 * Runs the help screen's entries and teen mode's chat gate in the started app under Robolectric,
 * against the server started for the class. Screens open by clicking, idling the main looper and
 * starting the recorded intent by hand through opened. The feedback dialog, found by its fragment
 * tag, is filled and committed by send, which waits for the dialog to close and checks the success
 * toast; records opens the records list from a fresh dialog. Teen mode is switched by writing the
 * TeenModeGate preference directly before startConversation is called.
 */
package com.pridedex.lili.target.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.mine.TeenModeGate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * The help screen's complaint entry, the civility convention's feedback dialog with its records, and private chats in
 * teen mode, in the started app.
 */
@RunWith(RobolectricTestRunner::class)
class ComplaintAndTeenChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        /**
         * Fragment tag under which the feedback dialog is added and looked up.
         */
        private const val DIALOG = "QuestionFeedbackMessageDialog"
    }

    @Before
    fun signOut() = SPStaticUtils.clear()

    @Test
    fun theHelpScreensComplaintEntryOpensTheComplaintScreen() {
        AppLauncher.signIn("13600136201")
        val help = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        help.findViewById<android.view.View>(R.id.yaj3e).performClick()
        // Runs the work posted by the click, so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(help).nextStartedActivity
        assertEquals(ComplaintActivity::class.java.name, opened.component!!.className)
        // Starting it checks that the complaint screen launches without failing.
        AppLauncher.startActivity(opened)
    }

    @Test
    fun teenModeStopsAPrivateChatFromStarting() {
        AppLauncher.signIn("13600136202")
        val main = AppLauncher.start()
        val im = ComponentUtils.graph().get(IImSupport::class.java)
        // Writing the preference alone is enough to switch teen mode for the next call.
        SPStaticUtils.put(TeenModeGate.SP_KEY_TEEN_MODE, true)
        im.startConversation(main, "200001")
        // A blocked chat starts nothing and shows only the tip.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(TeenModeGate.PRIVATE_CHAT_BLOCKED_TIP, ShadowToast.getTextOfLatestToast())

        SPStaticUtils.put(TeenModeGate.SP_KEY_TEEN_MODE, false)
        im.startConversation(main, "200001")
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Extension on the activity that started the screen: runs the posted work, then launches the
     * intent that activity recorded.
     */
    private fun Activity.opened(): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        return AppLauncher.startActivity(shadowOf(this).nextStartedActivity)
    }

    /** The complaint link of the civility convention opens the dialog. */
    private fun openDialog(civility: FragmentActivity): View {
        civility.findViewById<View>(R.id.tv_tj_civility_report).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // requireView throws if the dialog was not shown.
        return civility.supportFragmentManager.findFragmentByTag(DIALOG)!!.requireView()
    }

    private fun send(civility: FragmentActivity, dialog: View, message: String) {
        dialog.findViewById<EditText>(R.id.et_content).setText(message)
        dialog.findViewById<View>(R.id.tv_commit).performClick()
        // The dialog closes only after the submit completes, so the wait comes before the toast
        // check.
        waitUntil("the dialog to close") { civility.supportFragmentManager.findFragmentByTag(DIALOG) == null }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    private fun records(civility: FragmentActivity): Activity {
        openDialog(civility).findViewById<View>(R.id.tv_record).performClick()
        return civility.opened()
    }

    @Test
    fun sentMessagesShowInTheRecordsNewestFirstAndAnEmptyOneIsRefused() {
        AppLauncher.signIn("13600136301")
        val help = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java))
        help.findViewById<View>(R.id.ll_tj_civility_entry).performClick()
        val civility = help.opened() as FragmentActivity

        val none = records(civility)
        // Before any message is sent, the records screen shows its empty view.
        waitUntil("the empty view") { none.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }

        val dialog = openDialog(civility)
        // Committing with no text is refused: a toast, and the dialog stays added.
        dialog.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请输入投诉与建议", ShadowToast.getTextOfLatestToast())
        assertTrue(civility.supportFragmentManager.findFragmentByTag(DIALOG)!!.isAdded)
        send(civility, dialog, "客服回复太慢")
        send(civility, openDialog(civility), "希望增加夜间模式")

        val records = records(civility)
        val list = records.findViewById<View>(R.id.recycler_view)
        // Two records of four texts each make eight.
        waitUntil("the two records") { AppLauncher.texts(list).size == 8 }
        // Each record shows its text, its category, its time and its state; the time is left out here.
        val shown = AppLauncher.texts(list).filterIndexed { i, _ -> i % 4 != 2 }
        // The newest record, sent second, comes first.
        assertEquals(listOf("希望增加夜间模式", "投诉与建议", "处理中", "客服回复太慢", "投诉与建议", "处理中"), shown)
        assertEquals(View.GONE, records.findViewById<View>(R.id.empty_view).visibility)
    }
}
