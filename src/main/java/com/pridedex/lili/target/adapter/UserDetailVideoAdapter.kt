/*
 * Loads each cover into its grid image, using the signed URL and falling back to the local path
 * when that is null. Taps go, with the row's adapter position, to the listener set last.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.CoverEntity
import imageloader.ImageLoader

/** A user's short videos as a grid of covers; a tap hands the position and video to the listener. */
class UserDetailVideoAdapter : BaseQuickAdapter<CoverEntity, BaseViewHolder>(R.layout.item_video_grid_list) {
    private var listener: OnUserDetailVideoListener? = null

    interface OnUserDetailVideoListener {
        fun onItemClick(pos: Int, cover: CoverEntity)
    }

    fun setOnUserDetailVideoListener(listener: OnUserDetailVideoListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CoverEntity) {
        val image = helper.getView<ImageView>(R.id.iv_album)
        ImageLoader.getInstance().loadImage(image.context, item.signUrl ?: item.localPath, image)
        // The position is read at tap time, so it follows later moves of the row. A row that is
        // being removed can report NO_POSITION (-1).
        image.setOnClickListener { listener?.onItemClick(helper.adapterPosition, item) }
    }
}
