/*
 * Renders MissedVideoMsgRequest messages in the RongIM message list as a bubble-less row and gives
 * them a fixed summary text. onCreateMessageContentViewHolder inflates the row, and
 * bindMessageContentViewHolder clears its background and forwards taps to the conversation click
 * listener set in RongConfigCenter. isMessageViewType selects this provider for that content type.
 */
package com.pridedex.lili.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.hd.yunian.R
import com.pridedex.lili.im.MissedVideoMsgRequest
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class MissedVideoMsgProvider : BaseMessageItemProvider<MissedVideoMsgRequest>() {

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.rc_missed_video_msg_request, parent, false)
        return ViewHolder(parent.context, view);
    }

    /**
     * With no bubble, the inflated layout is drawn without the base provider's content bubble
     * around it.
     */
    override fun showBubble(): Boolean {
        return false
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        missedVideoMsgRequest: MissedVideoMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        val view = holder.getView<RelativeLayout>(R.id.rl_view)

        // The background is cleared on every bind, so the row shows no background of its own.
        view.background = null
        view.setOnClickListener {
            // The listener is looked up when the tap happens, not when the row is bound. If none
            // is configured at that moment, the tap does nothing.
            if (RongConfigCenter.conversationConfig().conversationClickListener != null) {
                RongConfigCenter.conversationConfig().conversationClickListener
                    .onMessageClick(holder.context, view, uiMessage.message)
            }
        }
    }

    /**
     * The same summary is returned for every message of this type, whatever its content and even
     * if the message is null.
     */
    override fun getSummarySpannable(context: Context?, t: MissedVideoMsgRequest?): Spannable {
        return SpannableString("[视频通话]")
    }

    override fun onItemClick(
        holder: ViewHolder,
        missedVideoMsgRequest: MissedVideoMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ): Boolean {
        return false
    }

    /**
     * Only MissedVideoMsgRequest content, or a subclass of it, is drawn by this provider.
     */
    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return messageContent is MissedVideoMsgRequest
    }
}
