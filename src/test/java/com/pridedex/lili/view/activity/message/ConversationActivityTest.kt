package com.pridedex.lili.view.activity.message

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.im.GiftCustomMessage
import com.pridedex.lili.im.GreetingCustomMessage
import com.pridedex.lili.view.activity.common.MainActivity
import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The chat, opened from the started app. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        private var nextPhone = 13800138300L
    }

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        // Frames only as the clock moves (the quick replies scroll on without end); waitFor moves it.
        ShadowChoreographer.setPaused(true)
    }

    private fun newClient(): String {
        AppLauncher.signIn((nextPhone++).toString())
        return ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
    }

    private fun openChat(targetId: String): ConversationActivity {
        // The settings (the service's account among them) as the app fetched them at start.
        ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromRemote(null)
        waitFor { ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromLocal() != null }
        val main = AppLauncher.start() as MainActivity
        ComponentUtils.graph().get(IImSupport::class.java).startConversation(main, targetId)
        return AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as ConversationActivity
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(30)
        }
    }

    private fun history(targetId: String): List<Message> {
        var result: List<Message> = emptyList()
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 100,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>) {
                    result = messages.reversed()
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                }
            })
        return result
    }

    private fun list(activity: ConversationActivity): RecyclerView =
        activity.fragment.requireView().findViewById<RecyclerView>(R.id.rc_message_list).apply {
            ShadowLooper.idleMainLooper()
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 20000)
        }

    private fun tap(rv: RecyclerView, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun chatShowsThePartnerCardAndSendsTextAndQuickReplies() {
        val partner = newClient()
        newClient()
        val chat = openChat(partner)
        val view = chat.fragment.requireView()
        waitFor { AppLauncher.texts(list(chat)).contains("0岁") }
        assertEquals(listOf("0岁", "喜欢"), AppLauncher.texts(list(chat).getChildAt(0)))

        view.findViewById<EditText>(R.id.edit_btn).setText("你好")
        view.findViewById<View>(R.id.input_panel_send_btn).performClick()
        val replies = view.findViewById<RecyclerView>(R.id.rv_reply)
        replies.measure(1080, 200); replies.layout(0, 0, 1080, 200)
        tap(replies, replies.getChildAt(0))
        waitFor { history(partner).count { it.content is TextMessage } >= 2 }
        assertEquals(listOf("你好", "你好呀"), history(partner).mapNotNull { (it.content as? TextMessage)?.content })
    }

    @Test
    fun serviceChatInsertsTheAutoReplyOnceAndItsFaqItemsActByType() {
        newClient()
        openChat("10001").finish()
        val chat = openChat("10001")
        waitFor { history("10001").isNotEmpty() }
        assertEquals(listOf("MJ:ServiceAutoReply"), history("10001").map { it.objectName })

        val card = list(chat).getChildAt(0)
        val questions = card.findViewById<RecyclerView>(R.id.rv_question)
        assertEquals(listOf("如何修改个人资料？", "如何联系对方？", "金币有什么用？", "充值订单有问题", "微信充值/支付宝充值"),
            AppLauncher.texts(questions))
        questions.getChildAt(3).performClick() // 224: the recharge record, nothing in the chat
        assertEquals(1, history("10001").size)
        questions.getChildAt(0).performClick() // the question and its answer go into the chat
        questions.getChildAt(4).performClick() // 225: a manual recharge request to the service
        assertEquals(listOf("如何修改个人资料？", "进入「我的」页面，点击头像即可编辑昵称、头像和个人资料。", "微信充值/支付宝充值"),
            history("10001").drop(1).map { (it.content as TextMessage).content })
    }

    @Test
    fun blockedPartnerShowsTheBlockDialogWhichLeavesTheChat() {
        val partner = newClient()
        newClient()
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        login.login(login.getClient()!!.apply { sex = 1 }, login.getToken())
        val chat = openChat(partner)
        chat.fragment.onCheckCost(true, "", FemaleCostEntity(needCheckFace = false, isblock = true, msg = "", useMsgCard = false))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.linear_renzheng).performClick()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun videoCallStaysBehindTheBalanceCheck() {
        val partner = newClient()
        newClient()
        val chat = openChat(partner)
        chat.fragment.requireView().findViewById<View>(R.id.rl_video).performClick()
        waitFor { false }
        // Other tests' calls may have set the call target before: this chat's partner is never called.
        assertNotEquals(partner, RongCallKit.getCallTargetId())
    }

    @Test
    fun picturesPickedAreSentAsImages() {
        val partner = newClient()
        newClient()
        val chat = openChat(partner)
        chat.fragment.requireView().findViewById<View>(R.id.rl_image).performClick()
        assertTrue(shadowOf(chat).nextStartedActivity.component!!.className.contains("PictureSelector"))
        val picked = File.createTempFile("pick", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = picked.path }))
        waitFor { history(partner).any { it.content is ImageMessage } }
        assertEquals(picked.path, history(partner).mapNotNull { it.content as? ImageMessage }.single().remoteUri.path)
    }

    @Test
    fun customMessagesShowThroughTheirProvidersAndNextChatOpens() {
        val partner = newClient()
        val next = newClient()
        newClient()
        val chat = openChat(partner)
        fun insert(content: io.rong.imlib.model.MessageContent) = IMCenter.getInstance().insertIncomingMessage(
            Conversation.ConversationType.PRIVATE, partner, partner, Message.ReceivedStatus(0), content, System.currentTimeMillis(), null)
        insert(GiftCustomMessage.obtain(2, "7", "玫瑰", "", "", 10, 3))
        insert(GreetingCustomMessage.obtain("很高兴认识你", ""))
        waitFor { list(chat).childCount >= 3 }
        val rv = list(chat)
        assertEquals(listOf("收到礼物", "玫瑰x3"), AppLauncher.texts(rv.getChildAt(1)))
        assertEquals(listOf("很高兴认识你"), AppLauncher.texts(rv.getChildAt(2)))
        rv.getChildAt(1).findViewById<View>(R.id.iv_icon).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(AppLauncher.texts(chat.window.decorView).contains("玫瑰  10"))

        chat.fragment.onNextImAct(next)
        chat.fragment.onNextImActView()
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        assertEquals(next, opened.getStringExtra("targetId"))
    }
}
