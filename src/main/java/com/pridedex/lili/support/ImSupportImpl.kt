/*
 * Wraps the Rong IM kit behind IImSupport. Construction initialises the kit, registers ten custom
 * content types with their item providers, installs a missed-call click hook and routes
 * conversations to the app's activity. connect signs the stored client in and then adds one
 * receive listener that turns background messages into notification events on the event bus. The
 * remaining methods send text or images, start chats and calls, or write messages into local
 * storage only.
 */
package com.pridedex.lili.support

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.NotificationEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.view.IConversationFragment
import com.pridedex.lili.im.ChatReminderMessage
import com.pridedex.lili.im.GiftCustomMessage
import com.pridedex.lili.im.GreetingCustomMessage
import com.pridedex.lili.im.InteractiveMessageNotify
import com.pridedex.lili.im.InteractiveReceiveMessageNotify
import com.pridedex.lili.im.LookHomePageNotify
import com.pridedex.lili.im.LookedMeUnreadNotify
import com.pridedex.lili.im.MessageBlockedNotify
import com.pridedex.lili.im.MissedVideoMsgRequest
import com.pridedex.lili.im.ServiceAutoReplyMsgRequest
import com.pridedex.lili.im.provider.ChatReminderProvider
import com.pridedex.lili.im.provider.CustomGiftProvider
import com.pridedex.lili.im.provider.CustomGreetingProvider
import com.pridedex.lili.im.provider.InteractiveReceiveMessageProvider
import com.pridedex.lili.im.provider.MissedVideoMsgProvider
import com.pridedex.lili.im.provider.MomentCommentProvider
import com.pridedex.lili.im.provider.ServiceAutoReplyMsgProvider
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.mine.TeenModeGate
import io.rong.calllib.RongCallCommon
import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.io.File
import javax.inject.Inject

/**
 * The app's IM: made once by the graph at start, it sets the IM kit up (the custom message types, their item
 * providers, the click listener and the conversation screen); [connect] signs the client in to it and hears the
 * messages that arrive.
 */
class ImSupportImpl(private val app: Application) : IImSupport {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var appConfigSupport: IAppConfigSupport

    /**
     * Runs at construction, before field injection, so nothing here may read loginService or
     * appConfigSupport. receiveListener is declared later, so it is not yet initialised at this
     * point either.
     */
    init {
        IMCenter.init(app, IM_APP_KEY, false)
        for (type in MESSAGE_TYPES) RongIMClient.registerMessageType(type)
        val config = RongConfigCenter.conversationConfig()
        // Each provider draws one custom content type in the chat. summaryOf later searches these
        // same providers for a summary.
        config.addMessageProvider(ChatReminderProvider())
        config.addMessageProvider(CustomGiftProvider())
        config.addMessageProvider(CustomGreetingProvider())
        config.addMessageProvider(InteractiveReceiveMessageProvider())
        config.addMessageProvider(MissedVideoMsgProvider())
        config.addMessageProvider(MomentCommentProvider())
        config.addMessageProvider(ServiceAutoReplyMsgProvider())
        // A missed call asks the open chat to call back, as the chat reminder's links do.
        config.setConversationClickListener(ConversationClickListener { _, _, message ->
            val content = message.content as? MissedVideoMsgRequest ?: return@ConversationClickListener false
            // An audio call maps to the voice-call key and every other media type to the
            // video-call key. Returning true marks the click as handled.
            val key = if (content.mediaType == RongCallCommon.CallMediaType.AUDIO) "key_conversation_voice_call"
            else "key_conversation_video_call"
            LiveEventBus.get<Boolean>(key).post(true)
            true
        })
        // After this, the kit's route to a conversation opens the app's ConversationActivity,
        // which is the route startConversation uses.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity::class.java)
    }

    override fun connect() {
        // With no stored client there is no id, so no connection is attempted and no event is
        // posted.
        val userId = loginService.getClient()?.id ?: return
        IMCenter.getInstance().connect(userId, 0, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
                // Background notifications begin only after a successful connect. Each later
                // successful connect calls add again.
                IMCenter.getInstance().addOnReceiveMessageListener(receiveListener)
                LiveEventBus.get<Boolean>("key_im_connected").post(true)
            }

            // A failed connect is dropped: no listener is added, no event is posted, and this code
            // makes no retry.
            override fun onError(e: RongIMClient.ConnectionErrorCode) {
            }
        })
    }

    /**
     * A message that arrives while the app is in the background is posted as a notification from its sender (a
     * tap opens the chat): a missed call as a media one, any other as a message, with its summary in the chat list.
     */
    private val receiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        // In the foreground nothing is posted. Text gets contentType 0 and its body after a
        // full-width colon, so "hi" becomes "：hi". Any other content gets contentType 1 and its
        // provider summary.
        override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            if (!AppVisibility.isInBackground()) return false
            val content = message.content
            val notice = NotificationEntity().apply {
                targetId = message.senderUserId
                title = app.getString(R.string.app_name)
                contentType = if (content is TextMessage) 0 else 1
                this.content = if (content is TextMessage) "：${content.content}" else summaryOf(content)
            }
            // A missed call goes to the media-notify key. Everything else, text included, goes to
            // the message-notify key.
            val key = if (content is MissedVideoMsgRequest) "key_unread_media_notify" else "key_unread_msg_notify"
            LiveEventBus.get(key, NotificationEntity::class.java).post(notice)
            return false
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun summaryOf(content: MessageContent): String {
        // The first provider whose view type matches is used. If there is no match, or the summary
        // is null, the result is an empty string.
        val provider = RongConfigCenter.conversationConfig().getMessageListProvider().firstOrNull { it.isMessageViewType(content) }
        return (provider as? BaseMessageItemProvider<MessageContent>)?.getSummarySpannable(app, content)?.toString().orEmpty()
    }

    override fun startConversation(context: Context, targetId: String) {
        // The teen-mode check runs first: for a blocked target it shows a short toast and opens no
        // chat.
        if (TeenModeGate.blocksPrivateChatWith(targetId)) {
            Toast.makeText(context, TeenModeGate.PRIVATE_CHAT_BLOCKED_TIP, Toast.LENGTH_SHORT).show()
            return
        }
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, targetId, null)
    }

    override fun sendMessage(targetId: String, content: String, type: MessageResourceType) {
        val text = TextMessage.obtain(content)
        // The enum name travels in the message's extra, so TYPE_FROM_CHAT is sent as the text
        // "TYPE_FROM_CHAT". All callbacks are null, so success or failure is never reported.
        text.extra = type.name
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, text), null, null, null)
    }

    override fun startSendImage(paths: List<String>, targetId: String) {
        for (path in paths) {
            // Each path becomes its own image message, with one file URI used as both thumbnail
            // and local source. An empty list sends nothing.
            val uri = Uri.fromFile(File(path))
            val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, ImageMessage.obtain(uri, uri))
            IMCenter.getInstance().sendMediaMessage(message, null, null, null as IRongCallback.ISendMediaMessageCallback?)
        }
    }

    override fun getHistoryMessages(targetId: String, count: Int) {
        // An oldest id of -1 asks for the newest messages, and count limits how many are returned.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, count,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>) {
                    // The fetched list is not passed on; only a matching open chat is told to
                    // reload. With no such chat on top nothing happens, and errors are ignored.
                    openChat(targetId)?.onHistoryMessagesResponse()
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                }
            })
    }

    /** The chat screen on top showing the target, if any. */
    private fun openChat(targetId: String): IConversationFragment? {
        // Only fragments attached directly to the top activity are searched, matched by their
        // "targetId" argument. Nested child fragments are not checked.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return null
        return activity.supportFragmentManager.fragments.firstOrNull {
            it is IConversationFragment && it.arguments?.getString("targetId") == targetId
        } as? IConversationFragment
    }

    override fun insertGiftMessage(targetId: String, type: Int, giftName: String, giftImg: String, total: Int,
                                   giftId: String?, diamondCount: Int, giftAe: String) {
        // The message is written to local storage as sent, stamped with the current time, and is
        // not delivered. The arguments to obtain run type, giftId, name, image, giftAe,
        // diamondCount, total, which is not the order this method receives them.
        IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT,
            GiftCustomMessage.obtain(type, giftId, giftName, giftImg, giftAe, diamondCount, total), System.currentTimeMillis(), null)
    }

    override fun insertGreetingMessage(targetId: String) {
        val text = loginService.getClient()?.greeting
        if (text.isNullOrEmpty()) return
        IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT,
            GreetingCustomMessage.obtain(text, null), System.currentTimeMillis(), null)
    }

    /** The partner's reminder to call: the partner is of the other sex. */
    override fun insertNullAuthenticationMessages(targetId: String) {
        // Target and sender are both the partner, so the reminder appears to come from them. A
        // signed-in sex of 1 gives 2; a sex of 2, or the 0 returned when there is no client, gives
        // 1.
        insertIncoming(targetId, targetId, ChatReminderMessage.obtain(if (loginService.getSex() == 1) 2 else 1))
    }

    override fun insertAuthenticationMessages(targetId: String) {
        // Both authentication paths insert the same reminder.
        insertNullAuthenticationMessages(targetId)
    }

    override fun insertServiceAutoReplyMessage() {
        // Without a service id there is no chat to insert into, so nothing happens.
        val serviceId = ClickGuard2.getServiceId() ?: return
        insertIncoming(serviceId, serviceId, ServiceAutoReplyMsgRequest.obtain(""))
    }

    override fun getSecretaryQAList(): List<SettingsResponse.SecretaryQA> =
        appConfigSupport.getSettingFromLocal()?.secretaryQA ?: SettingsResponse.SecretaryQA.defaultQuestion

    override fun sendManualRechargeIntent(item: SettingsResponse.SecretaryQA) {
        val serviceId = ClickGuard2.getServiceId() ?: return
        // The question's title goes out as a real text message to the service account.
        sendMessage(serviceId, item.title, MessageResourceType.TYPE_FROM_CHAT)
    }

    override fun insertServiceEvaluateMessage(item: SettingsResponse.SecretaryQA) {
        val serviceId = ClickGuard2.getServiceId() ?: return
        // The question is inserted as sent by the user, then the answer as received from the
        // service, both only locally. Their order follows the order of the two calls.
        IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, serviceId,
            Message.SentStatus.SENT, TextMessage.obtain(item.title), System.currentTimeMillis(), null)
        insertIncoming(serviceId, serviceId, TextMessage.obtain(item.description))
    }

    private fun insertIncoming(targetId: String, senderId: String, content: MessageContent) {
        // ReceivedStatus is built from flag 0, so none of its status bits are set.
        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, senderId,
            Message.ReceivedStatus(0), content, System.currentTimeMillis(), null)
    }

    companion object {
        /** The IM stand-in needs no app key. */
        private const val IM_APP_KEY = ""

        private val MESSAGE_TYPES = listOf(
            InteractiveMessageNotify::class.java, InteractiveReceiveMessageNotify::class.java,
            LookHomePageNotify::class.java, LookedMeUnreadNotify::class.java, MessageBlockedNotify::class.java,
            MissedVideoMsgRequest::class.java, ChatReminderMessage::class.java, GiftCustomMessage::class.java,
            GreetingCustomMessage::class.java, ServiceAutoReplyMsgRequest::class.java
        )
    }

    /** Calls go through CallKit: the video call to the target starts at once. */
    override fun startVideoCall(context: Context, targetId: String) {
        // Always starts a video call, and no teen-mode check runs here as it does in
        // startConversation.
        RongCallKit.startSingleCall(context, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO)
    }

    /** The system account comes with the settings: they are fetched again before its chat opens. */
    override fun updateSystemUser() {
        // The callback is null, so nothing waits on or hears the fetch result.
        appConfigSupport.getSettingFromRemote(null)
    }
}
