package com.pridedex.lili.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.lili.entity.UserMessageItemEntity

/** The info grid of a profile: an icon, a title and a value a row. */
class UserMessageAdapter : BaseQuickAdapter<UserMessageItemEntity, BaseViewHolder>(R.layout.item_user_message) {
    override fun convert(helper: BaseViewHolder, item: UserMessageItemEntity) {
        helper.getView<ImageView>(R.id.iv_icon).setImageResource(item.resId)
        helper.getView<TextView>(R.id.tv_title).text = item.title
        helper.getView<TextView>(R.id.tv_value).text = item.value
    }
}
