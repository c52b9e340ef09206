/*
 * Binds each AdsEntity as a question row that shows its title, with its content hidden until the
 * row is tapped. A null item shows empty texts.
 */
package com.pridedex.lili.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.pridedex.interfaces.entities.AdsEntity

/** A list of questions: the title, and its answer unfolded on tap. */
class QuestionAdapter : BaseQuickAdapter<AdsEntity, BaseViewHolder>(R.layout.item_question) {
    override fun convert(helper: BaseViewHolder, item: AdsEntity?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        tvTitle.text = item?.title.orEmpty()
        tvContent.text = item?.content.orEmpty()
        // The answer is folded again on every bind, so a reused row never opens already unfolded.
        tvContent.visibility = View.GONE
        helper.itemView.setOnClickListener {
            tvContent.visibility = if (tvContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
