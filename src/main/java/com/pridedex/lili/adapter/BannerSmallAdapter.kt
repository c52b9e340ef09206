/*
 * Binds each url string into the layout's iv_album image and sets a click that reports the row's
 * position and its url. The layout defaults to item_album_small; because the class is open, a
 * subclass may supply another layout that holds iv_album.
 */
package com.pridedex.lili.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import imageloader.ImageLoader

/** A row of the cover thumbnails; a tap hands its position and url to the listener. */
open class BannerSmallAdapter(layoutId: Int = R.layout.item_album_small) : BaseQuickAdapter<String, BaseViewHolder>(layoutId) {
    private var listener: OnBannerSmallClickListener? = null

    interface OnBannerSmallClickListener {
        fun onItemClick(pos: Int, item: String)
    }

    fun setOnBannerSmallClickListener(listener: OnBannerSmallClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val image = helper.getView<ImageView>(R.id.iv_album)
        ImageLoader.getInstance().loadImage(image.context, item, image)
        // adapterPosition is read when the tap happens, not at bind time, so it follows later
        // moves of the row.
        image.setOnClickListener { listener?.onItemClick(helper.adapterPosition, item) }
    }
}
