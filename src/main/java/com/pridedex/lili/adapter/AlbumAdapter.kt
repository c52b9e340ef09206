/*
 * Builds each row in code as a bare square ImageView with a 6dp right margin, then loads the
 * cover's url into it on bind. Type 1 makes the squares 56dp; any other type makes them 96dp.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.base.utils.DensityUtils
import com.pridedex.interfaces.entities.CoverEntity
import imageloader.ImageLoader

/** A strip of album photos (type 1: the chat card's small squares); a tap goes to the listener. */
class AlbumAdapter(private val context: Context, private val type: Int, private val data: List<CoverEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setItemClickListener runs, so taps before then do nothing.
     */
    private var listener: RecyclerCallBack? = null

    fun setItemClickListener(listener: RecyclerCallBack) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = DensityUtils.dip2px(context, if (type == 1) 56f else 96f)
        val image = ImageView(context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { rightMargin = DensityUtils.dip2px(context, 6f) }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item view is itself the ImageView built in onCreateViewHolder, which is why the cast
        // holds.
        ImageLoader.getInstance().loadImage(context, data[position].url, holder.itemView as ImageView)
        // bindingAdapterPosition is read at tap time, so it follows moves; it is
        // RecyclerView.NO_POSITION (-1) if the row was removed meanwhile.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, holder) }
    }

    override fun getItemCount(): Int = data.size
}
