/*
 * Displays RongCloud IM rows for InteractiveMessageNotify messages as centered cards that have no
 * portrait and no bubble. Each card shows an optional image and a line of text. When the message
 * has no text, the card uses a fixed fallback chosen by the message type, and the
 * conversation-list summary uses the same rule. Tapping the card opens the logged-in user's own
 * plaza page. The two injected fields are filled in bindViewHolder and are read only when the card
 * is tapped.
 */
package com.pridedex.lili.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jalnedor.base.manager.OssManager
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.im.InteractiveMessageNotify

import imageloader.ImageLoader

import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

import javax.inject.Inject

class MomentCommentProvider : BaseMessageItemProvider<InteractiveMessageNotify>() {

    /**
     * Set by ComponentUtils.inject in bindViewHolder; being lateinit, reading it before that
     * throws.
     */
    @Inject
    lateinit var loginSupport: ILoginSupport

    @Inject
    lateinit var routeManager: IRouterManager

    private var ossService: IOssSupport? = null


    init {

        // Provider-wide display settings: no avatar, horizontally centered, no content bubble or
        // progress indicator, read state still shown.
        mConfig.showPortrait = false
        mConfig.centerInHorizontal = true
        mConfig.showReadState = true
        mConfig.showContentBubble = false
        mConfig.showProgress = false


        // The conversation-list summary is shown without the sender's name prefixed.
        mConfig.showSummaryWithName = false

        // The IM context can be null here, and then ossService stays null.
        val context = IMCenter.getInstance().context
        if (context != null) {
            ossService = OssManager(context)
        }
    }


    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return messageContent is InteractiveMessageNotify
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.rc_moment_comment, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        interactiveMessageNotify: InteractiveMessageNotify,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        val ivDynamic = holder.getView<ImageView>(R.id.iv_dynamic)
        val tvMessage = holder.getView<TextView>(R.id.tv_message)
        val llMoments = holder.getView<LinearLayout>(R.id.ll_moments)

        // The target is always the current user's id from loginSupport, whatever the message
        // holds. Both injected fields are read only when the tap happens, not during binding.
        llMoments.setOnClickListener {
            this.routeManager.routeToPath(
                holder.context,
                "ui/mine/target_plaza",
                mapOf("targetId" to this.loginSupport.getUserId())
            )
        }

        // An image is loaded only when imgUri is non-empty; otherwise a recycled row drops the image
        // (and any load still running) of the message it showed before.
        if (!TextUtils.isEmpty(interactiveMessageNotify.imgUri) && interactiveMessageNotify.imgUri.isNotEmpty()) {
            ImageLoader.getInstance().loadImage(holder.context, interactiveMessageNotify.imgUri, ivDynamic)
        } else {
            Glide.with(holder.context).clear(ivDynamic)
        }

        // Empty or null text falls back to one of two fixed strings: type "short_video" picks the
        // first, and any other type, including null, picks the second.
        tvMessage.text = if (interactiveMessageNotify.text.isNullOrEmpty()) {
            if (interactiveMessageNotify.type == "short_video") "你的视频秀很赞" else "你的动态很赞"
        } else {
            interactiveMessageNotify.text
        }

    }


    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // Injection runs after the base binding on every bind. This is enough because the fields
        // are used only inside the click listener.
        ComponentUtils.inject(this, holder.context)
    }

    override fun getSummarySpannable(
        context: Context,
        interactiveMessageNotify: InteractiveMessageNotify
    ): Spannable {
        // Repeats the fallback rule from bindMessageContentViewHolder, so the summary matches the
        // row; a change to one must be made to the other.
        val text =
            if (interactiveMessageNotify.text.isNullOrEmpty()) {
                if (interactiveMessageNotify.type == "short_video") "你的视频秀很赞" else "你的动态很赞"
            } else {
                interactiveMessageNotify.text
            }
        return SpannableString(text)
    }

    override fun onItemClick(
        holder: ViewHolder,
        interactiveMessageNotify: InteractiveMessageNotify,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ): Boolean {
        // Returning false reports the item click as not handled here.
        return false
    }


}
