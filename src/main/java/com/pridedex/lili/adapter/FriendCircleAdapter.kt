/*
 * Shows each image string in imgs as a picture in its own row, loading it through ImageLoader with
 * a GlideRoundTransform built with 8. Taps are reported with the row's position and string to the
 * listener set on itemClickListener. Rows are inflated from item_friend_circle_list, and the count
 * follows imgs.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.base.widget.transform.GlideRoundTransform
import com.hd.yunian.R
import imageloader.ImageLoader

/**
 * 相册照片列表
 */
class FriendCircleAdapter(private val context: Context, private val imgs: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, img: String)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val img = imgs[position]
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        val viewHolder = holder as ViewHolder
        ImageLoader.getInstance().loadImage(
            context,
            img,
            GlideRoundTransform(context, 8),
            viewHolder.iv_album
        )

        viewHolder.iv_album.setOnClickListener {
            // position and img are captured at bind time, so a tap reports the values from this
            // holder's last bind.
            itemClickListener?.onItemClick(position, img)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_friend_circle_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = imgs.size

    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val iv_album: ImageView = view.findViewById(R.id.iv_album)
    }


}
