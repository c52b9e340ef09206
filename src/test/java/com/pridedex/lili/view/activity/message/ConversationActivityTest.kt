package com.pridedex.lili.view.activity.message

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.ImageViewerPopupView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.im.GiftCustomMessage
import com.pridedex.lili.im.GreetingCustomMessage
import com.pridedex.lili.im.InteractiveReceiveMessageNotify
import com.pridedex.lili.im.MissedVideoMsgRequest
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.mine.TargetMomentActivity
import io.rong.callkit.RongCallKit
import io.rong.calllib.RongCallCommon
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
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackpackEndpoints
import standin.server.CheckEndpoints
import java.io.File
import java.time.Duration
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

        /**
         * Kept in the companion so it keeps counting across the tests in a run: the first client
         * gets 13800138300, the next 13800138301, and no two sign-ins share a number.
         */
        private var nextPhone = 13800138300L
    }

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        // Frames only as the clock moves (the quick replies scroll on without end); waitFor moves it.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Signs in with the next number and returns that client's user id; the last client signed in
     * is the one using the app.
     */
    private fun newClient(): String {
        AppLauncher.signIn((nextPhone++).toString())
        return ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
    }

    /** A new client with that profile on the server (sex 1 male, 2 female), signed in. */
    private fun newClient(sex: Int, realPeople: Boolean = false): String {
        // The first sign-in creates the account and yields its id. The profile is then set on the
        // server, and the same number signs in again, so the session starts after the change.
        val phone = (nextPhone++).toString()
        AppLauncher.signIn(phone)
        val id = ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
        CheckEndpoints.setProfile(id, sex, realPeople)
        AppLauncher.signIn(phone)
        return id
    }

    private fun openChat(targetId: String): ConversationActivity {
        // The settings (the service's account among them) as the app fetched them at start.
        ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromRemote(null)
        waitFor { ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromLocal() != null }
        // With settings present and a client signed in, the launch is expected to land on
        // MainActivity, and the cast fails the test otherwise.
        val main = AppLauncher.start() as MainActivity
        ComponentUtils.graph().get(IImSupport::class.java).startConversation(main, targetId)
        // startConversation queues an intent on Main; starting it through AppLauncher gives the
        // chat activity.
        return AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as ConversationActivity
    }

    /**
     * Gives the condition at most 200 rounds of 20 ms of looper time plus 30 ms of real sleep,
     * then returns without failing, so a timeout shows up in the assertion that follows. This is
     * why videoCallStaysBehindTheBalanceCheck uses waitFor { false } just to let the whole time
     * pass.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { // up to some 10 s, as AppLauncher.waitUntil: a loaded machine answers slowly
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(30)
        }
    }

    /**
     * Asks for up to 100 private messages, newest first, and reverses them to oldest first. The
     * result is read right after the call, so the list is filled only if the callback ran before
     * the call returned; an error leaves it empty.
     */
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

    /**
     * The list is measured at 1080 wide and up to 20000 tall, then laid out, so the rows get laid
     * out as children and getChildAt(0) is the top row, the partner card.
     */
    private fun list(activity: ConversationActivity): RecyclerView =
        activity.fragment.requireView().findViewById<RecyclerView>(R.id.rc_message_list).apply {
            ShadowLooper.idleMainLooper()
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 20000)
        }

    /**
     * A down and an up event at the child's centre, 10 ms apart, go through the RecyclerView's own
     * touch handling as a tap would.
     */
    private fun tap(rv: RecyclerView, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun chatShowsThePartnerCardAndSendsTextAndQuickReplies() {
        // The first client becomes the partner; the second stays signed in as the one chatting.
        val partner = newClient()
        newClient()
        val chat = openChat(partner)
        val view = chat.fragment.requireView()
        waitFor { AppLauncher.texts(list(chat)).contains("0岁") }
        // The partner card is row 0 and shows only the age and like labels.
        assertEquals(listOf("0岁", "喜欢"), AppLauncher.texts(list(chat).getChildAt(0)))

        view.findViewById<EditText>(R.id.edit_btn).setText("你好")
        view.findViewById<View>(R.id.input_panel_send_btn).performClick()
        val replies = view.findViewById<RecyclerView>(R.id.rv_reply)
        // The quick-reply list is laid out by hand so that its first child exists to be tapped.
        replies.measure(1080, 200); replies.layout(0, 0, 1080, 200)
        tap(replies, replies.getChildAt(0))
        // The history should hold the typed text and then the first quick reply, in that order.
        waitFor { history(partner).count { it.content is TextMessage } >= 2 }
        assertEquals(listOf("你好", "你好呀"), history(partner).mapNotNull { (it.content as? TextMessage)?.content })
    }

    @Test
    fun serviceChatInsertsTheAutoReplyOnceAndItsFaqItemsActByType() {
        newClient()
        // The first opening inserts the service's auto reply; closing and opening again must not
        // insert it a second time, which is why exactly one message is expected.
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
        // drop(1) skips the auto reply, leaving the asked question, its answer and the recharge
        // request.
        assertEquals(listOf("如何修改个人资料？", "进入「我的」页面，点击头像即可编辑昵称、头像和个人资料。", "微信充值/支付宝充值"),
            history("10001").drop(1).map { (it.content as TextMessage).content })
    }

    @Test
    fun blockedPartnerShowsTheBlockDialogWhichLeavesTheChat() {
        val partner = newClient()
        newClient()
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        // Logging in again with the local client set to sex 1 makes the one chatting male before
        // the chat opens.
        login.login(login.getClient()!!.apply { sex = 1 }, login.getToken())
        val chat = openChat(partner)
        // The cost check's answer is passed in directly, marked as blocked, to bring up the block
        // dialog.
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
        // The image button opens the picture selector, and the test then answers through the
        // selector's static listener as a pick would.
        chat.fragment.requireView().findViewById<View>(R.id.rl_image).performClick()
        assertTrue(shadowOf(chat).nextStartedActivity.component!!.className.contains("PictureSelector"))
        val picked = File.createTempFile("pick", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = picked.path }))
        waitFor { history(partner).any { it.content is ImageMessage } }
        // Exactly one image message is sent, and its URI points at the picked file.
        assertEquals(picked.path, history(partner).mapNotNull { it.content as? ImageMessage }.single().remoteUri.path)
    }

    @Test
    fun customMessagesShowThroughTheirProvidersAndNextChatOpens() {
        val partner = newClient()
        val next = newClient()
        newClient()
        val chat = openChat(partner)
        // Inserts a message locally as if it came from the partner, using the current time.
        fun insert(content: io.rong.imlib.model.MessageContent) = IMCenter.getInstance().insertIncomingMessage(
            Conversation.ConversationType.PRIVATE, partner, partner, Message.ReceivedStatus(0), content, System.currentTimeMillis(), null)
        insert(GiftCustomMessage.obtain(2, "7", "玫瑰", "", "", 10, 3))
        insert(GreetingCustomMessage.obtain("很高兴认识你", File.createTempFile("greeting", ".png").path))
        // Row 0 is the partner card, so the gift and greeting take rows 1 and 2.
        waitFor { list(chat).childCount >= 3 }
        val rv = list(chat)
        assertEquals(listOf("收到礼物", "玫瑰x3"), AppLauncher.texts(rv.getChildAt(1)))
        assertEquals(listOf("很高兴认识你"), AppLauncher.texts(rv.getChildAt(2)))
        rv.getChildAt(1).findViewById<View>(R.id.iv_icon).performClick()
        ShadowLooper.idleMainLooper()
        // Tapping the gift's icon shows the gift's name with its price in the window.
        assertTrue(AppLauncher.texts(chat.window.decorView).contains("玫瑰  10"))
        rv.getChildAt(2).findViewById<View>(R.id.iv_greeting_image).performClick()
        // Searches the window's view tree for an image viewer popup, at any depth.
        fun viewer(v: View): Boolean = v is ImageViewerPopupView || (v is ViewGroup && (0 until v.childCount).any { viewer(v.getChildAt(it)) })
        assertTrue(viewer(chat.window.decorView))
        insert(InteractiveReceiveMessageNotify().apply { text = "赞了你的动态"; type = "moment" })
        waitFor { AppLauncher.texts(list(chat)).contains("赞了你的动态") }
        // The interactive notice's container opens the moment screen.
        list(chat).let { rv -> (0 until rv.childCount).firstNotNullOf { rv.getChildAt(it).findViewById<View>(R.id.ll_container) } }.performClick()
        assertEquals(TargetMomentActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)

        // Setting the next target and then asking for its view opens a new chat for that client,
        // carried in the targetId extra.
        chat.fragment.onNextImAct(next)
        chat.fragment.onNextImActView()
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        assertEquals(next, opened.getStringExtra("targetId"))
    }

    @Test
    fun likeWaitsForTheRealPersonCheckAndTheRemarkNameIsKept() {
        val partner = newClient()
        // The one chatting is female and not yet a real person, which is the state the like must
        // wait on.
        val me = newClient(sex = 2)
        val chat = openChat(partner)
        fun header() = list(chat).getChildAt(0)
        waitFor { AppLauncher.texts(list(chat)).contains("0岁") }
        header().findViewById<View>(R.id.cl_like).performClick() // not yet a real person: no like is asked
        CheckEndpoints.setProfile(me, 2, true)
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        val like = header().findViewById<View>(R.id.cl_like)
        login.refreshClient()
        waitFor { login.isRealPeople() } // a client answer still on its way from the start could undo it: no idle before the tap
        like.performClick() // the like toggles: two asked would undo it
        waitFor { header().findViewById<TextView>(R.id.tv_like).text == "已喜欢" }
        assertEquals("已喜欢", header().findViewById<TextView>(R.id.tv_like).text.toString())

        chat.fragment.isClose = true // the host's switch for the remark name (nothing in the app sets it yet)
        header().findViewById<View>(R.id.tv_nickname).performClick()
        ShadowLooper.idleMainLooper()
        // The remark dialog's field and confirm button are found through the window, not through
        // the chat fragment.
        chat.window.decorView.findViewById<EditText>(R.id.et_input).setText("老同学")
        chat.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        chat.finish()
        val again = openChat(partner)
        waitFor { AppLauncher.texts(list(again)).contains("老同学") }
        // A newly opened chat shows the saved remark name in place of the partner's nickname on
        // the card.
        assertEquals("老同学", list(again).getChildAt(0).findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    @Test
    fun aMaleClientSeesHisMessageCardsAndThePerMessageCostTip() {
        val partner = newClient()
        val me = newClient(sex = 1)
        // One message coupon is granted, so the tip reports one card.
        BackpackEndpoints.grantCoupon(me, "msg")
        val chat = openChat(partner)
        val view = chat.fragment.requireView()
        waitFor { view.findViewById<View>(R.id.ll_free_card_tip).visibility == View.VISIBLE }
        assertEquals("您当前有 1 张消息卡，有效期内可免费发送 10 条消息", view.findViewById<TextView>(R.id.tv_free_card_tip).text.toString())

        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        // With is_high_quality set on the client and a minimum cost of 2, the cost check's answer
        // makes the card show the per-message cost tip.
        login.login(login.getClient()!!.apply { is_high_quality = true }, login.getToken())
        chat.fragment.onCheckCost(true, "", FemaleCostEntity(minChatCost = 2, needCheckFace = false, isblock = false, msg = "", useMsgCard = false))
        assertEquals("对方设置了每条消息花费2金币", list(chat).getChildAt(0).findViewById<TextView>(R.id.tv_cost_tishi).text.toString())
    }

    @Test
    fun matchmakerChatWelcomesAndRobotChatOffersThePhoneInsteadOfACall() {
        newClient()
        val matchmaker = openChat(TheConstants.AppKey.MATCHMAKER_ID)
        waitFor { history(TheConstants.AppKey.MATCHMAKER_ID).isNotEmpty() }
        // The matchmaker chat holds only its welcome text, and its gift button is hidden.
        assertEquals(listOf("欢迎咨询专属红娘"), history(TheConstants.AppKey.MATCHMAKER_ID).map { (it.content as TextMessage).content })
        assertEquals(View.GONE, matchmaker.fragment.requireView().findViewById<View>(R.id.rl_gift).visibility)

        // The robot chat's id comes from ClickGuard2, and the `!!` fails the test when none is
        // set.
        val robot = openChat(ClickGuard2.getChatRobotId()!!)
        robot.fragment.requireView().findViewById<View>(R.id.rl_voice).performClick()
        ShadowLooper.idleMainLooper()
        // In the robot chat, the voice button shows the phone service hours in place of starting a
        // call.
        assertTrue(AppLauncher.texts(robot.window.decorView).contains("电话客服服务时间：\n工作日10：00-12:00 14:00-19:00"))
    }

    @Test
    fun reminderVideoLinkMeetsTheBalanceCheckAndAMissedCallAsksToCallBack() {
        val partner = newClient()
        newClient(sex = 1)
        val chat = openChat(partner)
        val payEvents = ArrayList<PayEventEntity>()
        // Pay popup requests are collected, so the balance check can be seen to block the call.
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { payEvents.add(it) }
        fun row(id: Int): View? = list(chat).let { rv -> (0 until rv.childCount).firstNotNullOfOrNull { rv.getChildAt(it).findViewById<View>(id) } }
        waitFor { row(R.id.ll_video) != null } // the reminder the chat inserts once the partner is known
        // The link ignores a tap within 800 ms of the last one, whose time stays from earlier tests while each
        // test's clock starts again: the clock moves on past them.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        row(R.id.ll_video)!!.performClick()
        waitFor { payEvents.isNotEmpty() }
        assertEquals("videoCall", payEvents.first().type) // the balance (0) stops the call
        assertNotEquals(partner, RongCallKit.getCallTargetId())

        var callBacks = 0
        LiveEventBus.get("key_conversation_video_call", Boolean::class.java).observeForever { callBacks++ }
        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, partner, partner, Message.ReceivedStatus(0),
            MissedVideoMsgRequest.obtain("未接").apply { mediaType = RongCallCommon.CallMediaType.VIDEO }, System.currentTimeMillis(), null)
        // The missed video call shows as a row with a call-back view; tapping it posts one
        // call-back event.
        waitFor { row(R.id.rl_view) != null }
        row(R.id.rl_view)!!.performClick()
        assertEquals(1, callBacks)
    }
}
