/*
 * Shows each level's image from its resId and overlays a lock until the shared currentIntimacy
 * reaches that level's needIntimacy. Calling refreshIntimacy stores a new value and rebinds all
 * rows.
 */
package com.pridedex.lili.target.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.IntimacyLevelTopItemEntity

class IntimacyLevelTopAdapter : BaseQuickAdapter<IntimacyLevelTopItemEntity, BaseViewHolder>(R.layout.item_intimacy_level_top) {

    var currentIntimacy = 0

    fun refreshIntimacy(intimacy: Int) {
        currentIntimacy = intimacy
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: IntimacyLevelTopItemEntity?) {
        val ivLock = helper.getView<ImageView>(R.id.iv_lock)
        val ivLevel = helper.getView<ImageView>(R.id.iv_intimacy_level)

        // The item!! throws on a null entry, and resId must be a drawable resource id.
        ivLevel.setImageResource(item!!.resId)

        // An equal value counts as reached: with needIntimacy 200 and currentIntimacy 200, the
        // lock is hidden.
        if (currentIntimacy >= item.needIntimacy) {
            ivLock.visibility = View.GONE
        } else {
            ivLock.visibility = View.VISIBLE
        }
    }
}
