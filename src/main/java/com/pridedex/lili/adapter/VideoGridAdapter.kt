/*
 * Shows a grid of cover images in a RecyclerView, and loads each cover's image with rounded
 * corners. onCreateViewHolder inflates one of two item layouts, chosen by the type passed in at
 * construction. onBindViewHolder picks the image source and wires a click that reports the
 * position and entry to itemClickListener, which callers set after construction.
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
import com.pridedex.interfaces.entities.CoverEntity
import imageloader.ImageLoader

//类型: type 1小封面
class VideoGridAdapter(private val context: Context, private val type:Int,
                       private val coverList: MutableList<CoverEntity>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var itemClickListener: OnItemClickListener? = null
    interface OnItemClickListener{
        fun onItemClick(position: Int, cover: CoverEntity)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coverEntity = coverList.get(position)
        holder as ViewHolder
       // Prefers signUrl and falls back to localPath, passing an empty string when both are null,
       // so the loader always receives a non-null value.
       var url = coverEntity.signUrl?:(coverEntity.localPath?:"")
        ImageLoader.getInstance().loadImage(context,url,GlideRoundTransform(context,6),holder.iv_album)

        holder.iv_album.setOnClickListener {
            itemClickListener?.onItemClick(position, coverEntity)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:ViewHolder ?=null
        // Only type 1 uses the small album layout and every other value uses the grid-list layout.
        // Both layouts must contain an ImageView with id iv_album, because ViewHolder looks it up.
        if (type==1){
            holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_small, parent, false))
        }else{
            holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_grid_list, parent, false))
        }
        return holder
    }

    override fun getItemCount(): Int = coverList.size

    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        val iv_album:ImageView = view.findViewById(R.id.iv_album)
    }


}
