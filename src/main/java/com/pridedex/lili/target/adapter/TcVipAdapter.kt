package com.pridedex.lili.target.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.lili.target.bean.ItemVip
import java.text.DecimalFormat

/** The VIP packages: coins and price of each one's goods; a tap selects the package. */
class TcVipAdapter : BaseQuickAdapter<ItemVip, BaseViewHolder>(R.layout.item_tc_vip) {
    /** The selected package, null until one is tapped. */
    var currentItem: ItemVip? = null
        private set

    override fun convert(helper: BaseViewHolder, item: ItemVip?) {
        val goods = item?.diamondGoodsBean
        helper.getView<TextView>(R.id.tv_vip_amount).text = "${goods?.amount ?: 0}金币"
        helper.getView<TextView>(R.id.tv_vip_price).text = "¥" + DecimalFormat("0.##").format((goods?.cost ?: 0f) / 100)
        helper.itemView.isSelected = item === currentItem
        helper.itemView.setOnClickListener {
            currentItem = item
            notifyDataSetChanged()
        }
    }
}
