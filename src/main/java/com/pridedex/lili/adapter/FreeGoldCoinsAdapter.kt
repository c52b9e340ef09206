/*
 * Binds each string of the list to a row of item_free_gold_coins by writing it into tv_titles, and
 * forwards taps on that row's tv_receive button to onSignInClick of whichever listener is set.
 */
package com.pridedex.lili.adapter

import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import java.text.SimpleDateFormat

class FreeGoldCoinsAdapter(data: MutableList<String?>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_free_gold_coins, data) {

    private val sdfsDate: SimpleDateFormat by lazy { SimpleDateFormat("MM-dd") }
    private val sdfDate: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    override fun convert(helper: BaseViewHolder, item: String?) {
        // Concatenating with "" turns a null item into the text "null" rather than throwing.
        helper.getView<TextView>(R.id.tv_titles).setText("" + item)

        helper.getView<Button>(R.id.tv_receive).setOnClickListener {
            itemClickListener?.onSignInClick()
        }
    }

    /**
     * Read when the button is tapped, not at bind, so a listener set after binding still receives
     * taps.
     */
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick()

        fun onItemBigClick()

        fun onSignInClick()
    }
}
