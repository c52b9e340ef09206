/*
 * Labels each day 第N天 from the entity's day, showing 0 for a null item. The label is selected only
 * when isSigned is exactly true, so a null item shows as unsigned.
 */
package com.pridedex.lili.target.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.SignInItemEntity

/** The days of the sign-in strip; a signed day is selected. */
class SignInSmallAdapter : BaseQuickAdapter<SignInItemEntity, BaseViewHolder>(R.layout.item_sign_in_small) {
    override fun convert(helper: BaseViewHolder, item: SignInItemEntity?) {
        val tvDay = helper.getView<TextView>(R.id.tv_day)
        tvDay.text = "第${item?.day ?: 0}天"
        tvDay.isSelected = item?.isSigned == true
    }
}
