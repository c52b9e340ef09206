/*
 * Binds each CoverEntity to an album grid cell by loading its signUrl image and showing a status
 * label unless the item's status is 2.
 */
package com.pridedex.lili.target.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.CoverEntity
import imageloader.ImageLoader

class EditAlbumAdapter: BaseQuickAdapter<CoverEntity, BaseViewHolder>(R.layout.item_edit_album) {

    override fun convert(helper: BaseViewHolder, item: CoverEntity?) {
        val iv = helper.getView<ImageView>(R.id.iv_album)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // The item!! throws if a null entry is bound, and a null signUrl is passed on as an empty
        // string.
        ImageLoader.getInstance().loadImage(mContext, item!!.signUrl ?: "", iv)
        // Only status 2 hides the label; 0, 1 and any other code show it.
        tvStatus.visibility = if (item.status == 2) View.GONE else View.VISIBLE
    }
}
