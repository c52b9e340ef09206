/*
 * Gives a RecyclerView one row per entry of gifts, inflating each row from item_gift_popup_list
 * into a ViewHolder that keeps no references to child views.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hd.yunian.R
import com.pridedex.interfaces.entities.GiftEntity

class GiftPopupAdapter(private val context: Context, private val gifts: List<GiftEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, starting at 0, the index of the first gift.
     */
    var selectIndex = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_gift_popup_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * The row count tracks the current size of gifts, so an empty list shows no rows.
     */
    override fun getItemCount() = gifts.size

    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

}
