/*
 * Displays service auto-reply messages as a list of secretary questions taken from imSupport.
 * Tapping a question either routes to a page, sends a manual-recharge intent, or inserts the
 * question and its answer into the chat, depending on the question's type. Every bind injects
 * dependencies first, then wires the row click and the list. A single lazily created adapter
 * belongs to the provider and is attached to every bound row, so each bind replaces that adapter's
 * listener and data. When the sender is the service user, the left avatar is replaced after the
 * base binding.
 */
package com.pridedex.lili.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.im.ServiceAutoReplyMsgRequest
import com.pridedex.lili.target.adapter.ServiceQuestionAdapter

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

import javax.inject.Inject

class ServiceAutoReplyMsgProvider : BaseMessageItemProvider<ServiceAutoReplyMsgRequest>() {
    @Inject
    lateinit var imSupport: IImSupport

    @Inject
    lateinit var routeManager: IRouterManager

    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return messageContent is ServiceAutoReplyMsgRequest
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.rc_service_auto_reply, parent,  false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        serviceAutoReplyMsgRequest: ServiceAutoReplyMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        // Injection has to come first because imSupport is read later in this same call to fill
        // the list.
        ComponentUtils.inject(this, holder.context)
        val llView = holder.getView<LinearLayout>(R.id.ll_view)
        // A row tap is forwarded to the app-wide conversation click listener only when one is set;
        // otherwise the tap does nothing.
        llView.setOnClickListener {
            if (RongConfigCenter.conversationConfig().conversationClickListener != null) {
                RongConfigCenter.conversationConfig().conversationClickListener
                    .onMessageClick(holder.context, it, uiMessage.message)
            }
        }
        val rvQuestion = holder.getView<RecyclerView>(R.id.rv_question)
        rvQuestion.layoutManager = LinearLayoutManager(holder.context)
        // Every row's RecyclerView gets this same adapter instance, not a new one per row.
        rvQuestion.adapter = serviceQuestionAdapter
        // The listener is replaced on each bind. It uses only the tapped item and the injected
        // fields, nothing from this row.
        serviceQuestionAdapter.setOnServiceQuestionClickListener(object: ServiceQuestionAdapter.OnServiceQuestionClickListener {
            override fun onServiceQuestionClick(item: SettingsResponse.SecretaryQA) {
                // The action depends on item.type. TYPE_ORDER opens the income and expenditure details in
                // recharge mode with isFeedback set. Any type not listed falls through to else.
                when (item.type) {
                    SettingsResponse.SecretaryQA.TYPE_ORDER -> {
                        // The route starts from the current top activity rather than from the
                        // row's context.
                        routeManager.routeToPath(
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                            "ui/charge/income_and_expenditure_details",
                            mapOf("type" to "recharge", "isFeedback" to true)
                        )
                    }
                    SettingsResponse.SecretaryQA.TYPE_MANUAL_RECHARGE -> {
                        //手动充值
                        imSupport.sendManualRechargeIntent(item)
                    }
                    else -> {
                        //将用户选择的问题&答案按消息的形式插入消息列表
                        imSupport.insertServiceEvaluateMessage(item)
                    }
                }
            }

        })
        // The whole list is reloaded from imSupport on each bind, so all rows show the same
        // questions.
        serviceQuestionAdapter.setNewData(imSupport.getSecretaryQAList())
    }

    /**
     * Created on first access, which is the first bind, and kept for the lifetime of this
     * provider.
     */
    private val serviceQuestionAdapter by lazy { ServiceQuestionAdapter() }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<out UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // Runs after super.bindViewHolder so the assistant avatar is applied on top of what the
        // base binding put in the left portrait. Only senders matching the service user id get it.
        if (uiMessage.senderUserId == ClickGuard2.getServiceUserId()) {
            AssistantAvatarHelper.apply(holder.getView<ImageView>(R.id.rc_left_portrait))
        }
    }

    override fun getSummarySpannable(
        context: Context?,
        t: ServiceAutoReplyMsgRequest?
    ): Spannable {
        // A fixed label is returned whatever the message holds, including a null message.
        return SpannableString("[在线客服]")
    }

    override fun onItemClick(
        holder: ViewHolder,
        serviceAutoReplyMsgRequest: ServiceAutoReplyMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ): Boolean {
        return false
    }

    /**
     * Turns off the content bubble for these rows.
     */
    override fun showBubble(): Boolean {
        return false
    }
}
