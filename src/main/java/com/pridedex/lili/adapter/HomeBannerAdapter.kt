/*
 * Feeds a banner with one page per AdsEntity. Each page is a bare ImageView built in code. At bind
 * time it takes the advertisement's title as its content description, and its image is loaded
 * through ImageLoader with the adapter's context.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.AdsEntity
import com.youth.banner.adapter.BannerAdapter
import imageloader.ImageLoader

/** The pages of a banner: each advertisement's image. */
class HomeBannerAdapter(private val context: Context, data: MutableList<AdsEntity>) :
    BannerAdapter<AdsEntity, HomeBannerAdapter.ImageHolder>(data) {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        /**
         * No layout is inflated here. The view fills the page and center-crops, so images of any
         * ratio cover it without bars.
         */
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.contentDescription = ""
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: AdsEntity, position: Int, size: Int) {
        holder.imageView.contentDescription = data.title
        ImageLoader.getInstance().loadImage(context, data.image, holder.imageView)
    }
}
