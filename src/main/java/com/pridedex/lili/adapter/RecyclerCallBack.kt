package com.pridedex.lili.adapter

import androidx.recyclerview.widget.RecyclerView

/** A tap on an item of a list. */
interface RecyclerCallBack {
    fun onItemClick(position: Int, holder: RecyclerView.ViewHolder)
}
