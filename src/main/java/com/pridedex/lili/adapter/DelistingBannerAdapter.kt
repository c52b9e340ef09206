/*
 * Shows a list of image URL strings in a Banner carousel, each page a full-size ImageView that
 * stretches the image with FIT_XY to fill it, with no click handling. updateData replaces the
 * contents of the banner's list in place and refreshes every page.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import imageloader.ImageLoader

import java.util.ArrayList

class DelistingBannerAdapter(val context: Context, mDatas: List<String>) :
    BannerAdapter<String, DelistingBannerAdapter.ImageHolder>(mDatas) {

    fun updateData(data: ArrayList<String>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY scales each axis on its own, so an image whose aspect ratio differs from the
        // banner's is distorted rather than cropped.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        ImageLoader.getInstance().loadImage(context, data, holder.imageView)
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView

        init {
            imageView = view as ImageView
        }
    }

}
