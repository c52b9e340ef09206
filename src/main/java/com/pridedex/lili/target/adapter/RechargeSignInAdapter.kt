/*
 * Binds each bonus day. The day number comes from the row's position rather than the entity, so
 * row 0 reads 第1天. A claimed day shows the claimed text and is selected.
 */
package com.pridedex.lili.target.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.RechargeBonusItemEntity

/** The days of the first-recharge sign-in bonus: the day, its award, and whether it was claimed. */
class RechargeSignInAdapter : BaseQuickAdapter<RechargeBonusItemEntity, BaseViewHolder>(R.layout.item_recharge_sign_in) {
    override fun convert(helper: BaseViewHolder, item: RechargeBonusItemEntity) {
        helper.getView<TextView>(R.id.tv_sign_in_day).text = "第${helper.adapterPosition + 1}天"
        val reward = helper.getView<TextView>(R.id.tv_sign_in_reward)
        // An unclaimed video_card award with count 3 reads 视频卡x3. Any other type shows its raw
        // string, so type gift with count 2 reads giftx2.
        reward.text = if (item.isGet) "已领取" else "${if (item.type == "video_card") "视频卡" else item.type}x${item.count}"
        helper.itemView.isSelected = item.isGet
    }
}
