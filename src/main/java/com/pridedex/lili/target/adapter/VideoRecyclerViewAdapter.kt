/*
 * Binds a nullable, growable list of HomeShortVideoItemEntity items to RecyclerView rows inflated
 * from item_video, filling avatar, fee, name, description, greet and like views and forwarding
 * taps to a caller-set OnVideoClickListener. A full bind writes every view and click handler. The
 * payload overload repaints only the play button, greet state, like state or shake animation, so a
 * caller can change an entity in place and notify one item with a string payload. Each holder
 * stores its bound position in mPosition, which click handlers use to fetch the entity they
 * report. One adapter-wide animator holds the video-call icon shake, so starting it on one holder
 * cancels it on any other.
 */
package com.pridedex.lili.target.adapter

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.AnimateUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.support.IOssSupport
import com.yc.video.ui.view.CustomPrepareView

import imageloader.ImageLoader

import javax.inject.Inject

/**
 * type picks the tip shown above unfollowed items: "2" and "4" each have their own text, and any
 * other value hides the tip. A null videos list gives zero items, but addData and both binds
 * dereference it with !!.
 */
class VideoRecyclerViewAdapter(private val videos: MutableList<HomeShortVideoItemEntity>?,val type:String="1") : RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder>() {

    /**
     * First read in onBindViewHolder, after the ComponentUtils.inject call in onCreateViewHolder;
     * reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var iOssSupport: IOssSupport

    var onVideoClickListener: OnVideoClickListener? = null

    /**
     * Shared by every holder rather than kept per holder, so at most one shake started through
     * VideoHolder is live at a time.
     */
    private var shakeAnimator: Animator? = null

    val addedUrls = HashSet<String>()

    /**
     * When TheConstants.isQyUi() is true the label is the like count run through
     * ClickGuard2.prettyCount; otherwise it is one of two fixed texts chosen by isLike.
     */
    private fun likeLabel(videoBean: HomeShortVideoItemEntity) =
        if (TheConstants.isQyUi()) ClickGuard2.prettyCount(videoBean.likeCount.toDouble())
        else if (videoBean.isLike) "已点赞" else "点赞"

    /**
     * The insert position is read before addAll, so with 10 items present and 5 added this
     * notifies notifyItemRangeInserted(10, 5). A null argument or a null backing list throws
     * NullPointerException.
     */
    fun addData(videoList: List<HomeShortVideoItemEntity>?) {
        val position = videos!!.size
        videos.addAll(videoList!!)
        notifyItemRangeInserted(position, videoList.size)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        ComponentUtils.inject(this, parent.context)
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return VideoHolder(v)
    }

    override fun onViewAttachedToWindow(holder: VideoHolder) {
        super.onViewAttachedToWindow(holder)
        // Only a holder whose recorded position is 0 starts shaking on attach; the other holders
        // keep their current animation state.
        if (videos != null && videos[holder.mPosition] != null && holder.mPosition == 0) {
            holder.startShakeAnimation()
        }
    }

    override fun onViewRecycled(holder: VideoHolder) {
        super.onViewRecycled(holder)
    }

    // Partial updates: each payload refreshes only its part of the item
    override fun onBindViewHolder(holder: VideoHolder, position: Int, payloads: List<Any>) {
        // The base implementation calls the two-argument onBindViewHolder, so the full bind always
        // runs first, even with an empty payload list. The loop below then reapplies the named
        // parts.
        super.onBindViewHolder(holder, position, payloads)
        val videoBean: HomeShortVideoItemEntity = videos!![position]
        // Payloads are matched by string equality and unknown ones are ignored;
        // notifyItemChanged(i, "likeController"), for example, reaches only the like branch.
        for (o in payloads) {
            if (o == "playController") {
                holder.ivStart.visibility = if (videoBean.isPausePlay) View.VISIBLE else View.GONE
            } else if (o == "greetController") {
                if (holder.ivGreet != null) {
                    holder.ivGreet.isSelected = videoBean.hasChat
                }
                if (holder.tvGreet != null) {
                    if (videoBean.hasChat) {
                        holder.tvGreet.text = "私聊"
                    } else {
                        holder.tvGreet.text = "私聊"
                    }
                }
                // The handler reads hasChat from the entity captured at bind time, which is the
                // same object the list holds, so in-place changes count. True reports onChat and
                // false reports onGreet.
                holder.llGreet.setOnClickListener { v ->
                    if (videoBean.hasChat) {
                        if (onVideoClickListener != null) {
                            onVideoClickListener!!.onChat(holder.mPosition, videos[holder.mPosition])
                        }
                    } else {
                        if (onVideoClickListener != null) {
                            onVideoClickListener!!.onGreet(holder.mPosition, videos[holder.mPosition])
                        }
                    }
                }
            } else if (o == "likeController") {
                if (holder.ivLike != null) {
                    holder.ivLike.isSelected = videoBean.isLike
                }
                if (holder.tvLike != null) {
                    holder.tvLike.text = likeLabel(videoBean)
                }
                // The adapter never flips isLike itself: the listener must update the entity and
                // notify "likeController" so the icon, label and next tap branch agree.
                holder.llLike.setOnClickListener { v ->
                    if (videoBean.isLike) {
                        if (onVideoClickListener != null) {
                            onVideoClickListener!!.onUnLike(holder.mPosition, videos[holder.mPosition])
                        }
                    } else {
                        if (onVideoClickListener != null) {
                            onVideoClickListener!!.onLike(holder.mPosition, videos[holder.mPosition])
                        }
                    }
                }
            } else if (o == "animatorController") {
                // Restarts the shake on this holder, cancelling whatever shake the shared animator
                // was running.
                holder.startShakeAnimation()
            }
        }
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val videoBean: HomeShortVideoItemEntity = videos!![position]
        iOssSupport.signImageUrl(videoBean.url)
        // For example, type "2" with isFollow false shows the follow tip, type "4" shows the
        // friend tip, and the default "1" hides it.
        holder.tv_no_follow_tip.visibility =
            if (type == "2" && !videoBean.isFollow) {
                holder.tv_no_follow_tip.text = "没有更多关注，以下是为你推荐的视频秀"
                View.VISIBLE
            } else if (type == "4" && !videoBean.isFollow) {
                holder.tv_no_follow_tip.text = "没有更多亲密好友，以下是为你推荐的视频秀"
                View.VISIBLE
            }else {
                View.GONE
            }
        holder.ivStart.visibility = if (videoBean.isPausePlay) View.VISIBLE else View.GONE
        ImageLoader.getInstance()
            .loadImage(holder.ivHeader.context, iOssSupport.signImageUrl(videoBean.avatar), holder.ivHeader)
        // "%.0f" rounds the cost to a whole number in the default locale, so 29.6 becomes "30"
        // before the unit suffix.
        holder.tvFee.text = String.format("%.0f", videoBean.costInfo.minVideoCost) + "金币/分钟"
        // The fee is hidden when isQyUi() is true or showCostTips is false.
        holder.tvFee.visibility = if (TheConstants.isQyUi() || videoBean.costInfo.showCostTips == false) View.GONE else View.VISIBLE
        // Handlers use holder.mPosition, set at the end of this bind, rather than the position
        // argument, so they report the entity at the holder's recorded position when tapped.
        holder.ivHeader.setOnClickListener { v ->
            if (onVideoClickListener != null) {
                onVideoClickListener!!.onAvatarClick(holder.mPosition, videos[holder.mPosition])
            }
        }
        if (holder.ivGreet != null) {
            holder.ivGreet.isSelected = videoBean.hasChat
        }
        if (holder.tvGreet != null) {
            if (videoBean.hasChat) {
                holder.tvGreet.text = "私聊"
            } else {
                holder.tvGreet.text = "私聊"
            }
        }
        holder.llGreet.setOnClickListener { v ->
            if (videoBean.hasChat) {
                if (onVideoClickListener != null) {
                    onVideoClickListener!!.onChat(holder.mPosition, videos[holder.mPosition])
                }
            } else {
                if (onVideoClickListener != null) {
                    onVideoClickListener!!.onGreet(holder.mPosition, videos[holder.mPosition])
                }
            }
        }
        if (holder.ivLike != null) {
            holder.ivLike.isSelected = videoBean.isLike
        }
        if (holder.tvLike != null) {
            holder.tvLike.text = likeLabel(videoBean)
        }
        holder.llLike.setOnClickListener { v ->
            if (videoBean.isLike) {
                if (onVideoClickListener != null) {
                    onVideoClickListener!!.onUnLike(holder.mPosition, videos[holder.mPosition])
                }
            } else {
                if (onVideoClickListener != null) {
                    onVideoClickListener!!.onLike(holder.mPosition, videos[holder.mPosition])
                }
            }
        }
        holder.ivStart.setOnClickListener { v ->
            if (onVideoClickListener != null) {
                onVideoClickListener!!.onReStartPlay(holder.mPosition, videos[holder.mPosition])
            }
        }
        holder.ll_call_video.setOnClickListener { v ->
            if (onVideoClickListener != null) {
                onVideoClickListener!!.onCallVideo(holder.mPosition, videos[holder.mPosition])
            }
        }
        holder.view_click.setOnClickListener { v ->
            if (onVideoClickListener != null) {
                onVideoClickListener!!.onItemClick(holder.mPosition, videos[holder.mPosition])
            }
        }

        if (TheConstants.isQyUi()) {
            val age = videoBean.age
            // With nickname X and age 25 this gives "X · 25岁"; an age of zero or below shows only
            // the nickname, and a null nickname becomes an empty string.
            holder.tv_user_info_name.text = if (age > 0) {
                "${videoBean.nickname ?: ""} · ${age}岁"
            } else {
                videoBean.nickname ?:""
            }
            // Blank parts are dropped before joining: height "170" with a null occupation gives
            // "170", and when both are blank the text is empty and the view is hidden.
            val heightAndOccupation = listOf(videoBean.height, videoBean.occupation).filter { it.isNullOrEmpty().not() }.joinToString(separator = " · ")
            holder.qy_video_sub?.run {
                text = heightAndOccupation
                visibility = if (heightAndOccupation.isEmpty()) View.GONE else View.VISIBLE
            }

            // The trimmed description is hidden when empty, so whitespace-only text also hides the
            // view.
            var sign = videoBean.description?.trim()
            if (sign == null) sign = ""
            holder.tv_user_desc.text = sign
            holder.tv_user_desc.visibility = if (sign.isEmpty()) View.GONE else View.VISIBLE
        } else {
            holder.tv_user_info_name.text = videoBean.nickname ?: ""
            // The age always leads, even when it is 0; age 25, height "170" and an empty
            // occupation give "25｜170".
            var desc = videoBean.age.toString()
            if (!videoBean.height.isNullOrEmpty())
                desc += "｜${videoBean.height}"
            if ( !videoBean.occupation.isNullOrEmpty())
                desc += "｜${videoBean.occupation}"
            holder.tv_user_desc.text = desc
        }
        // tv_tj_user_slogan is nullable because findViewById returns null when the layout has no
        // view with that id, and the safe call skips the block in that case.
        holder.tv_tj_user_slogan?.run {
            val sloganText = videoBean.description?.trim() ?: ""
            text = sloganText
            visibility = if (sloganText.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // The position is recorded last; click handlers and onViewAttachedToWindow read this value
        // later.
        holder.mPosition = position
    }

    override fun getItemCount(): Int {
        return videos?.size ?: 0
    }

    /**
     * Every callback receives the holder's recorded position and the entity at that position in
     * the adapter's list.
     */
    interface OnVideoClickListener {

        fun onItemClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onAvatarClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onGreet(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onChat(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onUnLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onReStartPlay(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onCallVideo(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
    }

    /**
     * Inner so it can read and replace the adapter's shared shakeAnimator.
     */
    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mPlayerContainer: FrameLayout
        var ivStart: ImageView
        var mPrepareView: CustomPrepareView
        var mThumb: ImageView

        var llGreet: LinearLayout
        var tvGreet: TextView
        var ivGreet: ImageView
        var llLike: LinearLayout
        var tvLike: TextView
        var ivLike: ImageView
        var tvFee: TextView
        var ivHeader: ImageView
        var tv_no_follow_tip:TextView

        var tv_user_info_name: TextView
        var tv_user_desc: TextView
        var tv_tj_user_slogan: TextView? = null
        var qy_video_sub: TextView? = null

        var mPosition: Int = 0
        val view_click: View
        var ll_call_video: LinearLayout
        var iv_vieo_call: ImageView

        /**
         * Views are looked up once per holder. Setting itemView.tag to the holder lets code that
         * has only the item view get back to it.
         */
        init {
            view_click = itemView.findViewById<View>(R.id.view_click)
            ll_call_video = itemView.findViewById<LinearLayout>(R.id.ll_call_video)
            iv_vieo_call = itemView.findViewById<ImageView>(R.id.iv_vieo_call)

            mPlayerContainer = itemView.findViewById(R.id.player_container)
            ivStart = itemView.findViewById(R.id.iv_start)
            mPrepareView = itemView.findViewById(R.id.prepare_view)
            mThumb = mPrepareView.getThumb()

            llGreet = itemView.findViewById(R.id.ll_greet)
            tvGreet = itemView.findViewById(R.id.tv_greet)
            ivGreet = itemView.findViewById(R.id.iv_greet)
            llLike = itemView.findViewById(R.id.ll_like)
            tvLike = itemView.findViewById(R.id.tv_like)
            ivLike = itemView.findViewById(R.id.iv_like)
            tvFee = itemView.findViewById(R.id.tv_fee)
            ivHeader = itemView.findViewById(R.id.iv_header)
            tv_no_follow_tip= itemView.findViewById(R.id.tv_no_follow_tip)
            tv_user_info_name = itemView.findViewById(R.id.tv_user_info_name)
            tv_user_desc = itemView.findViewById(R.id.tv_user_desc)
            tv_tj_user_slogan = itemView.findViewById(R.id.tv_tj_user_slogan)
            qy_video_sub =  itemView.findViewById(R.id.qy_video_sub)
            itemView.tag = this
        }

        /**
         * Cancels the shared animator even if another holder started it, then builds a new shake
         * on this holder's video-call icon and starts it.
         */
        fun startShakeAnimation() {
            if (shakeAnimator != null) {
                shakeAnimator!!.cancel()
            }
            shakeAnimator = AnimateUtils.circulateShakeAnimate(iv_vieo_call, 200, 8f, 12f)
            shakeAnimator?.start()
        }

        /**
         * Cancels the shake and clears the shared reference, so the next startShakeAnimation has
         * nothing left to cancel.
         */
        fun stopShakeAnimation() {
            if (shakeAnimator != null) {
                shakeAnimator!!.cancel()
            }
            shakeAnimator = null
        }
    }

}
