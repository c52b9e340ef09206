package com.pridedex.lili.im

import android.os.Parcel
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.AppLauncher
import io.rong.calllib.RongCallCommon
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each custom type survives its JSON and Parcel round trips, and the app's init made each one sendable. */
@RunWith(RobolectricTestRunner::class)
class ImMessageTypesTest {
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

    private fun json(content: MessageContent) = String(content.encode(), Charsets.UTF_8)

    private fun <T : MessageContent> parcel(content: T, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun everyCustomTypeRoundTripsAndIsRegistered() {
        val gift = GiftCustomMessage.obtain(1, "7", "玫瑰", "http://x/rose.png", "ae", 10, 3)
        val greeting = GreetingCustomMessage.obtain("嗨", "http://x/hi.png")
        val reminder = ChatReminderMessage.obtain(1)
        val autoReply = ServiceAutoReplyMsgRequest.obtain("您好")
        val interactive = InteractiveMessageNotify().apply { text = "赞"; imgUri = "u"; type = "short_video" }
        val interactiveReceive = InteractiveReceiveMessageNotify().apply { text = "赞"; imgUri = "u"; type = "moment" }
        val lookHome = LookHomePageNotify().apply { text = "看了你" }
        val lookedMe = LookedMeUnreadNotify().apply { message = "3人看过你"; duration = 5 }
        val blocked = MessageBlockedNotify().apply { msgUID = "m1"; reason = "r"; retryAfter = 9; text = "被拦截" }
        val missed = MissedVideoMsgRequest.obtain("未接").apply {
            mediaType = RongCallCommon.CallMediaType.VIDEO; direction = "in"
        }

        for (content in listOf(gift, greeting, reminder, autoReply, interactive, interactiveReceive, lookHome, lookedMe, blocked, missed)) {
            val decoded = content.javaClass.getConstructor(ByteArray::class.java).newInstance(content.encode())
            assertEquals(content.javaClass.simpleName, json(content), json(decoded))
        }
        assertEquals(json(gift), json(parcel(gift, GiftCustomMessage.CREATOR)))
        assertEquals(json(greeting), json(parcel(greeting, GreetingCustomMessage.CREATOR)))
        assertEquals(json(reminder), json(parcel(reminder, ChatReminderMessage.CREATOR)))
        assertEquals(json(autoReply), json(parcel(autoReply, ServiceAutoReplyMsgRequest.CREATOR)))

        AppLauncher.signIn("13800138102")
        ComponentUtils.graph().get(IImSupport::class.java).connect()
        val stored = mutableListOf<String>()
        for (content in listOf(gift, greeting, reminder, autoReply, interactive, interactiveReceive, lookHome, missed)) {
            IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "100555", "100555",
                Message.ReceivedStatus(0), content, System.currentTimeMillis(),
                object : RongIMClient.ResultCallback<Message>() {
                    override fun onSuccess(message: Message) {
                        stored.add(message.objectName)
                    }

                    override fun onError(e: RongIMClient.ErrorCode) {
                    }
                })
        }
        assertEquals(listOf("MJ:GiftMsg", "MJ:GreetingMsg", "MJ:ChatReminder", "MJ:ServiceAutoReply",
            "MJ:FriendCircleNotifyReceiver", "MJ:FriendCircleNotify", "MJ:LookHomePageMsg", "MJ:CallMissedMsg"), stored)
    }
}
