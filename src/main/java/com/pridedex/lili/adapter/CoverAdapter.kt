/*
 * Lists cover images in a RecyclerView and, while isEditing is true, adds one extra trailing cell
 * for adding media. Item count, view type and binding all depend on coverList.size: positions
 * below it are covers, and the position equal to it is the add cell. Cover taps, delete taps and
 * add taps go out through itemClickListener. isEditing is a plain field, so after toggling it or
 * changing the list, callers have to notify the adapter themselves.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalnedor.base.widget.transform.GlideRoundTransform
import com.hd.yunian.R
import com.pridedex.interfaces.entities.CoverEntity

import imageloader.ImageLoader

class CoverAdapter(
    private val context: Context,
    private val coverList: MutableList<CoverEntity>
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener:OnItemClickListener? = null

    interface OnItemClickListener{
        fun onItemClick(position:Int, cover:CoverEntity)
        fun onDeleteMedia(position:Int,  cover:CoverEntity)
        fun onPlusMedia()
        fun onConfirm()
    }
    var isEditing = false
    companion object{
        private const val ITEM = 0
        private const val PLUS = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == ITEM){
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.item_cover_list, parent, false)
            return ViewHolder(itemView)
        }
        val editView =
            LayoutInflater.from(context).inflate(R.layout.item_cover_edit, parent, false)
        return EditViewHolder(editView)
    }

    override fun getItemCount(): Int {
        // With 3 covers and editing on there are 4 items, and position 3 is the add cell; with
        // editing off there are 3 items and no add cell.
        return if(isEditing)coverList.size+1 else coverList.size
    }

    /**
     * This depends only on the index, which matches getItemCount: an index equal to the list size
     * exists only while editing.
     */
    override fun getItemViewType(position: Int)  = if(position==coverList.size)PLUS else ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            ITEM -> {
                val coverEntity = coverList[position]
                val theHolder = holder as CoverAdapter.ViewHolder
                // Loads signUrl if present, otherwise localPath, otherwise an empty string, with
                // corners rounded by GlideRoundTransform using 10.
                ImageLoader.getInstance().loadImage(
                    context,
                    coverEntity.signUrl?: coverEntity.localPath ?: "",
                    GlideRoundTransform(
                        context,
                        10
                    ),
                    theHolder.iv_cover
                )
                // A status of 2 hides the status label, and any other value shows it.
                theHolder.tv_album_status.visibility =
                    if (coverEntity.status == 2) View.GONE else View.VISIBLE
                theHolder.iv_delete.visibility = if(isEditing) View.VISIBLE else View.GONE
                theHolder.iv_delete.setOnClickListener {
                    itemClickListener?.onDeleteMedia(position,coverEntity)
                }
                theHolder.iv_cover.setOnClickListener {
                    itemClickListener?.onItemClick(position,coverEntity)
                }
            }
            PLUS -> {
                // Outside edit mode this cell gets a transparent drawable, and no click listener
                // is set on it.
                val did = if(isEditing)R.mipmap.icon_add_album else R.drawable.transparent
                val theHolder = holder as CoverAdapter.EditViewHolder
                Glide.with(context).load(did).into(theHolder.iv_edit)
                if(isEditing){
                    theHolder.iv_edit.setOnClickListener {
                        itemClickListener?.onPlusMedia()
                    }
                }
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_cover: ImageView = view.findViewById(R.id.iv_cover)
        val iv_delete: ImageView = view.findViewById(R.id.iv_delete)
        val tv_album_status: TextView = view.findViewById(R.id.tv_album_status)
    }

    inner class EditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_edit: ImageView = view.findViewById(R.id.iv_edit)
    }
}
