package com.pridedex.lili.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.DiamondGoodsBean

/** The coin tiers of the flash sale, one line each: coins and price. */
class FlashSaleAdapter : BaseQuickAdapter<DiamondGoodsBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(helper: BaseViewHolder, item: DiamondGoodsBean?) {
        helper.getView<TextView>(android.R.id.text1).text = "${item?.amount ?: 0}金币 ￥${(item?.cost ?: 0f) / 100}"
    }
}
