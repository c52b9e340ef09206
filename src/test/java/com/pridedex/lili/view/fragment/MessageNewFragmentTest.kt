/*
 * One Robolectric test of the message tab. It signs in and connects IM, then inserts an incoming
 * private text before the main activity starts. The test checks that the tab bar shows an unread
 * count of one and that the tab's sort switch posts true on the event bus. It also checks that
 * onCutMsgTab leaves the pager on page 0. Finally it lays the conversation list out by hand and
 * taps its first row, which must start the conversation screen for that sender. findList finds
 * that list with a depth-first search of the fragment's views.
 */
package com.pridedex.lili.view.fragment

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.common.MessageNewFragment
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessageNewFragmentTest {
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
    fun messageTabListsConversationsWithTheUnreadCountAndOpensTheChat() {
        AppLauncher.signIn("13800138101")
        ComponentUtils.graph().get(IImSupport::class.java).connect()
        // The message is inserted before the main activity starts, so the first unread count the
        // tab bar shows already includes it.
        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "100777", "100777",
            Message.ReceivedStatus(0), TextMessage.obtain("你好呀"), System.currentTimeMillis(), null)

        val activity = AppLauncher.start() as MainActivity
        val tabs = activity.findViewById<LinearLayout>(R.id.ll_tabs)!!
        // The "1" between 消息 and 我的 is the unread badge inside the message tab.
        assertEquals(listOf("首页", "广场", "视频秀", "消息", "1", "我的"), AppLauncher.texts(tabs))
        // Child 3 is the message tab, the fourth entry in the tab bar.
        tabs.getChildAt(3).performClick()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MessageNewFragment>().single()
        val root = fragment.requireView()
        assertEquals(listOf("所有"), AppLauncher.texts(fragment.binding.tabLayout))

        var sort: Boolean? = null
        // Records the last value posted on the sort channel, so the click's effect can be read
        // after the looper idles.
        LiveEventBus.get<Boolean>("open_interact_sort").observeForever { sort = it }
        fragment.binding.sortSwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, sort)
        fragment.onCutMsgTab()
        assertEquals(0, root.findViewById<ViewPager>(R.id.view_pager).currentItem)

        val list = findList(root)
        // The list is not laid out in the test, so without this measure and layout it would have
        // no child rows. Passing a plain 1000 as each spec means an unspecified mode with size
        // 1000.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        // The row shows the sender's id with its unread count, followed by the message text.
        assertEquals(listOf("100777 (1)", "你好呀"), AppLauncher.texts(row))
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, next.component!!.className)
        // The chat is opened for the sender's id.
        assertEquals("100777", next.getStringExtra("targetId"))
    }

    private fun findList(view: android.view.View): RecyclerView {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) {
            // A subtree without a list throws, and runCatching swallows that so the search moves
            // on to the next child. The return inside the lambda leaves findList with the first
            // list found.
            runCatching { return findList(view.getChildAt(i)) }
        }
        // Reached when neither this view nor any of its descendants is a RecyclerView.
        throw NoSuchElementException()
    }
}
