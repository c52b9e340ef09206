/*
 * Binds short-video rows. On each bind it injects dependencies, takes the row's VideoPlayer, gives
 * it looping playback, a new controller and a signed URL, then starts it. Avatar, greet and like
 * taps are forwarded with the row's position and item to an optional listener.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.support.IOssSupport
import com.yc.video.player.OnVideoStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.ui.view.BasisVideoController
import javax.inject.Inject

@Deprecated("")
class HomeShortVideoAdapter : BaseQuickAdapter<HomeShortVideoItemEntity, BaseViewHolder>(R.layout.item_short_video) {

    /**
     * Lateinit, so it must be injected before convert reaches signImageUrl, or access throws.
     */
    @Inject
    lateinit var iOssSupport: IOssSupport

    /**
     * Holds one player: the one from the most recently bound row. The release calls in this class
     * act only on that one, except onViewRecycled, which releases the recycled row's own.
     */
    private var videoPlayer: VideoPlayer<*>? = null
    private var mCurPlayPos: Int = -1
    var onHomeShortVideoClickListener: OnHomeShortVideoClickListener? = null

    /**
     * Nulling after release makes a later releasePlayer call do nothing.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        videoPlayer?.release()
        videoPlayer = null
    }

    /**
     * Frees the latest bound row's player; call it when playback must stop, for example when the
     * host screen goes away.
     */
    fun releasePlayer() {
        videoPlayer?.release()
        videoPlayer = null
    }

    override fun convert(helper: BaseViewHolder, item: HomeShortVideoItemEntity?) {
        // Runs on every bind so that iOssSupport is set before it is first used below.
        ComponentUtils.inject(this, mContext)
        val clContainer = helper.getView<ConstraintLayout>(R.id.cl_container)
        val tvFee = helper.getView<TextView>(R.id.tv_fee)
        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        val tvGreet = helper.getView<TextView>(R.id.tv_greet)
        val tvLike = helper.getView<TextView>(R.id.tv_like)
        // The position is captured once here, so the click lambdas report the position at bind
        // time, even if items move without a rebind.
        val pos = helper.layoutPosition

        // Overwriting the field drops the reference to any earlier row's player, which is then
        // reachable only through its own holder.
        videoPlayer = helper.getView<VideoPlayer<*>>(com.yc.video.R.id.video_player)
        videoPlayer?.setLooping(true)
        val controller = BasisVideoController(mContext)
        videoPlayer?.setController(controller)
        // A null url is signed as an empty string.
        videoPlayer?.setUrl(iOssSupport.signImageUrl(item?.url ?: ""))
        videoPlayer?.setOnStateChangeListener(object : OnVideoStateListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
            }
        })
        // Playback starts at bind time, not when the row becomes visible.
        videoPlayer?.start()
        mCurPlayPos = pos

        // The item!! is evaluated only on click and throws then if the item was null. With no
        // listener set, taps do nothing.
        ivHeader.setOnClickListener { onHomeShortVideoClickListener?.onAvatarClick(pos, item!!) }
        tvGreet.setOnClickListener { onHomeShortVideoClickListener?.onGreet(pos, item!!) }
        tvLike.setOnClickListener { onHomeShortVideoClickListener?.onUnLike(pos, item!!) }
    }

    /**
     * Releases the recycled row's own player, and forgets it when it is the latest bound one.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val player = holder.getView<VideoPlayer<*>>(com.yc.video.R.id.video_player)
        player?.release()
        if (player == videoPlayer) videoPlayer = null
    }

    /**
     * The callbacks receive the bind-time position and item. Convert wires onAvatarClick, onGreet
     * and onUnLike; the like view triggers onUnLike.
     */
    interface OnHomeShortVideoClickListener {

        fun onAvatarClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onGreet(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onUnLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onChat(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)

        fun onLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
    }
}
