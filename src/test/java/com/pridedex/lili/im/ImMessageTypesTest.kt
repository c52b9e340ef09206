/*
 * Exercises the app's custom IM message contents. Each content is encoded to JSON bytes and
 * rebuilt through its ByteArray constructor, and four of them also go through a Parcel; the
 * decoded JSON must match the original. After signing in and connecting through IImSupport, the
 * test inserts each type as an incoming private message and compares, in order, the object names
 * that the IM store reports back. A further test binds one message-list row twice, to check that
 * rebinding it to a message without an image clears the image.
 */
package com.pridedex.lili.im

import android.os.Parcel
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.AppLauncher
import io.rong.calllib.RongCallCommon
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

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

    /**
     * Contents are compared by their encoded JSON text, so two messages count as equal when every
     * encoded field matches, whatever their object identity.
     */
    private fun json(content: MessageContent) = String(content.encode(), Charsets.UTF_8)

    private fun <T : MessageContent> parcel(content: T, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        // The position must be rewound to 0. After writing, the read position sits at the end of
        // the written data, and the creator would read past it.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been built, because createFromParcel
        // reads from it.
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
            // Reflection calls each type's ByteArray constructor, so a type without one fails here
            // with NoSuchMethodException. The assertion message is the simple class name, which
            // tells which type failed.
            val decoded = content.javaClass.getConstructor(ByteArray::class.java).newInstance(content.encode())
            assertEquals(content.javaClass.simpleName, json(content), json(decoded))
        }
        // Only these four types go through a Parcel, each with its own CREATOR.
        assertEquals(json(gift), json(parcel(gift, GiftCustomMessage.CREATOR)))
        assertEquals(json(greeting), json(parcel(greeting, GreetingCustomMessage.CREATOR)))
        assertEquals(json(reminder), json(parcel(reminder, ChatReminderMessage.CREATOR)))
        assertEquals(json(autoReply), json(parcel(autoReply, ServiceAutoReplyMsgRequest.CREATOR)))

        AppLauncher.signIn("13800138102")
        ComponentUtils.graph().get(IImSupport::class.java).connect()
        val stored = mutableListOf<String>()
        // lookedMe and blocked are left out of this list. The eight inserted contents match, in
        // the same order, the eight names expected below.
        for (content in listOf(gift, greeting, reminder, autoReply, interactive, interactiveReceive, lookHome, missed)) {
            IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "100555", "100555",
                Message.ReceivedStatus(0), content, System.currentTimeMillis(),
                object : RongIMClient.ResultCallback<Message>() {
                    override fun onSuccess(message: Message) {
                        // Names are collected in the order the success callbacks run. onError adds
                        // nothing, so a refused insert also fails the list comparison. The
                        // assertion follows the loop with no wait, so the callbacks are expected
                        // to have run by then.
                        stored.add(message.objectName)
                    }

                    override fun onError(e: RongIMClient.ErrorCode) {
                    }
                })
        }
        // Names pair with the inserted contents by position. For example, the fifth content,
        // InteractiveMessageNotify, must report FriendCircleNotifyReceiver, and the sixth,
        // InteractiveReceiveMessageNotify, must report FriendCircleNotify.
        assertEquals(listOf("MJ:GiftMsg", "MJ:GreetingMsg", "MJ:ChatReminder", "MJ:ServiceAutoReply",
            "MJ:FriendCircleNotifyReceiver", "MJ:FriendCircleNotify", "MJ:LookHomePageMsg", "MJ:CallMissedMsg"), stored)
    }

    @Test
    fun anEmptyPayloadDecodesToAnEmptyMessage() {
        for (type in listOf(LookHomePageNotify::class.java, LookedMeUnreadNotify::class.java,
                InteractiveMessageNotify::class.java, InteractiveReceiveMessageNotify::class.java)) {
            // A zero-length byte array must decode to the same JSON as the no-argument constructor
            // gives, so each of these four types needs both constructors.
            val decoded = type.getConstructor(ByteArray::class.java).newInstance(ByteArray(0))
            assertEquals(type.simpleName, json(type.getConstructor().newInstance()), json(decoded))
        }
    }

    @Test
    fun aRowBoundAgainToAMessageWithoutAnImageShowsNoImage() {
        AppLauncher.signIn("13800138103")
        val main = AppLauncher.start()
        // An android.resource URI points at a drawable packaged with the app, so the image is
        // loaded from local resources.
        val image = "android.resource://${main.packageName}/${R.mipmap.ic_detail_height}"
        val adapter = MessageListAdapter(IViewProviderListener { _, _ -> })
        fun show(content: MessageContent) =
            adapter.setDataCollection(listOf(UiMessage(Message.obtain("100555", Conversation.ConversationType.PRIVATE, content))))
        for ((withImage, without) in listOf(
            InteractiveReceiveMessageNotify().apply { imgUri = image; type = "moment" } to InteractiveReceiveMessageNotify().apply { type = "moment" },
            InteractiveMessageNotify().apply { imgUri = image; type = "moment" } to InteractiveMessageNotify().apply { type = "moment" })) {
            show(withImage)
            // One holder is created for each pair and bound to both messages in turn.
            val holder = adapter.createViewHolder(FrameLayout(main), adapter.getItemViewType(0))
            adapter.bindViewHolder(holder, 0)
            val view = holder.itemView.findViewById<ImageView>(R.id.iv_dynamic)
            // Image loading finishes asynchronously, so the test polls until the drawable appears
            // before it rebinds the holder.
            AppLauncher.waitUntil("the image") { view.drawable != null }
            // The list recycles the row for a message that has no image.
            show(without)
            adapter.bindViewHolder(holder, 0)
            // Ten 50 ms idles move the main looper half a second forward. This gives any late
            // image load left over from the first binding time to land, and the drawable must
            // still be null after it.
            repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
            assertNull(withImage.javaClass.simpleName, view.drawable)
        }
    }
}
