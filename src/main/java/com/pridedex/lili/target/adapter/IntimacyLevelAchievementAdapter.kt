/*
 * Shows achievement rows as unlocked or locked by comparing one shared intimacy value against each
 * item's needIntimacy. Calling refreshIntimacy stores a new value and rebinds every row.
 */
package com.pridedex.lili.target.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity

class IntimacyLevelAchievementAdapter : BaseQuickAdapter<IntimacyLevelItemEntity, BaseViewHolder>(R.layout.item_intimacy_achievement_level) {

    /**
     * Assigning this directly does not redraw rows; go through refreshIntimacy.
     */
    var currentIntimacy = 0

    fun refreshIntimacy(intimacy: Int) {
        currentIntimacy = intimacy
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: IntimacyLevelItemEntity?) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val ivLock = helper.getView<ImageView>(R.id.iv_lock)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)

        // Reaching the threshold exactly unlocks a row: with needIntimacy 100, a current value of
        // 100 gives full alpha and no lock, while 99 gives alpha 0.5 and a visible lock.
        if (currentIntimacy >= item!!.needIntimacy) {
            ivIcon.alpha = 1f
            ivLock.visibility = View.GONE
        } else {
            ivIcon.alpha = 0.5f
            ivLock.visibility = View.VISIBLE
        }
        tvTitle.text = item.content
    }
}
