/*
 * Shows a list of SimpleEntity items as rows of the item_user_message layout. Each entity's tag
 * goes in the title and its des in the value, and the row's icon stays hidden because the entity
 * carries none.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hd.yunian.R
import com.pridedex.interfaces.entities.SimpleEntity

/** Label/value cells of a profile's basic info. */
class BasicInfoAdapter(private val context: Context, private val list: List<SimpleEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * An anonymous holder is enough here, because each bind looks its views up again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_message, parent, false)) {}

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The icon is hidden on every bind, so a recycled row never shows one.
        holder.itemView.findViewById<View>(R.id.iv_icon).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = list[position].tag
        holder.itemView.findViewById<TextView>(R.id.tv_value).text = list[position].des
    }
}
