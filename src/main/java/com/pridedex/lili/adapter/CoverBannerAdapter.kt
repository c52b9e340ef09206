/*
 * Feeds CoverEntity images to a Banner carousel, building each page as a full-size, center-cropped
 * ImageView and loading the entity's signUrl into it. Tapping a page opens an XPopup image viewer
 * on that URL. updateData replaces the banner's contents as a whole and refreshes every page.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.util.SmartGlideImageLoader
import com.pridedex.interfaces.entities.CoverEntity
import com.youth.banner.adapter.BannerAdapter

import imageloader.ImageLoader

import com.lxj.xpopup.XPopup

import java.util.ArrayList

class CoverBannerAdapter(val context: Context, mDatas: List<CoverEntity>) :
    BannerAdapter<CoverEntity, CoverBannerAdapter.ImageHolder>(mDatas) {

    fun updateData(data: ArrayList<CoverEntity>) {
        // Clears and refills the list held by BannerAdapter instead of replacing it, then redraws
        // all pages.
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
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: CoverEntity, position: Int, size: Int) {
        // signUrl has to be non-null at this point, because the !! throws otherwise.
        ImageLoader.getInstance().loadImage(context, data.signUrl!!, holder.imageView)
        holder.imageView.setOnClickListener {
            XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .asImageViewer(holder.imageView,data.signUrl?:"",SmartGlideImageLoader())
                .show()
        }
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView

        init {
            imageView = view as ImageView
        }
    }

    override fun getRealCount(): Int {
        return super.getRealCount()
    }

}
