/*
 * Shows each string of counts in an item_send_love row and gives every row's TextView the same
 * click listener that was passed in.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hd.yunian.R

/** The preset gift counts of the custom-count popup; a tap on one goes to the popup's click listener. */
class SendLovePopupAdapter(
    private val context: Context,
    private val counts: List<String>,
    private val listener: View.OnClickListener
) : RecyclerView.Adapter<SendLovePopupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_send_love, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCount.text = counts[position]
        // The listener gets only the tapped view, not the position, so it tells counts apart by
        // that TextView, whose text is counts[position].
        holder.tvCount.setOnClickListener(listener)
    }

    override fun getItemCount() = counts.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder rather than on each bind.
         */
        val tvCount: TextView = view.findViewById(R.id.tv_count)
    }
}
