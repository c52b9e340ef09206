/*
 * Renders InteractiveReceiveMessageNotify messages in the RongIM message list as a centred row
 * with no portrait and no bubble, and supplies their summary text. isMessageViewType selects this
 * provider for that content type. onCreateMessageContentViewHolder inflates the row, and
 * bindMessageContentViewHolder fills in the image and text and sets up the tap. bindViewHolder
 * fills the injected fields after the base binding, so they stay unset until the first row is
 * bound.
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
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.im.InteractiveReceiveMessageNotify
import imageloader.ImageLoader
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import javax.inject.Inject

class InteractiveReceiveMessageProvider : BaseMessageItemProvider<InteractiveReceiveMessageNotify>() {

    /**
     * This is read only inside the row's click listener, so it must be injected by bindViewHolder
     * before the first tap. Reading a lateinit property that is still unset throws.
     */
    @Inject
    lateinit var routeManager: IRouterManager

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    init {
        // These settings apply to every row this provider draws: the row is centred, has no sender
        // portrait, no content bubble and no progress indicator, and still shows the read state.
        // Its summary is shown without the sender's name.
        mConfig.apply {
            showPortrait = false
            centerInHorizontal = true
            showReadState = true
            showContentBubble=false
            showProgress=false
            showSummaryWithName=false
        }
        val context: Context = IMCenter.getInstance().context
    }


    override fun bindMessageContentViewHolder(holder: ViewHolder, parentHolder: ViewHolder, interactiveMessageNotify: InteractiveReceiveMessageNotify, uiMessage: UiMessage, position: Int, list: MutableList<UiMessage>, listener: IViewProviderListener<UiMessage>) {
        val ivDynamic = holder.getView<ImageView>(R.id.iv_dynamic)
        val tvMessage = holder.getView<TextView>(R.id.tv_message)
        holder.getView<TextView>(R.id.tv_view)

        // The whole container is the tap target, and the listener is set again on each bind. A
        // recycled row therefore always routes with the targetId of the message it currently
        // shows.
        holder.getView<LinearLayout>(R.id.ll_container).setOnClickListener {
            // The route depends only on type. For example, type "short_video" opens
            // "ui/personal/detail", while null or any other type opens "ui/mine/target_plaza".
            // Both routes pass the conversation's targetId.
            if (interactiveMessageNotify.type == "short_video"){
                routeManager.routeToPath(holder.context, "ui/personal/detail",
                    mapOf("targetId" to uiMessage.targetId)
                )
            }else{
                routeManager.routeToPath(holder.context, "ui/mine/target_plaza",
                    mapOf("targetId" to uiMessage.targetId)
                )
            }

        }

        // The image is loaded only when imgUri is non-empty; otherwise a recycled row drops the image
        // (and any load still running) of the message it showed before.
        if (!TextUtils.isEmpty(interactiveMessageNotify.imgUri) && interactiveMessageNotify.imgUri.isNotEmpty()){
            ImageLoader.getInstance().loadImage(holder.context, interactiveMessageNotify.imgUri, ivDynamic)
        } else {
            Glide.with(holder.context).clear(ivDynamic)
        }
        // A non-empty text from the message is shown as is. If the text is null or empty, a fixed
        // Chinese line is shown instead: one for "short_video" and another for every other type.
        val message = if (!interactiveMessageNotify.text.isNullOrEmpty()){
            interactiveMessageNotify.text
        }else{
            if (!interactiveMessageNotify.type.isNullOrEmpty() && interactiveMessageNotify.type == "short_video"){
                "点赞了你的视频秀，你的视频秀很赞"
            }else{
                "你的动态很赞"
            }
        }

        tvMessage.text = message
    }

    /**
     * Injection runs after super, so it is repeated on every bind, not once per provider instance.
     */
    override fun bindViewHolder(holder: ViewHolder, uiMessage: UiMessage, position: Int, list: MutableList<UiMessage>, listener: IViewProviderListener<UiMessage>) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        ComponentUtils.inject(this, holder.context)
    }


    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rc_moment_comment, parent, false)
        return ViewHolder(parent.context, view)
    }

    /**
     * The summary depends only on type, never on the message text. "short_video" gets one fixed
     * line, and every other or missing type gets the other.
     */
    override fun getSummarySpannable(context: Context, interactiveMessageNotify: InteractiveReceiveMessageNotify): Spannable {
        return SpannableString(
            if (!interactiveMessageNotify.type.isNullOrEmpty() && interactiveMessageNotify.type == "short_video"){
                "你的视频秀很赞~ "
            }else{
                "你的动态很赞~"
            }
        )
    }

    override fun onItemClick(holder: ViewHolder, interactiveMessageNotify: InteractiveReceiveMessageNotify, uiMessage: UiMessage, position: Int, list: MutableList<UiMessage>, listener: IViewProviderListener<UiMessage>): Boolean {
        return false
    }



    /**
     * A plain type check, so any subclass of InteractiveReceiveMessageNotify is also drawn by this
     * provider.
     */
    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return messageContent is InteractiveReceiveMessageNotify
    }

}
