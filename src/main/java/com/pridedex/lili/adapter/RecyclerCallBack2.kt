package com.pridedex.lili.adapter

import androidx.recyclerview.widget.RecyclerView

/** A tap on an item of a list. */
interface RecyclerCallBack2 {
    fun onItemClick(position: Int, holder: RecyclerView.ViewHolder)
}
