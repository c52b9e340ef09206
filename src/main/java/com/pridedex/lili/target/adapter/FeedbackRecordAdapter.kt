/*
 * Shows feedback records, taking a processed or in-progress badge from status and splitting the
 * stored content text at its first '@' into title and body text.
 */
package com.pridedex.lili.target.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.lili.entity.FeedbackRecordItemEntity

class FeedbackRecordAdapter: BaseQuickAdapter<FeedbackRecordItemEntity, BaseViewHolder>(R.layout.item_feedback_record) {

    fun splitByAt(input: String): Pair<String, String> {
        val atIndex = input.indexOf('@')
        if (atIndex == -1) {
            return Pair("问题反馈", input)
        }

        val first = input.substring(0, atIndex)
        val second = input.substring(atIndex + 1)
        return Pair(first, second)
    }

    override fun convert(helper: BaseViewHolder, item: FeedbackRecordItemEntity?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // Only status 1 counts as processed; a null item or any other status shows as in progress.
        tvStatus.isSelected = (item?.status ?: 0) == 1 //处理完成
        // The text is derived from the selected flag, so the badge text and selected state always
        // agree.
        tvStatus.text = if (tvStatus.isSelected) "已处理" else "处理中"
        tvDate.text = item?.createdAt ?: ""

        val content = item?.contents?.content ?: ""
        val pair = splitByAt(content)

        // The part after '@' fills the title view and the part before it fills the content view;
        // for "bug@crash" the title is "crash".
        tvTitle.text = pair.second
        tvContent.text = pair.first
    }
}
