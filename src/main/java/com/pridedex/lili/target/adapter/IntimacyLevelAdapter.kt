/*
 * Lists intimacy levels, with one of two wordings chosen by TheConstants.isZzUi(). Each row is
 * numbered from its position, and only the last row gets a free-chat label.
 */
package com.pridedex.lili.target.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity

class IntimacyLevelAdapter : BaseQuickAdapter<IntimacyLevelItemEntity, BaseViewHolder>(R.layout.item_intimacy_level) {

    override fun convert(helper: BaseViewHolder, item: IntimacyLevelItemEntity?) {
        // Returning early leaves a recycled row showing whatever it displayed before.
        if (item == null) {
            return
        }
        val tvIntimacy = helper.getView<TextView>(R.id.tv_intimacy)
        val tvIntimacyTip = helper.getView<TextView>(R.id.tv_intimacy_tip)
        val tvLevel = helper.getView<TextView>(R.id.tv_level)
        val tvFreeChat = helper.getView<TextView>(R.id.tv_free_chat)

        // For content "X" and needIntimacy 50, this gives "成就“X”" with "50亲密度"; the other branch
        // gives "X" with "亲密度达到50°C".
        if (TheConstants.isZzUi()) {
            tvIntimacy.text = "成就“${item.content}”"
            tvIntimacyTip.text = "${item.needIntimacy}亲密度"
        } else {
            tvIntimacy.text = item.content
            tvIntimacyTip.text = "亲密度达到${item.needIntimacy}°C"
        }

        // The level number comes from position, not from the item, so row 0 reads "LV1" whatever
        // the list order is.
        tvLevel.text = "LV${helper.layoutPosition + 1}"
        // Only the row at data.size - 1 shows the label; in a one-item list, that is row 0.
        tvFreeChat.visibility = if (helper.layoutPosition == data.size - 1) View.VISIBLE else View.GONE
    }
}
