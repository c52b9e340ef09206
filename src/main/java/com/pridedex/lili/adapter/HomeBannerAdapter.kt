package com.pridedex.lili.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.AdsEntity
import com.youth.banner.adapter.BannerAdapter
import imageloader.ImageLoader2

/** A banner of ads, one page per ad showing its image. */
class HomeBannerAdapter(val context: Context, datas: MutableList<AdsEntity>) :
    BannerAdapter<AdsEntity, HomeBannerAdapter.ImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: AdsEntity, position: Int, size: Int) {
        holder.imageView.contentDescription = data.title
        ImageLoader2.getInstance().loadImage(context, data.image, holder.imageView)
    }

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
