/*
 * Lists the FAQ items by title and forwards a tap on a whole row to the single listener set
 * through setOnServiceQuestionClickListener. Setting a new listener replaces the old one.
 */
package com.pridedex.lili.target.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.SettingsResponse

/** The customer service's FAQ items; a tap hands the item to the listener. */
class ServiceQuestionAdapter : BaseQuickAdapter<SettingsResponse.SecretaryQA, BaseViewHolder>(R.layout.item_service_question) {

    interface OnServiceQuestionClickListener {
        fun onServiceQuestionClick(item: SettingsResponse.SecretaryQA)
    }

    private var listener: OnServiceQuestionClickListener? = null

    fun setOnServiceQuestionClickListener(listener: OnServiceQuestionClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SettingsResponse.SecretaryQA) {
        helper.getView<TextView>(R.id.tv_title).text = item.title
        // The listener is read at tap time, so one set after binding still receives taps. With no
        // listener set, a tap does nothing.
        helper.itemView.setOnClickListener { listener?.onServiceQuestionClick(item) }
    }
}
