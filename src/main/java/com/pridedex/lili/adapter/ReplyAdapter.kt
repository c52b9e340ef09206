/*
 * Shows each auto-reply entity's content as a chip in the item_reply layout. The list passed in is
 * handed to BaseQuickAdapter as its data.
 */
package com.pridedex.lili.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.AutoReplyItemEntity

/** The chat's quick-reply chips. */
class ReplyAdapter(data: MutableList<AutoReplyItemEntity>) :
    BaseQuickAdapter<AutoReplyItemEntity, BaseViewHolder>(R.layout.item_reply, data) {
    override fun convert(helper: BaseViewHolder, item: AutoReplyItemEntity) {
        helper.getView<TextView>(R.id.tv_content).text = item.content
    }
}
